/*
 * Sends an HTTP request and returns the response body as a string. POST sends the parameters as a
 * UTF-8 form body under the given connect and read timeout. GET appends them to the URL as a query
 * string. Any failure, or a method other than these two, gives an empty string, because the read
 * step then has no stream.
 */
package com.ns.gebelikhaftam.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class HttpHelper {
	public static String request(String url,String method,List params,int timeout)
	{
		InputStream istream = null;
		try {
			if(method=="POST"){
				// timeout parametreleri
			    BasicHttpParams httpParameters = new BasicHttpParams();
			    // The timeout is used for both the connection and the socket read, in
			    // milliseconds.
			    HttpConnectionParams.setConnectionTimeout(httpParameters, timeout);
			    HttpConnectionParams.setSoTimeout(httpParameters, timeout);
			    
				DefaultHttpClient httpClient= new DefaultHttpClient(httpParameters);
				HttpPost post = new HttpPost(url);
				post.setEntity(new UrlEncodedFormEntity(params,"UTF-8"));
				HttpResponse response = httpClient.execute(post);
				HttpEntity entity = response.getEntity();
				istream = entity.getContent();
			}
			else if(method=="GET"){
				DefaultHttpClient httpClient = new DefaultHttpClient();
		        String paramString = URLEncodedUtils.format(params, "utf-8");
		        // The "?" is added even if the parameter list is empty; for a=1 and b=2 the URL
		        // becomes url?a=1&b=2.
		        url += "?" + paramString;
		        
				HttpGet httpGet = new HttpGet(url);
				
				HttpResponse httpResponse = httpClient.execute(httpGet);
				HttpEntity httpEntity = httpResponse.getEntity();
				istream = httpEntity.getContent();
			}
		} catch (UnsupportedEncodingException e) {
			// Request errors are only printed; istream stays null and the read below handles the
			// failure.
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}    
		String content = "";
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
				istream,"UTF-8"), 8);
			StringBuilder sb = new StringBuilder();
	
			String eachLine = null;
			while ((eachLine = reader.readLine()) != null) {
				// readLine strips line endings, so each line gets a "\n" back; for example,
				// "a\r\nb" becomes "a\nb\n".
				sb.append(eachLine + "\n");
			}
			istream.close();
			content =sb.toString();
			
		} catch (Exception e) {
			Log.e("Buffer Error", "Hata " + e.toString());
		}
		return content;
	}
}
