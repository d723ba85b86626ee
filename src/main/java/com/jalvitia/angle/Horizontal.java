/*
 * Shows the same tool layout as Angle; its setting button starts SettingActivity2 in place of this
 * screen.
 */
package com.jalvitia.angle;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

/**
 * Screen whose setting button opens SettingActivity2; back on SettingActivity2 comes here again.
 */
public class Horizontal extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool);
        findViewById(R.id.setting).setOnClickListener(v -> {
            startActivity(new Intent(this, SettingActivity2.class));
            // Finishing keeps only Menu underneath, so coming back here means starting a new
            // Horizontal.
            finish();
        });
    }
}
