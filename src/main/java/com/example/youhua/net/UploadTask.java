/*
 * Posts an identity number and two photos as a JSON body to the sampling-verification service,
 * parses the comparison reply into a LoginResult and delivers it through LoginTask.LoginCallback.
 * The request body is built in onPreExecute and written by doInBackground, which AsyncTask runs
 * only after onPreExecute returns. The reply is checked in onPostExecute. As in the other tasks,
 * errors and a final "end" marker pass through publishProgress, so onProgressUpdate dismisses the
 * spinner and makes at most one onError call.
 */
package com.example.youhua.net;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.example.youhua.data.LoginResult;
import com.example.youhua.data.UploadParam;
import com.garrador.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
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

public class UploadTask extends AsyncTask<String, String, String> {

	private final static String TAG = UploadTask.class.getSimpleName();
	/**
	 * This service uses port 8080 and a different path from the login tasks, but the same
	 * youhua.server override.
	 */
	private final String HOST = "http://" + System.getProperty("youhua.server", "203.0.113.10") + ":8080/sampling-verification/verify";
	private final String TAG_CODE = "code";						// 返回码标签
	private final String TAG_MSG = "msg";						// 返回消息标签	
	private final String TAG_ID = "id";							// 证件号码标签
	private final String TAG_TIME = "nextVerifyTime";			// 下次验证时间标签
	/**
	 * Required in the reply; the result counts as valid only when a score is present.
	 */
	private final String TAG_SCORE = "score";					// 比对分数标签
	private final String ERROR_TIMEOUT = "timeout";
	private final String ERROR_SERVER = "server";				// 接口错误标签
	private boolean hasErrored = false;
	
	private ProgressDialog mProgressDialog;
	private UploadParam uploadParam;								// 认证上传参数
	/**
	 * Filled on the UI thread in onPreExecute and read in doInBackground.
	 */
	private JSONObject paramJson;
	private Context mContext;
	private LoginTask.LoginCallback mLoginCallback;						// 登录结果回调
	
	@SuppressLint("NewApi")
	public UploadTask(Context context,UploadParam para,LoginTask.LoginCallback callback) {
		mContext = context;
		uploadParam = para;
		mLoginCallback = callback;
	}
	
	@Override
	protected void onPreExecute() {
		try {
			paramJson  = new JSONObject();
			// The id is stored URL-encoded inside the JSON, so a space arrives as '+'; the photos
			// are put exactly as UploadParam returns them.
			paramJson.put("id", URLEncoder.encode(uploadParam.getId(), "UTF-8"));
			paramJson.put("photo1", uploadParam.getPhoto1());
			paramJson.put("photo2", uploadParam.getPhoto2());
		} catch (JSONException | UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage("认证中");
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
			}
		});
		mProgressDialog.show();
	}

	@Override
	protected String doInBackground(String... para) {
		URL url 				= null;
		HttpURLConnection conn 	= null;
		int resultCode 			= 0;
		StringBuffer sb 		= new StringBuffer();
		String readLine 		= null;
		
		try {
			url 	= new URL(HOST);
			conn	= (HttpURLConnection) url.openConnection();
			
			/*
			 * 1. Post方式需要设置允许输出和允许输入为true
			 */
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");			// Post方式
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.connect();
			/*
			 * 2. 刷新和关闭一次，保证写入的outputstream写到了流里面
			 */
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			// Closing the stream after the flush completes the request body before getResponseCode
			// waits for the reply.
			dos.writeBytes(paramJson.toString());
			dos.flush();
			dos.close();
			Log.i(TAG, "conn.getURL().toString() : " + conn.getURL().toString());
			// 获得响应状态
			resultCode = conn.getResponseCode();
			// Any status other than 200 leaves the body empty, which onPostExecute turns into a
			// server error.
			if (HttpURLConnection.HTTP_OK == resultCode) {
				BufferedReader br = new BufferedReader(
						new InputStreamReader(conn.getInputStream(),"UTF-8"));
				while((readLine=br.readLine())!=null){
				    sb.append(readLine).append("\n");
				} 
				br.close();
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
		// Only the first published value can call onError; the parse failure and "end" that follow
		// an earlier error stay silent.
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
	 * A reply with code, msg, nextVerifyTime and score all present reaches onResult. The id in the
	 * reply is never read, and a missing field or an empty body leads to a server error.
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
			if (json.has(TAG_TIME)) {
				ret.setTime(json.optString(TAG_TIME));
			}
			if (json.has(TAG_SCORE)) {
				ret.setScore(json.optString(TAG_SCORE));
			}
			if (StringUtils.isNotNull(ret.getCode()) && StringUtils.isNotNull(ret.getMsg())
					&& StringUtils.isNotNull(ret.getTime()) && StringUtils.isNotNull(ret.getScore()))	{
				mLoginCallback.onResult(ret);
			} else {
				this.publishProgress(ERROR_SERVER);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.publishProgress(ERROR_SERVER);
		}
		// Always published last, so the spinner is dismissed on success; with no earlier error it
		// uses up hasErrored without calling the callback.
		this.publishProgress("end");
	}
	
	@Override
	protected void onCancelled() {	
		super.onCancelled();
	}
	
}
