/*
 * Start screen whose four buttons share one click handler, which maps the tapped view's id to the
 * screen to start. Menu never finishes itself, so it stays under every screen it opens and the
 * exit dialog's menu button can return to it.
 */
package com.jalvitia.angle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

/**
 * The app's start: opens the filter, the magnifier, Angle and Horizontal. It stays open, so the
 * settings screens' exit dialog comes back to it.
 */
public class Menu extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        findViewById(R.id.filter).setOnClickListener(this);
        findViewById(R.id.magnifier).setOnClickListener(this);
        findViewById(R.id.angle).setOnClickListener(this);
        findViewById(R.id.horizontal).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.filter) {
            // Only the filter gets an extra: Type 1 makes it start on its first colour, while a
            // Type 2 start begins on the other.
            startActivity(new Intent(this, MainActivity.class).putExtra("Type", 1));
        } else if (id == R.id.magnifier) {
            startActivity(new Intent(this, Magnifier.class));
        } else if (id == R.id.angle) {
            startActivity(new Intent(this, Angle.class));
        } else if (id == R.id.horizontal) {
            startActivity(new Intent(this, Horizontal.class));
        }
    }
}
