/*
 * Shows a full-screen camera preview under a tinted overlay; the down button flips the overlay
 * between two colors, starting from the one picked by the launching intent's "Type" extra.
 * setupViewFinder registers surfaceCallback, whose surfaceCreated opens a camera, picks a preview
 * size and focus mode and fixes zoom at 0, while surfaceDestroyed turns the torch off and releases
 * it. permissionGranted keeps the activity alive through the pause caused by the permission
 * request; otherwise it finishes on pause. Leaving by back takes two presses within 1.5 seconds.
 */
package com.jalvitia.angle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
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

import util.FilterInitListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    public AdView adView;

	public Button optionButton;
	public Button downButton;
	public LinearLayout filterLayout;
	/**
	 * True with the color used for "Type" 1, false with the one used for 2; onClick flips it
	 * together with the color.
	 */
	public Boolean filterOn = true;
	public int screenWidth;
	public int screenHeight;
	public int maxZoom;
	public Camera camera;
	public SurfaceHolder surfaceHolder;
	public SurfaceView surfaceView;
	public LinearLayout blackBar;
	/**
	 * False only after onCreate has asked for the camera permission, so onPause then does not
	 * finish the activity.
	 */
	public boolean permissionGranted = true;
	/**
	 * Time in milliseconds of the back press that showed the exit hint; 0 until the first press.
	 */
	public long lastBackPressTime = 0;

	@Override
	public void onBackPressed() {
		// First press at 10000 ms: 10000 > 0 + 1500, so the time is stored and the hint shown.
		// Second press at 11000 ms: 11000 <= 11500, so the activity finishes; a press at 12000 ms
		// would instead restart the window.
		long currentTime = System.currentTimeMillis();
		long limitTime = lastBackPressTime + 1500;
		long checkTime = System.currentTimeMillis();

		if (currentTime > limitTime) {
			lastBackPressTime = checkTime;
			Toast.makeText(this, getResources().getString(R.string.double_click), Toast.LENGTH_SHORT).show();
			return;
		}
		if (checkTime <= lastBackPressTime + 1500) {
			finish();
		}
	}

	public MainActivity() {
		// The handler is bound to the main Looper.
		new MainActivityHandler(Looper.getMainLooper());
	}

	public final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// With no camera there is nothing to switch off or release.
			if (camera == null) return;
			// Torch off before release; a failure is ignored so release still runs.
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
			
			camera.setDisplayOrientation(90);

			try {
				camera.setPreviewDisplay(surfaceHolder);
				Camera.Parameters params = camera.getParameters();
				
				int width = 1920;
				int height = 1080;
				
				// A listed size whose height equals the view width (or screen width before layout)
				// is preferred, taking the widest such width, since the preview is rotated by 90
				// degrees.
				int previewWidth = 0;
				int venderWidth = 0;
				List<Camera.Size> picSize = params.getSupportedPreviewSizes();
				
				if(surfaceView.getWidth() != 0 && surfaceView.getHeight() != 0){
					venderWidth = surfaceView.getWidth();
				}else{
					venderWidth = screenWidth;
				}

				Iterator<Camera.Size> it = picSize.iterator();
				while(it.hasNext()){
					Camera.Size size = it.next();
					if(venderWidth == size.height){
						if(previewWidth < size.width)
							previewWidth = size.width;
					}
				}
	    		
				// No match: the view or screen dimensions are requested swapped, or 1920x1080 on a
				// screen of at least 1080 by 1920.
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

				// Focus preference: continuous picture, continuous video, then auto; otherwise the
				// default stays.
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
				
				// Zoom is always reset to 0 once the preview runs; this screen has no zoom
				// controls.
				Camera.Parameters params2 = camera.getParameters();
				params2.setZoom(0);
				camera.setParameters(params2);
				
				maxZoom=  camera.getParameters().getMaxZoom();
				int zoomStep = maxZoom/5;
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		blackBar = findViewById(R.id.black_bar);        
		optionButton = findViewById(R.id.option);
		optionButton.setOnClickListener(this);
		
		filterLayout = findViewById(R.id.filter);
		downButton = findViewById(R.id.down_bt);
		downButton.setOnClickListener(this);
		
		
		TextView centerText = findViewById(R.id.text);
		Intent intent =getIntent();
		// "Type" 1 and 2 select the two overlay colors that onClick alternates between.
		int filterType = intent.getIntExtra("Type", 0);
		switch (filterType) {
			case 1 :
				filterOn = true;
				filterLayout.setBackgroundColor( Color.parseColor("#7047C83E"));
				break;
			case 2 :
				filterOn = false;
				filterLayout.setBackgroundColor( Color.parseColor("#7000283F"));
				break;
			// Any other value, including a missing extra read as 0, keeps the layout's background
			// with filterOn true.
			default:
				break;
		}

		// When the listener's b() runs and f() returns true the activity finishes; an exception
		// while starting the lookup is ignored so ads still load.
		try {
			ConsentInformation consentInformation = ConsentInformation.d(this);
			String[] publisherIds = {getResources().getString(R.string.pub)};
			consentInformation.i(publisherIds, new ConsentInfoUpdateListener() {
				@Override
				public void b() {
					ConsentInformation consentInformation = ConsentInformation.d(MainActivity.this);
					if (consentInformation.f()) {
						finish();
					}
				}
				@Override
				public void a() { }
			});
		} catch (Exception e) { }

		MobileAds.initialize(this, new FilterInitListener());
		adView = findViewById(R.id.adView);
		adView.setVisibility(View.VISIBLE);

		List<String> testDevices = new ArrayList<String>();
		testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
		testDevices.add("490F82798DCC82222D2D397AF81B17BB");
		testDevices.add("9DEB06837AC07572A0B9F2A351B5284B");
		testDevices.add("CCCADF5628C73F03BD857EC09977D11A");

		// The four ids are copied into a new list and passed to RequestConfiguration before the ad
		// is requested.
		ArrayList<String> testDeviceIds = new ArrayList<String>();
		testDeviceIds.clear();
		testDeviceIds.addAll(testDevices);
		MobileAds.setRequestConfiguration(new RequestConfiguration(testDeviceIds));

		adView.loadAd(new AdRequest(new AdRequest.Builder()));

		// Without the permission, the request dialog pauses the activity and permissionGranted
		// false keeps onPause from finishing it; onRequestPermissionsResult then decides. Below
		// Android 6 the view finder is set up directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int permissionCheck = super.checkSelfPermission(Manifest.permission.CAMERA);
			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				permissionGranted = false;
				shouldShowRequestPermissionRationale(Manifest.permission.CAMERA);
				requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
			} else {
				permissionGranted = true;
				setupViewFinder();
			}
		}else{
			setupViewFinder();
		}
		
		// The notice is shown on every creation, after the permission check.
		Toast.makeText(MainActivity.this, getResources().getString(R.string.notice),Toast.LENGTH_LONG).show() ;
	}
	
	@Override
	public void onClick(View v) {
		// Each press swaps both the flag and the overlay color.
		if ( downButton == v ) {
			if(filterOn){
				filterOn = false;
				filterLayout.setBackgroundColor( Color.parseColor("#7000283F"));
			}else{
				filterOn = true;
				filterLayout.setBackgroundColor( Color.parseColor("#7047C83E"));
			}
		} else if ( optionButton == v ) {
			// Opens the options screen with MODE 2 and closes this one.
			Intent i = new Intent(MainActivity.this, Option.class);
			i.putExtra("MODE", 2);
			startActivity(i);
			finish();
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		boolean bHasPermanentMenuKey = ViewConfiguration.get(this).hasPermanentMenuKey();
		boolean bHasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

		// With a hardware menu or back key the option button and black bar are hidden; otherwise
		// they are shown and the navigation bar is hidden in sticky immersive mode, keeping the
		// flags already set.
		if ( bHasPermanentMenuKey || bHasBackKey ) {
			optionButton.setVisibility(View.GONE);
			blackBar.setVisibility(View.GONE);
		} else {
			optionButton.setVisibility(View.VISIBLE);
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
    	// Once the permission was held at creation, leaving the screen ends the activity.
    	if(permissionGranted)finish();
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
	public void onRequestPermissionsResult(
			int requestCode,
			String[] permissions,
			int[] grantResults) {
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
    	
    	// Display size in pixels, used by surfaceCreated while the SurfaceView reports a zero
    	// size.
    	screenWidth = display.getWidth();
    	screenHeight = display.getHeight();

		this.surfaceView = findViewById(R.id.sv_viewFinder);
		this.surfaceHolder = surfaceView.getHolder();
		// The camera is opened later, by surfaceCallback, once the surface exists.
		this.surfaceHolder.addCallback(this.surfaceCallback);
		this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);   
	}
}
