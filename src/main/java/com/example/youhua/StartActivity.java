/*
 * Entry screen that shows a location looked up in the background and opens the login screen on a
 * button tap. onCreate checks the network and starts InfoTask, which reports back through
 * mLoginCallback to fill the location text or show an error toast. onNewIntent closes this screen
 * when it is brought back with clear-top, unless the login flag extra is set.
 */
package com.example.youhua;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.youhua.data.LoginResult;
import com.example.youhua.net.InfoTask;
import com.example.youhua.net.LoginTask;
import com.example.youhua.util.NetUtil;
import com.garrador.SuccessActivity;

public class StartActivity extends Activity {
	
	protected static final String TAG = StartActivity.class.getSimpleName();
	
	private TextView locationTv;
	private Toast mToast;
	
	/**
	 * onResult writes into locationTv, which onCreate assigns before the task is started.
	 */
	LoginTask.LoginCallback mLoginCallback = new LoginTask.LoginCallback() {
		@Override
		public void onResult(LoginResult ret) {
				locationTv.setText(ret.getLocation());
			
		}
		@Override
		public void onError(String info) {
			// Skips the toast once the activity is finishing.
			if(!StartActivity.this.isFinishing()){
				showToast(info);
				Log.i(TAG, "67 onError() info = " + info);
			}
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		locationTv = (TextView) findViewById(R.id.tv_location);
				
		findViewById(R.id.btn_start_start).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				startActivity(new Intent(StartActivity.this, LoginActivity.class));
			}
		});
		
		// With no connection no lookup runs, so the location text keeps its layout value.
		if(NetUtil.isNetworkConnected(this)) { 
			new InfoTask(this, mLoginCallback).execute("");
		} else {

			showToast("网络连接异常");
		}	
	
		
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		boolean isToLogin = intent.getBooleanExtra(SuccessActivity.getFlagLogin(), false);
		// With CLEAR_TOP set and no login extra (which defaults to false), the screen finishes;
		// with the extra set to true, it stays open.
		if((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && !isToLogin) {
			finish();
		}
	}
	
	private void showToast(String info) {
		// One Toast is kept, so repeated messages update it rather than create new ones.
		if(mToast == null) {
			mToast = Toast.makeText(this, info, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(info);
		}
		mToast.show();
	}
}
