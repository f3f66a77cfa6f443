/*
 * Sends an identity check (id and mobile) to the VerifyIdentityInfo service as a GET query and
 * turns the JSON reply into a LoginResult. It also declares LoginCallback, the result and error
 * interface that InfoTask and UploadTask reuse. onPreExecute builds the URL and shows a spinner,
 * doInBackground fetches the body, and onPostExecute validates it. Every failure, and the final
 * "end" marker, travels through publishProgress so that onProgressUpdate can dismiss the dialog
 * and deliver at most one onError.
 */
package com.example.youhua.net;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.example.youhua.data.LoginParam;
import com.example.youhua.data.LoginResult;
import com.garrador.utils.StringUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends AsyncTask<String, String, String> {

	private final static String TAG = LoginTask.class.getSimpleName();
	/**
	 * The host can be overridden through the youhua.server system property; the port and path are
	 * fixed.
	 */
	private final String HOST = "http://" + System.getProperty("youhua.server", "203.0.113.10") + ":82/UhuaService/Service/VerifyIdentityInfo";
	private final String TAG_CODE = "code";						// 返回码标签
	private final String TAG_MSG = "msg";						// 返回消息标签	
	private final String TAG_ID = "id";							// 证件号码标签
	private final String TAG_TIME = "nextVerifyTime";			// 下次验证时间标签
	private final String TAG_NAME = "name";						// 姓名标签
	private final String ERROR_TIMEOUT = "timeout";
	private final String ERROR_SERVER = "server";				// 接口错误标签
	/**
	 * Guards the callback, so only the first published error becomes an onError call for this
	 * task.
	 */
	private boolean hasErrored = false;
	
	private ProgressDialog mProgressDialog;
	private String mUrl;										// 登录验证API
	private LoginParam loginParam;										// 登录验证参数
	private Context mContext;
	private LoginCallback mLoginCallback;						// 登录结果回调
	
	/**
	 * On the paths shown, each task calls exactly one of these methods. Success calls onResult and
	 * leaves the later "end" marker silent, while any failure calls onError once.
	 */
	public interface LoginCallback {
		void onResult(LoginResult result);
		void onError(String error);
	}
	
	@SuppressLint("NewApi")
	public LoginTask(Context context,LoginParam para,LoginCallback callback) {
		mContext = context;
		loginParam = para;
		mLoginCallback = callback;
	}
	
	@Override
	protected void onPreExecute() {
		try {
			// Both values are URL-encoded so that characters such as '&' cannot break the query;
			// for example, an id of "12 3" is sent as id=12+3.
			mUrl = HOST + "?" + TAG_ID + "=" + URLEncoder.encode(loginParam.getId(), "UTF-8") + "&"
					+ "mobile" + "=" + URLEncoder.encode(loginParam.getMobile(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage("验证中");
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
			}
		});
		// The dialog is shown before the background work starts and is not cancelable, so it stays
		// up until onProgressUpdate dismisses it.
		mProgressDialog.show();
	}

	@Override
	protected String doInBackground(String... para) {
		URL url = null;
		HttpURLConnection conn = null;
		int resultCode = 0;
		StringBuffer sb = new StringBuffer();    
		String readLine = null;  
		try {
			// Only the base address is logged, not the id and mobile values in the query.
			Log.i(TAG, "HOST = " + HOST);
			url = new URL(mUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			// 获得响应状态
			resultCode = conn.getResponseCode();
			// A non-200 status leaves sb empty without publishing anything; the later JSON failure
			// reports it as a server error.
			if (HttpURLConnection.HTTP_OK == resultCode) {
				BufferedReader responseReader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"UTF-8"));
				while((readLine=responseReader.readLine())!=null){
				    sb.append(readLine).append("\n");
				} 
				responseReader.close();
				System.out.println(sb.toString());
			}
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			this.publishProgress(ERROR_TIMEOUT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			this.publishProgress(ERROR_SERVER);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			this.publishProgress(ERROR_SERVER);
		} catch (ProtocolException e) {
			e.printStackTrace();
			this.publishProgress(ERROR_SERVER);
		} catch (IOException e) {
			e.printStackTrace();
			this.publishProgress(ERROR_SERVER);
		}
		return sb.toString();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		if (null != mProgressDialog && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		// A failure published in doInBackground arrives first, so the parse failure on the empty
		// body that follows is suppressed here.
		if (!hasErrored)	{
			hasErrored = true;
			if (StringUtils.isStrEqual(ERROR_TIMEOUT, values[0])) {
				mLoginCallback.onError("网络超时");
			} else if (StringUtils.isStrEqual(ERROR_SERVER, values[0])) {
				mLoginCallback.onError("服务器异常");
			}
		}
	}
	
	/**
	 * A reply such as {"code":"0","msg":"ok","id":"1","nextVerifyTime":"t"} reaches onResult, with
	 * name optional. Dropping any of code, msg, nextVerifyTime or id sends a server error instead.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			JSONObject json = new JSONObject(result);
			LoginResult ret = new LoginResult();
			if (json.has(TAG_CODE)) {
				ret.setCode(json.optString(TAG_CODE));
			}
			if (json.has(TAG_MSG)) {
				ret.setMsg(json.optString(TAG_MSG));
			}
			if (json.has(TAG_ID)) {
				ret.setId(json.optString(TAG_ID));
			}
			if (json.has(TAG_TIME)) {
				ret.setTime(json.optString(TAG_TIME));
			}
			if (json.has(TAG_NAME)) {
				ret.setName(json.optString(TAG_NAME));
			}
			if (StringUtils.isNotNull(ret.getCode()) && StringUtils.isNotNull(ret.getMsg())
					&& StringUtils.isNotNull(ret.getTime()) && StringUtils.isNotNull(ret.getId()))	{
				mLoginCallback.onResult(ret);
			} else {
				this.publishProgress(ERROR_SERVER);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.publishProgress(ERROR_SERVER);
		}
		// Published on every path, so the dialog is dismissed even after success; on success it
		// marks hasErrored without calling onError.
		this.publishProgress("end");
	}
	
	@Override
	protected void onCancelled() {	
		super.onCancelled();
	}
	
}
