/*
 * Sets up the app's default Realm at a fixed schema version with a migration, and seeds it from a
 * bundled JSON asset when the database file is first created. Subclasses learn the outcome through
 * one of two callbacks.
 */
package com.evnorio.codedelaroute.data.controllers.realm_controller;

import android.content.Context;
import android.util.Log;

import com.evnorio.codedelaroute.data.controllers.MigrationController;

import org.json.JSONException;
import org.json.JSONObject;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Scanner;

/**
 * Opens the quiz database as the default Realm, filled from the bundled quiz file or migrated.
 */
public abstract class RealmConfigurationController {

    /**
     * One JSON object under src/main/assets: each key is a model class name in data.models, and its
     * array holds that class's rows.
     */
    private static final String QUIZ_DATA = "quiz.json";
    /**
     * Prefix for the JSON keys: a key "Category" resolves to the class data.models.Category.
     */
    private static final String MODELS = "com.evnorio.codedelaroute.data.models.";

    public abstract void successfull();

    public abstract void fatalError();

    public void init(Context context) {
        try {
            Realm.init(context);
            Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                    .schemaVersion(MigrationController.lastSchemaVersionRealm)
                    .migration(new MigrationController())
                    .initialData(realm -> loadQuizData(context, realm))
                    .build());
            // Opening and closing an instance at once forces the file to be created, migrated or
            // seeded now, so a failure lands in the catch below and not on a later screen.
            Realm.getDefaultInstance().close();
        } catch (Exception e) {
            Log.e("RealmConfiguration", "Cannot open the quiz database", e);
            fatalError();
            return;
        }
        successfull();
    }

    private static void loadQuizData(Context context, Realm realm) {
        try (InputStream in = context.getAssets().open(QUIZ_DATA)) {
            // The \A delimiter makes next() return the whole stream as a single token.
            JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                String name = keys.next();
                Class<? extends RealmModel> model =
                        Class.forName(MODELS + name).asSubclass(RealmModel.class);
                realm.createAllFromJson(model, data.getJSONArray(name));
            }
        } catch (IOException | JSONException | ClassNotFoundException e) {
            // Wrapped in an unchecked exception because the initialData lambda cannot throw
            // checked ones.
            throw new IllegalStateException("Cannot load " + QUIZ_DATA, e);
        }
    }
}
