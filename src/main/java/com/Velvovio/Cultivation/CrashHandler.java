/*
 * Turns a string map into one URL-encoded UTF-8 form body, posts it to the given URL with a new
 * Apache HttpClient, logs the response status code and reads the response body to its end.
 */
package com.Velvovio.Cultivation;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class CrashHandler
{
	/**
	 * Posts every entry of map to url as a UTF-8 form.
	 */
	static void submitDataByHttpClientDoPost(Map<String, String> map, String url) throws Exception
	{
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : map.entrySet())
		{
			parameters.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		HttpPost post = new HttpPost(url);
		post.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
		HttpClient client = new DefaultHttpClient();
		HttpResponse response = client.execute(post);
		Log.e("submitData", "status:" + response.getStatusLine().getStatusCode());
		// consume reads the response body to its end and closes the stream. Any status, even an
		// error one, is only logged, while exceptions from encoding or from the request reach the
		// caller.
		EntityUtils.consume(response.getEntity());
	}
}
