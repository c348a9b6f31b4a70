/*
 * Robolectric tests of push messaging. They cover the manifest entries of the three listener
 * services, token registration with a server, re-upload of a stored id until the server accepts
 * it, and incoming messages shown as notifications. setUp starts a LocalHttpServer, writes its
 * /push URL under "push_server_url" in the default preferences, and only then calls
 * CloudMessagingManager.init. Uploads run on AsyncTask's serial executor, so tests call
 * drainAsyncTasks between steps, and tearDown drains before closing the server so no queued upload
 * is still pending when it closes.
 */
package com.evnorio.codedelaroute.utils.cm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.evnorio.codedelaroute.LocalHttpServer;
import com.evnorio.codedelaroute.R;
import com.evnorio.codedelaroute.utils.AlarmReceiver;
import com.evnorio.codedelaroute.utils.cm.gcm.GcmListenerService;
import com.google.android.gms.iid.InstanceID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CloudMessagingManagerTest {

    private Application app;
    private LocalHttpServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new LocalHttpServer();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("push_server_url", server.url("/push")).commit();
        CloudMessagingManager.init(app);
    }

    @After
    public void tearDown() throws Exception {
        drainAsyncTasks();
        server.close();
    }

    @Test
    public void servicesAreInTheManifest() {
        // Each action must resolve to exactly one service in this package, and to the expected
        // class.
        assertService("com.google.android.c2dm.intent.RECEIVE", GcmListenerService.class);
        assertService("com.google.android.gms.iid.InstanceID",
                com.evnorio.codedelaroute.utils.cm.gcm.InstanceIdListenerService.class);
        assertService("com.google.firebase.INSTANCE_ID_EVENT",
                com.evnorio.codedelaroute.utils.cm.fcm.InstanceIdListenerService.class);
    }

    @Test
    public void tokenRefreshRegistersTheTokenWithTheServer() throws Exception {
        // The FCM listener's refresh starts the first registration.
        Robolectric.setupService(com.evnorio.codedelaroute.utils.cm.fcm.InstanceIdListenerService.class)
                .onTokenRefresh();
        LocalHttpServer.Request request = server.take();
        // The token is obtained the same way, with the app's sender id and the same scope, so the
        // test knows the expected body.
        String token = InstanceID.getInstance(app)
                .getToken(app.getString(R.string.gcm_sender_id), CloudMessaging.INSTANCE_ID_SCOPE, null);
        assertEquals("POST /push", request.method + " " + request.path);
        assertEquals("token=" + token, request.body);
        // Waits for the first registration to end, so the next take() returns the second request.
        drainAsyncTasks();

        // Forced: registers again although the id is stored and on the server.
        Robolectric.setupService(com.evnorio.codedelaroute.utils.cm.gcm.InstanceIdListenerService.class)
                .onTokenRefresh();
        // The GCM listener's refresh sends the same token.
        assertEquals("token=" + token, server.take().body);
    }

    @Test
    public void storedIdIsUploadedAgainUntilTheServerAcceptsIt() throws Exception {
        // A 500 makes the server refuse this forced upload.
        server.status = 500;
        CloudMessagingManager.pushRegistration(true);
        String sent = server.take().body;
        // Lets the failed upload finish before the status changes.
        drainAsyncTasks();

        server.status = 200;
        // An unforced call still uploads, with the same body, because the earlier attempt was
        // refused.
        CloudMessagingManager.pushRegistration(false);
        assertEquals(sent, server.take().body);
        drainAsyncTasks();

        CloudMessagingManager.pushRegistration(false);
        // Once the server has accepted the id, an unforced call sends nothing within 500 ms.
        assertNull(server.requests.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void incomingMessageIsShownAsNotificationBesideTheReminder() {
        // Calling onReceive directly posts the reminder notification first.
        new AlarmReceiver().onReceive(app, new Intent());
        Bundle data = new Bundle();
        data.putString("message", "Nouvelle fiche disponible");
        Robolectric.setupService(GcmListenerService.class).onMessageReceived("sender", data);

        // The push takes its own id: the daily reminder stays.
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                app.getSystemService(Application.NOTIFICATION_SERVICE));
        assertEquals(app.getString(R.string.reminder_text), notifications.getNotification(AlarmReceiver.idAlarm)
                .extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        List<Notification> shown = notifications.getAllNotifications();
        assertEquals(2, shown.size());
        // Removing the reminder leaves only the push notification, at index 0.
        shown.remove(notifications.getNotification(AlarmReceiver.idAlarm));
        // The push notification is titled with the app name and shows the message text.
        assertEquals(app.getString(R.string.app_name),
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Nouvelle fiche disponible",
                shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private void assertService(String action, Class<?> service) {
        List<ResolveInfo> found = app.getPackageManager()
                .queryIntentServices(new Intent(action).setPackage(app.getPackageName()), 0);
        assertEquals(1, found.size());
        assertEquals(service.getName(), found.get(0).serviceInfo.name);
    }

    /** Waits until the AsyncTasks queued so far (registration, upload) have finished. */
    private static void drainAsyncTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs its tasks one at a time in order, so this countdown runs only after
        // every task queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        // The 10-second bound makes a stuck task fail the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
