/*
 * Robolectric tests that drive the app-review screen from the user area and check where each
 * review ends up: in the Firebase tree, in ProjectShared's valueReview, or as a store page opened
 * in place of a send. Every test starts from AppDriver.reset() and the user area opened in setUp.
 * send rates, writes and taps Send, and storedReviews reads every review back with a single-value
 * listener. A second visit to the screen then checks how a review that was already given is shown.
 */
package com.evnorio.codedelaroute.fragments.user;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.ProjectShared;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.UserActivity;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.ReviewApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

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
public class AppReviewFragmentTest {

    /**
     * The user area that every review screen in a test is opened from, so a second visit starts
     * from the same place as the first.
     */
    private UserActivity user;

    @Before
    public void setUp() {
        AppDriver.reset();
        user = AppDriver.open(AppDriver.home(), R.id.user_area);
    }

    /** The review screen, rated and written, after a tap on Send. */
    private UserActivity send(int stars, String text) {
        // Only used with 0 to 3 stars; a rating of 5 acts on the rating change alone, before Send
        // is ever tapped.
        UserActivity review = AppDriver.open(user, R.id.review_button);
        ((RatingBar) review.findViewById(R.id.rating_bar)).setRating(stars);
        ((EditText) review.findViewById(R.id.rating_text)).setText(text);
        review.findViewById(R.id.btn_send).performClick();
        // Advancing by zero after the click lets work queued by it run before the caller asserts.
        AppDriver.advance(0);
        return review;
    }

    /** The app reviews in the Firebase tree: date, then device. */
    private static List<ReviewApp> storedReviews() {
        // Filled inside the callback, so it must not be read before the advance below has run.
        List<ReviewApp> reviews = new ArrayList<>();
        FirebaseDatabase.getInstance().getReference().child("Code de la route 2017 gratuit").child("app_review")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Reviews sit two levels down, under a date and then a device, and are
                        // flattened in the order the snapshot lists them.
                        for (DataSnapshot date : dataSnapshot.getChildren())
                            for (DataSnapshot device : date.getChildren())
                                reviews.add(device.getValue(ReviewApp.class));
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
        AppDriver.advance(0);
        return reviews;
    }

    /**
     * The resource id the outcome face drawable was created from, read through its Robolectric
     * shadow so it can be compared with an R.drawable id.
     */
    private static int face(UserActivity review) {
        return shadowOf(((ImageView) review.findViewById(R.id.img_outcome_face)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void reviewSentOnlineIsStoredThenShownReadOnly() {
        // Three stars with text: the screen closes and exactly one review is stored, carrying the
        // rating, the text, the device id and the OS.
        UserActivity review = send(3, "Très pratique");
        assertTrue(review.isFinishing());
        List<ReviewApp> stored = storedReviews();
        assertEquals(1, stored.size());
        assertEquals(3f, stored.get(0).getRating(), 0f);
        assertEquals("Très pratique", stored.get(0).getTextReview());
        assertEquals("device-1", stored.get(0).getUuid());
        assertEquals("Android", stored.get(0).getOs());
        // ProjectShared is set up again from the activity before valueReview is read.
        ProjectShared.init(review);
        assertEquals(3, ProjectShared.getInstance().valueReview);

        UserActivity again = AppDriver.open(user, R.id.review_button);
        assertEquals(again.getString(R.string.your_review), again.getTitle().toString());
        // The thanks line, a newline, the stored text and another newline must appear together on
        // the screen.
        assertTrue(AppDriver.screen(again).contains(again.getString(R.string.thanks_review) + "\nTrès pratique\n"));
        assertTrue(((RatingBar) again.findViewById(R.id.rating_bar)).isIndicator());
        assertFalse(again.findViewById(R.id.rating_text).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.btn_send).getVisibility());
        // A three-star rating maps to the neutral face.
        assertEquals(R.drawable.ic_sentiment_neutral_yellow_48dp, face(again));
    }

    @Test
    public void fiveStarsOpenTheStoreAndSaveOnlyTheRating() {
        // Five stars need no Send: the rating change alone starts the store page and closes the
        // screen, and nothing is written to Firebase.
        UserActivity review = AppDriver.open(user, R.id.review_button);
        ((RatingBar) review.findViewById(R.id.rating_bar)).setRating(5);
        Intent store = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + review.getPackageName(), store.getDataString());
        assertTrue(review.isFinishing());
        assertTrue(storedReviews().isEmpty());

        UserActivity again = AppDriver.open(user, R.id.review_button);
        // The next visit hides the text field (INVISIBLE, so it keeps its space) and shows the
        // satisfied face, so the rating of 5 was kept.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.rating_text).getVisibility());
        assertEquals(R.drawable.ic_sentiment_satisfied_green_24dp, face(again));
    }

    @Test
    public void offlineNoStarsOrNoTextAreHandledApart() {
        // No stars: Send does nothing.
        assertFalse(send(0, "").isFinishing());

        // Offline: the connection notice, nothing saved.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so that it can be restored for the last step.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With a null active network the device counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        UserActivity offline = send(2, "Bof");
        assertFalse(offline.isFinishing());
        assertTrue(AppDriver.screen(offline).contains(offline.getString(R.string.active_connection)));
        // Still 0, so neither the starless tap nor the offline attempt saved a rating.
        assertEquals(0, ProjectShared.getInstance().valueReview);

        // Online without text: the rating is saved here and nothing is sent.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Without text the screen closes and 2 is kept locally, but the Firebase tree stays empty.
        assertTrue(send(2, "").isFinishing());
        assertTrue(storedReviews().isEmpty());
        assertEquals(2, ProjectShared.getInstance().valueReview);
    }
}
