/*
 * Test helpers that replay navigation: open taps a view and builds the activity its click started,
 * follow builds whichever intent is next, and menu builds the start screen.
 */
package com.jalvitia.angle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/** Follows the app from screen to screen, as a user's taps do. */
final class Screens {

    /** Taps the view and starts the screen that the tap asked for. */
    static <T extends Activity> T open(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        return follow(from);
    }

    /** Starts the screen that the activity asked for last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each start is followed
        // once; with none queued, next is null and the call fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> screen = (Class<T>) Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(screen, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Menu menu() {
        return Robolectric.buildActivity(Menu.class).setup().get();
    }
}
