/*
 * Checks how reviews and the schema version are written to and read from the Firebase Realtime
 * Database under one app node, keyed by device id. setUp empties the whole database and signs in
 * as device-1 through asDevice. The id is read from Settings.Secure.ANDROID_ID at sign-in, so
 * acting as another device means setting the id and signing in again. Writes and listener
 * callbacks are delivered on the main looper, so tests idle it before asserting. read registers a
 * single-value listener, idles, and returns what was delivered.
 */
package com.evnorio.codedelaroute.data.controllers;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.ReviewApp;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.ReviewArgument;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.SchemaVersionRealm;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserRemoteControllerTest {

    /**
     * The root child under which every path checked here is stored.
     */
    private static final String APP_NODE = "Code de la route 2017 gratuit";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Writing null at the root removes all data, so reviews from an earlier test cannot be
        // found.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        asDevice("device-1");
    }

    @After
    public void tearDown() {
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    /**
     * The device id is read at sign-in, which ProjectApplication ran before this test set one.
     */
    private void asDevice(String androidId) {
        // The id must be in place before sign-in, which is when it is read.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        new UserActionFirebase().signInWithEmailAndPassword(app);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first delivered value; if onCancelled runs or nothing arrives while idling,
     * values.get(0) throws IndexOutOfBoundsException and the test fails.
     */
    private static <T> T read(DatabaseReference reference, Class<T> type) {
        List<T> values = new ArrayList<>();
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue maps the snapshot onto the bean properties of type.
                values.add(dataSnapshot.getValue(type));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return values.get(0);
    }

    private static ReviewArgument argumentReview(int idArgument, float stars) {
        ReviewArgument review = new ReviewArgument();
        review.setIdArgument(idArgument);
        review.setStars(stars);
        review.setComment("");
        return review;
    }

    @Test
    public void storesAppAndArgumentReviewsUnderTheirDateOrArgumentAndDevice() {
        List<Boolean> sent = new ArrayList<>();
        ReviewApp review = new ReviewApp();
        review.setDateCreation("2026-03-01 10:00:00");
        review.setRating(4);
        review.setTextReview("Pratique");
        // Each callback receives the review and a success flag; sent keeps the flags in call
        // order.
        UserRemoteController.getInstance().sendReviewApp(review, (r, ok) -> sent.add(ok));
        UserRemoteController.getInstance().sendReviewArgument(argumentReview(12, 3), (r, ok) -> sent.add(ok));
        // Neither send completes until the main looper is idled.
        idle();
        assertEquals(2, sent.size());
        assertTrue(sent.get(0) && sent.get(1));

        DatabaseReference root = FirebaseDatabase.getInstance().getReference().child(APP_NODE);
        // App reviews are keyed by their creation string, then by device id.
        ReviewApp storedApp = read(root.child("app_review").child("2026-03-01 10:00:00").child("device-1"), ReviewApp.class);
        assertEquals("Pratique", storedApp.getTextReview());
        // The uuid was never set on the review: the stored copy carries the signed-in device id.
        assertEquals("device-1", storedApp.getUuid());
        // Argument reviews are keyed by argument id, then by device id.
        ReviewArgument storedArgument = read(root.child("manual_review").child("12").child("device-1"), ReviewArgument.class);
        assertEquals(3f, storedArgument.getStars(), 0f);
    }

    @Test
    public void reviewOfAnArgumentIsFoundOnlyForTheDeviceThatRatedIt() {
        // device-1 rates argument 12, device-2 rates argument 14, and then device-1 signs in
        // again, so both lookups below run as device-1.
        UserRemoteController.getInstance().sendReviewArgument(argumentReview(12, 4), (r, ok) -> { });
        asDevice("device-2");
        UserRemoteController.getInstance().sendReviewArgument(argumentReview(14, 2), (r, ok) -> { });
        asDevice("device-1");

        List<ReviewArgument> reviews = new ArrayList<>();
        List<Boolean> found = new ArrayList<>();
        // Both lookups are queued before a single idle; the assertions rely on the answer for 12
        // arriving first.
        UserRemoteController.getInstance().getReviewArgument(12, (r, ok) -> { reviews.add(r); found.add(ok); });
        UserRemoteController.getInstance().getReviewArgument(14, (r, ok) -> { reviews.add(r); found.add(ok); });
        idle();

        assertEquals(4f, reviews.get(0).getStars(), 0f);
        assertTrue(found.get(0));
        // Another device rated argument 14: this one gets the empty review.
        assertEquals(0f, reviews.get(1).getStars(), 0f);
        assertFalse(found.get(1));
    }

    @Test
    public void releaseReadsTheSchemaVersionNode() {
        SchemaVersionRealm version = new SchemaVersionRealm();
        version.setCode_version_r(7);
        version.setRelease(true);
        // The version object is written where the release controller looks for it.
        FirebaseDatabase.getInstance().getReference().child(APP_NODE).child("code_version_r").setValue(version);

        List<SchemaVersionRealm> answers = new ArrayList<>();
        // answers::add collects what the callback delivers once the looper is idled.
        new ReleaseActionFirebase().getVersionSchemaRealm(0, answers::add);
        idle();
        assertEquals(7, answers.get(0).getCode_version_r());
        assertTrue(answers.get(0).isRelease());
    }
}
