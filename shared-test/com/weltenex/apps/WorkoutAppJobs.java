/*
 * Drives one app's screens under Robolectric and checks what a user sees: the launcher list and
 * where it leads, the exercise details, the workout countdown and its controls, muted music, the
 * interstitial, the finish screen and the daily reminder. A subclass passes its five classes to
 * the constructor, so each app gets its own runner and every test uses that app's own resources.
 * Views are looked up by resource name through view(), so all three apps' layouts must share these
 * ids. Timing tests move the main looper's fake clock with idle(), after framesTakeNoTime has set
 * the frame delay to zero.
 */
package com.weltenex.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The jobs that each of the three apps does, run against one app's own classes, which its
 * subclass hands in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WorkoutAppJobs {
    private final Class<? extends Activity> main;
    private final Class<? extends Activity> start;
    private final Class<? extends Activity> detail;
    private final Class<? extends Activity> finish;
    private final Class<? extends BroadcastReceiver> reminder;
    /**
     * The Robolectric application of the app under test, so the package name, launch intent and
     * system services below all belong to that app.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /** The workout's clips in the order it plays them. */
    private static final String[] CLIPS = {"buttkickers", "floortoceilingjumps", "frontkicks",
            "joginplace", "jumpingjacks", "jumprope", "kneeups", "mountainclimberhops",
            "mountainclimberpulls", "plankjacks", "pliesquathops", "shufflepunches", "skihops",
            "speedskaters", "squatjacks", "squatkneeups", "stepups", "stepupsandglutelift"};

    /**
     * Only a subclass can call this; JUnit makes a new instance for each test method, so every
     * test sees the same five classes.
     */
    protected WorkoutAppJobs(Class<? extends Activity> main, Class<? extends Activity> start,
            Class<? extends Activity> detail, Class<? extends Activity> finish,
            Class<? extends BroadcastReceiver> reminder) {
        this.main = main;
        this.start = start;
        this.detail = detail;
        this.finish = finish;
        this.reminder = reminder;
    }

    private static View view(Activity activity, String id) {
        // Resolves the id by name in the activity's own package, so one test source serves three
        // packages whose R classes differ; getIdentifier gives 0 for a name that is not defined.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static String text(Activity activity, String id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    private static String clip(Activity activity) {
        String uri = shadowOf((VideoView) view(activity, "videoView1")).getVideoURIString();
        return activity.getResources().getResourceEntryName(Integer.parseInt(Uri.parse(uri).getLastPathSegment()));
    }

    private static String started(Activity activity) {
        // Each call takes the next Intent off the shadow's queue, so it is consumed; null means
        // nothing more was started, which the tests use to assert that no screen was launched.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Runs every main-looper task that falls due within the span and advances the fake clock by
     * it; idle(0) runs only what is already due, such as a posted Runnable.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Builds the same Intent the launcher sends for a list position, under the same extra key that
     * MainActivity uses.
     */
    private Intent details(int exercise) {
        return new Intent(context, detail).putExtra("daysnumebr", exercise);
    }

    @Test
    public void launcherListsExercisesStartsWorkoutAndOpensDetails() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher entry must resolve to the main class.
        assertEquals(main.getName(), launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(main, launch).setup().get();
        ListView exercises = (ListView) view(home, "exercises");
        // 18 rows, as many as there are clips in CLIPS.
        assertEquals(18, exercises.getAdapter().getCount());

        view(home, "btnWorkout").performClick();
        assertEquals(start.getName(), started(home));
        // The first and last rows check that the extra carries the raw 0-based index at both ends.
        for (int position : new int[] {0, 17}) {
            // The row view is passed as null; this works because the click listener never reads
            // it.
            exercises.performItemClick(null, position, position);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(detail.getName(), intent.getComponent().getClassName());
            assertEquals(position, intent.getIntExtra("daysnumebr", -1));
        }
    }

    @Test
    public void detailsShowTheExerciseNumbersAndClip() {
        // For exercises 0 and 17 these are the time, sets, reps and calories as displayed,
        // followed by the clip name.
        String[][] expected = {{"120", "4", "5", "20", "buttkickers"}, {"60", "1", "10", "8", "stepupsandglutelift"}};
        int[] exercises = {0, 17};
        for (int k = 0; k < 2; k++) {
            Activity screen = Robolectric.buildActivity(detail, details(exercises[k])).setup().get();
            String[] shown = {text(screen, "time"), text(screen, "set"), text(screen, "rep"),
                    text(screen, "calorie"), clip(screen)};
            assertEquals(String.join(",", expected[k]), String.join(",", shown));
            assertEquals(screen.getTitle(), ((Toolbar) view(screen, "toolbar")).getTitle());
            // The stub AdView sets this text only in loadAd, so this shows that the banner was
            // asked to load.
            assertEquals("Ad", text(screen, "adView"));
        }
    }

    @Test
    public void workoutScreenOpensWithToolbarFontAndBanner() {
        Activity screen = Robolectric.buildActivity(start).setup().get();
        assertEquals(screen.getTitle(), ((Toolbar) view(screen, "toolbar")).getTitle());
        // Robolectric's Typeface shadow records the asset path the font came from, so this checks
        // that the countdown font is loaded from that asset.
        assertEquals("fonts/countdown.ttf",
                shadowOf(((TextView) view(screen, "countTimer")).getTypeface()).getFontDescription().getFamilyName());
        assertEquals("Ad", text(screen, "adView"));
        for (String shown : new String[] {"txt", "btnStart"}) {
            assertEquals(shown, View.VISIBLE, view(screen, shown).getVisibility());
        }
        // Until Start is pressed, only the intro text and the Start button show; the player,
        // timer, rest label and controls stay gone.
        for (String hidden : new String[] {"videoView1", "timerLayout", "rest_txt", "splash", "btn_pause", "btnPrev", "btnNext"}) {
            assertEquals(hidden, View.GONE, view(screen, hidden).getVisibility());
        }
    }

    @Before
    public void framesTakeNoTime() {
        // else each drawn frame moves the clock on, and the countdown by a tick
        ShadowChoreographer.setFrameDelay(Duration.ZERO);
    }

    /**
     * Opens the workout screen and presses Start; idle(0) runs what that press posted, so callers
     * begin on the first clip with its countdown running.
     */
    private ActivityController<? extends Activity> startedWorkout() {
        ActivityController<? extends Activity> workout = Robolectric.buildActivity(start).setup();
        view(workout.get(), "btnStart").performClick();
        idle(0);
        return workout;
    }

    @Test
    public void workoutAlternatesClipsAndRestsThenOpensTheFinishScreen() {
        Activity screen = startedWorkout().get();
        // 35 steps are 18 clips on even steps and 17 rests on odd ones, so step / 2 indexes CLIPS:
        // step 4 is CLIPS[2], frontkicks, and step 5 is the rest after it.
        for (int step = 0; step < 35; step++) {
            boolean rest = step % 2 == 1;
            assertEquals("step " + step, rest ? "18" : "60", text(screen, "countTimer"));
            assertEquals("step " + step, rest ? View.VISIBLE : View.GONE, view(screen, "rest_txt").getVisibility());
            if (!rest) {
                assertEquals("step " + step, CLIPS[step / 2], clip(screen));
            }
            assertNull(started(screen));
            // Idling exactly the span shown, 60000 or 18000 ms, moves on one step; no rest follows
            // the last clip, so the idle after step 34 opens the finish screen instead.
            idle(rest ? 18000 : 60000);
        }
        // The player still holds the last clip when the finish screen starts, and the workout
        // screen finishes itself.
        assertEquals("stepupsandglutelift", clip(screen));
        assertEquals(finish.getName(), started(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pauseResumeNextAndPrevControlTheWorkout() {
        ActivityController<? extends Activity> workout = startedWorkout();
        Activity screen = workout.get();
        // 18 s into the first 60 s clip the count shows 42, that is 60 minus 18.
        idle(18000);
        assertEquals("42", text(screen, "countTimer"));
        // While paused, 10 s more leave it at 42; the second press resumes, and 1 s later it shows
        // 41.
        view(screen, "btn_pause").performClick();
        idle(10000);
        assertEquals("42", text(screen, "countTimer"));
        view(screen, "btn_pause").performClick();
        idle(1000);
        assertEquals("41", text(screen, "countTimer"));
        view(screen, "btn_pause").performClick();
        // Paused on the first clip, Next moves on to the rest; Prev below returns to the first
        // clip with a fresh count of 60.
        view(screen, "btnNext").performClick();

        view(screen, "btnPrev").performClick();
        idle(0);
        assertEquals("buttkickers", clip(screen));
        assertEquals("60", text(screen, "countTimer"));

        // From clip 0, five presses of Next give rest 18, clip 60, rest 18, clip 60, rest 18,
        // ending in the rest after CLIPS[2].
        for (int step = 1; step <= 5; step++) {
            view(screen, "btnNext").performClick();
            idle(0);
            assertEquals("step " + step, step % 2 == 1 ? "18" : "60", text(screen, "countTimer"));
        }
        // During a rest the player keeps the clip that came before it.
        assertEquals("frontkicks", clip(screen));
        // Prev from a rest goes back to the clip before it, restarts its count at 60 and hides the
        // rest label.
        view(screen, "btnPrev").performClick();
        idle(0);
        assertEquals("frontkicks", clip(screen));
        assertEquals("60", text(screen, "countTimer"));
        assertEquals(View.GONE, view(screen, "rest_txt").getVisibility());

        // Next and Prev above started new timers after a pause, so this press pauses again
        view(screen, "btn_pause").performClick();
        // Paused, so 5 s leave the fresh 60 unchanged.
        idle(5000);
        assertEquals("60", text(screen, "countTimer"));

        view(screen, "btn_pause").performClick();
        screen.onBackPressed();
        workout.pause().stop().destroy();
        // 30 minutes exceed the whole workout, 18 × 60 s + 17 × 18 s = 1386 s, so no finish screen
        // means that destroying the screen ended the countdown.
        idle(30 * 60000);
        assertNull(started(screen));
    }

    @Test
    public void musicIsMutedWhileAClipScreenIsInFront() {
        AudioManager audio = context.getSystemService(AudioManager.class);
        for (Class<? extends Activity> screen : Arrays.asList(start, detail)) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(screen, details(3).setClass(context, screen)).setup();
            // Music must be muted while the screen is resumed, unmuted on pause and muted again on
            // resume; the last pause leaves it unmuted for the next screen in the loop.
            assertTrue(screen.getName(), audio.isStreamMute(AudioManager.STREAM_MUSIC));
            controller.pause();
            assertFalse(screen.getName(), audio.isStreamMute(AudioManager.STREAM_MUSIC));
            controller.resume();
            assertTrue(screen.getName(), audio.isStreamMute(AudioManager.STREAM_MUSIC));
            controller.pause();
        }
    }

    @Test
    public void interstitialShowsOnlyWhileTheScreenIsOpen() {
        for (Class<? extends Activity> screen : Arrays.asList(start, detail)) {
            Intent intent = details(3).setClass(context, screen);
            // Clears Robolectric's record of dialogs so that getLatestDialog sees only this
            // screen's dialog.
            ShadowDialog.reset();
            Robolectric.buildActivity(screen, intent).setup();
            // The stub interstitial completes its load in a posted Runnable, so idle(0) lets
            // onAdLoaded run and show the dialog.
            idle(0);
            Dialog ad = ShadowDialog.getLatestDialog();
            assertTrue(screen.getName(), ad != null && ad.isShowing());

            ShadowDialog.reset();
            // Here the screen is paused before that posted load runs, and no dialog may appear
            // once it does.
            Robolectric.buildActivity(screen, intent).create().start().resume().pause();
            idle(0);
            assertNull(screen.getName(), ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void finishScreenSaysTheWorkoutIsDone() {
        Activity done = Robolectric.buildActivity(finish).setup().get();
        // The finish layout's first content child is taken as a TextView that holds the
        // workout_done string, found by name in the app's own package.
        TextView message = (TextView) ((ViewGroup) done.findViewById(android.R.id.content)).getChildAt(0);
        int expected = done.getResources().getIdentifier("workout_done", "string", done.getPackageName());
        assertEquals(done.getString(expected), message.getText().toString());
    }

    @Test
    public void dailyReminderOpensTheApp() {
        // now is read before setup, and onCreate adds a day to its own later reading, so the
        // trigger is at least now plus one day.
        long now = System.currentTimeMillis();
        Robolectric.buildActivity(main).setup();
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(context.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertTrue(alarm.getTriggerAtMs() >= now + AlarmManager.INTERVAL_DAY);
        assertEquals(reminder.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        try {
            // send delivers the broadcast and idle(0) lets the receiver run; its checked
            // CanceledException is rethrown as a test failure.
            alarm.operation.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle(0);
        // The reminder must post under notification id 11, and tapping it must open the main
        // screen.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(11);
        assertNotNull(notification);
        assertEquals(main.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
