/*
 * Robolectric tests of the user area and the profile it opens: the account header, the buttons
 * that lead to statistics, review and settings, and the editing of name, surname and picture.
 * setUp resets AppDriver, calls Glide's tearDown so every test builds Glide afresh, and makes a
 * content URI return a 40×40 PNG. Glide decodes pictures off the main thread, so picture polls
 * until the view's background is a RoundedBitmapDrawable. The picture tests request the storage
 * permission, pass its result in by hand, then hand the picker's result back and check the stored
 * file path, including after AccountController is built again as if the app had restarted.
 */
package com.evnorio.codedelaroute.fragments.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.evnorio.codedelaroute.AppDriver;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.activities.MainActivity;
import com.evnorio.codedelaroute.activities.SettingsActivity;
import com.evnorio.codedelaroute.activities.UserActivity;
import com.evnorio.codedelaroute.data.controllers.AccountController;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.AccountUser;
import com.evnorio.codedelaroute.fragments.statistics.StatAllError;
import com.evnorio.codedelaroute.fragments.statistics.StatAllMinisterialCategories;
import com.evnorio.codedelaroute.fragments.statistics.StatAllSheet;
import com.evnorio.codedelaroute.fragments.statistics.StatMasterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserAreaTest {

    // A picture as a gallery hands it out: a content uri that names no file.
    private static final Uri PICTURE = Uri.parse("content://media.example/images/7");

    @Before
    public void setUp() {
        AppDriver.reset();
        // Glide's static tearDown is called through reflection before any activity opens, so the
        // next load builds a new Glide instance.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40×40 picture encoded as PNG; PNG ignores the quality of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(PICTURE, () -> new ByteArrayInputStream(png.toByteArray()));
    }

    /** The view's background once Glide has delivered the picture (it decodes on its own threads). */
    private static RoundedBitmapDrawable picture(Activity activity, int id) throws InterruptedException {
        View view = activity.findViewById(id);
        // Waits up to 300 × 10 ms, about 3 s, idling the main looper each time so Glide's
        // main-thread delivery can set the background.
        for (int i = 0; i < 300 && !(view.getBackground() instanceof RoundedBitmapDrawable); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return (RoundedBitmapDrawable) view.getBackground();
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void userMasterShowsTheAccountAndOpensStatisticsReviewAndSettings() throws Exception {
        // An offline account with a surname and the content URI as its picture is saved as the
        // current account before the user area opens.
        AccountUser account = AccountController.getInstance().createOfflineAccount("Léa");
        account.setSurname("Martin");
        account.setLocalImage(PICTURE.toString());
        AccountController.getInstance().saveCurrent(account);

        UserActivity user = AppDriver.open(AppDriver.home(), R.id.user_area);
        assertEquals("Léa", text(user, R.id.name));
        assertEquals("Martin", text(user, R.id.surname));
        // The header shows the account's picture cut to a circle.
        assertTrue(picture(user, R.id.picture).isCircular());

        // Each button opens an activity that hosts the matching fragment in fragment_container.
        UserActivity statistics = AppDriver.open(user, R.id.statistics_button);
        assertTrue(statistics.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StatMasterFragment);
        UserActivity sheets = AppDriver.open(user, R.id.all_quiz_button);
        assertTrue(sheets.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StatAllSheet);
        UserActivity errors = AppDriver.open(user, R.id.all_errors_button);
        assertTrue(errors.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StatAllError);
        UserActivity byCategory = AppDriver.open(user, R.id.match_statistics_button);
        assertTrue(byCategory.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StatAllMinisterialCategories);
        UserActivity review = AppDriver.open(user, R.id.review_button);
        assertTrue(review.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AppReviewFragment);
        SettingsActivity settings = AppDriver.open(user, R.id.user_setting);
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingFragment);
    }

    @Test
    public void onlyTheGuestHeaderOpensTheProfile() {
        AccountUser account = AccountController.getInstance().createOfflineAccount("Léa");
        // An account that is not a guest: its header must not open the profile.
        account.setGuest(false);
        AccountController.getInstance().saveCurrent(account);
        UserActivity user = AppDriver.open(AppDriver.home(), R.id.user_area);
        // No picture: the placeholder background is cleared.
        assertNull(user.findViewById(R.id.picture).getBackground());

        user.findViewById(R.id.profile_layout).performClick();
        // No activity was started by the click.
        assertNull(shadowOf(user).getNextStartedActivity());
    }

    @Test
    public void profileEditsNameSurnameAndPicture() throws Exception {
        UserActivity user = AppDriver.open(AppDriver.home(), R.id.user_area);
        // With no account set up, the header shows the generic user name.
        assertEquals(user.getString(R.string.generic_name_user), text(user, R.id.name));
        UserActivity profile = AppDriver.open(user, R.id.profile_layout);

        // Each field has an edit action and a confirm action, and the new values show in both the
        // profile and the user area without reopening it.
        profile.findViewById(R.id.action_edit_name).performClick();
        ((EditText) profile.findViewById(R.id.edit_name)).setText("Léa");
        profile.findViewById(R.id.action_confirm_edit_name).performClick();
        profile.findViewById(R.id.action_edit_surname).performClick();
        ((EditText) profile.findViewById(R.id.edit_surname)).setText("Martin");
        profile.findViewById(R.id.action_confirm_edit_surname).performClick();
        assertEquals("Léa", text(profile, R.id.name));
        assertEquals("Martin", text(profile, R.id.surname));
        assertEquals("Léa", text(user, R.id.name));
        assertEquals("Martin", text(user, R.id.surname));

        // The picture: the storage permission is asked, then the picker opens.
        ShadowActivity shadow = shadowOf(profile);
        profile.findViewById(R.id.fab).performClick();
        // The tap asks for READ_EXTERNAL_STORAGE first.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        shadow.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The result is delivered by hand, since the test grants the permission itself rather than
        // through a system dialog.
        profile.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // The picker is a chooser whose wrapped intent is GET_CONTENT for any image type.
        Intent pick = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Handed back as a file manager does: the uri of a PNG file of one colour.
        File file = new File(profile.getFilesDir(), "me.png");
        Bitmap png = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        // A 60×60 red picture, different in size from the one in setUp, so what is shown can only
        // come from this file.
        png.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        // The file's path is stored, and it survives a restart.
        ReflectionHelpers.setStaticField(AccountController.class, "instance", null);
        AccountController.init(RuntimeEnvironment.getApplication());
        AccountUser stored = AccountController.getInstance().getCurrentUser();
        assertEquals(file.getPath(), stored.getLocalImage());
        assertEquals("Martin", stored.getSurname());
        for (RoundedBitmapDrawable shown : new RoundedBitmapDrawable[]{
                picture(profile, R.id.img_account), picture(user, R.id.picture)}) {
            assertTrue(shown.isCircular());
            assertEquals(60, shown.getBitmap().getWidth());
            // A width of 60 and a red centre pixel show that the picked file, not the 40×40
            // picture, is on screen in both places.
            assertEquals(Color.RED, shown.getBitmap().getPixel(30, 30));
        }
    }

    @Test
    public void pickerOpensOnlyWithThePermissionAndStoresAFilePath() {
        UserActivity profile = AppDriver.open(AppDriver.open(AppDriver.home(), R.id.user_area), R.id.profile_layout);
        ShadowActivity shadow = shadowOf(profile);
        profile.findViewById(R.id.fab).performClick();
        // After a denial, the next started activity is a fresh permission request.
        profile.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivityForResult().intent.getAction());

        // Granted before: the picker opens at once. A cancelled pick stores nothing.
        shadow.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        // With the permission already granted, the tap opens the chooser at once, and a cancelled
        // pick leaves the picture unset.
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        shadow.receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertNull(AccountController.getInstance().getCurrentUser().getLocalImage());

        // The file is never written here: a successful pick stores only its path.
        File file = new File(profile.getFilesDir(), "me.png");
        profile.findViewById(R.id.fab).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        assertEquals(file.getPath(), AccountController.getInstance().getCurrentUser().getLocalImage());
    }
}
