/*
 * The click starts the capture screen without finishing this one, so it stays on the back stack
 * beneath it.
 */
package com.garrador;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.example.youhua.R;

/**
 * The face check's first screen: its start button opens the capture screen.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.htjc_activity_main);
		findViewById(R.id.btn_start).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An explicit intent with no extras; the capture screen reads none.
				startActivity(new Intent(MainActivity.this, GarraDorActivity.class));
			}
		});
	}
}
