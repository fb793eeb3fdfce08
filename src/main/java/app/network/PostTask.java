/*
 * An AsyncTask that posts one request off the main thread and hands the parsed reply back on it.
 * execute must get the JSON body first and the API name second. doInBackground passes both to
 * HttpPoster.post. onPostExecute then turns the reply into a ReceiveObject for the callback, or
 * reports code -1 when there is no usable reply.
 */
package app.network;

import android.os.AsyncTask;
import android.text.TextUtils;

import app.config.EventKeys;

import com.dalsaza.sdk.model.ReceiveObject;

import org.json.JSONException;
import org.json.JSONObject;

import app.support.Logger;

public class PostTask extends AsyncTask<String, Integer, String> {

	/**
	 * May be null, and then the reply is dropped without being parsed.
	 */
	private HttpPoster.ResultCallback callback;
	private String url;
	private String apiKey;

	// 执行的异步操作
	@Override
	protected String doInBackground(String... params) {
		// 发送数据
		return sendRequest(params);
	}

	// 异步操作完成后调用
	@Override
	protected void onPostExecute(String result) {
		// 处理返回值
		handleResult(result);
	}

	/**
	 * 构造函数
	 * 
	 * @param apiKey
	 * @param url
	 * @param callback
	 *            回调函数
	 */
	public PostTask(String apiKey, String url, HttpPoster.ResultCallback callback) {
		this.callback = callback;
		this.url = url;
		this.apiKey = apiKey;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	// 发送数据请求
	protected String sendRequest(String... params) {
		String result = "";

		// 请求上传的json字符串
		String json = params[0];
		// At least two params are required; with fewer, indexing throws on the background thread.
		String api = params[1];

		// The key is masked so it never reaches the log.
		Logger.info("发送数据url: " + url + "\n" + "api:" + api + "\n" + "api_key:***");
		Logger.info("发送数据object: " + (json == null ? "null" : json.toString()));
		result = HttpPoster.post(apiKey, url, api, json);

		return result;
	}

	// 处理onPostExecute(String result)传递过来的请求返回值
	protected void handleResult(String result) {
		// Calls AsyncTask's default onPostExecute, which does nothing.
		super.onPostExecute(result);
		if (callback != null) {
			Logger.info("sever result：" + result);
			// -1 stands for failure: no reply, an empty reply, or one that cannot be parsed.
			int code = -1;
			if (TextUtils.isEmpty(result)) {
				callback.onResult(code, null);
			} else {
				JSONObject jobj = null;
				ReceiveObject object = null;
				try {
					jobj = new JSONObject(result);
					object = new ReceiveObject();
					// getInt and getString throw if a field is missing, so a reply without the
					// period field is treated as a failure even when its code is present.
					object.code = jobj.getInt(EventKeys.RESULT_CODE);
					object.message = jobj.getString(EventKeys.RESULT_MESSAGE);
					object.duretion = jobj.getString(EventKeys.PERIOD_KEY);
					callback.onResult(object.code, object);
				} catch (JSONException e) {
					e.printStackTrace();
					// object is null if the text was not valid JSON, or only partly filled if a
					// field was missing; the code passed is -1 in both cases.
					callback.onResult(code, object);
				}

			}
		}

	}

}
