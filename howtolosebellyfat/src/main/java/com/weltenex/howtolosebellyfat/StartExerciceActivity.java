package com.weltenex.howtolosebellyfat;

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

/**
 * Runs the workout as a sequence of steps. numero indexes timeExerise, where even steps are
 * exercise clips and odd steps are rest screens. idvideo indexes uriPath2 and picks the next clip
 * to play.
 */
public class StartExerciceActivity extends AppCompatActivity {
    //video
    int idvideo = 0;
    VideoView mVideoView2;
    Uri uri2;
    //Timer
    MyCountDownTimer count;
    TextView txt;
    //Buttons
    Button btn, btnPause, btnPrev, btnNext;
    //SplashRest
    ImageView splash;
    AnimationDrawable ad;
    TextView rest_txt;
    Animation animFadein;
    RelativeLayout relativeTime;
    //pause variables
    String state = "start";
    String timeString;
    //ads
    private AdView mAdView;
    //Uri holds the Uri list of Videos
    String[] uriPath2;
    //Holds the time for each exercise
    int[] timeExerise;
    /**
     * Cleared on pause, stop, back and destroy, and never set back to true. Once the activity has
     * been left, an interstitial that finishes loading later will not pop up.
     */
    boolean appNotClosed = true;
    int numberExercise;
    /**
     * Step index. For example, numero 0 gives a 60 s exercise and numero 1 gives an 18 s rest.
     */
    public int numero = 0;
    //Timer text view
    TextView mTextField;
    //Calories per exercise
String[] kalorie = {"20","12","12","8","8","10","8","8","8","8","8","8","12","12"
    ,"8","8","8","8","10","10","14"
    };
    //intersitial ad
    InterstitialAd intersitial ;

