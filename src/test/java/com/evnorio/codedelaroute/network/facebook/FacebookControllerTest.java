/*
 * Robolectric tests of FacebookController sharing and FacebookManager login. The first test
 * registers a package under the Facebook app's name, so the app counts as installed. Sharing then
 * goes through a publish login that ends cancelled, so the result is false, and a read-permission
 * login reports only a cancel. Without that package, sharing fails with
 * FacebookAppNotFoundException. The share helper hands sharePhoto a SingleSubject and returns a
 * TestObserver already attached to it.
 */
package com.evnorio.codedelaroute.network.facebook;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.share.model.SharePhoto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.SingleSubject;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FacebookControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void loginOverTheStandInAnswersCancelled() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        // Adds the package record to the shadow PackageManager, so lookups for that name find it.
        shadowOf(app.getPackageManager()).installPackage(facebook);

        // The application set the controller up; nobody is logged in, so logout has nothing to do.
        FacebookController controller = FacebookController.getInstance();
        controller.logout();

        // Sharing first asks for the publish login, which is cancelled: not shared.
        TestObserver<Boolean> shared = share(controller);
        // Idling the main looper runs the posted callbacks, so the outcome reaches the subject
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        shared.assertResult(false);

        List<String> login = new ArrayList<>();
        FacebookManager.init(app).readPermission(new Fragment(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                login.add("success");
            }

            @Override
            public void onCancel() {
                login.add("cancel");
            }

            @Override
            public void onError(FacebookException error) {
                login.add("error");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callback fired, and it was onCancel.
        assertEquals(Arrays.asList("cancel"), login);
    }

    @Test
    public void shareWithoutTheFacebookAppFailsWithAppNotFound() {
        // Each Robolectric test starts with a fresh package manager, so the package installed in
        // the other test is absent here.
        share(FacebookController.getInstance()).assertError(FacebookAppNotFoundException.class);
    }

    private static TestObserver<Boolean> share(FacebookController controller) {
        SingleSubject<Boolean> observer = SingleSubject.create();
        // The observer is attached to the subject that sharePhoto is given, so the test reads
        // whatever value or error it delivers.
        TestObserver<Boolean> result = observer.test();
        controller.sharePhoto(new Fragment(), new SharePhoto.Builder().build(), observer);
        return result;
    }
}
