/*
 * Shows a single exercise: its clip plays on a loop, and four text views show its time, sets, reps
 * and calorie values. One index, taken from the launching Intent, selects from the clip list and
 * from all four stat arrays, so entries at the same position belong to one exercise. Music volume
 * is muted while the screen is in front and restored on back, pause and stop. A full-screen
 * interstitial is shown as soon as it loads, unless the user has already left.
 */
package com.weltenex.AbnehmeninkurzerZeit;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class video_detail extends AppCompatActivity {
    private VideoView myVideoView;
    private int position = 0;
    private ProgressDialog progressDialog;
    private MediaController mediaControls;
    /**
     * Exercise index read from the Intent. It must lie between 0 and 17 to fit uriPath2, which has
     * 18 entries, while the four stat arrays have 33.
     */
    int i;
    InterstitialAd intersitial;
    /**
     * Cleared on back, pause, stop and destroy, and not set back on resume, so an ad that loads
     * after the user first leaves is never shown.
     */
    boolean appNotClosed = true;

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.exericse_detail));

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Base for android.resource URIs. Appending a raw resource id gives a URI that VideoView
        // can open.
        String str="android.resource://"+getApplicationContext().getPackageName()+"/";

        // Same clip order as the workout screen, so one index means the same exercise on both
        // screens.
        String[] uriPath2 = new String[]{
                str+R.raw.buttkickers,
                str+R.raw.floortoceilingjumps,
                str+R.raw.frontkicks,
                str+R.raw.joginplace,
                str+R.raw.jumpingjacks,
                str+R.raw.jumprope,
                str+R.raw.kneeups,
                str+R.raw.mountainclimberhops,
                str+R.raw.mountainclimberpulls,
                str+R.raw.plankjacks,
                str+R.raw.pliesquathops,
                str+R.raw.shufflepunches,
                str+R.raw.skihops,
                str+R.raw.speedskaters,
                str+R.raw.squatjacks,
                str+R.raw.squatkneeups,
                str+R.raw.stepups,
                str+R.raw.stepupsandglutelift
        };


        // Repetition counts held as display strings, placed at the same positions as the clips.
        String[] rep = new String[]{
          "5",
                "10",
                "10",
                "10",
                "10",
                "10",
                "10",
                "10",
                "10",
                "10",
                "8",
                "8",
                "10",
                "10",
                "10",
                "10",
                "10",
                "10",
                "7",
                "7",
                "5",
                "10",
                "8",
                "8",
                "10",
                "10",
                "10",
                "10",
                "10",
                "10",
                "7",
                "7",
                "5"
        };
        // Set counts, one per exercise position, held as display strings.
        String[] set = new String[]{
                "4",
                "2",
                "2",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "1",
                "2",
                "2",
                "1",
                "1",
                "1",
                "1",
                "2",
                "2",
                "3",
                "1",
                "1",
                "1",
                "2",
                "2",
                "1",
                "1",
                "1",
                "1",
                "2",
                "2",
                "3"
        };
        // Exercise time values, one per position, shown as they are.
        String[] time = new String[]{
                "120",
                "90",
                "90",
                "40",
                "40",
                "60",
                "40",
                "40",
                "40",
                "40",
                "60",
                "60",
                "120",
                "120",
                "60",
                "60",
                "60",
                "60",
                "60",
                "60",
                "90",
                "40",
                "60",
                "60",
                "120",
                "120",
                "60",
                "60",
                "60",
                "60",
                "60",
                "60",
                "90"
        };
        // Calorie values, one per position, held as display strings.
        String[] kalorie = new String[]{
                "20",
                "12",
                "12",
                "8",
                "8",
                "10",
                "8",
                "8",
                "8",
                "8",
                "8",
                "8",
                "12",
                "12",
                "8",
                "8",
                "8",
                "8",
                "10",
                "10",
                "14",
                "8",
                "8",
                "8",
                "12",
                "12",
                "8",
                "8",
                "8",
                "8",
                "10",
                "10",
                "14"
        };
        // The Intent must carry extras. If the "daysnumebr" key is missing, getInt returns 0 and
        // the first exercise is shown.
        Intent intent = getIntent();
        Bundle b = intent.getExtras();
        i = b.getInt("daysnumebr");


        VideoView mVideoView2;
        Uri uri2;


        mVideoView2 =(VideoView)findViewById(R.id.videoView1);
        TextView time_=(TextView)findViewById(R.id.time);
        TextView rep_=(TextView)findViewById(R.id.rep);
        TextView set_=(TextView)findViewById(R.id.set);
        TextView kacl=(TextView)findViewById(R.id.calorie);


        // Mutes STREAM_MUSIC for the whole device. Back, pause and stop unmute it again; resume
        // mutes it.
        mute();

        // All four text views are filled from the same index i, so the stats stay matched to the
        // clip below.
        time_.setText(time[i]);
        set_.setText(set[i]);
        rep_.setText(rep[i]);
        kacl.setText(kalorie[i]);


        uri2 = Uri.parse(uriPath2[i]);

        mVideoView2.setVideoURI(uri2);
        mVideoView2.requestFocus();
        mVideoView2.start();
        // Restarting on completion loops the clip for as long as the screen is open.
        mVideoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();

            }
        });

        // The interstitial loads in the background, and its listener shows it the moment loading
        // finishes.
        intersitial = new InterstitialAd(this);
        intersitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        intersitial.loadAd(new AdRequest.Builder().build());

        intersitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

    }

public void mute(){
    AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
}
    public void unmute(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }
    public void displayInterstitial() {
        // Shows the ad only if it has loaded and the user is still on this screen.
        if (intersitial.isLoaded()&&appNotClosed) {
            intersitial.show();
        }
    }
    @Override
    public void onBackPressed(){
        unmute();
        appNotClosed = false;
        super.onBackPressed();
    }
    @Override
    protected void onStop() {
        // Unmutes here as well as in onPause, so the device stream is restored once the screen is
        // no longer visible.
        unmute();
        appNotClosed = false;
        super.onStop();
    }
    @Override
    public void onPause() {
        unmute();
        appNotClosed = false;
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        // Mutes the stream again when returning to the screen. The ad flag stays cleared, so a
        // late-loading interstitial is still not shown.
        mute();
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the banner ad view. The stream was already unmuted in onPause and onStop.
        appNotClosed = false;
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }



}
