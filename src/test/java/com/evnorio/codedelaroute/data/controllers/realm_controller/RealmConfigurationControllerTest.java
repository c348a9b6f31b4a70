/*
 * Tests RealmConfigurationController.init, which opens the default Realm, fills a fresh one from
 * the bundled quiz.json, and migrates stores written with older schema versions. It reports the
 * result through successfull or fatalError, and an anonymous subclass records which callback ran
 * in outcome. The store file is deleted before and after each test. A test that seeds an older
 * store through DynamicRealm therefore starts from an empty file, and init then opens that seeded
 * file at its recorded version.
 */
package com.evnorio.codedelaroute.data.controllers.realm_controller;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.Category;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmSchema;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RealmConfigurationControllerTest {

    /**
     * Built with no options, it names Realm's default file, the same file olderStore seeds and
     * deleteStore removes.
     */
    private final RealmConfiguration store = new RealmConfiguration.Builder().build();
    /**
     * Stays null if neither callback runs.
     */
    private String outcome;

    private final RealmConfigurationController controller = new RealmConfigurationController() {
        @Override
        public void successfull() {
            outcome = "successfull";
        }

        @Override
        public void fatalError() {
            outcome = "fatalError";
        }
    };

    @Before
    @After
    public void deleteStore() {
        // deleteRealm throws if an instance of the file is still open, so every test closes the
        // realms it opens.
        Realm.deleteRealm(store);
    }

    @Test
    public void initOpensTheQuizDatabaseFilledFromTheBundledFile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        controller.init(context);

        assertEquals("successfull", outcome);
        JSONObject bundled;
        // The \A delimiter makes the whole stream one token, so next() returns the full file.
        try (InputStream in = context.getAssets().open("quiz.json")) {
            bundled = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        Realm realm = Realm.getDefaultInstance();
        // Counts equal to the bundled array lengths mean every Ask and every Category was
        // imported.
        assertEquals(bundled.getJSONArray("Ask").length(), realm.where(Ask.class).count());
        assertEquals(bundled.getJSONArray("Category").length(),
                realm.where(Category.class).count());
        // A non-empty answers list shows that nested data was imported along with each Ask.
        assertFalse(realm.where(Ask.class).findFirst().getAnswers().isEmpty());
        realm.close();
    }

    @Test
    public void initReportsFatalErrorWhenTheBundledFileCannotBeRead() {
        // getAssets throws, so reading the bundled file fails; the test passes only if init
        // reports fatalError instead of letting the exception escape.
        controller.init(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                throw new IllegalStateException("no assets");
            }
        });

        assertEquals("fatalError", outcome);
    }

    @Test
    public void initMigratesAStoreOfTheFirstSchemaVersion() {
        // Seeds a version-0 store holding the old classes, each with only the fields this test
        // needs.
        DynamicRealm old = DynamicRealm.getInstance(olderStore(0));
        old.beginTransaction();
        RealmSchema schema = old.getSchema();
        schema.create("TopicFr").addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("title", String.class).addField("thumb", String.class);
        schema.create("AskFr").addField("id", int.class, FieldAttribute.PRIMARY_KEY);
        schema.create("SheetFr").addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("licenseType", int.class);
        schema.create("QuizHeldFr").addField("askFr", int.class);
        schema.create("VideoFr");
        old.commitTransaction();
        old.close();

        // From version 0, every migration step applies.
        controller.init(RuntimeEnvironment.getApplication());

        assertEquals("successfull", outcome);
        DynamicRealm realm = DynamicRealm.getInstance(Realm.getDefaultConfiguration());
        schema = realm.getSchema();
        // The old topic and video classes are gone, and each class asserted below has its current
        // fields.
        assertFalse(schema.contains("TopicFr") || schema.contains("VideoFr"));
        assertTrue(schema.get("Category").hasField("letter"));
        assertTrue(schema.get("Category").hasField("arguments"));
        assertFalse(schema.get("Category").hasField("thumb"));
        assertTrue(schema.get("Ask").hasField("idMinisterialCategories"));
        assertTrue(schema.get("Ask").hasField("idManualParagraphs"));
        assertTrue(schema.get("Ask").hasField("numberExtraction"));
        assertTrue(schema.get("QuizDone").hasField("ask"));
        assertFalse(schema.get("Sheet").hasField("licenseType"));
        assertTrue(schema.get("Sheet").hasField("isExercised"));
        assertTrue(schema.get("ManualParagraph").hasField("image"));
        assertTrue(schema.get("ManualParagraph").hasField("idSource"));
        assertTrue(schema.get("Argument").hasField("idMinisterialCategories"));
        assertTrue(schema.get("Source").hasField("source"));
        realm.close();
    }

    @Test
    public void initRunsOnlyTheMigrationStepsAfterTheStoreVersion() {
        // A version-14 store: ManualParagraph without idSource, and a TopicFr class.
        DynamicRealm old = DynamicRealm.getInstance(olderStore(14));
        old.beginTransaction();
        old.getSchema().create("ManualParagraph").addField("id", int.class);
        old.getSchema().create("TopicFr");
        old.commitTransaction();
        old.close();

        controller.init(RuntimeEnvironment.getApplication());

        DynamicRealm realm = DynamicRealm.getInstance(Realm.getDefaultConfiguration());
        assertTrue(realm.getSchema().get("ManualParagraph").hasField("idSource"));
        assertTrue(realm.getSchema().contains("Source"));
        // TopicFr survives while idSource and Source are added, so only the steps after version 14
        // ran.
        assertTrue(realm.getSchema().contains("TopicFr"));
        realm.close();
    }

    private static RealmConfiguration olderStore(long version) {
        // Keeps the default file name and sets only the schema version, which is recorded in the
        // file when DynamicRealm creates it.
        return new RealmConfiguration.Builder().schemaVersion(version).build();
    }
}
