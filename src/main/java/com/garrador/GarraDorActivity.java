/*
 * onResume opens the first front camera, and preview starts once both the camera and the surface
 * exist, whichever comes second. onPreviewFrame keeps the first frame and, at least a second
 * later, sends it with the current frame onward. A ten-second timer is armed in onResume and
 * cleared in onPause. It ends the screen with reason 5, while no openable front camera or a
 * display error ends it with -1. Every outcome starts the next screen and finishes this one, so
 * only one of them takes effect.
 */
package com.garrador;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.youhua.R;
import com.garrador.utils.LogUtil;

import java.io.IOException;

/**
 * Capture screen: the front camera's first preview frame and one a moment later are the two
 * photos, handed to SuccessActivity. Without a camera, or without two frames in time,
 * FailActivity gets the reason code.
 */
public class GarraDorActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private final String TAG = GarraDorActivity.class.getSimpleName();
	/**
	 * Least uptime gap, in ms, between the stored first frame and the frame taken as the second
	 * photo.
	 */
	private static final long SECOND_PHOTO_DELAY = 1000;
	/**
	 * Ms after each onResume until the screen gives up with reason 5, unless onPause removes the
	 * timer first.
	 */
	private static final long CAPTURE_TIMEOUT = 10000;

	private Camera mCamera;
	private SurfaceHolder mHolder;
	/**
	 * Set by the surface callbacks; onResume and surfaceCreated each check the other's half, so
	 * preview starts in whichever runs last.
	 */
	private boolean hasSurface;
	/**
	 * The first frame, kept until a frame at least SECOND_PHOTO_DELAY later arrives; null means
	 * none is stored yet, and picTime holds the uptime at which it was stored.
	 */
	private byte[] picBytes;
	private long picTime;
	/**
	 * Built while the activity is constructed on the main thread, so the timeout runs on the main
	 * looper.
	 */
	private Handler mHandler = new Handler();
	private Runnable mTimeout = new Runnable() {
		@Override
		public void run() {
			toFail("5");
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.htjc_activity_garrador);
		mHolder = ((SurfaceView) findViewById(R.id.sfv_preview)).getHolder();
		mHolder.addCallback(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mCamera = openFrontCamera();
		if (mCamera == null) {
			// With no camera the method returns before the timer is armed, since this screen is
			// already ending.
			toFail("-1");
			return;
		}
		if (hasSurface) {
			startPreview();
		}
		// Each resume arms a fresh timer and onPause removes it, so the full ten seconds restart
		// after every pause.
		mHandler.postDelayed(mTimeout, CAPTURE_TIMEOUT);
	}

	/**
	 * Leaving the screen stops the timer and releases the camera.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mTimeout);
		if (mCamera != null) {
			// Clearing the callback first means onPreviewFrame gets no more frames from a camera
			// that is about to be released.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			// Null tells surfaceCreated that no camera is open, so it won't start a preview on a
			// released one.
			mCamera = null;
		}
	}

	/**
	 * Returns the first front-facing camera that opens, moving on to later ones when Camera.open
	 * throws, or null when none exists or none opens.
	 */
	private Camera openFrontCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				try {
					return Camera.open(i);
				} catch (RuntimeException e) {
					LogUtil.i(TAG, "open camera " + i + " failed: " + e.getMessage());
				}
			}
		}
		return null;
	}

	private void startPreview() {
		try {
			// The display is attached before preview starts; an IOException here sends reason -1
			// and preview never starts.
			mCamera.setPreviewDisplay(mHolder);
			mCamera.setPreviewCallback(this);
			mCamera.startPreview();
		} catch (IOException e) {
			toFail("-1");
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		// The camera is null before onResume opens it and after onPause releases it; in that case
		// onResume starts the preview itself.
		if (mCamera != null) {
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// Frames can still arrive after finish(), and this stops SuccessActivity from being
		// started a second time.
		if (isFinishing()) {
			return;
		}
		if (picBytes == null) {
			picBytes = data;
			picTime = SystemClock.uptimeMillis();
		} else if (SystemClock.uptimeMillis() - picTime >= SECOND_PHOTO_DELAY) {
			Bundle bundle = new Bundle();
			bundle.putByteArray("pic_result", picBytes);
			bundle.putByteArray("pic_result_2", data);
			// The receiving screen reads the photos under pic_result and pic_result_2 inside the
			// "result" bundle.
			startActivity(new Intent(this, SuccessActivity.class).putExtra("result", bundle));
			// Finishing leads to onPause, which removes the timeout and releases the camera.
			finish();
		}
	}

	/**
	 * Codes used here are -1 for no camera or a display error and 5 for the timeout; the code goes
	 * under "mRezion" inside the "result" bundle.
	 */
	private void toFail(String reason) {
		Bundle bundle = new Bundle();
		bundle.putString("mRezion", reason);
		startActivity(new Intent(this, FailActivity.class).putExtra("result", bundle));
		finish();
	}
}
