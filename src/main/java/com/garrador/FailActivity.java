/*
 * Shows the screen for a failed photo capture. onCreate reads a reason code from the "result"
 * bundle of the launching intent and picks the matching message, while initView wires the back,
 * retry and exit buttons. Back finishes this screen and retry launches GarraDorActivity again.
 * Exit opens a confirmation popup showing the time from LoginActivity.getmTime(); confirming
 * returns to StartActivity and finishes this screen, while cancelling only closes the popup.
 * mPopupWindow is assigned by showPopupWindow and used by that popup's own button handlers.
 */
package com.garrador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.youhua.LoginActivity;
import com.example.youhua.R;
import com.example.youhua.StartActivity;
import com.garrador.utils.LogUtil;
import com.garrador.utils.StringUtils;

public class FailActivity extends Activity{
	private final String TAG = FailActivity.class.getSimpleName();
	private TextView reasonTv;
	private PopupWindow mPopupWindow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.htjc_activity_fail);
		// initView must run before the reason lookup because it assigns reasonTv, which every
		// branch below writes to.
		initView();
		// The reason is read as a string under the key mRezion and compared with "0" to "9" and
		// "-1"; any other string matches no branch and leaves reasonTv with the text the layout
		// defines.
		Bundle bundle = getIntent().getBundleExtra("result");
		String reason = bundle.getString("mRezion");
		LogUtil.i(TAG, "35 reason = " + reason);
		// For example, a reason of "3" fails the first three comparisons and sets the not-live
		// message.
		if (StringUtils.isStrEqual(reason, "0")) {
			reasonTv.setText(R.string.htjc_fail_remind_default);
		} else if (StringUtils.isStrEqual(reason, "1")) {
			reasonTv.setText(R.string.htjc_fail_remind_noface);
		} else if (StringUtils.isStrEqual(reason, "2")) {
			reasonTv.setText(R.string.htjc_fail_remind_moreface);
		} else if (StringUtils.isStrEqual(reason, "3")) {
			reasonTv.setText(R.string.htjc_fail_remind_notlive);
		} else if (StringUtils.isStrEqual(reason, "4")) {
			reasonTv.setText(R.string.htjc_fail_remind_badmovementtype);
		} else if (StringUtils.isStrEqual(reason, "5")) {
			reasonTv.setText(R.string.htjc_fail_remind_timeout);
		} else if (StringUtils.isStrEqual(reason, "6")) {
			reasonTv.setText(R.string.htjc_fail_remind_pgp_fail);
		} else if (StringUtils.isStrEqual(reason, "7")) {
			reasonTv.setText(R.string.htjc_fail_remind_3d);
		} else if (StringUtils.isStrEqual(reason, "8")) {
			reasonTv.setText(R.string.htjc_fail_remind_badcolor);
		} else if (StringUtils.isStrEqual(reason, "9")) {
			reasonTv.setText(R.string.htjc_fail_remind_badcontinuity);
		} else if (StringUtils.isStrEqual(reason, "-1")) {
			reasonTv.setText(R.string.htjc_fail_remind_abnormality);
		}
	}
	
	/**
	 * Looks up views in the fail layout, so it depends on setContentView having run first;
	 * otherwise findViewById returns null.
	 */
	private void initView() {
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("照片采集失败");
		// Back only finishes this activity, returning to whatever lies below it in the task.
		findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		// Retry opens a fresh GarraDorActivity and finishes this screen, so the failed result is
		// not left under it in the back stack.
		findViewById(R.id.btn_again).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(FailActivity.this, GarraDorActivity.class));
				finish();
			}
		});
		
		// Exit does not leave directly; it first asks for confirmation in a popup that shows the
		// time held by LoginActivity.
		findViewById(R.id.btn_exit).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showPopupWindow(LoginActivity.getmTime());
			}
		});
		
		reasonTv = (TextView) findViewById(R.id.tv_reason);
	}
	
	/**
	 * Keeps the default behaviour, so the system back key finishes this screen just as the
	 * on-screen back arrow does.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Builds a full-screen popup with a dimmed backdrop and a centred panel sized from the screen
	 * metrics that LoginActivity stores. mPopupWindow is assigned before the popup is shown, so
	 * both button handlers can dismiss it.
	 */
	private void showPopupWindow(String time) {
		View view = LayoutInflater.from(this).inflate(R.layout.fail_pop_window, null);
		
		TextView timeTv = (TextView) view.findViewById(R.id.tv_time);
		timeTv.setText(time);
		
		view.findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the popup and leaves this screen as it is.
				mPopupWindow.dismiss();
			}
		});
		
		view.findViewById(R.id.btn_ok).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				Intent intent = new Intent(FailActivity.this, StartActivity.class);
				// CLEAR_TOP clears the activities above an existing StartActivity in the task, so
				// the flow returns to it instead of stacking another copy on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});
		
		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_pop);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl.getLayoutParams();
		DisplayMetrics mDisplayMetrics = LoginActivity.getmDisplayMetrics();
		// The panel takes 90% of the screen width and 33% of its height; on a 1080 by 1920 screen
		// that is 972 by 633 pixels after truncation.
		lp.width = (int) (mDisplayMetrics.widthPixels*0.9f);
		lp.height = (int) (mDisplayMetrics.heightPixels*0.33f);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.setLayoutParams(lp);
		// MATCH_PARENT on both sides: the popup covers the whole screen around the
		// centred panel.
		mPopupWindow = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setFocusable(true);
		
		// The colour is black with an alpha of 0x33, about 20% opacity, so the screen behind the
		// panel stays visible.
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#33000000"));
		mPopupWindow.setBackgroundDrawable(dw);

		mPopupWindow.showAtLocation(LayoutInflater.from(this).inflate(R.layout.htjc_activity_fail, null), Gravity.CENTER, 0, 0);
	}
}
