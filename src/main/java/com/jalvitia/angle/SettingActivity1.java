/*
 * Settings screen for one ON/OFF option stored under the key "A1_ROUND", plus a policy link, three
 * store-listing banners, an exit dialog and a banner ad. onCreate binds the views and sends their
 * clicks to the single onClick, which either toggles the stored value or launches an intent.
 * onResume reads the same key back to label the button, so preference storage is the state the two
 * methods share. The exit dialog is given menuListener and dismissListener, and updateSystemBars
 * decides whether the on-screen bar and exit button appear at all.
 */
package com.jalvitia.angle;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import util.ExitDialog;
import util.SharedPrefs;
import util.RoundSettingInitListener;

import java.util.ArrayList;

public class SettingActivity1 extends BaseActivity implements OnClickListener {

    public RelativeLayout banner2Layout, banner3Layout, banner4Layout;
    public LinearLayout blackBar, homeBar;
    public Button roundButton;
    public Button exitButton;
    public TextView policyText;
    /**
     * Replaced on every exit-button click; dismissListener dismisses whichever instance was
     * created last.
     */
    public ExitDialog exitDialog;
    public AdView adView;
    public SharedPrefs sharedPrefs;

    @Override
    public void onClick(View v) {
        // Stays null only on paths that return before startActivity; every branch that falls
        // through to it assigns an intent.
        Intent intent = null;
        if (policyText == v) {
            intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://blog.example/2020/10/blog-post.html"));
        } else if (roundButton == v) {
            String roundInfo = "ON";
            // Toggle rule: a stored "ON" writes "OFF", and any other value besides "null" (for
            // example "OFF") writes "ON". A stored "null" counts as the default ON state, so the
            // first click writes "OFF". The button label always matches the value written.
            if (!sharedPrefs.get(SettingActivity1.this,"A1_ROUND").equals("null")) {
                if (!sharedPrefs.get(SettingActivity1.this,"A1_ROUND").equals("ON")) {
                    roundInfo = "ON";
                    roundButton.setText("ON");
                } else {
                    roundInfo = "OFF";
                    roundButton.setText("OFF");
                }
            } else {
                roundInfo = "OFF";
                roundButton.setText("OFF");
            }
            // Writing the new value here lets onResume show the same state when the screen
            // returns.
            sharedPrefs.put(SettingActivity1.this,"A1_ROUND", roundInfo);
            return;
        } else if (exitButton == v) {
            String exit_message = getResources().getString(R.string.exit);
            exitDialog = new ExitDialog(SettingActivity1.this, exit_message, menuListener, dismissListener);
            exitDialog.show();
            // A no-argument Handler posts to the current (main) thread's looper, so
            // updateSystemBars runs 500 ms after the dialog is shown and re-applies the bar
            // visibility and navigation flags.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateSystemBars();
                }
            }, 500);
            return;
        } else if (banner2Layout == v) {
            // A market: URI sent with ACTION_VIEW opens that app's store listing.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.remove"));
        } else if (banner3Layout == v) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.cap"));
        } else if (banner4Layout == v) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.wallpaper"));
        } else {
            return;
        }
        startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP reuses an existing Menu instance in the task. It
     * removes the activities above that instance and delivers the intent to it rather than
     * creating a new one. This screen then finishes itself.
     */
    public final OnClickListener menuListener = new OnClickListener() {

        @Override
        public void onClick(final View v) {
            Intent intent = new Intent(SettingActivity1.this, Menu.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        }

    };

    public final OnClickListener dismissListener = new OnClickListener() {
        @Override
        public void onClick(final View v) {
            // exitDialog is non-null here because this listener is only handed to the dialog
            // created in onClick.
            exitDialog.dismiss();
            updateSystemBars();
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting1);
        // Keeps the display on while this activity's window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        blackBar = findViewById(R.id.black_bar);
        homeBar = findViewById(R.id.home);

        exitButton = findViewById(R.id.exit);
        exitButton.setOnClickListener(this);

        // Must be created before onResume runs, because onResume reads "A1_ROUND" through it.
        sharedPrefs = new SharedPrefs();

        TextView versionText = findViewById(R.id.version);

        policyText = findViewById(R.id.policy);
        policyText.setOnClickListener(this);
        // The underline flag is ORed in, so the link keeps its existing paint flags.
        policyText.setPaintFlags(policyText.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);

        roundButton = findViewById(R.id.round_bt);
        roundButton.setOnClickListener(this);

        banner2Layout = findViewById(R.id.banner2);
        banner2Layout.setOnClickListener(this);

        banner3Layout = findViewById(R.id.banner3);
        banner3Layout.setOnClickListener(this);

        banner4Layout = findViewById(R.id.banner4);
        banner4Layout.setOnClickListener(this);

        // Any exception from the consent setup is caught and ignored, so the ad setup below still
        // runs.
        try {
            String[] publisherIds = {
                    getResources().getString(R.string.pub)
            };
            ConsentInformation consentInformation = ConsentInformation
                    .d(SettingActivity1.this);
            // Callback a does nothing; b finishes this activity when f() on the instance returned
            // by d() is true.
            consentInformation.i(publisherIds, new ConsentInfoUpdateListener() {

                @Override
                public void a() {

                }

                @Override
                public void b() {
                    if (ConsentInformation.d(SettingActivity1.this).f()) {
                        finish();
                    }
                }
            });
        } catch (Exception e) {
        }

        // Initialization is started before the ad view loads its first request.
        MobileAds.initialize(this, new RoundSettingInitListener());
        adView = findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        // Devices that receive test ads
        ArrayList<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("490F82798DCC82222D2D397AF81B17BB");
        testDeviceIds.add("9DEB06837AC07572A0B9F2A351B5284B");
        testDeviceIds.add("CCCADF5628C73F03BD857EC09977D11A");
        // The request configuration is built from a fresh copy of the test ids; calling clear() on
        // the new, empty list changes nothing.
        ArrayList<String> deviceIds = new ArrayList<>();
        deviceIds.clear();
        deviceIds.addAll(testDeviceIds);
        // The request configuration is installed before the first ad request is built and sent.
        MobileAds.setRequestConfiguration(new RequestConfiguration(deviceIds));
        adView.loadAd(new AdRequest(new AdRequest.Builder()));

    }

    @Override
    public final void onBackPressed() {
        // Starts the Angle activity and finishes this one before the default back handling runs.
        startActivity(new Intent(this, Angle.class));
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // adView is assigned in onCreate; the null check only covers the case where it was never
        // set.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The views updateSystemBars changes are bound in onCreate, which always runs before
        // onResume.
        updateSystemBars();

        // Label rule: a stored "ON" or "null" shows ON, and any other stored value shows OFF. This
        // is the same state onClick treats as current before it toggles.
        if (!sharedPrefs.get(SettingActivity1.this,"A1_ROUND").equals("null")) {
            if (!sharedPrefs.get(SettingActivity1.this,"A1_ROUND").equals("ON")) {
                roundButton.setText("OFF");
            } else {
                roundButton.setText("ON");
            }
        } else {
            roundButton.setText("ON");
        }

        // The ad resumes after the label is updated. This mirrors onPause, which pauses the ad
        // before calling super.onPause.
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
    }

    // Shows the on-screen bar and hides the navigation bar on devices without hardware menu and back keys
    public final void updateSystemBars() {
        boolean hasMenuKey = ViewConfiguration.get(SettingActivity1.this).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // With either hardware key present, the bar, home area and exit button are all GONE and
        // the system UI flags are left alone. So the exit dialog can only be opened on devices
        // without those keys.
        if (hasMenuKey || hasBackKey) {
            blackBar.setVisibility(View.GONE);
            homeBar.setVisibility(View.GONE);
            exitButton.setVisibility(View.GONE);
        } else {
            blackBar.setVisibility(View.VISIBLE);
            homeBar.setVisibility(View.VISIBLE);
            exitButton.setVisibility(View.VISIBLE);
            View decorView = getWindow().getDecorView();
            // The flags are ORed into the current ones. IMMERSIVE_STICKY lets a swipe reveal the
            // navigation bar briefly before it hides again.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

}
