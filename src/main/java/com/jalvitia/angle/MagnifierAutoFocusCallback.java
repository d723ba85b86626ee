/*
 * Autofocus callback whose onAutoFocus ignores both the result and the camera.
 */
package com.jalvitia.angle;

import android.hardware.Camera;

public final class MagnifierAutoFocusCallback implements Camera.AutoFocusCallback {
	
	public MagnifierAutoFocusCallback()
	{
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		
	}
}
