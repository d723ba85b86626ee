/*
 * Drives the filter and magnifier screens from Menu on Robolectric's shadow camera and checks
 * colours, zoom, flash, focus, double back, Option's round trip and the camera permission flow.
 * Before each test camera 0's parameters get a max-zoom and flash off; tests then fire the view
 * finder's surface callbacks by hand, since Robolectric never creates a surface itself, and read
 * zoom, flash and preview size back from those same parameters.
 */
package com.jalvitia.angle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The filter (MainActivity) and magnifier (Magnifier) camera screens on Robolectric's camera, given
 * what a device's camera has: a max-zoom and the flash off.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraScreensTest {

    /**
     * Filter background colours for Type 1 and Type 2, compared as the ARGB ints that
     * ColorDrawable.getColor returns.
     */
    private static final int TYPE_1 = 0x7047C83E;
    private static final int TYPE_2 = 0x7000283F;

    /**
     * Parameters of camera 0; the screens' camera shares them, so zoom and flash set by the
     * screens show up here.
     */
    private Camera.Parameters device;

    @Before
    public void cameraAsOnADevice() {
        // With the permission granted, the screens open the camera at once instead of asking for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera camera = Camera.open(0);
        device = camera.getParameters();
        device.set("max-zoom", 10);
        device.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        // Released so the screens under test can open camera 0 themselves.
        camera.release();
    }

    /** Calls the surface callbacks that the screen gave its view finder's holder. */
    private static SurfaceHolder.Callback surface(Activity screen) {
        SurfaceView view = screen.findViewById(R.id.sv_viewFinder);
        // Takes the first callback, so it expects the screen's own callback to be the only or
        // first one on the holder.
        return shadowOf(view).getFakeSurfaceHolder().getCallbacks().iterator().next();
    }

    private static int filterColour(MainActivity filter) {
        // Throws ClassCastException if the filter view's background is not a plain colour.
        return ((ColorDrawable) filter.findViewById(R.id.filter).getBackground()).getColor();
    }

    @Test
    public void filterTypeSetsColourAndEachTapSwapsIt() {
        MainActivity filter = Screens.open(Screens.menu(), R.id.filter);
        assertEquals(filter.getString(R.string.notice), ShadowToast.getTextOfLatestToast());
        assertEquals(TYPE_1, filterColour(filter));
        // Each tap on down_bt swaps the colour: TYPE_1, then TYPE_2, then TYPE_1 again.
        filter.findViewById(R.id.down_bt).performClick();
        assertEquals(TYPE_2, filterColour(filter));
        filter.findViewById(R.id.down_bt).performClick();
        assertEquals(TYPE_1, filterColour(filter));

        surface(filter).surfaceCreated(filter.surfaceHolder);
        assertTrue(shadowOf(filter.camera).isPreviewing());
        assertEquals(0, filter.camera.getParameters().getZoom());

        // putExtra overwrites the Type 1 extra of the reused intent, so this new filter starts on
        // TYPE_2.
        filter = Robolectric.buildActivity(MainActivity.class,
                filter.getIntent().putExtra("Type", 2)).setup().get();
        assertEquals(TYPE_2, filterColour(filter));
        filter.findViewById(R.id.down_bt).performClick();
        assertEquals(TYPE_1, filterColour(filter));
    }

    @Test
    public void optionOpensWithModeAndBackReturnsToTheScreen() {
        Menu menu = Screens.menu();
        int[][] screens = {{R.id.filter, R.id.option, 2}, {R.id.magnifier, R.id.setting, 5}};
        for (int[] s : screens) {
            Activity screen = Screens.open(menu, s[0]);
            Option option = Screens.open(screen, s[1]);
            assertEquals(s[2], option.getIntent().getIntExtra("MODE", 0));
            // The opener closes as it opens Option, so back must start it again.
            assertTrue(screen.isFinishing());
            option.onBackPressed();
            assertTrue(option.isFinishing());
            assertEquals(screen.getClass(), Screens.follow(option).getClass());
        }
    }

    @Test
    public void filterFinishesOnSecondBackWithinOneAndAHalfSeconds() {
        MainActivity filter = Screens.open(Screens.menu(), R.id.filter);
        filter.onBackPressed();
        assertEquals(filter.getString(R.string.double_click), ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
        // Moving the first press 1600 ms into the past puts it outside the 1.5 s window, so the
        // next back counts as a first press again and only the third press, close behind it,
        // finishes.
        filter.lastBackPressTime -= 1600;
        filter.onBackPressed();
        assertFalse(filter.isFinishing());
        filter.onBackPressed();
        assertTrue(filter.isFinishing());
    }

    @Test
    public void magnifierZoomsInFiveStepsUpToMaxZoomAndBack() {
        Magnifier magnifier = Screens.open(Screens.menu(), R.id.magnifier);
        surface(magnifier).surfaceCreated(magnifier.surfaceHolder);
        assertTrue(shadowOf(magnifier.camera).isPreviewing());
        assertEquals(0, device.getZoom());
        TextView label = magnifier.findViewById(R.id.text);
        // With max-zoom 10 each step adds 2, e.g. x = 4 shows "X 4" at zoom 6; the sixth tap (x =
        // 7) stays at "X 6" and zoom 10, the top.
        for (int x = 2; x <= 7; x++) {
            magnifier.findViewById(R.id.up_bt).performClick();
            assertEquals("X " + Math.min(x, 6), label.getText().toString());
            assertEquals(Math.min(x - 1, 5) * 2, device.getZoom());
        }
        // Going down walks X 5 to X 1 and zoom 8 to 0, two per step.
        for (int x = 5; x >= 1; x--) {
            magnifier.findViewById(R.id.down_bt).performClick();
            assertEquals("X " + x, label.getText().toString());
            assertEquals((x - 1) * 2, device.getZoom());
        }
    }

    @Test
    public void magnifierTorchFocusAndLeaving() {
        Magnifier magnifier = Screens.open(Screens.menu(), R.id.magnifier);
        surface(magnifier).surfaceCreated(magnifier.surfaceHolder);
        Camera camera = magnifier.camera;
        TextView flash = magnifier.findViewById(R.id.flash);
        flash.performClick();
        assertEquals("ON", flash.getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, device.getFlashMode());
        flash.performClick();
        assertEquals("OFF", flash.getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, device.getFlashMode());

        magnifier.findViewById(R.id.point).performClick();
        assertEquals("Adjust a focus", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(camera).hasRequestedAutoFocus());

        // Torch back on before leaving, to check that leaving turns it off.
        flash.performClick();
        magnifier.onPause();
        assertTrue(magnifier.isFinishing());
        // Leaving is checked after both onPause and surfaceDestroyed: the torch must be off, the
        // label back to OFF and the camera released.
        surface(magnifier).surfaceDestroyed(magnifier.surfaceHolder);
        assertEquals("OFF", flash.getText().toString());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, device.getFlashMode());
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void aCameraWithoutZoomOrTheViewsSizeStillPreviewsOnBothScreens() {
        // With no max-zoom value stored, both screens must still open their preview at a size the
        // camera supports.
        device.remove("max-zoom");
        Menu menu = Screens.menu();
        for (int button : new int[] {R.id.filter, R.id.magnifier}) {
            Activity screen = Screens.open(menu, button);
            SurfaceHolder holder = ((SurfaceView) screen.findViewById(R.id.sv_viewFinder)).getHolder();
            surface(screen).surfaceCreated(holder);
            assertTrue(device.getSupportedPreviewSizes().contains(device.getPreviewSize()));
            surface(screen).surfaceDestroyed(holder);
        }
    }

    @Test
    public void withoutCameraEachScreenAsksAndTheAnswerFinishesIt() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Menu menu = Screens.menu();
        for (int button : new int[] {R.id.filter, R.id.magnifier}) {
            Activity screen = Screens.open(menu, button);
            assertEquals(Manifest.permission.CAMERA,
                    shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
            assertFalse(screen.isFinishing());
            // Answering the request with a denial finishes the screen.
            screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA},
                    new int[] {PackageManager.PERMISSION_DENIED});
            assertTrue(screen.isFinishing());
        }
    }
}
