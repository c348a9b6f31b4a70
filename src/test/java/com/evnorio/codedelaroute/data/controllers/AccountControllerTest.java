/*
 * Checks the current user in AccountController. Without a saved account the user is a guest with
 * id 0 and the generic name. notifyUpdate publishes the changed user to subscribers of the publish
 * subject and keeps it as the current user. After a modelled restart, the stored name and surname
 * come back. start() models the restart by clearing the singleton's static field through
 * reflection and calling init; setUp runs it after making the Rx io scheduler run on the calling
 * thread, and tearDown restores the default scheduler.
 */
package com.evnorio.codedelaroute.data.controllers;

import android.app.Application;

import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.data.models.ExcludeFromRealm.AccountUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountControllerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set before start(), so io work during init and notifyUpdate finishes before the next
        // line runs.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        start();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * A process start over this test's preferences: the singleton has no reset of its own.
     */
    private void start() {
        ReflectionHelpers.setStaticField(AccountController.class, "instance", null);
        AccountController.init(app);
    }

    @Test
    public void guestUntilAnAccountIsSavedThenPublishedAndStored() {
        AccountUser guest = AccountController.getInstance().getCurrentUser();
        assertTrue(guest.isGuest());
        assertEquals(0, guest.getId());
        assertEquals(app.getString(R.string.generic_name_user), guest.getName());

        // As the profile screen does after editing the name.
        TestObserver<AccountUser> subscriber = AccountController.getInstance().getPublishSubject().test();
        guest.setName("Camille");
        guest.setSurname("Martin");
        AccountController.getInstance().notifyUpdate(guest);
        // The object published and the object kept as current are the very one the test changed.
        subscriber.assertValue(guest);
        assertSame(guest, AccountController.getInstance().getCurrentUser());

        // After the restart, the new instance can only know the name from storage.
        start();
        AccountUser stored = AccountController.getInstance().getCurrentUser();
        assertEquals("Camille", stored.getName());
        assertEquals("Martin", stored.getSurname());
    }
}
