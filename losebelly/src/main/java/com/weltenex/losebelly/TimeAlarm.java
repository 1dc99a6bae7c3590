/*
 * When its broadcast arrives, builds and posts a notification inviting the user to exercise.
 * Tapping the notification opens MainActivity.
 */
package com.weltenex.losebelly;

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
    NotificationManager manager;
    Notification myNotication;
    NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {


            manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent myIntent = new Intent("com.weltenex.losebelly.splash_screen");
            // Uses request code 0 and no flags, and the wrapped intent targets MainActivity
            // directly.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context,MainActivity.class), 0);

            Notification.Builder builder = new Notification.Builder(context);

            builder.setAutoCancel(false);
            builder.setTicker("Notification");
            builder.setContentTitle("WOMEN FITNESS");
            builder.setContentText("Time to do some exercises");
            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setContentIntent(pendingIntent);
            builder.setOngoing(true);
            // This later call overrides the false set above, so a tap dismisses the notification,
            // while setOngoing keeps it from being swiped away.
            builder.setAutoCancel(true);
            // Blinks a blue light 500 ms on and 500 ms off; the default notification sound is set
            // below.
            builder.setLights(Color.BLUE, 500, 500);
           Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            builder.setSound(alarmSound);



            myNotication = builder.build();

            // Uses a fixed id of 11, so each alarm replaces the previous notification instead of
            // adding another one.
            manager.notify(11, myNotication);


        }
    }
