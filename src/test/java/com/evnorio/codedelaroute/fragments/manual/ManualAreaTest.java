/*
 * Walks the manual screens as a user would: the category list, a category's arguments, an
 * argument's paragraphs, a quiz question's paragraph, the online rating and the reading-time
 * badge. Each screen opened from a row is a new TheoryActivity. It is reached by tapping the row
 * and then taking the started activity with AppDriver.next. Rows are found by their visible text,
 * searched through the whole view tree, and then walked up to their RecyclerView item.
 */
package com.evnorio.codedelaroute.fragments.manual;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.TheoryActivity;
import com.evnorio.codedelaroute.data.controllers.GamificationMC;
import com.evnorio.codedelaroute.data.models.Category;
import com.evnorio.codedelaroute.data.models.ManualParagraph;
import com.evnorio.codedelaroute.views.ParagraphManualAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.realm.Realm;
import io.realm.Sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// A tall screen, so that every row of a list is laid out at once.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ManualAreaTest {

    @Before
    public void setUp() {
        AppDriver.reset();
    }

    /**
     * Opens the manual through the home screen's manual_area entry.
     */
    private static TheoryActivity theory() {
        return AppDriver.open(AppDriver.home(), R.id.manual_area);
    }

    @Test
    public void categoriesListedWithColoursOpenTheirArguments() {
        TheoryActivity theory = theory();
        String screen = AppDriver.screen(theory);
        // Each category row reads its letter, its name, then the number of its arguments.
        assertTrue(screen.startsWith("Thèmes officiels\nC\nCirculation\nSujets : 2\nS\nSignalisation\n"));
        assertTrue(screen.contains("Premiers secours\nSujets : 1\n"));
        // 'C' picks the third colour of array_color.
        assertEquals(ContextCompat.getColor(theory, R.color.green500),
                find(theory, "C").getBackgroundTintList().getDefaultColor());

        TheoryActivity arguments = tap(theory, "Circulation");
        // The arguments screen lists only Circulation's two arguments under the Sujets heading.
        assertEquals("Sujets\nVitesses et distances\nDépassements et priorités\n", AppDriver.screen(arguments));
    }

    @Test
    public void categoryWithoutArgumentsShowsTheNotice() {
        // Empties the arguments of category 5, shown below as Environnement, before the list is
        // built.
        Realm.getDefaultInstance().executeTransaction(r -> r.where(Category.class).equalTo("id", 5).findFirst().getArguments().clear());
        TheoryActivity theory = theory();
        assertTrue(AppDriver.screen(theory).contains("Environnement\nSujets : 0\n"));

        clickRow(theory, "Environnement");
        // A category without arguments starts no screen.
        assertNull(shadowOf(theory).getNextStartedActivity());
        assertTrue(AppDriver.screen(theory).contains(theory.getString(R.string.not_implemented_yet)));
    }

    @Test
    public void argumentShowsItsParagraphsWithImageAndSourceWhereTheyHaveOne() {
        // Circulation, then its second argument.
        TheoryActivity paragraphs = tap(tap(theory(), "Circulation"), "Dépassements et priorités");

        assertEquals("Dépassements et priorités", paragraphs.getTitle());
        // The heading, each paragraph's title and text, and the source line of the one paragraph
        // that has a source.
        assertTrue(AppDriver.screen(paragraphs).contains("Dépassements et priorités\n"
                + "Dépasser\nOn dépasse par la gauche, après avoir vérifié les rétroviseurs et l'angle mort, et jamais sans visibilité.\n"
                + "Priorité à droite\nSans signalisation, le conducteur cède le passage aux véhicules qui arrivent par la droite.\n"
                + "Guide du conducteur, chapitre 2\n"));
        // Paragraph 3 has neither image nor source; paragraph 4 has both.
        assertEquals(View.GONE, row(paragraphs, "Dépasser").findViewById(R.id.image).getVisibility());
        ImageView image = row(paragraphs, "Priorité à droite").findViewById(R.id.image);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The drawable is loaded, not just the view made visible.
        assertNotNull(image.getDrawable());

        // The rows rebound to the two paragraphs the other way round: the picture and source go with theirs.
        Realm realm = Realm.getDefaultInstance();
        // The paragraphs of argument 2 are copied out of Realm in reverse id order and handed to
        // the adapter, so each row is bound to the other paragraph.
        RecyclerView list = paragraphs.findViewById(R.id.recycler_view);
        ((ParagraphManualAdapter) list.getAdapter()).replaceItems(realm.copyFromRealm(realm.where(ManualParagraph.class)
                .equalTo("idArgument", 2).sort("id", Sort.DESCENDING).findAll()), "Dépassements et priorités");
        AppDriver.advance(0);
        View plain = row(paragraphs, "Dépasser");
        // The very ImageView that showed the picture now sits in the plain paragraph's row, so its
        // GONE state proves that binding resets visibility and does not rely on a fresh layout.
        assertEquals(image, plain.findViewById(R.id.image));
        assertEquals(View.GONE, image.getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.lbl_source).getVisibility());
        assertEquals(View.VISIBLE, row(paragraphs, "Priorité à droite").findViewById(R.id.image).getVisibility());
    }

    @Test
    public void quizQuestionOpensItsParagraphById() {
        Activity session = AppDriver.open(AppDriver.open(AppDriver.home(), R.id.quiz_area), R.id.cx_session_quiz);
        ViewPager pager = session.findViewById(R.id.pager);
        Intent opened = null;
        // Questions without a paragraph show a notice instead; go on to the next one.
        for (int i = 0; opened == null; i++) {
            pager.setCurrentItem(i);
            AppDriver.advance(0);
            session.findViewById(R.id.theory).performClick();
            // peek keeps the intent queued for AppDriver.next.
            opened = shadowOf(session).peekNextStartedActivity();
        }
        TheoryActivity theory = AppDriver.next(session);

        Realm realm = Realm.getDefaultInstance();
        ManualParagraph paragraph = realm.where(ManualParagraph.class)
                .equalTo("id", opened.getIntExtra("paragraphParcelable", 0)).findFirst();
        assertEquals(paragraph.getTitle(), theory.getTitle());
        // The screen shows the title twice, then the text.
        assertTrue(AppDriver.screen(theory).contains(paragraph.getTitle() + "\n" + paragraph.getTitle() + "\n" + paragraph.getText() + "\n"));

        // A paragraph that is no longer there opens an empty screen, with no title.
        int id = opened.getIntExtra("paragraphParcelable", 0);
        // Deletes that paragraph while the same question stays on screen.
        realm.executeTransaction(r -> r.where(ManualParagraph.class).equalTo("id", id).findAll().deleteAllFromRealm());
        // The same button still starts the screen, which now finds nothing to show.
        session.findViewById(R.id.theory).performClick();
        assertEquals("", AppDriver.next(session).getTitle().toString());
    }

    @Test
    public void ratingOnlineIsSentAndShownAgain() {
        TheoryActivity arguments = tap(theory(), "Circulation");
        TheoryActivity paragraphs = tap(arguments, "Vitesses et distances");
        RatingBar bar = paragraphs.findViewById(R.id.rating_bar);
        // Nothing has been rated yet.
        assertEquals(0f, bar.getRating(), 0f);

        bar.setRating(4);
        AppDriver.advance(0);
        // After rating, the screen still holds a single rating bar.
        assertEquals(1, count(paragraphs.getWindow().getDecorView(), R.id.rating_bar));

        TheoryActivity again = tap(arguments, "Vitesses et distances");
        // A new visit to the same argument shows the stored rating of 4 with the neutral face.
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.rating_bar)).getRating(), 0f);
        ImageView face = again.findViewById(R.id.img_outcome_face);
        assertEquals(R.drawable.ic_sentiment_neutral_yellow_48dp, shadowOf(face.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void ratingOfflineIsNotOffered() {
        TheoryActivity arguments = tap(theory(), "Circulation");
        ConnectivityManager cm = (ConnectivityManager) arguments.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the paragraphs still show, but the rating bar is left out.
        shadowOf(cm).setActiveNetworkInfo(null);
        TheoryActivity paragraphs = tap(arguments, "Vitesses et distances");
        assertTrue(AppDriver.screen(paragraphs).contains("Limitations de vitesse"));
        assertNull(paragraphs.findViewById(R.id.rating_bar));
    }

    @Test
    public void tenSecondsOnFiveDifferentArgumentsEarnBadgeB3() {
        TheoryActivity theory = theory();
        TheoryActivity circulation = tap(theory, "Circulation");
        TheoryActivity signals = tap(theory, "Signalisation");
        // The first argument is visited twice, so these five visits cover only four different
        // arguments.
        for (String argument : new String[]{"Vitesses et distances", "Vitesses et distances", "Dépassements et priorités"}) {
            tap(circulation, argument);
            // Each visit stays open for ten seconds of the driven clock.
            AppDriver.advance(10);
        }
        for (String argument : new String[]{"Panneaux", "Feux et marquages"}) {
            tap(signals, argument);
            AppDriver.advance(10);
        }
        // Five visits, four arguments.
        assertFalse(GamificationMC.getInstance().getB3());

        // A fifth different argument: nine seconds are not enough, and the tenth earns the badge.
        tap(tap(theory, "Mécanique et équipements"), "Éclairage");
        AppDriver.advance(9);
        assertFalse(GamificationMC.getInstance().getB3());
        AppDriver.advance(1);
        assertTrue(GamificationMC.getInstance().getB3());
    }

    /** Taps the row showing {@code text} and opens the screen it started. */
    private static TheoryActivity tap(Activity from, String text) {
        clickRow(from, text);
        // AppDriver.next opens the activity the tap started.
        return AppDriver.next(from);
    }

    private static void clickRow(Activity from, String text) {
        row(from, text).performClick();
        // Lets work posted by the click run before the caller looks at the screen.
        AppDriver.advance(0);
    }

    /**
     * Climbs from the matching TextView to the view whose parent is the RecyclerView, which is the
     * list item the tap goes to. The text must be on screen, because find gives null otherwise.
     */
    private static View row(Activity activity, String text) {
        View view = find(activity, text);
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView))
            view = (View) view.getParent();
        return view;
    }

    private static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Searches depth first in child order, matching the whole text exactly, and returns the first
     * match or null.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Counts the view itself plus every descendant that carries the id.
     */
    private static int count(View view, int id) {
        int n = view.getId() == id ? 1 : 0;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                n += count(((ViewGroup) view).getChildAt(i), id);
        return n;
    }
}
