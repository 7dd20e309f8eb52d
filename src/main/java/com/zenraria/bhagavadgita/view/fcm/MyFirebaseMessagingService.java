/*
 * Handles Firebase Cloud Messaging callbacks: a new device token is only logged, and each incoming
 * data message becomes a local notification. onMessageReceived reads the "title" and "des" data
 * keys and creates the notification channel on Android O and later. It then posts a notification
 * whose tap opens SplashScreenActivity through a task-stack PendingIntent.
 */
package com.zenraria.bhagavadgita.view.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.view.splashScreen.SplashScreenActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String deviceToken) {
        super.onNewToken(deviceToken);
        Log.d("FIREBASEID", deviceToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only the data payload is read. A missing key yields null from the map, and the
        // notification then shows no text in that slot.
        Map<String, String> data = remoteMessage.getData();
        String title = data.get("title");
        String des = data.get("des");
        // A fixed id means each new message replaces the notification already on screen instead of
        // adding another one.
        int notificationId = 1;
        String channelId = "channel-01";
        String channelName = "Channel Name";
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        // IMPORTANCE_HIGH is raised only on API 24 and above. The value is used only when creating
        // the channel on API 26 and above, where the API 24 check has always passed, so channels
        // are created with high importance.
        int importance = NotificationManager.IMPORTANCE_NONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            importance = NotificationManager.IMPORTANCE_HIGH;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, channelName, importance);
            // Runs on every message; asking for a channel whose id already exists keeps a single
            // channel with that id rather than adding a second.
            notificationManager.createNotificationChannel(mChannel);
        }

        Intent intent = new Intent(this, SplashScreenActivity.class);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setColor(getResources().getColor(R.color.colorPrimary))
                        .setContentTitle(title)
                        .setContentText(des);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across messages,
        // replacing its intent extras with those of the latest one.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        notificationManager.notify(notificationId, mBuilder.build());
    }
}
