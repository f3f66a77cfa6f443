/*
 * Robolectric tests of the face-check screens: the start button, the two-frame capture with its
 * one-second gap, the ten-second timeout and the missing camera. Frames are fed by calling
 * onPreviewFrame directly. Time moves by idling the paused main looper, which also advances the
 * clock that SystemClock.uptimeMillis reads.
 */
package com.garrador;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Looper;

import com.example.youhua.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest {

	/**
	 * Registers one front camera in the shadow before the activity is built, because onResume
	 * searches for it.
	 */
	private static GarraDorActivity captureWithFrontCamera() {
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(0, front);
		return Robolectric.setupActivity(GarraDorActivity.class);
	}

	/**
	 * Checks which screen started next and that the capture screen is finishing, then returns the
	 * "result" bundle it passed.
	 */
	private static Bundle resultTo(Class<?> screen, GarraDorActivity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		return intent.getBundleExtra("result");
	}

	@Test
	public void startButtonOpensCapture() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.btn_start).performClick();
		assertEquals(GarraDorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstFrameAndOneAMomentLaterAreThePhotos() {
		GarraDorActivity activity = captureWithFrontCamera();
		byte[] first = { 1, 2, 3 };
		byte[] later = { 7, 8, 9 };
		activity.onPreviewFrame(first, null);
		// A frame before the gap has passed is dropped; it neither becomes the second photo nor
		// replaces the first.
		activity.onPreviewFrame(new byte[] { 4, 5, 6 }, null);
		assertNull(shadowOf(activity).getNextStartedActivity());
		// One second later the next frame meets the >= 1000 ms test exactly.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity.onPreviewFrame(later, null);
		Bundle result = resultTo(SuccessActivity.class, activity);
		assertArrayEquals(first, result.getByteArray("pic_result"));
		assertArrayEquals(later, result.getByteArray("pic_result_2"));
	}

	@Test
	public void noFramesInTimeGivesReason5() {
		GarraDorActivity activity = captureWithFrontCamera();
		// Ten seconds without frames runs the timeout posted in onResume.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("5", resultTo(FailActivity.class, activity).getString("mRezion"));
	}

	@Test
	public void noFrontCameraGivesReasonMinus1() {
		// No camera info is added, so no front camera is found and onResume fails at once.
		GarraDorActivity activity = Robolectric.setupActivity(GarraDorActivity.class);
		assertEquals("-1", resultTo(FailActivity.class, activity).getString("mRezion"));
	}
}
