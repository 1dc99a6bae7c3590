/*
 * Posts a reminder notification whenever this receiver gets a broadcast. Tapping the notification
 * opens MainActivity.
 */
package com.weltenex.AbnehmeninkurzerZeit;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;

public class TimeAlarm extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent in = new Intent("com.weltenex.AbnehmeninkurzerZeit.splash_screen");
        // Uses request code 0 and no flags. The tap target is MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
 // Notification code

        Notification.Builder builder = new Notification.Builder(context);
        builder.setAutoCancel(true);
        builder.setTicker("Benachrichtigung");
        builder.setContentTitle("Frauen Fitness");
        builder.setContentText("Zeit, ein paar \u00dcbungen zu machen");
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentIntent(pendingIntent);
        // Being ongoing keeps the notification from being swiped away, and auto-cancel removes it
        // once it is tapped.
        builder.setOngoing(true);
        builder.setAutoCancel(true);
        builder.setLights(Color.BLUE, 500, 500);

            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(alarmSound);


        myNotication = builder.build();
        // Always uses id 11, so a new alarm replaces a reminder that is still showing instead of
        // adding a second one.
        manager.notify(11, myNotication);

    }
    Notification myNotication;
    NotificationManager nm;
    NotificationManager manager;



}
