/*
 * Shows the details of one exercise. An index passed in the launching intent under "daysnumebr"
 * selects the time, set, repetition and calorie texts from parallel string arrays, and selects the
 * clip from the raw-resource URI list; the clip then loops. The music stream is muted while the
 * screen is in front and restored when the user leaves. A banner ad loads at creation, and a
 * full-screen ad is shown as soon as it loads unless the user has already left.
 */
package com.weltenex.losebelly;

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
    private AdView mAdView;
    InterstitialAd intersitial;
    /**
     * Cleared on back, stop, pause and destroy. Once it is false the interstitial is no longer
     * shown, and nothing sets it back.
     */
    boolean appNotClosed = true;
    /**
     * Position used for every detail array and for the clip list.
     */
    int dayIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.exericse_detail));
        mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // Appending a resource id to this prefix gives a URI that VideoView can load from the app
        // package.
        String vi = "android.resource://" + getApplicationContext().getPackageName() + "/";
        String[] uriPath2 = new String[]{vi + R.raw.buttkickers, vi + R.raw.floortoceilingjumps, vi + R.raw.frontkicks,
                vi + R.raw.joginplace, vi + R.raw.jumpingjacks, vi + R.raw.jumprope,
                vi + R.raw.kneeups, vi + R.raw.mountainclimberhops, vi + R.raw.mountainclimberpulls,
                vi + R.raw.plankjacks, vi + R.raw.pliesquathops, vi + R.raw.shufflepunches, vi + R.raw.skihops,
                vi + R.raw.speedskaters, vi + R.raw.squatjacks, vi + R.raw.squatkneeups,
                vi + R.raw.stepups, vi + R.raw.stepupsandglutelift};
        // These parallel arrays of 33 entries are read at the same dayIndex. Their values are
        // shown as stored text, with no parsing.
        String[] rep ={"5","10","10","10","10","10","10","10","10","10","8","8","10","10","10",
                "10","10","10","7","7","5","10","8","8","10","10","10","10","10","10","7","7","5"};
        String[] set ={"4","2","2","1","1","1","1","1","1","1","1","1","2","2","1",
                "1","1","1","2","2","3","1","1","1","2","2","1","1","1","1","2","2","3"};
        String[] time ={"120", "90", "90", "40", "40", "60", "40", "40", "40", "40", "60", "60", "120", "120", "60",
                "60", "60", "60", "60", "60", "90","40", "60", "60", "120", "120", "60",
                "60", "60", "60", "60", "60", "90"} ;
        String[] kalorie={"20","12","12","8","8","10","8","8","8","8","8","8","12","12","8","8","8","8","10","10","14",
       "8","8","8","12","12","8","8","8","8","10","10","14"};
        Intent intent=getIntent();
        Bundle bundle = intent.getExtras();
        // getInt returns 0 when the key is absent, so an intent without the index shows the first
        // entry.
        dayIndex= bundle.getInt("daysnumebr");
        VideoView mVideoView2 = (VideoView) findViewById(R.id.videoView1);
        TextView time_ = (TextView) findViewById(R.id.time);
        TextView rep_ = (TextView) findViewById(R.id.rep);
        TextView set_ = (TextView) findViewById(R.id.set);
        TextView kacl = (TextView) findViewById(R.id.calorie);
        mute();
        time_.setText(time[dayIndex]);
        set_.setText(set[dayIndex]);
        rep_.setText(rep[dayIndex]);
        kacl.setText(kalorie[dayIndex]);
        // The clip list holds 18 entries against 33 in the text arrays, so this lookup needs
        // dayIndex below 18.
        Uri uri2 = Uri.parse(uriPath2[dayIndex]);
        mVideoView2.setVideoURI(uri2);
        mVideoView2.requestFocus();
        mVideoView2.start();

        // Restarting on completion makes the clip loop for as long as the screen is open.
        mVideoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });

        intersitial = new InterstitialAd(this);
        intersitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        intersitial.loadAd(new AdRequest.Builder().build());
        // Shows the interstitial as soon as it finishes loading, unless appNotClosed has already
        // been cleared.
        intersitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });


    }
    /**
     * Mutes the device-wide music stream; onPause, onStop and back call unmute, and onResume mutes
     * it again.
     */
    public void mute(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

    public void unmute(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    public void displayInterstitial() {
        if (intersitial.isLoaded() && appNotClosed) {
            intersitial.show();
        }
    }

    @Override
    public void onBackPressed() {
        unmute();
        appNotClosed = false;
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        // Restores the stream here as well as in onPause, so it is unmuted whichever of the two
        // leaving callbacks runs.
        unmute();

        appNotClosed = false;
        super.onStop();
    }
    /** Called when leaving the activity */
    @Override
    public void onPause() {
        unmute();
        appNotClosed = false;
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // Mutes again on return, because onPause unmuted the stream.
        mute();
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // There is no unmute here; in the normal lifecycle onPause and onStop have already
        // restored the stream before the activity is destroyed.
        appNotClosed = false;
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
