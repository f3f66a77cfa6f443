/*
 * Runs a login screen where the user enters an ID number and a phone number, and a LoginTask
 * reports back through mLoginCallback. A click passes through a network check, an empty-field
 * check and a format check before the task starts, and each failure shows a toast. The result code
 * decides what happens next: a popup that leads to MainActivity, a jump to SuccessActivity, or an
 * error toast. The ID, display metrics, time and name are kept in static fields so other classes
 * can read them through the static getters after login.
 */
package com.example.youhua;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.youhua.data.LoginParam;
import com.example.youhua.data.LoginResult;
import com.example.youhua.net.LoginTask;
import com.example.youhua.util.CenterTextView;
import com.example.youhua.util.NetUtil;
import com.example.youhua.util.ValidateIdcard;
import com.garrador.MainActivity;
import com.garrador.SuccessActivity;
import com.garrador.utils.StringUtils;

public class LoginActivity extends Activity implements TextWatcher{
	
	/**
	 * The login button is enabled only while both of these fields hold text, as managed in
	 * afterTextChanged.
	 */
	private EditText idEt, phoneEt;
	private Button loginBtn;
	/**
	 * Static, so it keeps the last submitted ID after this activity is gone; it is set on each
	 * click that passes the network check.
	 */
	private static String id;
	private String phone;
	/**
	 * Filled in onCreate before the layout is set, and used later to size the popup.
	 */
	private static DisplayMetrics mDisplayMetrics;
	private static String mTime;
	private static String mName;
	private PopupWindow mPopupWindow;
	/**
	 * True while the login popup is shown, so that back presses are ignored until the popup button
	 * clears it.
	 */
	private boolean doBack;
	private Toast mToast;
	
	private static final String TAG = LoginActivity.class.getSimpleName();

	public static String getId() {
		return id;
	}

	public String getPhone() {
		return phone;
	}

	public static DisplayMetrics getmDisplayMetrics() {
		return mDisplayMetrics;
	}

	public static String getmTime() {
		return mTime;
	}

