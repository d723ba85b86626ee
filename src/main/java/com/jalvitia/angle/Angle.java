/*
 * Shows the shared tool layout and, when the setting button is tapped, starts SettingActivity1 and
 * closes itself in the same click.
 */
package com.jalvitia.angle;

import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

/**
 * Screen whose setting button opens SettingActivity1; back on SettingActivity1 comes here again.
 */
public class Angle extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool);
        findViewById(R.id.setting).setOnClickListener(v -> {
            startActivity(new Intent(this, SettingActivity1.class));
            // Closing here leaves Menu directly beneath the settings screen.
            finish();
        });
    }
}
