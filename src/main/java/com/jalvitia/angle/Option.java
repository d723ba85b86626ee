/*
 * Shows the option layout; only back has logic, choosing from the MODE extra which screen to start
 * again.
 */
package com.jalvitia.angle;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

/**
 * Opened by MainActivity with MODE 2 and by Magnifier with MODE 5; back opens that screen again.
 */
public class Option extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_option);
    }

    @Override
    public void onBackPressed() {
        // A missing MODE reads as 0; any value but 2 or 5 starts nothing, so back then only closes
        // this page.
        int mode = getIntent().getIntExtra("MODE", 0);
        if (mode == 2) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (mode == 5) {
            startActivity(new Intent(this, Magnifier.class));
        }
        finish();
    }
}