    @Override
    //Starts Its execution at the beginning of the page
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_exercice);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //Assigns the type of Font Used
        Typeface tf_cownt = Typeface.createFromAsset(getAssets(), "fonts/countdown.ttf");
        //Initialises the Animattion
        animFadein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);

        //Initialises the Uri List
        String path = "android.resource://" + getApplicationContext().getPackageName() + "/";
        // Eighteen clip paths. numberExercise is taken from this length, so adding or removing
        // entries changes when the workout finishes.
        uriPath2 = new String[]{
                path + R.raw.buttkickers,
                path + R.raw.floortoceilingjumps,
                path + R.raw.frontkicks,
                path + R.raw.joginplace,
                path + R.raw.jumpingjacks,
                path + R.raw.jumprope,
                path + R.raw.kneeups,
                path + R.raw.mountainclimberhops,
                path + R.raw.mountainclimberpulls,
                path + R.raw.plankjacks,
                path + R.raw.pliesquathops,
                path + R.raw.shufflepunches,
                path + R.raw.skihops,
                path + R.raw.speedskaters,
                path + R.raw.squatjacks,
                path + R.raw.squatkneeups,
                path + R.raw.stepups,
                path + R.raw.stepupsandglutelift
        };
        //Initialises the exercise and rest times
        timeExerise = new int[]{60,18,60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60,18,60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60, 18, 60};
        // The end-of-workout check compares idvideo with this count, not numero with
        // timeExerise.length.
        numberExercise = uriPath2.length;

        //muting the sound
        mute();
        //"Reference" to the components
        mVideoView2 = (VideoView) findViewById(R.id.videoView1);
        mTextField = (TextView) findViewById(R.id.countTimer);
        txt = (TextView) findViewById(R.id.txt);
        rest_txt = (TextView) findViewById(R.id.rest_txt);
        //Setting the count down ttimer text font
        mTextField.setTypeface(tf_cownt);
        //More Buttons
        btn = (Button) findViewById(R.id.btnStart);
        btnPause = (Button) findViewById(R.id.btn_pause);
        btnPrev = (Button) findViewById(R.id.btnPrev);
        btnNext = (Button) findViewById(R.id.btnNext);
        //Reference to the rest page
        splash = (ImageView) findViewById(R.id.splash);
        //Initializeing the cownt down timer
        count = new MyCountDownTimer(timeExerise[numero] *1000, 100);
        //on click button
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn.setVisibility(View.GONE);
                //Starts The timer
                count.start();
                //set Visibilit of the timer layout
                relativeTime.setVisibility(View.VISIBLE);
                //Buttong Visibility
                btn.setVisibility(View.GONE);
                btnNext.setVisibility(View.VISIBLE);
                btnPause.setVisibility(View.VISIBLE);
                btnPrev.setVisibility(View.VISIBLE);
                //Sets the visibility of the video
                mVideoView2.setVisibility(View.VISIBLE);
                //Calls the set video method
                setVideo(idvideo);
                //Hides the text view
                txt.setVisibility(View.GONE);
            }
        });
        //ad
        mAdView = (AdView)findViewById(R.id.adView);
        // Looked up after the start listener is registered. That works because relativeTime is
        // only read when the button is clicked.
        relativeTime = (RelativeLayout)findViewById(R.id.timerLayout);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //full screen ad
        intersitial = new InterstitialAd(StartExerciceActivity.this);
        intersitial.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest ar = new AdRequest.Builder().build();
        intersitial.loadAd(ar);
        // The ad is shown as soon as it loads, so it can appear in the middle of an exercise.
        intersitial.setAdListener(new AdListener(){
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    public void displayInterstitial() {
        // Keeps a late-loading ad from showing once the user has left this screen.
        if (intersitial.isLoaded() && appNotClosed) {
            intersitial.show();
        }
    }

    //Mute users phone
    public void mute() {
        AudioManager aum =(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        // Mutes the device-wide music stream, not just this player. Every exit path below must
        // unmute, or other apps stay silent.
        aum.setStreamMute(AudioManager.STREAM_MUSIC,true);
    }
    //Unmute users phone
    public void unmute() {
        AudioManager aum =(AudioManager)getSystemService(Context.AUDIO_SERVICE);
        aum.setStreamMute(AudioManager.STREAM_MUSIC,false);
    }
    //Overrides when user presses the back button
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
        unmute();
        count.cancel();
        appNotClosed = false;
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    //This method sets the video and also holds the splash animation when its nto needed
    public void setVideo(int indice) {
        mVideoView2.setVisibility(View.VISIBLE);
        relativeTime.setVisibility(View.VISIBLE);
        btnPause.setEnabled(true);
        rest_txt.setVisibility(View.GONE);
        splash.setVisibility(View.GONE);

        // Plays the clip at idvideo and then advances it. PrevVideo steps it back.
        uri2 = Uri.parse(uriPath2[idvideo]);
        mVideoView2.setVideoURI(uri2);
        //Starts the video
        mVideoView2.start();
        //Requests focus on the video
        mVideoView2.requestFocus();

        //Loops the video
        mVideoView2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Restarts on completion, so a clip loops until the step's timer moves on.
                mp.start();
            }
        });
        btnPause.setText("PAUSE");
        state = "start";

        idvideo++;
    }

    //Goes to the next video
    public void nextVideo(View v) {
        // Advances before branching, so the branches below see the step being entered, not the one
        // being left.
        numero++;
        //If it's the last video
        if (idvideo >= numberExercise) {
            // All clips have been played, so the current timer is stopped to keep its onFinish
            // from launching the finish screen a second time.
            count.cancel();
            Intent intent = new Intent(this.getBaseContext(), FinishExerciceActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
            this.finish();
        }
        else if (numero == 1 || numero == 3 || numero == 5|| numero == 7|| numero == 9|| numero == 11|| numero == 13|| numero == 15|| numero == 17|| numero == 19|| numero == 21|| numero == 23|| numero == 25 || numero == 27|| numero == 29|| numero == 31|| numero == 33) {
            // Odd step means a rest: the 18 s timer starts and the rest splash replaces the video.
            count.cancel();
            count = new MyCountDownTimer(timeExerise[numero]*1000, 100);
            count.start();
            reset();
        }
        else {
            //stops the runnign count down timerActivity
            count.cancel();
            //calls the set video method
            setVideo(numero);
            //Initialize a new count down timer
            count = new MyCountDownTimer(timeExerise[numero]*1000, 100);
            //Starts the timer after the previous video has finished
            count.start();
        }
    }

    //This method Resets the main layout and also Initiates the Rest layout
    public void reset() {
        mVideoView2.setVisibility(View.GONE);
        btnPause.setEnabled(false);
        relativeTime.setVisibility(View.GONE);
        rest_txt.setVisibility(View.VISIBLE);
        splash.setVisibility(View.VISIBLE);

        splash.setBackgroundResource(R.drawable.animation_splash);
        ad = (AnimationDrawable) splash.getBackground();
        ad.start();
    }

    ////////////Paused Action///////////////////////////////////////////
    public void pauseAction(View v) {
        // Pausing cancels the timer and remembers only the seconds on screen, since CountDownTimer
        // cannot be suspended.
        if (state == "start") {
            state = "PAUSE";
            btnPause.setText("START");
            timeString = mTextField.getText().toString();
            count.cancel();
        } else {
            state = "start";
            btnPause.setText("PAUSE");
            // Resumes from whole seconds. For example, 59.95 s shown as "59" restarts at 59000 ms,
            // so up to a second is dropped on each pause.
            int n = Integer.parseInt(timeString);
            count = new MyCountDownTimer(n * 1000, 100);
            count.start();
        }
    }

    //Goes to the previous video
    public void PrevVideo(View v) {
        // Steps back before branching, and idvideo with it, so the clip of the step gone back to
        // plays again. Below 0 it is clamped, and the first exercise timer restarts.
        numero--;
        idvideo--;
        if (numero <= 0) {
            numero = 0;
            count.cancel();
            setVideo(0);
            count = new MyCountDownTimer(timeExerise[numero]*1000, 100);
            count.start();
        } else if (numero == 1 || numero == 3|| numero == 5|| numero == 7|| numero == 9|| numero == 11|| numero == 13|| numero == 15|| numero == 17|| numero == 19|| numero == 21|| numero == 23|| numero == 25|| numero == 27|| numero == 29|| numero == 31|| numero == 33) {
            count.cancel();
            count = new MyCountDownTimer(timeExerise[numero]*1000, 100);
            count.start();
            reset();
        } else {
            count.cancel();
            splash.setVisibility(View.GONE);
            setVideo(numero);
            count = new MyCountDownTimer(timeExerise[numero]*1000, 100);
            count.start();
        }
    }

    //Is called when count down timer is needed
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Same end condition as nextVideo. An expiring timer after the last clip opens the
            // finish screen.
            if (idvideo >= numberExercise) {
                Intent intent = new Intent(StartExerciceActivity.this.getBaseContext(), FinishExerciceActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                StartExerciceActivity.this.finish();
            } else {
                // Automatic advance when a step's time runs out. It follows the same even/odd rule
                // as nextVideo.
                numero++;
                if (numero == 1 || numero == 3|| numero == 5|| numero == 7|| numero == 9|| numero == 11|| numero == 13|| numero == 15|| numero == 17|| numero == 19|| numero == 21|| numero == 23|| numero == 25|| numero == 27|| numero == 29|| numero == 31|| numero == 33) {
                    count.cancel();
                    count = new MyCountDownTimer(timeExerise[numero]*1000, 100);
                    count.start();
                    reset();
                } else {
                    count.cancel();
                    setVideo(numero);
                    count = new MyCountDownTimer(timeExerise[numero]*1000, 100);
                    count.start();

                }
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates. For example, 17,900 ms left shows "17", and this text is
            // what pauseAction parses.
            mTextField.setText("" + millisUntilFinished / 1000);
        }

        /**
         * Jumps straight to the step-advance logic without waiting for the time to run out.
         */
        public void stopcount() {
            onFinish();
        }

    }
}
