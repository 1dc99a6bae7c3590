/*
 * Shows the detail screen for one exercise. An index read from the launching intent's extras picks
 * the looping video clip and the time, set, repetition and calorie texts shown beside it. The
 * music stream is muted while the screen is in front. A banner ad loads at creation and follows
 * the activity's pause, resume and destroy, and a full-screen ad is shown as soon as it loads
 * unless the user has already left the screen.
 */
package com.weltenex.howtolosebellyfat;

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

    private MediaController mediaControls;
    private VideoView myVideoView;
    private ProgressDialog progressDialog;
    private int position = 0;
    /**
     * Index into every per-exercise array in onCreate; set once from the intent extras.
     */
    int i;
    private AdView mAdView;
    boolean appNotClosed = true;
    //intersitial ad
    InterstitialAd intersitial ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.exericse_detail));

        mAdView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //Uri
        String path = "android.resource://" + getApplicationContext().getPackageName() + "/";

        // Each entry joins the package name and a raw resource id into an android.resource URI
        // string that Uri.parse and setVideoURI can play.
        String[] uriPath2 = new String[]{
                path +R.raw.buttkickers                                        ,
                path +R.raw.floortoceilingjumps                                        ,
                path +R.raw.frontkicks                                        ,
                path +R.raw.joginplace                                        ,
                path +R.raw.jumpingjacks                                        ,
                path +R.raw.jumprope                                        ,
                path +R.raw.kneeups                                        ,
                path +R.raw.mountainclimberhops                                        ,
                path +R.raw.mountainclimberpulls                                        ,
                path +R.raw.plankjacks                                        ,
                path +R.raw.pliesquathops                                        ,
                path +R.raw.shufflepunches                                        ,
                path +R.raw.skihops                                        ,
                path +R.raw.speedskaters                                        ,
                path +R.raw.squatjacks                                        ,
                path +R.raw.squatkneeups                                        ,
                path +R.raw.stepups                                        ,
                path +R.raw.stepupsandglutelift
        };

        // These four arrays are parallel: entry i of each describes the same exercise, so an entry
        // added or removed in one must be matched in the others.
        String[] rep = {"5" , "10" , "10" , "10" , "10" , "10" , "10" , "10" ,"10", "10", "8", "8", "10", "10", "10","10", "10" ,"10","7","7","5","10","8","8","10","10","10","10","10","10","7","7","5"};
        String[] set = {"4" , "2" , "2" , "1" , "1" , "1" , "1" , "1" ,"1", "1", "1", "1", "2", "2", "1","1", "1" ,"1","2","2","3","1","1","1","2","2","1","1","1","1","2","2","3"};
        String[] time = {"120" , "90" , "90" , "40" , "40" , "60" , "40" , "40" ,"40", "40", "60", "60", "120", "120", "60","60", "60" ,"60","60","60","90","40","60","60","120","120","60","60","60","60","60","60","90"};
        String[] kalorie = {"20","12","12","8","8","10","8","8","8","8","8","8","12","12","8","8","8","8","10","10","14","8","8","8","12","12","8","8","8","8","10","10","14"};

        Intent intent = getIntent();
         Bundle bundle = intent.getExtras();
         // With no extras at all, getExtras returns null and this lookup throws; a bundle without
         // the key yields 0, which selects the first exercise.
         i = bundle.getInt("daysnumebr");

        VideoView mVideoView2 = (VideoView) findViewById(R.id.videoView1);
        //TextView
        TextView time_ = (TextView)findViewById(R.id.time);
        TextView rep_ = (TextView)findViewById(R.id.rep);
        TextView set_ = (TextView)findViewById(R.id.set);
        TextView kacl = (TextView)findViewById(R.id.calorie);

        //to mute player when playing video
        mute();

        // The same i indexes every array; for i = 2 the screen shows time 90, set 2, rep 10 and
        // calorie 12.
        time_.setText(time[i]);
        set_.setText(set[i]);
        rep_.setText(rep[i]);
        kacl.setText(kalorie[i]);

        Uri uri2 = Uri.parse(uriPath2[i]);
        mVideoView2.setVideoURI(uri2);
        //Requests focus on the video
        mVideoView2.requestFocus();
        mVideoView2.start();
        // Restarting the player whenever it completes makes the clip loop until the activity goes
        // away.
        mVideoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });

        //full screen ad
        intersitial = new InterstitialAd(video_detail.this);
        intersitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest ar = new AdRequest.Builder().build();
        intersitial.loadAd(ar);
        // When the full-screen ad finishes loading, onAdLoaded hands over to displayInterstitial,
        // which decides whether to show it.
        intersitial.setAdListener(new AdListener(){
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    public void mute() {
        AudioManager aum =(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        aum.setStreamMute(AudioManager.STREAM_MUSIC,true);
    }

    public void unmute() {
        AudioManager aum =(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        aum.setStreamMute(AudioManager.STREAM_MUSIC,false);
    }

    public void displayInterstitial() {
        // appNotClosed turns false in onBackPressed, onStop, onPause and onDestroy and is never
        // set back to true, so an ad that loads after the user has left once is never shown, even
        // after returning.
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
        unmute();
        appNotClosed = false;
        super.onStop();
    }
    /**
     * Muting in onCreate and onResume and unmuting in onPause, onStop and onBackPressed keeps the
     * music stream muted only while this screen is in front. setStreamMute acts on the device-wide
     * stream, so skipping an unmute would leave the user's other audio silent.
     */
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
        mute();
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        appNotClosed = false;
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
