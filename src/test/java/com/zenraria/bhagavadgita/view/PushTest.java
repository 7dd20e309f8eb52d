/*
 * Checks the app's messaging service by calling its callbacks directly: a new token should be
 * logged, and each message's data becomes a notification. The push helper builds a RemoteMessage
 * from a title and an optional des entry. The tests read the posted notification with id 1 from
 * the shadow NotificationManager, checking its channel, texts, icon, colour and the splash screen
 * intent it opens. They also show that a second message replaces the first.
 */
package com.zenraria.bhagavadgita.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.view.fcm.MyFirebaseMessagingService;
import com.zenraria.bhagavadgita.view.splashScreen.SplashScreenActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Delivers pushed messages as the push host does: it creates the manifest's messaging service and
 * hands it each message.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Field initialisers run for each test, since JUnit makes a new instance per test method, so
     * each test gets its own service set up through Robolectric.
     */
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
    private final NotificationManager notifications = service.getSystemService(NotificationManager.class);

    /**
     * A null des leaves the key out of the data map rather than storing null.
     */
    private void push(String title, String des) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        if (des != null) {
            data.put("des", des);
        }
        service.onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void messageShowsNotificationThatOpensSplashScreen() {
        service.onNewToken("device-token");
        // The token must be the first entry logged under the FIREBASEID tag.
        assertEquals("device-token", ShadowLog.getLogsForTag("FIREBASEID").get(0).msg);

        push("Verse of the day", "Chapter 2, verse 47");
        // The notification is looked up under id 1.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("channel-01", notification.getChannelId());
        assertEquals("Verse of the day", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Chapter 2, verse 47", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_notification_icon, notification.getSmallIcon().getResId());
        assertEquals(service.getResources().getColor(R.color.colorPrimary), notification.color);
        // The shadow of the content PendingIntent returns the intent it wraps.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashScreenActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void messageWithoutTextStillPostsAndNextMessageReplacesIt() {
        push("First", null);
        assertNull(shadowOf(notifications).getNotification(1).extras.getCharSequence(Notification.EXTRA_TEXT));

        push("Second", "text");
        // Still one notification, now with the second title: both messages use id 1, so the second
        // replaces the first.
        assertEquals(1, shadowOf(notifications).size());
        assertEquals("Second", shadowOf(notifications).getNotification(1).extras.getString(Notification.EXTRA_TITLE));
    }
}
