/*
 * End-to-end login tests against the ServiceStub server that Services starts. Each test logs in
 * through a fresh login screen and checks where the answer leads. A due check shows a popup that
 * opens the face check, an already certified person gets the certified view, and an unknown ID or
 * a wrong phone gives a toast. Expected names and dates come from the server's people list, not
 * from the app.
 */
package com.example.youhua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrador.MainActivity;
import com.garrador.SuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTaskTest {

	@Before
	public void setUp() throws Exception {
		// Starts the server or reuses a running one, and makes task background work run in place
		// before each test.
		Services.start();
	}

	@Test
	public void dueLoginShowsPopupThatOpensFaceCheck() {
		LoginActivity activity = Services.login("11010519491231002X", "13912345678");
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View view = popup.getContentView();
		// Neither the ID nor the phone may appear in any message logged during the login.
		assertFalse("ID or phone in the log", ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("11010519491231002X") || log.msg.contains("13912345678")));
		// Name and date in the popup must match the server's record for this ID.
		assertEquals("张三，请您于2027-03-01前完成认证，将进入人脸验证", ((TextView) view.findViewById(R.id.tv_content)).getText().toString());
		view.findViewById(R.id.btn_pop).performClick();
		// The popup's button leads to the face check's first screen.
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void certifiedLoginOpensCertifiedView() {
		LoginActivity activity = Services.login("440304198506123412", "13687654321");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SuccessActivity.class.getName(), intent.getComponent().getClassName());
		// The intent the login screen started is used to build SuccessActivity, so the screen sees
		// exactly the extras the app passed.
		SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();
		assertEquals("今年已经认证成功！", ((TextView) success.findViewById(R.id.tv_success)).getText().toString());
		assertEquals("李四", ((TextView) success.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("2027-06-30", ((TextView) success.findViewById(R.id.tv_time)).getText().toString());
		// The row with the next date is visible for a certified person.
		assertEquals(View.VISIBLE, success.findViewById(R.id.rl_time).getVisibility());
	}

	@Test
	public void unknownIdAndWrongPhoneGiveToasts() {
		// Both IDs pass the local checks; the server doesn't know the first, and the second is
		// known but paired with another phone.
		Services.login("110101199003074514", "13912345678");
		assertEquals("身份证验证失败", ShadowToast.getTextOfLatestToast());
		Services.login("11010519491231002X", "13900000000");
		assertEquals("手机号验证失败", ShadowToast.getTextOfLatestToast());
	}
}
