/*
 * Tests the failure screen, built with a reason code the way the capture screen passes it. The
 * checks cover the message shown for each code, retry back to capture, the back button and the
 * exit popup. The exit test builds a start and a login screen first. It then hands the intent from
 * OK to the existing start screen and expects that screen to close.
 */
package com.garrador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.youhua.LoginActivity;
import com.example.youhua.R;
import com.example.youhua.Services;
import com.example.youhua.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FailActivityTest {

	/**
	 * Builds the extras as GarraDorActivity.toFail does: the code under "mRezion" inside a
	 * "result" bundle.
	 */
	private static FailActivity failWith(String reason) {
		Bundle bundle = new Bundle();
		bundle.putString("mRezion", reason);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FailActivity.class).putExtra("result", bundle);
		return Robolectric.buildActivity(FailActivity.class, intent).setup().get();
	}

	@Test
	public void showsReasonRetriesAndGoesBack() {
		FailActivity activity = failWith("5");
		assertEquals(activity.getString(R.string.htjc_fail_remind_timeout), ((TextView) activity.findViewById(R.id.tv_reason)).getText().toString());
		activity.findViewById(R.id.btn_again).performClick();
		assertEquals(GarraDorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Retry also finishes the failure screen, so it doesn't stay under the new capture screen.
		assertTrue(activity.isFinishing());

		activity = failWith("-1");
		// Reason -1 maps to the abnormality text, as 5 mapped to the timeout text.
		assertEquals(activity.getString(R.string.htjc_fail_remind_abnormality), ((TextView) activity.findViewById(R.id.tv_reason)).getText().toString());
		activity.findViewById(R.id.iv_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitPopupReturnsToStartScreenWhichCloses() throws Exception {
		// StartActivity asks the server as soon as it is set up, so the server must be running.
		Services.start();
		ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
		Robolectric.setupActivity(LoginActivity.class);
		// Reason 0 is neither 5 nor -1; this test uses only the exit button.
		FailActivity activity = failWith("0");

		activity.findViewById(R.id.btn_exit).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Cancel only closes the popup, leaving the failure screen open.
		popup.getContentView().findViewById(R.id.btn_cancel).performClick();
		assertFalse(popup.isShowing());
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.btn_exit).performClick();
		View view = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		view.findViewById(R.id.btn_ok).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
		// newIntent hands the intent to the existing start screen, which must then finish itself.
		start.newIntent(intent);
		assertTrue(start.get().isFinishing());
	}
}
