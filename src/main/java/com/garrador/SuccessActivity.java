/*
 * Shows the screen that follows a live capture or a login, and drives the upload of the two
 * captured photos. onCreate either takes both photo byte arrays from the "result" bundle or, when
 * the "login" extra is true, goes straight to the success state. The upload button Base64-encodes
 * the photos together with the stored id into an UploadParam and runs UploadTask, whose reply
 * reaches mLoginCallback. Code 1 leads to showSuccess, code 2 to showFail, and other codes or
 * errors to an info popup. The doBack and hasSuccessed flags, set along this path, decide what the
 * back key does.
 */
package com.garrador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.youhua.LoginActivity;
import com.example.youhua.R;
import com.example.youhua.StartActivity;
import com.example.youhua.data.LoginResult;
import com.example.youhua.data.UploadParam;
import com.example.youhua.net.LoginTask;
import com.example.youhua.net.UploadTask;
import com.example.youhua.util.NetUtil;
import com.garrador.utils.FileUtils;
import com.garrador.utils.StringUtils;

public class SuccessActivity extends Activity {
	private final String TAG = SuccessActivity.class.getSimpleName();
	/**
	 * Extra key read in onCreate to show an already completed check, and also put on the intent
	 * that sends the user back to LoginActivity; getFlagLogin exposes it.
	 */
	private static final String FLAG_LOGIN = "login";
	/**
	 * Key of the bundle that holds the two captured photos under pic_result and pic_result_2.
	 */
	private final String FLAG_LIVE = "result";
	private ImageView successIv;
	private TextView successTv;
	private TextView timeTv, tipTv, nameTv;
	private Button exitBtn;
	private TextView scoreTv;
	private RelativeLayout timeRl;
	private Button uploadBtn;
	
	private DisplayMetrics mDisplayMetrics;
	/**
	 * While doBack is true, back runs the default handling. Upload clicks, server replies and both
	 * result states set it; dismissing the info popup clears it.
	 */
	private boolean doBack;
	/**
	 * Set only by showSuccess; it makes back also open StartActivity with CLEAR_TOP.
	 */
	private boolean hasSuccessed;
	private PopupWindow mPopupWindow;
	private Toast mToast;
	
	/**
	 * Raw bytes of the first and second photo, filled only when the activity is launched with the
	 * result bundle and sent Base64-encoded on upload.
	 */
	private byte[] picBytes;
	private byte[] picBytes2;
	
