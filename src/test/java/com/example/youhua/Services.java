/*
 * start runs before each test. It sets the server address property and swaps the AsyncTask
 * executor. It launches a server process only when a port refuses a connection. down then
 * redirects the tasks, and that lasts in this JVM until the next start resets the property.
 */
package com.example.youhua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.io.IOException;
import java.net.Socket;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Points the tasks at the stand-in server of stubs/, starting it when it is not running, and runs
 * each task's background work in place so that its answer is there once the main looper idles.
 */
public class Services {

	public static void start() throws Exception {
		System.setProperty("youhua.server", "127.0.0.1");
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		if (listening()) {
			return;
		}
		// The server runs as a separate JVM in source-file mode; both paths are relative, so tests
		// must run from the project root.
		Process stub = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/ServiceStub.java")
				.redirectErrorStream(true).redirectOutput(new File("target/stub.log")).start();
		// The hook ends the launched server with the test JVM; a server that was already listening
		// is reused and never stopped here.
		Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
		// Polls at most 300 times, 100 ms apart, about 30 s; start returns without error even if
		// the server never comes up.
		for (int i = 0; i < 300 && !listening(); i++) {
			Thread.sleep(100);
		}
	}

	/** Logs in on a new login screen, as a person would, and lets the answer arrive. */
	public static LoginActivity login(String id, String phone) {
		LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
		((EditText) activity.findViewById(R.id.et_id)).setText(id);
		((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
		activity.findViewById(R.id.btn_login).performClick();
		// Runs what the task posted to the main looper, so the screen has reacted to the answer
		// when login returns.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Sends the tasks to an address of this machine where nothing listens. */
	public static void down() {
		System.setProperty("youhua.server", "127.0.0.2");
	}

	private static boolean listening() {
		// Both ports must accept a connection; the sockets close at once, and any refusal gives
		// false.
		try (Socket uhua = new Socket("127.0.0.1", 82); Socket sampling = new Socket("127.0.0.1", 8080)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
