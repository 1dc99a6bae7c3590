/*
 * Builds the home screen: it fills the exercise list from the app's string array, sends a tapped
 * row's position to the detail screen, and opens the workout screen from startWorkout. Every
 * onCreate also re-arms the daily reminder broadcast.
 */
package com.weltenex.howtolosebellyfat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Launcher: lists the exercises, each opening its details, starts the workout and schedules the
 * daily reminder.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ListView exercises = (ListView) findViewById(R.id.exercises);
        exercises.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.exercises)));
        exercises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, video_detail.class);
                // The detail screen must read this 0-based position under exactly this key.
                intent.putExtra("daysnumebr", position);
                startActivity(intent);
            }
        });

        // TimeAlarm posts the reminder once a day, the first one day from now.
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and an equal Intent give the same PendingIntent on every launch, so
        // setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent reminder = PendingIntent.getBroadcast(this, 0, new Intent(this, TimeAlarm.class), 0);
        // Since the alarm is replaced, each onCreate moves the first reminder to a full day after
        // that moment.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, reminder);
    }

    /**
     * A public method taking one View is the shape android:onClick needs; the View is never read.
     */
    public void startWorkout(View v) {
        startActivity(new Intent(this, StartExerciceActivity.class));
    }
}
