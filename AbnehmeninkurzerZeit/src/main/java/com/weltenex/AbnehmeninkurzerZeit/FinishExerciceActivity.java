/*
 * Inflates the finish layout and does nothing more; it keeps no state and reads nothing from the
 * Intent that opened it.
 */
package com.weltenex.AbnehmeninkurzerZeit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shown when the workout ends.
 */
public class FinishExerciceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_exercice);
    }
}
