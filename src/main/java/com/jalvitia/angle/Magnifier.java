/*
 * Runs a full-screen camera magnifier: a rotated camera preview with a zoom factor from X 1 to X
 * 6, a torch toggle, a focus button and an ad view. onCreate wires the buttons and, when camera
 * permission is already held, calls setupViewFinder, which registers surfaceCallback.
 * surfaceCreated then opens and configures the camera and derives zoomStep from its maximum zoom,
 * and surfaceDestroyed turns the torch off and releases it. The camera field is the shared state:
 * it is null outside a live surface, and onClick, toggleFlash and triggerAutoFocus reach it inside
 * try blocks. The activity finishes on every pause.
 */
package com.jalvitia.angle;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import util.MagnifierInitListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Magnifier extends BaseActivity implements View.OnClickListener {
    public AdView adView;
    public Camera camera;
    /**
     * Zoom value last sent to the camera, between 0 and maxZoom; surfaceCreated reapplies it and
     * the up and down buttons change it.
     */
    public int zoomLevel = 0;
	public Button upButton,downButton;
	public Button pointButton;
	public TextView zoomLabel;
	public SurfaceHolder surfaceHolder;
	public SurfaceView surfaceView;
	public LinearLayout blackBar;
	public Button flashButton;
	public Button settingButton;
	/**
	 * Set to maxZoom / 5 in surfaceCreated; until then it is 0, so the buttons leave zoomLevel at
	 * 0.
	 */
	public int zoomStep = 0;
	/**
	 * Factor shown as "X n", kept from 1 to 6; X 1 is zoom level 0.
	 */
	public int zoomIndex = 1;
	/**
	 * Display size in pixels from setupViewFinder, used when the SurfaceView still reports a zero
	 * size.
	 */
	public int screenWidth;
	public int screenHeight;
	public int maxZoom;

	public Magnifier() {
		// Handler() binds to the Looper of the thread that constructs the activity.
		new MagnifierHandler();
	}

	public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        	// The label is reset before the null check, so it reads OFF whenever the surface goes
        	// away.
        	flashButton.setText("OFF");
        	if (camera == null) return;
        	// The torch is turned off before release; a failure is ignored so release still runs.
        	try {
        		Camera.Parameters params = camera.getParameters();
        		params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        		camera.setParameters(params);
        	} catch (Exception e) { }
        	camera.release();
            camera = null;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        	int cameraCount = 0;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraId = 0;

 		   cameraCount = Camera.getNumberOfCameras();
            // the last back-facing camera is used, or camera 0 if there is none
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
               Camera.getCameraInfo(camIdx, cameraInfo);            
            	if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                   cameraId = camIdx;
               }
            }
            camera = Camera.open(cameraId);
            
        	// The preview is rotated by 90 degrees, so supported sizes are matched with their
        	// height against the view's width.
        	camera.setDisplayOrientation(90);

            try {
				camera.setPreviewDisplay(surfaceHolder);
	            Camera.Parameters params = camera.getParameters();
	            
	    		int width = 1920;
	    		int height = 1080;
	    		
	    		int previewWidth = 0;
	    		int venderWidth = 0;
	    		List<Camera.Size> picSize = params.getSupportedPreviewSizes();
	    		
	    		if(surfaceView.getWidth() != 0 && surfaceView.getHeight() != 0){
	    			venderWidth = surfaceView.getWidth();
	    		}else{
	    			venderWidth = screenWidth;
	    		}

	    		// Keeps the widest listed size whose height equals the view width: width 1080 with
	    		// 1920x1080, 1440x1080 and 1280x720 listed gives previewWidth 1920.
	    		Iterator<Camera.Size> it = picSize.iterator();
	    		while(it.hasNext()){
	    			Camera.Size size = it.next();
	    			if(venderWidth == size.height){
	    				if(previewWidth < size.width)
	    					previewWidth = size.width;
	    			}
	    		}

	    		// No height matched: the view (or screen) dimensions are used swapped, replaced by
	    		// 1920x1080 on a screen of at least 1080 by 1920.
	    		if(previewWidth == 0 ){
	    			if(surfaceView.getWidth() != 0 && surfaceView.getHeight() != 0){
	        			width = surfaceView.getHeight();
	        			height = surfaceView.getWidth();
	        		}else{
	        			width = screenHeight;
	        			height = screenWidth;
	        		}

	    			if(screenHeight >= 1920 && screenWidth >=1080){
	        			width = 1920;
	        			height = 1080;
	        		}
	    		}else{
        			width = previewWidth;
        			height = venderWidth;
	    		}
	            
	            // 가능한 이미지 사이즈를 검색하여 가장 높은 해상도로 설정함
	            // A size the camera does not list is not set, and the camera keeps its own.
	            if (picSize.contains(camera.new Size(width, height)))
	            	params.setPreviewSize(width,height);

	            // Focus modes are tried as continuous picture, continuous video, then auto; with
	            // none listed the camera keeps its default.
	            List<String> focusModes = params.getSupportedFocusModes();
	            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
	            	params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
	            }else if(focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)){
	            	params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
	            }else if(focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)){
	            	params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
	            }
				camera.setParameters(params);
		        camera.startPreview();
		        
	            // Zoom is set from fresh parameters after the preview starts, reapplying
	            // zoomLevel, which is 0 on first open.
	            Camera.Parameters params2;
	            params2 = camera.getParameters();
	            params2.setZoom(zoomLevel);
	            camera.setParameters(params2);
	            
	            maxZoom=  camera.getParameters().getMaxZoom();
	            // Integer division: maxZoom 99 gives zoomStep 19, so X 2 to X 5 are 19, 38, 57 and
	            // 76, and X 6 uses 99 itself.
	            zoomStep = maxZoom/5;
			} catch (IOException e) {
				e.printStackTrace();
				try {
					camera.setPreviewDisplay(surfaceHolder);
	            	Camera.Parameters params = camera.getParameters();
	            	camera.setParameters(params);
			        camera.startPreview();
				} catch (IOException e2) {
					e2.printStackTrace();
		            camera.release();
		            camera = null;
				}
			}
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        	
        }

    };

	/**
	 * Switches only between off and torch; any other flash mode is left as it is. getFlashMode
	 * gives null on a camera without flash, so equals throws and, like a null camera, ends in the
	 * outer toast.
	 */
	public void toggleFlash() {
		try {
		    Camera.Parameters params;
		    
			params = camera.getParameters();
		    String flashMode = params.getFlashMode();
		    if (flashMode.equals(Camera.Parameters.FLASH_MODE_OFF)) {
		        try {
		        	params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		            camera.setParameters(params);
				    // The label turns ON only after setParameters succeeds; a failure shows the
				    // toast instead.
				    flashButton.setText("ON");
		        } catch (Exception exception) {
		        	Toast.makeText(Magnifier.this, "sorry can not use.",Toast.LENGTH_SHORT).show() ;
		        }
		    } else if (flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH)) {
		    	try {
		    		// The label reads OFF before the camera call, even if that call then throws.
		    		flashButton.setText("OFF");
		    		params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		            camera.setParameters(params);
		        } catch (Exception exception) { }
		    } 
	    } catch (Exception e) {
	    	Toast.makeText(Magnifier.this, "sorry can not use.",Toast.LENGTH_SHORT).show() ;
	    }
	}  
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magnifier);
        
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        blackBar = findViewById(R.id.black_bar);
        
		flashButton = findViewById(R.id.flash);
        flashButton.setOnClickListener(this);
        
        upButton = findViewById(R.id.up_bt);
        upButton.setOnClickListener(this);
        
        downButton = findViewById(R.id.down_bt);
        downButton.setOnClickListener(this);

        pointButton = findViewById(R.id.point);
        pointButton.setOnClickListener(this);
        
        zoomLabel = findViewById(R.id.text);
        
        settingButton = findViewById(R.id.setting);
        settingButton.setOnClickListener(this);

        // Below Android 6 the permission comes with installation, so the view finder is set up at
        // once; otherwise only when already granted, and onRequestPermissionsResult handles the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (super.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            	shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA);
            	requestPermissions(new String[] { android.Manifest.permission.CAMERA }, 1);
            } else {
            	setupViewFinder();
            }
        }else{
        	setupViewFinder();
        }

		// When the listener's b() runs and f() returns true the activity finishes; any exception
		// while starting the lookup is ignored so the ad setup below still runs.
		try {
			ConsentInformation consentInformation = ConsentInformation.d(this);
			String[] publisherIds = {getResources().getString(R.string.pub)};
			consentInformation.i(publisherIds, new ConsentInfoUpdateListener() {
				@Override
				public void b() {
					ConsentInformation consentInformation = ConsentInformation.d(Magnifier.this);
					if (consentInformation.f()) {
						finish();
					}
				}
				@Override
				public void a() { }
			});
		} catch (Exception e) { }

		MobileAds.initialize(this, new MagnifierInitListener());

        adView = findViewById(R.id.adView);
    	adView.setVisibility(View.VISIBLE);


		// The four ids are copied into a new list and passed to RequestConfiguration before the ad
		// request is made.
		List<String> testDevices = new ArrayList<String>();
		testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
		testDevices.add("490F82798DCC82222D2D397AF81B17BB");
		testDevices.add("9DEB06837AC07572A0B9F2A351B5284B");
		testDevices.add("CCCADF5628C73F03BD857EC09977D11A");

		ArrayList<String> testDeviceIds = new ArrayList<String>();
		testDeviceIds.clear();
		testDeviceIds.addAll(testDevices);
		MobileAds.setRequestConfiguration(new RequestConfiguration(testDeviceIds));

    	adView.loadAd(new AdRequest(new AdRequest.Builder()));
    }

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		boolean bHasPermanentMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
		boolean bHasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

		// With a hardware menu or back key, the setting button and black bar are hidden; otherwise
		// they are shown and the navigation bar is hidden in sticky immersive mode, keeping the
		// flags already set.
		if ( bHasPermanentMenuKey || bHasBackKey ) {
			settingButton.setVisibility(View.GONE);
			blackBar.setVisibility(View.GONE);
		} else {
			settingButton.setVisibility(View.VISIBLE);
			blackBar.setVisibility(View.VISIBLE);
			final View decorView = getWindow().getDecorView();
			int uiOptions = decorView.getSystemUiVisibility();
			uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}

		if( adView != null ) {
			adView.resume();
		}
		super.onResume();
	}

    @Override
    	public void onPause() {
    	if( adView != null ) {
    		adView.pause();
    	}
    	// Finishing here means leaving the screen ends it, and the next visit starts a new
    	// instance at X 1.
    	finish();
    	super.onPause();
    }
    @Override
    public void onDestroy() {
    	if( adView != null ) {
    		adView.destroy();
    	}
    	super.onDestroy();
    }
	@Override
	public void onClick(View v) {	
		if ( flashButton == v ) {
			toggleFlash();
		} else if ( settingButton == v ) {
			// Opens the options screen with MODE 5 and closes this one.
			Intent i = new Intent(Magnifier.this, Option.class);
			i.putExtra("MODE", 5);
            startActivity(i);
            finish();
		} else if ( upButton == v ) {
        	try {
            	// Up stops at X 6, which takes maxZoom rather than 5 * zoomStep so the remainder
            	// of the division is reached.
            	if(zoomIndex < 6){
        			zoomIndex++;
        			zoomLabel.setText("X "+Integer.toString(zoomIndex));
            		if(zoomIndex == 6)	
            			zoomLevel = maxZoom;
            		else
            			zoomLevel+=zoomStep;
            	}
            	// Index and label change before the camera is used, so with no camera they still
            	// move and the exception is dropped.
            	Camera.Parameters p = camera.getParameters();
            	p.setZoom(zoomLevel);
            	camera.setParameters(p);
			} catch (Exception e) {
			}
		} else if ( downButton == v ) {
        	try {
        		// Each step down takes the level that step has going up, and X 1 is exactly 0.
        		if(zoomIndex >1){
        			zoomIndex--;
        			zoomLabel.setText("X "+Integer.toString(zoomIndex));

        			if(zoomIndex == 1)	
            			zoomLevel =0;
        			else
        				zoomLevel = zoomStep * (zoomIndex - 1);
        		}
            	Camera.Parameters p = camera.getParameters();
            	p.setZoom(zoomLevel);
            	camera.setParameters(p);
			} catch (Exception e) {
			}
		} else if ( pointButton == v ) {
			// Only the exact locale string ko_KR gets the Korean text.
			Toast.makeText(Magnifier.this, getResources().getConfiguration().locale.toString().equals("ko_KR") ?
					"초점 조정" : "Adjust a focus",Toast.LENGTH_LONG).show() ;
			triggerAutoFocus();
		}
	}

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 finishes the activity whatever the grant result; other codes do nothing.
        switch (requestCode) {
            case 1:
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                }
                finish();
                return;
            default:
        }
    }

    public void setupViewFinder() {
    	WindowManager wm =(WindowManager)getSystemService(WINDOW_SERVICE);
    	Display display = wm.getDefaultDisplay();
    	
    	screenWidth = display.getWidth();
    	screenHeight = display.getHeight();

        this.surfaceView = findViewById(R.id.sv_viewFinder);
        this.surfaceHolder = surfaceView.getHolder();
        this.surfaceHolder.addCallback(this.surfaceCallback);
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);   
    }

	public void triggerAutoFocus() {
        try {
            // Starts one autofocus pass with a callback that ignores the result; any exception,
            // including a null camera, is dropped.
            camera.autoFocus(new MagnifierAutoFocusCallback());
        } catch (Exception ignored) { }
    }
}
