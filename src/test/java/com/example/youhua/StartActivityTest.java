/*
 * Tests the first screen against the server. With the server up, the office name it returns is
 * shown and the start button opens login. With the address moved away, the error toast appears as
 * soon as the screen is set up.
 */
package com.example.youhua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Before
	public void setUp() throws Exception {
		Services.start();
	}

	@Test
	public void showsOfficeNameAndOpensLogin() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		assertEquals("城东社区社保服务站", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
		activity.findViewById(R.id.btn_start_start).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void serviceDownGivesToast() {
		// This lasts only until the next start call, which every test's setUp makes.
		Services.down();
		Robolectric.setupActivity(StartActivity.class);
		assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
	}
}
