/*
 * Runs every shared workout-app test against this app by handing in its own activities and
 * reminder receiver.
 */
package com.weltenex.AbnehmeninkurzerZeit;

import com.weltenex.apps.WorkoutAppJobs;

public class JobsTest extends WorkoutAppJobs {
    public JobsTest() {
        super(MainActivity.class, StartExerciceActivity.class, video_detail.class, FinishExerciceActivity.class,
                TimeAlarm.class);
    }
}
