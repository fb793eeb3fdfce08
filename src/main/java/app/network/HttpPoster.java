/*
 * Sends one form-encoded POST request and returns the response body as a string. Any status other
 * than 200, and any exception, gives null. The method is static and synchronized, so callers on
 * any thread queue on the class lock and only one request runs at a time.
 */
package app.network;

import android.text.TextUtils;

import com.dalsaza.sdk.model.ReceiveObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpPoster {

	public interface ResultCallback {
		public void onResult(int code, ReceiveObject object);
	}

	/**
	 * 
	 * @param apiKey
	 * @param url
	 * @param apiName
	 * @param apiContent
	 * @return 请求成功时的响应内容，否则为null
	 */
	public static synchronized String post(String apiKey, String url, String apiName, String apiContent) {
		String ret = null;
		HttpURLConnection uc = null;
		try {
			// The endpoint is url and apiName joined as plain text, so url must already end with
			// whatever separator apiName needs.
			URL urlu = new URL(url + apiName);
			uc = (HttpURLConnection) urlu.openConnection();

			uc.setDoInput(true);
			uc.setDoOutput(true);
			uc.setRequestMethod("POST");
			uc.setUseCaches(false);
			uc.connect();

			DataOutputStream out = new DataOutputStream(uc.getOutputStream());
			StringBuilder sb = new StringBuilder();
			// Only api_input is URL-encoded; apiKey and apiName are sent raw, so an & or = inside
			// them would split the form fields. Null or empty content sends api_input with an
			// empty value.
			sb.append("api_key=").append(apiKey);
			sb.append("&api_target=").append(apiName);
			sb.append("&api_input=").append(TextUtils.isEmpty(apiContent) ? "" : URLEncoder.encode(apiContent, "UTF-8"));
			// getBytes and the String built from the reply both use the platform default charset.
			out.write(sb.toString().getBytes());
			out.flush();
			out.close();

			if (uc.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream is = uc.getInputStream();
				ByteArrayOutputStream baos = new ByteArrayOutputStream();

				byte buf[] = new byte[1024];
				int count = 0;
				while ((count = is.read(buf)) != -1) {
					baos.write(buf, 0, count);
				}

				is.close();
				baos.close();

				ret = new String(baos.toByteArray());
			}

		} catch (Exception e) {
		}
		return ret;
	}
}
