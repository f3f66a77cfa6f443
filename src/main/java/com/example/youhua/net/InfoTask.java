/*
 * Fetches a single location value from the GetProductUserName service in the background and hands
 * it to a LoginTask.LoginCallback. onPreExecute fixes the URL and builds the progress dialog.
 * doInBackground performs a GET and returns the body, or an empty string when the request fails.
 * onPostExecute parses that body. Failures from every stage go through publishProgress, so
 * onProgressUpdate on the UI thread dismisses the dialog and calls onError, and the hasErrored
 * flag lets that happen at most once per task.
 */
package com.example.youhua.net;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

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

import org.json.JSONException;
import org.json.JSONObject;

public class InfoTask extends AsyncTask<String, String, String> {

	private final static String TAG = InfoTask.class.getSimpleName();
	/**
	 * The server address comes from the youhua.server system property when it is set, otherwise
	 * the built-in address is used; the port and path are fixed.
	 */
	private final String HOST = "http://" + System.getProperty("youhua.server", "203.0.113.10") + ":82/UhuaService/Service/GetProductUserName";
	/**
	 * The only JSON key read from the reply; without it the task reports a server error.
	 */
	private final String TAG_LOCATION = "ProductUserName";
	private final String ERROR_TIMEOUT = "timeout";
	private final String ERROR_SERVER = "server";			// 接口错误标签
	/**
	 * Set by the first onProgressUpdate call. Later calls still dismiss the dialog but never reach
	 * the callback, so a failure already reported by doInBackground is not reported again by the
	 * JSON failure that follows it.
	 */
	private boolean hasErrored = false;

	private ProgressDialog mProgressDialog;
	private String mUrl;
	private Context mContext;
	private LoginTask.LoginCallback mLoginCallback;				// 登录结果回调
	
	@SuppressLint("NewApi")
	public InfoTask(Context context,LoginTask.LoginCallback callback) {
		mContext = context;
		mLoginCallback = callback;
	}
	
	@Override
	protected void onPreExecute() {
		// The endpoint takes no query string, and the execute arguments are ignored.
		mUrl = HOST;
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setMessage("验证中");
		// Because the dialog is not cancelable, the back key cannot trigger this listener;
		// clearing the field stops onProgressUpdate from dismissing the dialog a second time.
		mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
					mProgressDialog = null;
				}
			}
		});
	}

	@Override
	protected String doInBackground(String... para) {
		URL url = null;
		HttpURLConnection conn = null;
		int resultCode = 0;
		// Stays empty for a non-200 status or any exception, and an empty string later fails JSON
		// parsing in onPostExecute.
		StringBuffer sb = new StringBuffer();    
		String readLine = null;  
		try {
			Log.i(TAG, "mUrl = " + mUrl);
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
			// Any other status skips reading without publishing an error, so it only surfaces
			// later as a JSON parse failure.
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
		if (!hasErrored)	{
			hasErrored = true;
			// The final "end" marker matches neither tag, so it dismisses the dialog without
			// calling the callback.
			if (StringUtils.isStrEqual(ERROR_TIMEOUT, values[0])) {
				mLoginCallback.onError("网络超时");
			} else if (StringUtils.isStrEqual(ERROR_SERVER, values[0])) {
				mLoginCallback.onError("服务器异常");
			}
		}
	}
	
	/**
	 * For a body such as {"ProductUserName":"X"}, the location is set and onResult receives it. An
	 * empty body from a failed request throws JSONException here.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			JSONObject json = new JSONObject(result);
			LoginResult ret = new LoginResult();
			if (json.has(TAG_LOCATION)) {
				ret.setLocation(json.optString(TAG_LOCATION));
			}
			// When the key is absent, the location is never set and this check sends the task down
			// the server-error path instead of calling onResult.
			if (!StringUtils.isNotNull(ret.getLocation()))	{
				this.publishProgress(ERROR_SERVER);
			} else {
				mLoginCallback.onResult(ret);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			this.publishProgress(ERROR_SERVER);
		}
		// Always published last, so the dialog is dismissed on success too. With no earlier error,
		// it sets hasErrored without any callback.
		this.publishProgress("end");
	}
	
	@Override
	protected void onCancelled() {	
		super.onCancelled();
	}
	
}
