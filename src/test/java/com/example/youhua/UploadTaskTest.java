/*
 * Tests the upload step end to end. Each test first logs in through Services, then builds
 * SuccessActivity the way the capture screen would, with one photo file as both photos. It clicks
 * upload and idles the main looper for the answer. The checks cover three outcomes. One is the
 * certified view. Another is the failed view, with its score and a retry that goes back to
 * capture. The last is the server-error popup.
 */
package com.example.youhua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garrador.GarraDorActivity;
import com.garrador.SuccessActivity;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadTaskTest {

	@Before
	public void setUp() throws Exception {
		Services.start();
	}

	/** Logs in, then opens the upload screen with the photo file as both photos. */
	private SuccessActivity capture(String id, String phone, String photo) throws Exception {
		Services.login(id, phone);
		// Photo files are read from stubs/ relative to the working directory, the same folder the
		// server takes reference photos from.
		byte[] bytes = Files.readAllBytes(Paths.get("stubs", photo));
		Bundle bundle = new Bundle();
		bundle.putByteArray("pic_result", bytes);
		// The server scores both photos and keeps the lower score; with identical bytes that is
		// simply the one photo's score.
		bundle.putByteArray("pic_result_2", bytes);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class).putExtra("result", bundle);
		return Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	private static void upload(SuccessActivity activity) {
		activity.findViewById(R.id.btn_upload).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void matchingPhotosShowCertifiedView() throws Exception {
		// Only the first passing upload for a person moves the server's next date on by a year;
		// later passing uploads return the stored date, so this date still holds on reruns against
		// the same server.
		SuccessActivity activity = capture("310115197809231220", "15011112222", "face-wang.bin");
		upload(activity);
		assertEquals("今年已经认证成功！", text(activity.findViewById(R.id.tv_success)));
		assertEquals("王芳", text(activity.findViewById(R.id.tv_name)));
		assertEquals("2028-01-15", text(activity.findViewById(R.id.tv_time)));
	}

	@Test
	public void otherPhotosShowFailedViewWithScoreAndRetry() throws Exception {
		SuccessActivity activity = capture("11010519491231002X", "13912345678", "face-li.bin");
		upload(activity);
		assertEquals("认证失败！", text(activity.findViewById(R.id.tv_success)));
		// The pattern allows 0 to 89, an optional digit 1-8 and then one digit, which is
		// everything below the server's pass mark of 90.
		assertTrue(text(activity.findViewById(R.id.tv_score)).matches("匹配分值：[1-8]?\\d"));
		// In the failed view the same button retries and opens capture again.
		activity.findViewById(R.id.btn_upload).performClick();
		assertEquals(GarraDorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void serviceDownShowsPopup() throws Exception {
		SuccessActivity activity = capture("11010519491231002X", "13912345678", "face-zhang.bin");
		// down comes after the login, so the login still reached the server and only the upload
		// finds nothing listening.
		Services.down();
		upload(activity);
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals("服务器异常，请重新点击", text(popup.findViewById(R.id.tv_before)));
	}
}
