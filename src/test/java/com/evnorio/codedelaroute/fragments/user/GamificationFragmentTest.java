/*
 * Robolectric tests of the badge map, reached through a menu item of the quiz area. openMap walks
 * from the home screen to the map, badgesOn indexes the map's icons by their tags, and tap clicks
 * one icon and returns the dialog it opens. passSheet stores a finished sheet through QuizStore,
 * after which GamificationMC reports some badges as available. The tests compare icon drawables
 * with availability, check the text and buttons of badge dialogs, cover the store link with its
 * web fallback, and cover a Facebook share without the app and with a login that never completes.
 */
package com.evnorio.codedelaroute.fragments.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.GamificationActivity;
import com.evnorio.codedelaroute.activities.MainActivity;
import com.evnorio.codedelaroute.activities.QuizActivity;
import com.evnorio.codedelaroute.data.QuizStore;
import com.evnorio.codedelaroute.data.controllers.GamificationMC;
import com.evnorio.codedelaroute.data.managers.SheetManager;
import com.evnorio.codedelaroute.network.facebook.FacebookAppNotFoundException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.evnorio.codedelaroute.data.QuizStore.WRONG;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamificationFragmentTest {

    private MainActivity main;
    /**
     * The GamificationMC singleton whose isAvailable answers are compared with the drawables shown
     * on the map.
     */
    private GamificationMC badges;

    @Before
    public void setUp() {
        AppDriver.reset();
        main = AppDriver.home();
        badges = GamificationMC.getInstance();
    }

    /**
     * The quiz master's menu item opens the map.
     */
    private GamificationActivity openMap() {
        QuizActivity quiz = AppDriver.open(main, R.id.quiz_area);
        shadowOf(quiz).clickMenuItem(R.id.action_gamification);
        // The map is the activity that the menu click started from the quiz screen.
        return AppDriver.next(quiz);
    }

    /**
     * Each badge on the map by its key, with the drawable it shows.
     */
    private static Map<String, ImageView> badgesOn(GamificationActivity map) {
        Map<String, ImageView> icons = new HashMap<>();
        ViewGroup parent = map.findViewById(R.id.parent);
        // Each child of the parent view is a group whose first child is the badge icon, and the
        // icon's tag holds its key, such as "P1".
        for (int i = 0; i < parent.getChildCount(); i++) {
            ImageView icon = (ImageView) ((ViewGroup) parent.getChildAt(i)).getChildAt(0);
            // A repeated tag would replace the earlier entry, so the size check in the test counts
            // distinct keys.
            icons.put((String) icon.getTag(), icon);
        }
        return icons;
    }

    private static String drawableOf(ImageView icon) {
        // The entry name of the drawable's resource, such as "p1_on", so it can be matched against
        // the key in lower case plus a suffix.
        return icon.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * A finished 40-question sheet with one error. No code sets a sheet's passed flag yet (see
     * issue 7), so it is stored as a passed sheet would be.
     */
    private static void passSheet() {
        long now = System.currentTimeMillis();
        // A 40-question sheet is saved with the same instant passed for both times and WRONG as
        // its last argument.
        QuizStore.save(SheetManager.obGenerateSheet(40, null).blockingFirst(), now, now, true, WRONG);
    }

    private AlertDialog tap(GamificationActivity map, String key) {
        badgesOn(map).get(key).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void mapPlacesElevenBadgesAndAPassedSheetTurnsOnP1AndP3() {
        Map<String, ImageView> icons = badgesOn(openMap());
        // Before any sheet, all 11 icons show their off drawable; for example "P1" shows "p1_off".
        assertEquals(11, icons.size());
        for (Map.Entry<String, ImageView> icon : icons.entrySet())
            assertEquals(icon.getKey().toLowerCase() + "_off", drawableOf(icon.getValue()));

        passSheet();
        // The map is opened again so that it reflects the sheet saved just before.
        icons = badgesOn(openMap());
        assertEquals("p1_on", drawableOf(icons.get("P1")));
        assertEquals("p3_on", drawableOf(icons.get("P3")));
        assertEquals("p5_off", drawableOf(icons.get("P5")));
        for (Map.Entry<String, ImageView> icon : icons.entrySet())
            assertEquals(icon.getKey().toLowerCase() + (badges.isAvailable(icon.getKey()) ? "_on" : "_off"), drawableOf(icon.getValue()));
    }

    @Test
    public void badgeDialogShowsItsTextAndB2OffersTheGame() {
        passSheet();
        GamificationActivity map = openMap();

        AlertDialog earned = tap(map, "P1");
        // An earned badge shows its third label and a share button, and dismissing it closes the
        // dialog.
        assertEquals(main.getString(R.string.P1_label3), ((TextView) earned.findViewById(R.id.text)).getText().toString());
        assertTrue(earned.findViewById(R.id.shareFacebook).isShown());
        earned.findViewById(R.id.dismiss).performClick();
        assertFalse(earned.isShowing());

        AlertDialog game = tap(map, "B2");
        assertEquals(main.getString(R.string.B2_label2), ((TextView) game.findViewById(R.id.text)).getText().toString());
        assertFalse(game.findViewById(R.id.shareFacebook).isShown());
        // B2 shows no share button and offers a download that opens the game's market page.
        game.findViewById(R.id.downloadGame).performClick();
        assertEquals("market://details?id=com.evnorio.spacehexapuzzle", shadowOf(map).getNextStartedActivity().getDataString());
        // B1 has no download button, so within this test only B2 offers the game.
        assertFalse(tap(map, "B1").findViewById(R.id.downloadGame).isShown());
    }

    @Test
    public void storePageFallsBackToTheWebPageWithoutTheStoreApp() {
        GamificationActivity map = openMap();
        // With checkActivities on, Robolectric only starts intents that some activity resolves, so
        // the market intent has nowhere to go.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.evnorio.spacehexapuzzle"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the https page of the same app resolves, to a browser entry built here, so it is
        // the intent that ends up started.
        shadowOf(map.getPackageManager()).addResolveInfoForIntent(web, browser);

        tap(map, "B2").findViewById(R.id.downloadGame).performClick();
        assertEquals(web.getData(), shadowOf(map).getNextStartedActivity().getData());
    }

    @Test
    public void sharingWithoutTheFacebookAppShowsTheErrorAndB5StaysOff() {
        passSheet();
        AlertDialog earned = tap(openMap(), "P3");
        // Without the Facebook app installed, the share closes the dialog and shows the
        // exception's text as a toast.
        earned.findViewById(R.id.shareFacebook).performClick();
        AppDriver.advance(0);

        assertFalse(earned.isShowing());
        assertEquals(new FacebookAppNotFoundException().toString(), ShadowToast.getTextOfLatestToast());
        assertFalse(badges.isAvailable(GamificationMC.B5));
        // B5 stays unavailable, and its dialog on a fresh map offers no share button.
        assertFalse(tap(openMap(), "B5").findViewById(R.id.shareFacebook).isShown());
    }

    @Test
    public void withTheFacebookAppACancelledLoginSharesNothing() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Installing this package through the shadow package manager makes the Facebook app appear
        // present.
        shadowOf(main.getPackageManager()).installPackage(facebook);
        passSheet();

        GamificationActivity map = openMap();
        // The toast count is taken after the map opens, so only toasts caused by the share click
        // are compared.
        int toasts = ShadowToast.shownToastCount();
        tap(map, "P1").findViewById(R.id.shareFacebook).performClick();
        AppDriver.advance(0);
        assertEquals(toasts, ShadowToast.shownToastCount());
        // No toast appeared, and B5 is still not earned.
        assertFalse(badges.isAvailable(GamificationMC.B5));
    }
}
