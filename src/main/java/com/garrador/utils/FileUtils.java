/*
 * One static call that creates the app's private files folder along with any missing parents.
 */
package com.garrador.utils;

import android.content.Context;

public class FileUtils {

	/**
	 * Prepares the folder that the app keeps its files in.
	 */
	public static void init(Context context) {
		context.getFilesDir().mkdirs();
	}
}
