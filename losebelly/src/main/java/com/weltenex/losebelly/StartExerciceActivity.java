/*
 * Runs a timed workout that alternates 60-second exercise steps with 18-second rest steps; each
 * exercise loops one bundled video clip and each rest shows an animated splash. The step index
 * numero picks each duration from timeExerise, and idvideo separately tracks the next clip:
 * setVideo always plays the clip at idvideo and then advances it. Each step change cancels the
 * current MyCountDownTimer and builds a new one, whether it comes from a timer running out, the
 * next or previous handler, or resuming from pause. Once idvideo has passed the last clip, the
 * next step change opens FinishExerciceActivity and closes this screen. The music stream stays
 * muted while the screen is in front, and a banner and a full-screen ad are requested at creation.
 */
package com.weltenex.losebelly;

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

    VideoView mVideoView2;
    TextView mTextField;
    TextView txt;
    TextView rest_txt;

    Button btn;
    Button btnPause;
    Button btnPrev;
    Button btnNext;

    MyCountDownTimer count;
    ImageView splash;
    Uri uri2;
    /**
     * Index of the next clip in uriPath2. setVideo plays this entry and then adds one, so after
     * the first exercise it is 1.
     */
    int idvideo=0;
    String[] uriPath2;
    /**
     * Holds "start" while the countdown runs and "PAUSE" while it is stopped. pauseAction toggles
     * it, and setVideo puts it back to "start".
     */
    String state="start";
    /**
     * Seconds text captured from the countdown when pausing and parsed back when resuming.
     */
    String timeString;
    AnimationDrawable ad;
    RelativeLayout  relativeTime;
    /**
     * Number of clips, 18. Compared with idvideo to detect that the last exercise has already
     * played.
     */
    int numberExercise;
    int[] timeExerise;
    Animation animFadein;
    /**
     * Cleared by back, stop, pause and destroy, so an interstitial that finishes loading
     * afterwards is not shown. Nothing sets it back to true.
     */
    boolean appNotClosed = true;

    /**
     * Step index into timeExerise, where even values are exercise steps and odd values are rest
     * steps.
     */
    public int numero=0;
    String[] kalorie={"20","12","12","8","8","10","8","8","8","8","8","8","12","12","8","8","8","8","10","10","14"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_exercice);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Typeface tf_cownt = Typeface.createFromAsset(getAssets(), "fonts/countdown.ttf");
        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade_out);
        // Appending a resource id to this prefix gives a URI that VideoView can load from the app
        // package.
        String vi = "android.resource://" + getApplicationContext().getPackageName() + "/";
        uriPath2 = new String[]{vi + R.raw.buttkickers, vi + R.raw.floortoceilingjumps, vi + R.raw.frontkicks,
                vi + R.raw.joginplace, vi + R.raw.jumpingjacks, vi + R.raw.jumprope,
                vi + R.raw.kneeups, vi + R.raw.mountainclimberhops, vi + R.raw.mountainclimberpulls,
                vi + R.raw.plankjacks, vi + R.raw.pliesquathops, vi + R.raw.shufflepunches, vi + R.raw.skihops,
                vi + R.raw.speedskaters, vi + R.raw.squatjacks, vi + R.raw.squatkneeups,
                vi + R.raw.stepups, vi + R.raw.stepupsandglutelift};
        // Holds one duration in seconds per step: 60 for each of the 18 exercises and 18 for each
        // of the 17 rests between them. That makes 35 steps, indices 0 to 34.
        timeExerise=new int[]{60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60, 18,
                60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60};
        numberExercise=uriPath2.length;
    mute();
        mVideoView2 = (VideoView) findViewById(R.id.videoView1);
        mTextField = (TextView) findViewById(R.id.countTimer);
        txt = (TextView) findViewById(R.id.txt);
        rest_txt=(TextView) findViewById(R.id.rest_txt);
        mTextField.setTypeface(tf_cownt);
        btn = (Button) findViewById(R.id.btnStart);
        btnPause = (Button) findViewById(R.id.btn_pause);
        btnPrev = (Button) findViewById(R.id.btnPrev);
        btnNext = (Button) findViewById(R.id.btnNext);
        splash = (ImageView) findViewById(R.id.splash);

        // Creates the timer for step 0 (60000 ms, ticking every 100 ms). It is only started when
        // the start button is pressed.
        count = new MyCountDownTimer(timeExerise[numero] * 1000, 100);


        // Reveals the timer and controls, starts the first countdown and plays clip 0.
        // relativeTime is assigned further down, which works because this listener only runs after
        // onCreate has finished.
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

        relativeTime = (RelativeLayout) findViewById(R.id.timerLayout);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        //add base interstitial.
        intersitial = new InterstitialAd(this);
        intersitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        intersitial.loadAd(new AdRequest.Builder().build());
        // Shows the interstitial as soon as it loads, provided the user has not yet left the
        // screen.
        intersitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

    }

    public void displayInterstitial() {
        if (intersitial.isLoaded()&&appNotClosed) {
            intersitial.show();
        }
    }

    /**
     * Mutes STREAM_MUSIC for the whole device, so other apps are silent too until unmute runs;
     * onPause, onDestroy and back all call unmute, and onResume mutes it again.
     */
    public void mute(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
    }

    public void unmute(){
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
    }

    @Override
    public void onBackPressed() {
        unmute();
        appNotClosed = false;
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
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
        // Mutes again on return, because onPause restored the stream when the screen was left.
        mute();
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        unmute();
        // Stops the running countdown so its onFinish cannot change steps or open the finish
        // screen after this activity is gone.
        count.cancel();
        appNotClosed = false;
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Countdown for a single step. The activity replaces it with a new instance at every step
     * change rather than restarting it.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // idvideo only reaches 18 after setVideo has played the last clip at step 34, so the
            // end of that exercise opens the finish screen.
            if(idvideo>=numberExercise){
                Intent intent=new Intent(getBaseContext(), FinishExerciceActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein,R.anim.fadeout);
                finish();
            }else{

                numero++;
                // odd steps are rest periods between exercises
                if (numero == 1||numero == 3||numero == 5||
                        numero == 7||numero == 9||numero == 11||
                        numero == 13||numero == 15 ||numero == 17 ||
                        numero == 19 ||numero == 21 ||numero == 23 ||
                        numero == 25 ||numero == 27 ||numero == 29 ||
                        numero == 31 || numero == 33) {
                    // Rebuilds the timer for the new step's length, for example timeExerise[1] *
                    // 1000 = 18000 ms for the first rest. reset then hides the video and starts
                    // the splash.
                    count.cancel();
                    count = new MyCountDownTimer(timeExerise[numero] * 1000, 100);
                    count.start();
                    reset();
                } else {
                    count.cancel();
                    // setVideo reads idvideo rather than numero. At numero 2, idvideo is 1, so the
                    // second clip plays.
                    setVideo(numero);
                    count = new MyCountDownTimer(timeExerise[numero] * 1000, 100);
                    count.start();

                }



            }

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, so 59950 ms left reads "59". pauseAction later
            // parses this text back.
            mTextField.setText("" + millisUntilFinished / 1000);
        }

        /**
         * Runs the step transition immediately instead of waiting for the countdown to run out.
         */
        public void stopcount() {
            this.onFinish();

        }

    }
    /**
     * Plays uriPath2[idvideo], not the index passed in, then moves idvideo on by one, so clips
     * play in list order unless PrevVideo steps idvideo back. The completion listener restarts the
     * clip so it loops for the whole step.
     */
    public void setVideo(int indice){
        // Undoes what reset hides during a rest: video and timer become visible again and pause is
        // re-enabled.
        mVideoView2.setVisibility(View.VISIBLE);
        relativeTime.setVisibility(View.VISIBLE);
        btnPause.setEnabled(true);
        rest_txt.setVisibility(View.GONE);
        splash.setVisibility(View.GONE);
        uri2 = Uri.parse(uriPath2[idvideo]);
        mVideoView2.setVideoURI(uri2);
        mVideoView2.start();
        mVideoView2.requestFocus();

        mVideoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
            }
        });
        // A new step always starts running, so the label and state are reset even if the previous
        // step was paused.
        btnPause.setText("PAUSE");
        state = "start";
        idvideo++;
    }

    /**
     * Skips ahead one step. numero is raised before the end check, and the check uses idvideo.
     * Skipping from step 34, where idvideo is already 18, therefore opens the finish screen.
     */
    public void nextVideo(View v){
        numero++;
        if(idvideo>=numberExercise){
            // The countdown is still running on this path, unlike when the timer finishes on its
            // own, so it must be stopped before leaving.
            count.cancel();
            Intent intent=new Intent(getBaseContext(), FinishExerciceActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein,R.anim.fadeout);
            finish();
        }else{

            if (numero == 1||numero == 3||numero == 5||
                    numero == 7||numero == 9||numero == 11||
                    numero == 13||numero == 15 ||numero == 17 ||
                    numero == 19 ||numero == 21 ||numero == 23 ||
                    numero == 25 ||numero == 27 ||numero == 29 ||
                    numero == 31 || numero == 33) {
                count.cancel();
                count = new MyCountDownTimer(timeExerise[numero] * 1000, 100);
                count.start();
                reset();
            } else {
                count.cancel();
                setVideo(numero);
                count = new MyCountDownTimer(timeExerise[numero] * 1000, 100);
                count.start();

            }




        }
    }

    /**
     * Puts the screen into rest mode. Pause is disabled, so a rest countdown cannot be paused.
     */
    public void reset(){
        mVideoView2.setVisibility(View.GONE);
        btnPause.setEnabled(false);
        relativeTime.setVisibility(View.GONE);
        rest_txt.setVisibility(View.VISIBLE);
        splash.setVisibility(View.VISIBLE);
        splash.setBackgroundResource(R.drawable.animation_splash);
        // The AnimationDrawable is read back from the view's background so that start runs on the
        // instance the view actually draws.
        ad = (AnimationDrawable) splash
                .getBackground();
        ad.start();


    }

    public void pauseAction(View v){

        // The first press cancels the timer and keeps the seconds on screen; the second press
        // builds a new timer from them. For example, pausing at "42" resumes with a 42000 ms
        // countdown, dropping the part of a second already past.
        if(state=="start"){
            state="PAUSE";
            btnPause.setText("START");
            timeString=mTextField.getText().toString();

            count.cancel();
        }
        else{
            state="start";
            btnPause.setText("PAUSE");
            int seconds=Integer.parseInt(timeString);
            count = new MyCountDownTimer(seconds*1000, 100);
            count.start();
        }
    }

    /**
     * Steps back one, not below 0, and idvideo with it, so the clip of the step gone back to plays
     * again.
     */
    public void PrevVideo(View v){
        // For example, going back from the rest at step 3 (idvideo 2) gives step 2 and idvideo 1,
        // so clip 1 plays again for 60 s.
        numero--;
        idvideo--;
        // At the first step the timer restarts at 60 s. setVideo(0) plays the clip at idvideo,
        // which is clip 0 when going back from either the first exercise or the first rest.
        if (numero <= 0) {
            numero=0;
            count.cancel();
            setVideo(0);
            count = new MyCountDownTimer(timeExerise[numero] * 1000, 100);
            count.start();
        } else {
            if (numero == 1||numero == 3||numero == 5||
                    numero == 7||numero == 9||numero == 11||
                    numero == 13||numero == 15 ||numero == 17 ||
                    numero == 19 ||numero == 21 ||numero == 23 ||
                    numero == 25 ||numero == 27 ||numero == 29 ||
                    numero == 31 || numero == 33) {
                count.cancel();
                count = new MyCountDownTimer(timeExerise[numero] * 1000, 100);
                count.start();
                reset();
            } else {
                count.cancel();
                splash.setVisibility(View.GONE);
                setVideo(numero);
                count = new MyCountDownTimer(timeExerise[numero] * 1000, 100);
                count.start();

            }



        }
    }
    /**
     * Banner view assigned in onCreate. The lifecycle methods check it for null before pausing,
     * resuming or destroying it.
     */
    private AdView mAdView;

    /**
     * Full-screen ad, loaded in onCreate and shown by displayInterstitial.
     */
    InterstitialAd intersitial;


}
