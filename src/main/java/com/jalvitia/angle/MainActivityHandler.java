/*
 * Handler bound to the Looper passed in; its handleMessage switch has no cases, so every message
 * is ignored.
 */
package com.jalvitia.angle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class MainActivityHandler extends Handler {
	
	public MainActivityHandler(Looper looper) {
	    super(looper);
	}
		
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what)	{

		}		
	}
}
