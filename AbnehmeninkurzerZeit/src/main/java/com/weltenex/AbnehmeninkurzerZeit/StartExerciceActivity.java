/*
 * Runs a timed workout that alternates looping exercise clips with rest breaks. A MyCountDownTimer
 * drives the session. Each time it expires, or Next or Prev is pressed, the phase index numero
 * moves and a new timer is built from timeExerise[numero]. Odd phases show the rest splash through
 * reset(), and even phases play the next clip through setVideo(). Two counters move in step:
 * numero indexes the 35 phase lengths and idvideo the 18 clips, and once a clip has started
 * idvideo equals numero/2 + 1. The session ends in FinishExerciceActivity once all 18 clips have
 * been started and a further phase ends.
 */
package com.weltenex.AbnehmeninkurzerZeit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class StartExerciceActivity extends AppCompatActivity {
    /**
     * Index of the next clip to play. setVideo plays uriPath2[idvideo] and then increments it, so
     * it is already 1 while the first clip is showing.
     */
    int idvideo = 0;
    Button btn,btnPause,btnPrev,btnNext;
    TextView rest_txt,txt;
    TextView mTextField;
    MyCountDownTimer count;
    VideoView mVideoView2;
    Uri uri2;
    /**
     * Phase lengths in seconds, indexed by numero. Even indices are 60 s exercise phases and odd
     * indices are 18 s rests, which gives 35 entries for 18 exercises and the 17 rests between
     * them.
     */
    int[] timeExerise ;
    String[] uriPath2;
    /**
     * Pause toggle: "start" while the timer runs, "PAUSE" while it is held.
     */
    String state = "start";
    RelativeLayout relativeTime;
    /**
     * Whole seconds left, copied from the countdown text at the moment of pausing and parsed back
     * when resuming.
     */
    String timeString;
    Animation  animFadein;
    ImageView splash;
    AnimationDrawable ad;
    int numberExercise;
    InterstitialAd intersitial;
    /**
     * Cleared on back, pause, stop and destroy, and never set back to true. An interstitial that
     * finishes loading after the user first leaves this screen is therefore not shown, even after
     * returning.
     */
    boolean appNotClosed = true;

    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_exercice);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Typeface tf_cownt = Typeface.createFromAsset(
                getAssets(),"fonts/countdown.ttf");

        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_out);
        // Base for android.resource URIs. Appending a raw resource id gives a URI that VideoView
        // can open.
        String str="android.resource://"+getApplicationContext().getPackageName()+"/";

        // raw video resources, in the order the workout plays them
        uriPath2 = new String[]{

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
        timeExerise  = new int[]{60,18,60,18,60,18,60,18,60,18,60,18,60,18,60,18,60,18,60,18,60,18,
                60,18,60,18,60,18,60,18,60,18,60,18,60};

        // 18 clips. When idvideo reaches this count, the next phase end or Next press finishes the
        // workout.
        numberExercise = uriPath2.length;
        // Mutes STREAM_MUSIC for the whole device, not just this app. The lifecycle methods below
        // unmute it on back, pause and destroy, and onResume mutes it again.
        mute();
        mVideoView2 =(VideoView)findViewById(R.id.videoView1);

        mTextField = (TextView)findViewById(R.id.countTimer);

        txt=(TextView)findViewById(R.id.txt);
        rest_txt=(TextView)findViewById(R.id.rest_txt);
        mTextField.setTypeface(tf_cownt);

        btn = (Button)findViewById(R.id.btnStart);
        btnPause = (Button)findViewById(R.id.btn_pause);
        btnPrev = (Button)findViewById(R.id.btnPrev);
        btnNext = (Button)findViewById(R.id.btnNext);
        splash = (ImageView)findViewById(R.id.splash);
        // Prepared for phase 0 (60 s), but not started until Start is pressed.
        count = new MyCountDownTimer(timeExerise[numero]*1000, 100);


// Start begins the first 60 s phase and plays clip 0. relativeTime is looked up further down in
// onCreate, which works because a click can only arrive after onCreate has returned.
btn.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        btn.setVisibility(View.GONE);
        count.start();
        relativeTime.setVisibility(View.VISIBLE);
        btn.setVisibility(View.GONE);
        btnNext.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.VISIBLE);
        btnPrev.setVisibility(View.VISIBLE);
        mVideoView2.setVisibility(View.VISIBLE);
        setVideo(idvideo);
        txt.setVisibility(View.GONE);
    }
});


        mAdView = (AdView) findViewById(R.id.adView);
        relativeTime=(RelativeLayout) findViewById(R.id.timerLayout);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        intersitial = new InterstitialAd(this);
        intersitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        intersitial.loadAd(new AdRequest.Builder().build());

        // The interstitial is shown the moment it loads, not at a chosen point in the workout.
        intersitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

    }

    public void displayInterstitial() {
        // Shows the ad only if it has loaded and the user has not yet left the screen.
        if (intersitial.isLoaded()&&appNotClosed) {
            intersitial.show();
        }
    }
    public void mute(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }
    public void unmute(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }
    @Override
    public void onBackPressed(){
        unmute();
        appNotClosed = false;
        super.onBackPressed();
    }
    @Override
    protected void onStop() {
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
        mute();
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        unmute();
        // Stops the running timer, so its onFinish cannot start FinishExerciceActivity after this
        // screen is gone.
        count.cancel();
        appNotClosed = false;
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }



    /**
     * A CountDownTimer's length is fixed when it is built, so every phase change, and every resume
     * from pause, cancels the current instance and creates a new one.
     */
    public  class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {

            // The end test uses the clip counter rather than numero. With 18 clips, the last clip
            // starts at numero 34 and sets idvideo to 18, so the expiry of that 60 s phase opens
            // the finish screen.
            if(idvideo>=numberExercise)
            {

                Intent intent = new Intent(getBaseContext(),FinishExerciceActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein,
                        R.anim.fadeout);
                finish();

            }
            else{
                // Advances to the next phase. For example, after the first clip numero goes from 0
                // to 1, an odd value, so an 18 s rest follows. When that rest ends, numero becomes
                // 2 and clip 1 plays for 60 s.
                numero++;
                // Odd numero values 1 to 33 are the rest phases.
                if(numero==1||numero==3||numero==5||numero==7||numero==9 ||numero==11||numero==13||numero==15||numero==17||numero==19||numero==21||numero==23||numero==25||numero==27||numero==29||numero==31||numero==33){
                    count.cancel();

                    count = new MyCountDownTimer(timeExerise[numero]*1000, 100);
                    count.start();
                    reset();

                }
                else {
                    count.cancel();
                    // Starts the next clip, which also advances idvideo.
                    setVideo(numero);

                    count = new MyCountDownTimer(timeExerise[numero]*1000, 100);
                    count.start();
                }
            }

        }

        /**
         * Ends the current phase at once by running the same advance logic as a natural expiry.
         */
        public void stopcount() {
            onFinish();
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Ticks every 100 ms and shows whole seconds, rounded down. For example, 41999 ms
            // remaining displays as "41".
            mTextField.setText(millisUntilFinished /1000 + "");

        }
    }


    /**
     * The clip played is uriPath2[idvideo], not the index passed in. The method switches the
     * screen from rest view to video view, re-enables Pause and leaves idvideo pointing at the
     * following clip.
     */
    public void setVideo(int indice){

        mVideoView2.setVisibility(View.VISIBLE);
        relativeTime.setVisibility(View.VISIBLE);

        btnPause.setEnabled(true);


        rest_txt.setVisibility(View.GONE);
        splash.setVisibility(View.GONE);
        uri2 = Uri.parse(uriPath2[idvideo]);

        mVideoView2.setVideoURI(uri2);

        mVideoView2.start();
        mVideoView2.requestFocus();
        // Restarting on completion loops the clip until the timer moves to another phase.
        mVideoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();

            }
        });
        btnPause.setText("PAUSE");
        // A newly started clip always begins unpaused, even if the previous phase was paused.
        state = "start";
        idvideo++;
    }

    /**
     * Index of the current phase in timeExerise, starting at 0 for the first exercise.
     */
    public int numero = 0;
    /**
     * Next button handler. It increments numero before checking for the end, so the branching
     * matches onFinish, but here the old timer is cancelled before the finish screen opens.
     */
    public void nextVideo(View v){
         numero++;

        if(idvideo>=numberExercise)
        {


            count.cancel();
            Intent intent = new Intent(getBaseContext(),FinishExerciceActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein,
                    R.anim.fadeout);

                        finish();


        }
        else{


            if(numero==1||numero==3||numero==5||numero==7||numero==9 ||numero==11||numero==13||numero==15||numero==17||numero==19||numero==21||numero==23||numero==25||numero==27||numero==29||numero==31||numero==33){
                count.cancel();

                count = new MyCountDownTimer(timeExerise[numero]*1000, 100);
                count.start();
                reset();

            }
            else {
                count.cancel();
                setVideo(numero);

                count = new MyCountDownTimer(timeExerise[numero]*1000, 100);
                count.start();
            }
        }
    }


    /**
     * Switches to the rest view, with the video hidden and the animated splash showing. Pause is
     * disabled, so a rest phase cannot be paused.
     */
    public void reset(){
        mVideoView2.setVisibility(View.GONE);
        btnPause.setEnabled(false);
        relativeTime.setVisibility(View.GONE);
        rest_txt.setVisibility(View.VISIBLE);
        splash.setVisibility(View.VISIBLE);
        splash.setBackgroundResource(R.drawable.animation_splash);
        ad = (AnimationDrawable) splash.getBackground();
        ad.start();

    }
    public void pauseAction(View v){
         // While running: the countdown text is saved and the timer is cancelled, and the video
         // keeps looping.
         if(state=="start"){
             state = "PAUSE";
             btnPause.setText("START");

             timeString = mTextField.getText().toString();
                count.cancel();
         }
        else{
             state="start";
             btnPause.setText("PAUSE");
             // Resumes from the saved whole seconds. For example, a paused display of "41"
             // restarts a 41000 ms timer, so any fraction of a second left is dropped.
             int num = Integer.parseInt(timeString);
             count = new MyCountDownTimer(num * 1000, 100);
             count.start();
         }
    }

    /**
     * Previous button handler. Both counters step back by one, which keeps the pairing idvideo =
     * numero/2 + 1 after setVideo runs. For example, from the exercise at numero 2 (idvideo 2),
     * the counters become 1 and 1 and a rest starts. Pressing Next then replays clip 1.
     */
    public void PrevVideo(View v){
        numero --;
        idvideo --;

        // Stepping back from the first rest or the first exercise restarts clip 0 and its 60 s
        // phase. At that point idvideo has just dropped to 0.
        if(numero<=0){
            numero = 0;
            count.cancel();
            setVideo(0);

            count = new MyCountDownTimer(timeExerise[numero]*1000, 100);
            count.start();
        }else {
          if(numero==1||numero==3||numero==5||numero==7||numero==9 ||numero==11||numero==13||numero==15||numero==17||numero==19||numero==21||numero==23||numero==25||numero==27||numero==29||numero==31||numero==33){
                count.cancel();

                count = new MyCountDownTimer(timeExerise[numero]*1000, 100);
                count.start();
                reset();
            }
            else {count.cancel();
                splash.setVisibility(View.GONE);
                setVideo(numero);

                count = new MyCountDownTimer(timeExerise[numero]*1000, 100);
                count.start();

            }
        }
    }
}
