/*
 * Checks that the manifest's launcher entry is Menu and that each Menu button starts its screen,
 * which opens and stays open, while Menu itself never finishes.
 */
package com.jalvitia.angle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher opens Menu, and each of its buttons starts its screen. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void launcherOpensMenuWhoseButtonsStartEachScreen() {
        // Resolves the launcher intent from the app's manifest as Robolectric loads it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.jalvitia.angle");
        assertEquals(Menu.class.getName(), launch.getComponent().getClassName());

        Menu menu = Screens.menu();
        int[] buttons = {R.id.filter, R.id.magnifier, R.id.angle, R.id.horizontal};
        Class<?>[] screens = {MainActivity.class, Magnifier.class, Angle.class, Horizontal.class};
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // peek leaves the intent queued, so follow below still finds and starts it.
            Intent started = shadowOf(menu).peekNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            Activity screen = Screens.follow(menu);
            assertEquals(screens[i], screen.getClass());
            assertFalse(screen.isFinishing());
        }
        // A fresh tap, since follow consumed the earlier intents.
        MainActivity filter = Screens.open(menu, R.id.filter);
        // The filter receives Type 1 from Menu, its first colour.
        assertEquals(1, filter.getIntent().getIntExtra("Type", 0));
        assertFalse(menu.isFinishing());
    }
}