	public static String getFlagLogin() {
		return FLAG_LOGIN;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		FileUtils.init(this);
		mDisplayMetrics = LoginActivity.getmDisplayMetrics();
		Intent mIntent = getIntent();
		
		boolean fromLogin = false;
		
		// The result bundle takes precedence: if both extras are present, the login flag is never
		// read and the screen waits for an upload.
		if (mIntent.hasExtra(FLAG_LIVE)) {
			Bundle bundle = mIntent.getBundleExtra(FLAG_LIVE);
			picBytes = bundle.getByteArray("pic_result");
			picBytes2 = bundle.getByteArray("pic_result_2");
		} else if (mIntent.hasExtra(FLAG_LOGIN)) {
			fromLogin = mIntent.getBooleanExtra(FLAG_LOGIN, false);
		}
		
		setContentView(R.layout.htjc_activity_success);
		successIv = (ImageView) findViewById(R.id.iv_success);
		nameTv = (TextView) findViewById(R.id.tv_name);
		successTv = (TextView) findViewById(R.id.tv_success);
		timeTv = (TextView) findViewById(R.id.tv_time);
		tipTv = (TextView) findViewById(R.id.tv_tip);
		timeRl = (RelativeLayout) findViewById(R.id.rl_time);
		uploadBtn = (Button) findViewById(R.id.btn_upload);
		
		uploadBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// doBack is set before any check, so back works again even when this click ends in
				// a toast.
				doBack = true;
				if (! NetUtil.isNetworkConnected(SuccessActivity.this)) {
					showToast("网络连接异常");
				} else {
					String id = LoginActivity.getId();
					// An id that fails the isNotNull check means the login is gone: a toast is
					// shown and, 2000 ms later, LoginActivity opens with the login flag set and
					// this screen finishes.
					if (! StringUtils.isNotNull(id)) {
						showToast("登录信息失效，请重新登录");
						Handler handler = new Handler();
						handler.postDelayed(new Runnable(){
							public void run() {
								Intent intent = new Intent(SuccessActivity.this, LoginActivity.class);
								intent.putExtra(FLAG_LOGIN, true);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								finish();
							}
						}, 2000);
					} else {
						UploadParam mUploadParam = new UploadParam();
						mUploadParam.setId(id);
						// NO_WRAP keeps each encoded photo on a single line with no inserted line
						// breaks.
						mUploadParam.setPhoto1(Base64.encodeToString(picBytes, Base64.NO_WRAP));
						mUploadParam.setPhoto2(Base64.encodeToString(picBytes2, Base64.NO_WRAP));
						// The reply is delivered to mLoginCallback rather than returned to this
						// click handler.
						new UploadTask(SuccessActivity.this, mUploadParam, mLoginCallback).execute("");
					}
				}
			}
		});
		
		exitBtn = (Button) findViewById(R.id.btn_exit);
		exitBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showPopupWindowFail(LoginActivity.getmTime());
			}
		});
		
		scoreTv = (TextView) findViewById(R.id.tv_score);
		// When opened from login, the screen skips the upload step and shows the success state at
		// once, using LoginActivity's stored time.
		if (fromLogin) {
			showSuccess(LoginActivity.getmTime());
		}
	}
	
	/**
	 * Until doBack is set, the back key is ignored. After a success, back also opens StartActivity
	 * with CLEAR_TOP, in addition to the default handling that has already run.
	 */
	@Override
	public void onBackPressed() {
		if (doBack) {
			super.onBackPressed();
		}
		
		if (hasSuccessed) {
			Intent intent = new Intent(this, StartActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	/**
	 * Shows an info popup with the given message followed by a fixed prompt to tap again.
	 * Dismissing it clears doBack, so back stays blocked until the next upload click or server
	 * reply; its OK button also nulls mPopupWindow.
	 */
	private void showPopupWindow(String info) {
		View view = LayoutInflater.from(this).inflate(R.layout.success_pop_window, null);
		
		view.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				mPopupWindow = null;
			}
		});
		
		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_pop);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl.getLayoutParams();
		// Uses the same sizing as the exit popup: a 720 by 1280 screen gives a panel of 648 by 422
		// pixels.
		lp.width = (int) (mDisplayMetrics.widthPixels*0.9f);
		lp.height = (int) (mDisplayMetrics.heightPixels*0.33f);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.setLayoutParams(lp);
		
		TextView tv = (TextView) view.findViewById(R.id.tv_before);
		tv.setText(info + "，请重新点击");
		
		mPopupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setFocusable(true);
		
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#33000000"));
		mPopupWindow.setBackgroundDrawable(dw);

		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				doBack = false;
			}
		});
		mPopupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.htjc_activity_success, null), Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Exit confirmation, built like the one in FailActivity: cancel closes it and nulls
	 * mPopupWindow, while OK returns to StartActivity with CLEAR_TOP and finishes this screen. It
	 * reads the screen metrics from LoginActivity again rather than using the field.
	 */
	private void showPopupWindowFail(String time) {
		View view = LayoutInflater.from(this).inflate(R.layout.fail_pop_window, null);
		
		TextView timeTv = (TextView) view.findViewById(R.id.tv_time);
		timeTv.setText(time);
		
		view.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				mPopupWindow = null;
			}
		});
		
		view.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				Intent intent = new Intent(SuccessActivity.this, StartActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		
		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_pop);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl.getLayoutParams();
		DisplayMetrics mDisplayMetrics = LoginActivity.getmDisplayMetrics();
		lp.width = (int) (mDisplayMetrics.widthPixels*0.9f);
		lp.height = (int) (mDisplayMetrics.heightPixels*0.33f);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.setLayoutParams(lp);
		mPopupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setFocusable(true);
		
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#33000000"));
		mPopupWindow.setBackgroundDrawable(dw);

		mPopupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.htjc_activity_fail, null), Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Reuses a single Toast, so a new message replaces the text of the current toast instead of
	 * queuing another one.
	 */
	private void showToast(String info) {
		if (mToast == null) {
			mToast = Toast.makeText(this, info, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(info);
		}
		mToast.show();
	}
	
	/**
	 * Switches to the completed state by hiding the icon and tip and showing the name and the time
	 * row. It pushes the message down by 10% of the screen height (192 px on a 1920 px screen) and
	 * rebinds the upload button as an exit to StartActivity, so no further upload can start.
	 */
	private void showSuccess(String time) {
		doBack = true;
		hasSuccessed = true;
		successIv.setVisibility(View.GONE);
		tipTv.setVisibility(View.GONE);
		nameTv.setVisibility(View.VISIBLE);
		nameTv.setText(LoginActivity.getmName());
		successTv.setText("今年已经认证成功！");
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) successTv.getLayoutParams();
		params.topMargin = (int)(mDisplayMetrics.heightPixels * 0.1f);
		successTv.setLayoutParams(params);
		
		timeTv.setText(time);
		timeRl.setVisibility(View.VISIBLE);
		uploadBtn.setText("退出");
		uploadBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(SuccessActivity.this, StartActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
	}
	
	/**
	 * Switches to the failed state showing the match score. The upload button becomes a retry that
	 * opens a new GarraDorActivity.
	 */
	private void showFail(String score) {
		doBack = true;
		tipTv.setVisibility(View.GONE);
		successIv.setImageDrawable(getResources().getDrawable(R.drawable.fail_iv_src));
		successTv.setTextColor(Color.parseColor("#e80000"));
		successTv.setText("认证失败！");
		scoreTv.setText("匹配分值：" + score);
		// The exit button is shown only here, so the exit confirmation is available next to the
		// retry.
		exitBtn.setVisibility(View.VISIBLE);
		scoreTv.setVisibility(View.VISIBLE);
		uploadBtn.setText("重新认证");
		uploadBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(SuccessActivity.this, GarraDorActivity.class));
				finish();
			}
		});
	}
	
	/**
	 * Receives the upload reply. onError acts only while the activity is not finishing, so a late
	 * error does not open a popup on a closing screen.
	 */
	LoginTask.LoginCallback mLoginCallback = new LoginTask.LoginCallback() {
		@Override
		public void onError(String info) {
			if (! isFinishing()) {
				doBack = true;
				showPopupWindow(info);
				Log.i(TAG, "171 onError() info = " + info);
			}
		}
		
		@Override
		public void onResult(LoginResult ret) {
			doBack = true;
			// The code arrives as a string and is parsed with Integer.parseInt. For example, "2"
			// selects showFail with the server's score, while "0" or "3" falls through to the
			// default popup; a non-numeric code throws NumberFormatException.
			int code = Integer.parseInt(ret.getCode());
			Log.i(TAG, "301 onResult() code = " + code);
			switch (code) {
			case 1:
				showSuccess(ret.getTime());
				break;
			case 2:
				showFail(ret.getScore());
				break;
			default:
				showPopupWindow("服务器内部异常");
				break;
			}
		}
	};
}
