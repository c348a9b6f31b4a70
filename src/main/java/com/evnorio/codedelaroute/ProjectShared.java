package com.evnorio.codedelaroute;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's persisted settings. Screens change the public fields, then call save() to write them
 * all to SharedPreferences; init(Context) reads them back, as at every start of the app.
 */
public class ProjectShared {

    private static final String TAG = "ProjectShared";

    private static ProjectShared instance = null;

    private SharedPreferences prefs;

    public boolean firstLaunch;
    public boolean acceptPrivacyPolicy;
    /**
     * 0 while no app review has been saved.
     */
    public int valueReview;
    public String textReview;
    public int confettiCounters;
    public boolean showDialogSaveExercise;
    public boolean removeSheetExercise;

    private ProjectShared(Context context) {
        prefs = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        firstLaunch = prefs.getBoolean("firstLaunch", true);
        acceptPrivacyPolicy = prefs.getBoolean("acceptPrivacyPolicy", false);
        valueReview = prefs.getInt("valueReview", 0);
        textReview = prefs.getString("textReview", "");
        confettiCounters = prefs.getInt("confettiCounters", 0);
        showDialogSaveExercise = prefs.getBoolean("showDialogSaveExercise", true);
        removeSheetExercise = prefs.getBoolean("removeSheetExercise", false);
    }

    /**
     * Loads the settings from the preferences, replacing any instance already loaded.
     */
    public static void init(Context context) {
        if (context == null)
            throw new IllegalArgumentException("Non-null context required");
        instance = new ProjectShared(context);
    }

    public static ProjectShared getInstance() {
        if (instance == null)
            throw new NullPointerException("ProjectShared call before : init(context)");
        return instance;
    }

    public void save() {
        prefs.edit()
                .putBoolean("firstLaunch", firstLaunch)
                .putBoolean("acceptPrivacyPolicy", acceptPrivacyPolicy)
                .putInt("valueReview", valueReview)
                .putString("textReview", textReview)
                .putInt("confettiCounters", confettiCounters)
                .putBoolean("showDialogSaveExercise", showDialogSaveExercise)
                .putBoolean("removeSheetExercise", removeSheetExercise)
                .apply();
    }
}
