/*
 * Handler on the constructing thread's Looper whose handleMessage ignores every message.
 */
package com.jalvitia.angle;

import android.os.Handler;
import android.os.Message;

public final class MagnifierHandler extends Handler {
	
	public MagnifierHandler(){
		super();
	}
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what)	{
			default:
			break;
		}		
	}
}
