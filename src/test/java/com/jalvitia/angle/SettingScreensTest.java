/*
 * Tests the two settings screens reached through the real navigation path: their toggles persist
 * through SharedPrefs, the exit dialog's two buttons, the policy and banner links, back
 * navigation, and the rule that hides the bars when the device has a hardware menu key. Each
 * settings call builds a fresh Menu, so every screen is new and reads stored values anew.
 */
package com.jalvitia.angle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewConfiguration;

/**
 * The round (SettingActivity1) and line (SettingActivity2) settings screens, each reached as a user
 * does: Menu, then Angle or Horizontal, then its setting button.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    /**
     * Paired by index with BACK_TO: the menu button leading to each settings screen and the screen
     * back returns to.
     */
    private static final int[] MENU_BUTTONS = {R.id.angle, R.id.horizontal};
    private static final Class<?>[] BACK_TO = {Angle.class, Horizontal.class};

    private static Activity settings(int menuButton) {
        // A new Menu per call means each settings screen reads stored toggles at creation, not a
        // cached value.
        return Screens.open(Screens.open(Screens.menu(), menuButton), R.id.setting);
    }

    private static String label(Activity screen, int toggle) {
        return ((Button) screen.findViewById(toggle)).getText().toString();
    }

    @Test
    public void toggleStoresItsOwnKeyAndNewScreenShowsIt() {
        Activity round = settings(R.id.angle);
        assertEquals(SettingActivity1.class, round.getClass());
        assertEquals("ON", label(round, R.id.round_bt));
        round.findViewById(R.id.round_bt).performClick();
        assertEquals("OFF", label(round, R.id.round_bt));
        // A new round screen reads OFF from storage, while the line toggle, stored under its own
        // key, still starts ON.
        assertEquals("OFF", label(settings(R.id.angle), R.id.round_bt));
        assertEquals("ON", label(settings(R.id.horizontal), R.id.line_bt));

        Activity line = settings(R.id.horizontal);
        assertEquals(SettingActivity2.class, line.getClass());
        line.findViewById(R.id.line_bt).performClick();
        assertEquals("OFF", label(settings(R.id.horizontal), R.id.line_bt));
        // The same screen's second tap turns it back ON for screens opened later too.
        line.findViewById(R.id.line_bt).performClick();
        assertEquals("ON", label(line, R.id.line_bt));
        assertEquals("ON", label(settings(R.id.horizontal), R.id.line_bt));
        // Round's OFF survives all the line taps.
        assertEquals("OFF", label(settings(R.id.angle), R.id.round_bt));
    }

    @Test
    public void exitDialogGoesToMenuOrClosesAndAppliesBarRule() {
        // Without a hardware key the exit button is visible, so it can be tapped.
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
        for (int menuButton : MENU_BUTTONS) {
            Activity screen = settings(menuButton);
            screen.findViewById(R.id.exit).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(screen.getString(R.string.exit),
                    ((TextView) dialog.findViewById(R.id.message)).getText().toString());

            // Switching to a hardware key before cancel shows that cancel reapplies the bar rule:
            // exit hides, and the screen stays open.
            ShadowViewConfiguration.setHasPermanentMenuKey(true);
            dialog.findViewById(R.id.cancel).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(View.GONE, screen.findViewById(R.id.exit).getVisibility());
            assertFalse(screen.isFinishing());
            // Reset so the next loop's screen starts with its exit button visible.
            ShadowViewConfiguration.setHasPermanentMenuKey(false);

            screen.findViewById(R.id.exit).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.menu).performClick();
            Intent menu = shadowOf(screen).getNextStartedActivity();
            assertEquals(Menu.class.getName(), menu.getComponent().getClassName());
            // CLEAR_TOP with SINGLE_TOP closes the screens above the existing Menu and reuses it
            // rather than making a new one.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                    menu.getFlags());
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void policyAndBannersOpenTheirAddresses() {
        // One row per settings screen, one column per entry of links in the same order; only the
        // fourth banner differs between the two screens.
        String[][] addresses = {
                {"https://blog.example/2020/10/blog-post.html",
                        "market://details?id=com.example.remove",
                        "market://details?id=com.example.cap",
                        "market://details?id=com.example.wallpaper"},
                {"https://blog.example/2020/10/blog-post.html",
                        "market://details?id=com.example.remove",
                        "market://details?id=com.example.cap",
                        "market://details?id=com.example.count"}};
        int[] links = {R.id.policy, R.id.banner2, R.id.banner3, R.id.banner4};
        for (int s = 0; s < MENU_BUTTONS.length; s++) {
            Activity screen = settings(MENU_BUTTONS[s]);
            for (int i = 0; i < links.length; i++) {
                screen.findViewById(links[i]).performClick();
                // Each tap must start a VIEW intent for its address; getNextStartedActivity
                // consumes it, so the next tap is checked alone.
                Intent view = shadowOf(screen).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(addresses[s][i], view.getDataString());
            }
        }
    }

    @Test
    public void backOpensAngleOrHorizontal() {
        for (int s = 0; s < MENU_BUTTONS.length; s++) {
            Activity screen = settings(MENU_BUTTONS[s]);
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            // Back finishes the settings screen and starts its tool screen, not Menu.
            assertEquals(BACK_TO[s], Screens.follow(screen).getClass());
        }
    }

    @Test
    public void barsHideOnlyWithHardwareKeys() {
        for (boolean hardwareKey : new boolean[] {true, false}) {
            ShadowViewConfiguration.setHasPermanentMenuKey(hardwareKey);
            // Hardware key present: black bar, home and exit are GONE; otherwise VISIBLE.
            int shown = hardwareKey ? View.GONE : View.VISIBLE;
            for (int menuButton : MENU_BUTTONS) {
                Activity screen = settings(menuButton);
                for (int bar : new int[] {R.id.black_bar, R.id.home, R.id.exit}) {
                    assertEquals(shown, screen.findViewById(bar).getVisibility());
                }
            }
        }
    }
}
