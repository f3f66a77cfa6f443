/*
 * Robolectric tests of the login screen's input rules. The button's enabled state follows both
 * fields, and each bad input gives its own toast on click. No server is started here. The last
 * case removes the active network through the shadow connectivity manager, so input that passes
 * every format check stops at the network check.
 */
package com.example.youhua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * JUnit builds a new test instance for each method, so every test gets its own freshly set-up
	 * activity.
	 */
	private final LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

	/**
	 * Fills both fields, clicks login and returns the text of the most recent toast.
	 */
	private String clickWith(String id, String phone) {
		((EditText) activity.findViewById(R.id.et_id)).setText(id);
		((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
		activity.findViewById(R.id.btn_login).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void loginButtonEnabledOnlyWithBothFields() {
		EditText id = activity.findViewById(R.id.et_id);
		EditText phone = activity.findViewById(R.id.et_phone);
		assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
		id.setText("110101199003074514");
		assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
		phone.setText("13912345678");
		assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
		// A single space counts as empty for the enable rule, just as a truly empty field does.
		id.setText(" ");
		assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
	}

	@Test
	public void badInputGivesItsToast() {
		// Each case breaks one field: the first two leave a field empty, then 110101199003074515
		// differs from the valid ID only in its check digit, and 12912345678 fails only on the
		// second digit.
		assertEquals("身份证号为空", clickWith("", "13912345678"));
		assertEquals("电话号码为空", clickWith("110101199003074514", ""));
		assertEquals("身份证号格式错误", clickWith("110101199003074515", "13912345678"));
		assertEquals("手机号格式错误", clickWith("110101199003074514", "12912345678"));
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network NetUtil reports not connected, so the same valid pair now gets
		// the network toast.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals("网络连接异常", clickWith("110101199003074514", "13912345678"));
	}
}
