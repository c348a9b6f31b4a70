/*
 * Tracks eleven achievement flags (P1 to P6, B1 to B5) and the set of argument ids the user has
 * viewed, and keeps both in one private SharedPreferences file. init(Context) builds a single
 * process-wide instance that loads the stored values, and getInstance() returns it.
 * calculateUserProgres runs the database checks in a fixed order, sets each flag that is newly met
 * and collects its key in newProgresList, which rxCalculateUserProgres emits on the main thread.
 * The text getters and buildShareImage read the four localized strings stored for each key in
 * progresDialog.
 */
package com.evnorio.codedelaroute.data.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;

import com.facebook.share.model.SharePhoto;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.Sheet;
import com.evnorio.codedelaroute.utils.BitmapUtils;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamificationMC {


    /**
     * These keys are shared by progresMap, progresDialog and the preferences file, so changing one
     * changes which stored value is read.
     */
    public static final String P1 = "P1";
    public static final String P2 = "P2";
    public static final String P3 = "P3";
    public static final String P4 = "P4";
    public static final String P5 = "P5";
    public static final String P6 = "P6";
    public static final String B1 = "B1";
    public static final String B2 = "B2";
    public static final String B3 = "B3";
    public static final String B4 = "B4";
    public static final String B5 = "B5";

    //P2 valuta il 10% o più delle domande
    //P4 valuta il 50% o più delle domande
    //P6 valuta il 100& delle domande

    private Map<String, Boolean> progresMap = new HashMap<>();
    /**
     * Holds four strings per key, by index: 0 is the new-achievement text, 1 the locked text, 2
     * the earned text and 3 the share text, whose two lines are split on "__".
     */
    private Map<String, String[]> progresDialog = new HashMap<>();

    //Map to save argument in int
    private Map<Integer, Boolean> mapArgumentDisplay = new HashMap<>();

    private SharedPreferences preferences;

    /**
     * Set only by init, and getInstance throws until it is set.
     */
    private static GamificationMC instance;
    /**
     * Holds the keys that turned true during the current calculateUserProgres run. It is cleared
     * at the start of that run and filled by getP1 to getP6 and getB1.
     */
    private List<String> newProgresList = new ArrayList<>();


    /**
     * This constructor leaves preferences null, so only the Context constructor yields an instance
     * whose save and clear can run.
     */
    private GamificationMC() {
        // do nothing
    }

    private GamificationMC(Context context) {
        preferences = context.getSharedPreferences("GamificationManager", Context.MODE_PRIVATE);
        progresMap.put("P1", false);
        progresMap.put("P2", false);
        progresMap.put("P3", false);
        progresMap.put("P4", false);
        progresMap.put("P5", false);
        progresMap.put("P6", false);
        progresMap.put("B1", false);
        progresMap.put("B2", false);
        progresMap.put("B3", false);
        progresMap.put("B4", false);
        progresMap.put("B5", false);
        progresDialog.put("P1", new String[]{context.getString(R.string.P1_label1), context.getString(R.string.P1_label2), context.getString(R.string.P1_label3), context.getString(R.string.P1_label4)});
        progresDialog.put("P2", new String[]{context.getString(R.string.P2_label1), context.getString(R.string.P2_label2), context.getString(R.string.P2_label3), context.getString(R.string.P2_label4)});
        progresDialog.put("P3", new String[]{context.getString(R.string.P3_label1), context.getString(R.string.P3_label2), context.getString(R.string.P3_label3), context.getString(R.string.P3_label4)});
        progresDialog.put("P4", new String[]{context.getString(R.string.P4_label1), context.getString(R.string.P4_label2), context.getString(R.string.P4_label3), context.getString(R.string.P4_label4)});
        progresDialog.put("P5", new String[]{context.getString(R.string.P5_label1), context.getString(R.string.P5_label2), context.getString(R.string.P5_label3), context.getString(R.string.P5_label4)});
        progresDialog.put("P6", new String[]{context.getString(R.string.P6_label1), context.getString(R.string.P6_label2), context.getString(R.string.P6_label3), context.getString(R.string.P6_label4)});
        progresDialog.put("B1", new String[]{context.getString(R.string.B1_label1), context.getString(R.string.B1_label2), context.getString(R.string.B1_label3), context.getString(R.string.B1_label4)});
        progresDialog.put("B2", new String[]{context.getString(R.string.B2_label1), context.getString(R.string.B2_label2), context.getString(R.string.B2_label3), context.getString(R.string.B2_label4)});
        progresDialog.put("B3", new String[]{context.getString(R.string.B3_label1), context.getString(R.string.B3_label2), context.getString(R.string.B3_label3), context.getString(R.string.B3_label4)});
        progresDialog.put("B4", new String[]{context.getString(R.string.B4_label1), context.getString(R.string.B4_label2), context.getString(R.string.B4_label3), context.getString(R.string.B4_label4)});
        progresDialog.put("B5", new String[]{context.getString(R.string.B5_label1), context.getString(R.string.B5_label2), context.getString(R.string.B5_label3), context.getString(R.string.B5_label4)});


        // Only keys already put in the map are read back, so every key must be added above this
        // loop; a key with no stored value defaults to false.
        for (String item : progresMap.keySet()) {
            progresMap.put(item, preferences.getBoolean(item, false));
        }
        // Viewed arguments are saved under their decimal id, and are read back here.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Flag keys such as "P1" fail the all-digits pattern, so only argument ids land here;
            // the cast assumes save() wrote those entries as booleans.
            if (entry.getKey().matches("\\d+")) mapArgumentDisplay.put(Integer.valueOf(entry.getKey()), (Boolean) entry.getValue());
        }


    }

    /**
     * Only the first call builds the instance, and later calls are ignored whatever context they
     * pass. A null context is rejected only while no instance exists yet.
     */
    public static void init(Context context) {
        if (instance == null) {
            if (context == null) {
                throw new IllegalArgumentException("Non-null context required");
            }
            instance = new GamificationMC(context);
        }
    }

    /**
     * Callers must run init first; otherwise this throws instead of returning null.
     */
    public static GamificationMC getInstance() {
        if (instance == null) {
            throw new NullPointerException("GamificationManager call before : init(context)");
        }
        return instance;
    }


    /**
     * Resets every flag to false and forgets viewed arguments, also in the preferences, then
     * writes the false values out.
     */
    public void clear() {
        for (String key : progresMap.keySet()) {
            progresMap.put(key, false);
        }
        mapArgumentDisplay.clear();
        // Clearing the whole file removes the numeric argument-id keys, which save alone would
        // leave in place; save then writes all eleven flags back as false.
        preferences.edit().clear().apply();
        save();
    }

    public void save() {
        // One editor collects every flag and every viewed argument id, each id stored under its
        // decimal string, and apply() writes them together.
        SharedPreferences.Editor editor = preferences.edit();
        for (String item : progresMap.keySet()) {
            editor.putBoolean(item, progresMap.get(item));
        }
        for (int argument : mapArgumentDisplay.keySet()) {
            editor.putBoolean(String.valueOf(argument), mapArgumentDisplay.get(argument));
        }
        editor.apply();
    }


    // Il premio viene attivato se l'utente ha aggiunto è svolto almeno una scheda
    private boolean getP1() {
        // A flag that is already true skips the query and is not added to newProgresList, so only
        // a first unlock is reported. getP2 to getP6 and getB1 follow the same pattern.
        boolean p1 = progresMap.get(P1);
        if (!p1) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // True as soon as any Sheet row exists; the caller, not this method, stores the flag
            // in progresMap.
            p1 = realm.where(Sheet.class).count() > 0;
            realm.commitTransaction();
            realm.close();
            if (p1) newProgresList.add(P1);

        }
        return p1;
    }

    // Il premio viene attivato se l'utente ha risposto il 10% delle domande
    private boolean getP2() {
        boolean p2 = progresMap.get(P2);
        if (!p2) {
            int countAsk = 0;
            int countAskExtracted = 0;
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            countAsk = (int) realm.where(Ask.class).count();
            // An ask counts as seen once its numberExtraction is above 0.
            countAskExtracted = (int) realm.where(Ask.class).greaterThan("numberExtraction", 0).count();
            // The threshold is the floor of 10 percent. With 95 asks, 9.5 truncates to 9, so 9
            // seen asks are enough; with no asks the threshold is 0 and the check passes.
            int askToExtract = Double.valueOf(countAsk * 0.1).intValue();
            realm.commitTransaction();
            realm.close();
            p2 = countAskExtracted >= askToExtract;
            if (p2) newProgresList.add(P2);
        }
        return p2;
    }


    // Il premio viene attivato se l'utente ha effettuato con successo una scheda
    private boolean getP3() {
        boolean p3 = progresMap.get(P3);
        if (!p3) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            p3 = realm.where(Sheet.class).equalTo("passed", true).count() > 0;
            realm.commitTransaction();
            realm.close();
            if (p3) newProgresList.add(P3);
        }
        return p3;
    }


    // Il premio viene attivato se l'utente ha risposto almeno al 50% delle domande

    private boolean getP4() {
        boolean p4 = progresMap.get(P4);
        if (!p4) {
            int countAsk = 0;
            int countAskExtracted = 0;
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            countAsk = (int) realm.where(Ask.class).count();
            countAskExtracted = (int) realm.where(Ask.class).greaterThan("numberExtraction", 0).count();
            // Same rule at 50 percent: with 95 asks, 47.5 truncates to 47 seen asks.
            int askToExtract = Double.valueOf(countAsk * 0.5).intValue();
            realm.commitTransaction();
            realm.close();
            p4 = countAskExtracted >= askToExtract;
            if (p4) newProgresList.add(P4);
        }
        return p4;
    }


    // Il premio viene attivato se l'utente ha effettuato una simulazione esatta con 0 errori
    private boolean getP5() {
        boolean p5 = progresMap.get(P5);
        if (!p5) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Needs one sheet that is both passed and has numberErrorQuestion equal to 0.
            p5 = realm.where(Sheet.class)
                    .equalTo("numberErrorQuestion", 0)
                    .equalTo("passed", true).count() > 0;
            realm.commitTransaction();
            realm.close();
            if (p5) newProgresList.add(P5);
        }
        return p5;
    }


    // Il premio viene attivato se l'utente ha risposto a tutti i quiz
    private boolean getP6() {
        boolean p6 = progresMap.get(P6);
        if (!p6) {
            int countAsk = 0;
            int countAskExtracted = 0;
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            countAsk = (int) realm.where(Ask.class).count();
            countAskExtracted = (int) realm.where(Ask.class).greaterThan("numberExtraction", 0).count();
            realm.commitTransaction();
            realm.close();
            // Requires every ask to have numberExtraction above 0; an empty Ask table also passes,
            // since 0 >= 0.
            p6 = countAskExtracted >= countAsk;
            if (p6) newProgresList.add(P6);
        }
        return p6;
    }


    // ci sono 7*86400000 millisecondi in7 giorni
    private boolean getB1() {
        boolean b1 = progresMap.get(B1);
        if (!b1) {
            Date today = new Date();
            // 604800000 ms is seven days, so only executed sheets that ended within the last week
            // are fetched.
            Date startPastDate = new Date(today.getTime() - 604800000);
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            RealmResults<Sheet> sheetResponse = realm.where(Sheet.class).equalTo("executed", true).greaterThan("endDate", startPastDate.getTime()).sort("endDate").findAll();
            boolean dayInResult = false;
            // Window i spans (now - (i+1)*86400000, now - i*86400000], one day each, and each of
            // the seven windows needs at least one executed sheet. The first empty window ends the
            // loop with b1 false. For example, a sheet that ended 30 hours ago falls in window
            // i=1.
            for (int i = 0; i < 7; i++) {
                dayInResult = false;
                for (Sheet item : sheetResponse) {
                    long endDate = item.getEndDate();
                    if (today.getTime() - (i * 86400000) >= endDate && today.getTime() - ((i + 1) * 86400000) < endDate) {
                        dayInResult = true;
                        break;
                    }
                }
                if (!dayInResult) {
                    b1 = false;
                    break;
                } else {
                    b1 = true;
                }
            }
            realm.commitTransaction();
            realm.close();
            if (b1) newProgresList.add(B1);
        }
        return b1;
    }


    public boolean getB2(Context context) {
        // True when the package manager returns a launch intent for the package named here,
        // meaning that app is installed. The result overwrites B2 in progresMap and reaches
        // preferences only on a later save().
        boolean b2 = context.getPackageManager().getLaunchIntentForPackage("com.evnorio.spacehexapuzzle") != null;
        progresMap.put(B2, b2);
        return b2;
    }


    // Attiva il premio se l'utente consulta 5 argomenti diversi

    public void setB3(int idArgument) {
        // A repeated id leaves the map unchanged, so only distinct arguments count toward B3.
        if (!mapArgumentDisplay.containsKey(idArgument)) {
            mapArgumentDisplay.put(idArgument, true);
        }
        // Re-evaluates B3 with the new count before save() persists both the id and the flag.
        getB3();
        save();
    }

    public boolean getB3() {
        boolean b3 = progresMap.get(B3);
        if (!b3) {
            // Five distinct viewed arguments are enough to set B3 in progresMap.
            if (mapArgumentDisplay.size() >= 5) {
                progresMap.put(B3, true);
            }
        }
        return b3;
    }

    // Premio assegnato se l'utente esegue 5 simulazioni in un giorno

    public boolean getB4() {
        // Unlike the P checks, this always queries, never adds to newProgresList, and saves on its
        // own. It counts passed sheets whose startDate and endDate fall between midnight today and
        // midnight of the next day.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.setTime(new Date());
        endDate.setTime(new Date());
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);
        // Adding one to DAY_OF_MONTH relies on the Calendar rolling over, so the 31st becomes the
        // 1st of the next month. With the time fields zeroed, this gives the next midnight.
        endDate.set(Calendar.DAY_OF_MONTH, endDate.get(Calendar.DAY_OF_MONTH) + 1);
        endDate.set(Calendar.HOUR_OF_DAY, 0);
        endDate.set(Calendar.MINUTE, 0);
        endDate.set(Calendar.SECOND, 0);
        endDate.set(Calendar.MILLISECOND, 0);

        // Counts passed sheets, not distinct days. Five or more in today's range set B4, and fewer
        // leave an earlier true value untouched.
        boolean b4 = realm.where(Sheet.class).equalTo("passed", true).beginGroup().greaterThanOrEqualTo("startDate", startDate.getTime().getTime()).lessThanOrEqualTo("endDate", endDate.getTime().getTime()).endGroup().findAll().size() >= 5;
        if (b4) {
            progresMap.put(B4, true);
        }
        realm.commitTransaction();
        realm.close();
        save();
        return b4;
    }


    /**
     * B5 has no check of its own; it returns whatever setB5 last stored.
     */
    public boolean getB5() {
        return progresMap.get(B5);
    }


    public void setB5(boolean value) {
        progresMap.put(B5, value);
        save();
    }

    /**
     * Renders a 2048x2048 share image off the main thread and delivers it on the main thread.
     * The key selects the drawable "<key lowercase>_on", so "P3" gives p3_on, and selects the
     * share text from progresDialog.
     */
    public Single<SharePhoto> buildShareImage(final Context context, final String key) {
        return Single.create(new SingleOnSubscribe<SharePhoto>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<SharePhoto> e) throws Exception {


                int color = ContextCompat.getColor(context, R.color.orange500);
                // The square is filled orange and then a white band covers the bottom. The 576 px
                // icon drawn at x 736 is centred, since 736 + 288 = 1024, half of 2048.
                Bitmap bMap = Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bMap);

                Rect rect = new Rect(0, 0, 2048, 2048);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG); // Create a new paint object
                paint.setColor(color); // Set the color
                canvas.drawRect(rect, paint);
                // The bottom band is 220 px tall (2048 - 1828).
                Rect rectangleWhite = new Rect(0, 1828, 2048, 2048);
                Paint paintWhite = new Paint(Paint.ANTI_ALIAS_FLAG); // Create a new paint object
                paintWhite.setColor(Color.WHITE); // Set the color
                canvas.drawRect(rectangleWhite, paintWhite);

                // getIdentifier returns 0 when no drawable with that name exists, so each key
                // needs a matching "_on" drawable.
                int id = context.getResources().getIdentifier(key.toLowerCase() + "_on", "drawable", context.getPackageName());
                canvas.drawBitmap(BitmapUtils.createScaledBitmap(context, id, 576, 576), 736, 128, null);

                String str = context.getString(R.string.winner_badge);
                Rect bounds = new Rect();
                Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                int textSize = 88;
                textPaint.setTextSize(textSize);
                textPaint.getTextBounds(str, 0, str.length(), bounds);
                textPaint.setColor(Color.WHITE);
                // Each text line is centred by starting at 1024 minus half its measured width. The
                // baselines are 832 for this title and 984 and 1104 for the two share lines.
                canvas.drawText(str, 1024 - (Math.abs(bounds.width()) / 2), 708 + 124, textPaint);


                // Without a "__" marker the share text yields a single element.
                String[] arrayPhrase = getInstance().getTextFacebook(key).split("__");

                Rect bounds2 = new Rect();
                Paint textPaint2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint2.setTextSize(textSize);
                textPaint2.getTextBounds(arrayPhrase[0], 0, arrayPhrase[0].length(), bounds2);
                textPaint2.setColor(Color.WHITE);
                canvas.drawText(arrayPhrase[0], 1024 - (Math.abs(bounds2.width()) / 2), 856 + 128, textPaint2);

                // The second line is optional
                try {
                    Rect bounds3 = new Rect();
                    Paint textPaint3 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    textPaint3.setTextSize(textSize);
                    textPaint3.getTextBounds(arrayPhrase[1], 0, arrayPhrase[1].length(), bounds3);
                    textPaint3.setColor(Color.WHITE);
                    canvas.drawText(arrayPhrase[1], 1024 - (Math.abs(bounds3.width()) / 2), 976 + 128, textPaint3);
                } catch (Exception ignored) {

                }


                SharePhoto photo = new SharePhoto.Builder()
                        .setBitmap(bMap)
                        .setUserGenerated(false)
                        .build();
                e.onSuccess(photo);
            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void calculateUserProgres(){
        // Clearing first means newProgresList reports only this run.
        newProgresList.clear();
        // P1 gates every check here except B1. P2, P4 and P6 are nested, so a higher percentage is
        // tested only after the lower one holds, while P3, P5 and B4 do not depend on each other.
        if(getP1()){
            progresMap.put(P1,true);
            if(getP2()) {
                progresMap.put(P2, true);
                if (getP4()) {
                    progresMap.put(P4, true);
                    if (getP6()) {
                        progresMap.put(P6, true);
                    }
                }
            }
            if(getP3()){
                progresMap.put(P3,true);
            }

            if(getP5()){
                progresMap.put(P5,true);
            }

            // getB4 queries and saves on every run, even when its flag is already true.
            if(getB4()){
                progresMap.put(B4,true);
            }

        }
        if(getB1()){
            progresMap.put(B1,true);
        }

        // Persists the flags set above in one write; B2, B3 and B5 are not re-evaluated here.
        save();
    }


    public Single<List<String>> rxCalculateUserProgres(){
        return Single.create(new SingleOnSubscribe<List<String>>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<List<String>> e) throws Exception {
                calculateUserProgres();
                // The emitted list is the shared field itself, which the next calculation clears
                // and refills.
                e.onSuccess(newProgresList);

            }
        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A key outside the eleven constants gives a null Boolean, and unboxing it throws a
     * NullPointerException.
     */
    public boolean isAvailable(String key) {
        return progresMap.get(key);
    }

    public String getTextDialog(String key) {
        // Same unboxing rule applies; an earned key gets index 2 and any other key gets index 1.
        if (progresMap.get(key)) {
            return progresDialog.get(key)[2];
        } else {
            return progresDialog.get(key)[1];
        }
    }

    public String getTextNewProgressDialog(String key) {
        return progresDialog.get(key)[0];
    }

    private String getTextFacebook(String key) {
        return progresDialog.get(key)[3];

    }
}