	public static String getmName() {
		return mName;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDisplayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
		
		setContentView(R.layout.activity_login);
		
		findViewById(R.id.iv_back).setVisibility(View.GONE);
		((TextView) findViewById(R.id.tv_title)).setText("登录");
		loginBtn = (Button) findViewById(R.id.btn_login);
		idEt = (EditText) findViewById(R.id.et_id);
		phoneEt = (EditText) findViewById(R.id.et_phone);
		idEt.addTextChangedListener(this);
		phoneEt.addTextChangedListener(this);
		loginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the first failing check gets a toast: network first, then empty fields,
				// then formats, with the ID checked before the phone at each step.
				if (!NetUtil.isNetworkConnected(LoginActivity.this)) {
					showToast("网络连接异常");
				} else {
					id = idEt.getText().toString();
					phone = phoneEt.getText().toString();
					if (StringUtils.isNotNull(id) && StringUtils.isNotNull(phone)) {
						if (ValidateIdcard.isIdValidate(id) && ValidateIdcard.isMobileNO(phone)) {
							LoginParam param = new LoginParam();
							param.setId(id);
							param.setMobile(phone);
							new LoginTask(LoginActivity.this, param, mLoginCallback).execute("");
						} else {
							if (!ValidateIdcard.isIdValidate(id)) {
								showToast("身份证号格式错误");
							} else if (!ValidateIdcard.isMobileNO(phone)) {
								showToast("手机号格式错误");
							}
						}
					} else {
						if (!StringUtils.isNotNull(id)) {
							showToast("身份证号为空");
						} else if (!StringUtils.isNotNull(phone)) {
							showToast("电话号码为空");
						}
					}
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (!doBack) {
			super.onBackPressed();
		}
	}

	/**
	 * Receives the outcome of LoginTask.
	 */
	LoginTask.LoginCallback mLoginCallback = new LoginTask.LoginCallback() {

		@Override
		public void onError(String info) {
			if (!isFinishing()) {
				showToast(info);
				Log.i(TAG, "171 onError() info = " + info);
			}
		}

		@Override
		public void onResult(LoginResult ret) {
			// The time and name are stored before the code is read, so the static getters return
			// them whatever the result is.
			mTime = ret.getTime();
			mName = ret.getName();
			// The code arrives as a string and is parsed here, so a non-numeric value throws
			// NumberFormatException.
			int code = Integer.parseInt(ret.getCode());
			Log.i(TAG, "177 onResult() code = " + code);
			switch (code) {
			// Code 1 shows the popup and locks the back key.
			case 1:
				doBack = true;
				showPopupWindow(mTime, mName);
				break;
			// Code 2 opens SuccessActivity with its login flag set to true.
			case 2:
				Intent intent = new Intent(LoginActivity.this, SuccessActivity.class);
				intent.putExtra(SuccessActivity.getFlagLogin(), true);
				startActivity(intent);
				break;
			case -103:
				showToast("手机号验证失败");
				break;
			case -102:
				showToast("身份证验证失败");
				break;
			default:
				showToast("服务器内部异常");
				break;
			}
		}
	};

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// If the extra is absent, the flag defaults to false.
		boolean isToLogin = intent.getBooleanExtra(SuccessActivity.getFlagLogin(), false);
		// Brought back to the top without the login flag: close this screen
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && !isToLogin) {
			this.finish();
		}
	}
	
	/**
	 * Builds a full-screen popup with a translucent background and a centred box that shows the
	 * name and the highlighted deadline. Its button is the only thing that dismisses the popup.
	 */
	private void showPopupWindow(String time, String name) {
		
		View view = LayoutInflater.from(this).inflate(R.layout.login_pop_window, null);
		CenterTextView contentTv = (CenterTextView) view.findViewById(R.id.tv_content);
		String content = name + "，请您于" + time + "前完成认证，将进入人脸验证";
		SpannableStringBuilder style = new SpannableStringBuilder(content);
		// The span covers the text between the last "于" and the last "前", which is the time, so a
		// name holding either character does not move it.
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#19c542")), content.lastIndexOf("于") + 1, content.lastIndexOf("前"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		contentTv.setText(style);
		view.findViewById(R.id.btn_pop).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Clearing doBack before leaving lets the back key work again if the user returns
				// here.
				doBack = false;
				mPopupWindow.dismiss();
				startActivity(new Intent(LoginActivity.this, MainActivity.class));
			}
		});
		
		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_pop);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl.getLayoutParams();
		// The box is sized from the screen: on a 1080×1920 display it comes out at 993×633 pixels,
		// because the int casts truncate 993.6 and 633.6.
		lp.width = (int) (mDisplayMetrics.widthPixels * 0.92f);
		lp.height = (int) (mDisplayMetrics.heightPixels * 0.33f);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.setLayoutParams(lp);
		
		// The popup is focusable as constructed, but the next line turns focus off.
		mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setFocusable(false);
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#33000000"));
		mPopupWindow.setBackgroundDrawable(dw);
		mPopupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.activity_login, null), Gravity.CENTER, 0, 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (StringUtils.isNotNull(idEt.getText().toString()) && StringUtils.isNotNull(phoneEt.getText().toString())) {
			if (!loginBtn.isEnabled()) {
				loginBtn.setEnabled(true);
			}
		} else if (!StringUtils.isNotNull(idEt.getText().toString()) || !StringUtils.isNotNull(phoneEt.getText().toString())) {
			if (loginBtn.isEnabled()) {
				loginBtn.setEnabled(false);
			}
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		Log.i(TAG, "beforeTextChanged() length = " + s.length());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		Log.i(TAG, "onTextChanged() length = " + s.length());
	}
	
	/**
	 * A single Toast is reused, so a new message replaces the one on screen instead of waiting
	 * behind it.
	 */
	private void showToast(String info) {
		if (mToast == null) {
			mToast = Toast.makeText(this, info, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(info);
		}
		mToast.show();
	}

}
