/*
 * Posts a reminder notification each time a broadcast reaches this receiver. onReceive builds a
 * notification that opens MainActivity when tapped, plays the default notification sound and
 * flashes blue lights, then posts it under id 11, so a later broadcast replaces the earlier notice
 * rather than adding a second one.
 */
package com.weltenex.howtolosebellyfat;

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
    Notification myNotication ;
    NotificationManager nm, manager;
    @Override
    public void onReceive(Context context, Intent intent) {
        manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent1 = new Intent("com.weltenex.howtolosebellyfat.splash_screen");
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, MainActivity.class), 0);

        Notification.Builder builder = new Notification.Builder(context);

        builder.setAutoCancel(false);
        builder.setTicker("Notification");
        builder.setContentTitle("WOMEN FITNESS");
        builder.setContentText("Time to do some exercises");
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentIntent(pendingNotificationIntent);
        builder.setOngoing(true);
        // This second call overrides the false set above, so tapping the notification dismisses it
        // even though it is marked ongoing.
        builder.setAutoCancel(true);
        builder.setLights(Color.BLUE, 500, 500);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        builder.setSound(sound);
        myNotication = builder.build();
        manager.notify(11, myNotication);
    }
}
