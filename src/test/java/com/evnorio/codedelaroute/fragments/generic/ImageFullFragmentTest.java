/*
 * Checks the full-screen image screen in two ways. In the first test it is reached by tapping a
 * question's picture in a quiz session, and the intent's path extra is matched back to its Ask in
 * Realm to check the title and the picture. In the second test it is started directly with a path
 * that does not load. Each test begins with AppDriver.reset().
 */
package com.evnorio.codedelaroute.fragments.generic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.MainActivity;
import com.evnorio.codedelaroute.activities.core.SecondActivity;
import com.evnorio.codedelaroute.data.models.Ask;
import com.evnorio.codedelaroute.data.models.Category;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageFullFragmentTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    @Test
    public void questionImageOpensFullScreenTitledWithItsCategoryAndClosesWithOk() {
        Activity quiz = AppDriver.open(AppDriver.home(), R.id.quiz_area);
        Activity session = null;
        Intent opened = null;
        // The sheet is drawn at random: go through its questions up to one with an image.
        while (opened == null) {
            // Each pass opens a new session from the quiz master, so a new random sheet is drawn.
            session = AppDriver.open(quiz, R.id.cx_session_quiz);
            ViewPager pager = session.findViewById(R.id.pager);
            // Pages are tried in order, and the inner loop scans every child the pager holds,
            // because a neighbouring page may already be laid out.
            for (int i = 0; i < pager.getAdapter().getCount() && opened == null; i++) {
                pager.setCurrentItem(i);
                AppDriver.advance(0);
                for (int p = 0; p < pager.getChildCount() && opened == null; p++) {
                    View image = pager.getChildAt(p).findViewById(R.id.image);
                    if (image.getVisibility() == View.VISIBLE) {
                        image.performClick();
                        // peek leaves the intent queued, so AppDriver.next below can still open
                        // it.
                        opened = shadowOf(session).peekNextStartedActivity();
                    }
                }
            }
        }
        SecondActivity full = AppDriver.next(session);

        Realm realm = Realm.getDefaultInstance();
        // The path extra holds the question's image field, so the Ask is found through it.
        Ask ask = realm.where(Ask.class).equalTo("image", opened.getStringExtra("path")).findFirst();
        // The screen's title is the name of the question's category.
        assertEquals(realm.where(Category.class).equalTo("id", ask.getIdMinisterialCategories()).findFirst().getName(), full.getTitle());
        assertNotNull(((ImageView) full.findViewById(R.id.image_full)).getDrawable());

        full.findViewById(R.id.img_close).performClick();
        // The close button reports RESULT_OK to the caller and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        assertTrue(full.isFinishing());
    }

    @Test
    public void unreadableImageShowsTheErrorSnackbar() {
        MainActivity main = AppDriver.home();
        // "absente" gives no loadable image, so the drawable stays empty and the error snackbar
        // shows, while the title is still set.
        main.startFragment(ImageFullFragment.newInstance("absente", 1, 0), SecondActivity.class);
        SecondActivity full = AppDriver.next(main);

        assertNull(((ImageView) full.findViewById(R.id.image_full)).getDrawable());
        assertTrue(AppDriver.screen(full).contains(full.getString(R.string.error_loading_image)));
        assertEquals("Circulation", full.getTitle());
    }
}
