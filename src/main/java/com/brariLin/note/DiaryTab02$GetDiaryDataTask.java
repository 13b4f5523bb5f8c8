/*
 * Loads diary entries for a DiaryTab02 off the main thread. doInBackground posts the tab's stored
 * did with type 0 as a UTF-8 form to MyURL.diaryListURL. It parses a result-1 JSON reply into
 * Diary objects and writes the first entry's diaryId back into the tab through _access$702.
 * onPostExecute then runs on the UI thread, notifies the tab's adapter and ends the refresh
 * animation.
 */
package com.brariLin.note;

import android.os.AsyncTask;

import com.brariLin.common.data.MyURL;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DiaryTab02$GetDiaryDataTask extends AsyncTask<Void, Void, List<Diary>> {
	private final DiaryTab02 tab;

	DiaryTab02$GetDiaryDataTask(DiaryTab02 tab) {
		this.tab = tab;
	}

	@Override
	protected List<Diary> doInBackground(Void... params) {
		// Comes back empty on a non-200 status, on a result other than 1 or on any caught
		// exception, so a failure yields an empty list rather than null.
		List<Diary> data2 = new LinkedList<Diary>();
		// 封装请求参数
		HttpPost httpRequest = new HttpPost(MyURL.diaryListURL);
		List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
		paramsHttp.add(new BasicNameValuePair("did", DiaryTab02
				._access$700(tab)));
		paramsHttp.add(new BasicNameValuePair("type", "0"));

		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp, "UTF-8"));
			// 发送http请求
			HttpResponse httpResponse = httpClient
					.execute(httpRequest);

			// 状态码
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity());
				System.out.println("尝试取出新拿到的数据" + strResult);
				JSONObject jsonObject = new JSONObject(strResult);
				int result = jsonObject.getInt("result");
				if (result == 0) {

				} else if (result == 1) {
					JSONArray diarys = jsonObject.getJSONArray("diarys");
					// Entries are added in the server's order, and only index 0 updates the stored
					// did. For example, a reply listing ids 42 then 41 makes the next request post
					// did=42.
					for (int i = 0; i < diarys.length(); i++) {
						Diary diary = new Diary(diarys.getJSONObject(i));
						data2.add(diary);
						if (i == 0) {
							DiaryTab02._access$702(tab,diary.diaryId);
							System.out.println("最后的diaryid是："
									+ DiaryTab02._access$700(tab));
						}
					}
				}

			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, exceptions included, because each call creates its own
			// DefaultHttpClient.
			httpClient.getConnectionManager().shutdown();
		}
		return data2;
	}

	@Override
	protected void onPostExecute(List<Diary> result) {

		// These calls touch views, so they run here on the UI thread and not in doInBackground.
		// The pull-to-refresh view stays in its refreshing state until onRefreshComplete is
		// called.
		DiaryTab02._access$800(tab).notifyDataSetChanged();
		// Call onRefreshComplete when the list has been refreshed.
		DiaryTab02._access$900(tab).onRefreshComplete();

		super.onPostExecute(result);
	}
}
