/*
 * Displays a screen built entirely from the activity_farmuda_list layout, with no logic of its
 * own.
 */
package com.dev.hazhanjalal.tafseerinoor.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.hazhanjalal.tafseerinoor.R;

public class FarmudaListActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView so AppCompat sets up the window first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmuda_list);
    }
}
