/*
 * Loads diary entries off the UI thread. doInBackground posts did, taken from
 * DiaryTab._access$2900, and a fixed type to MyURL.diaryListURL. It turns each element of the
 * diarys array into a Diary and passes the first element's diaryId to _access$2902. onPostExecute
 * then runs on the UI thread: it adds the list through _access$3000, notifies the adapter from
 * _access$3100, and ends the refresh on _access$3200.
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
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GetDiaryDataTask extends AsyncTask<Void, Void, List<Diary>> {
    final DiaryTab diaryTab;

    GetDiaryDataTask(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    @Override
    protected List<Diary> doInBackground(Void... params) {
        // The list starts empty and is returned whatever happens. A network, status or JSON
        // failure yields whatever was parsed so far, which may be nothing. onPostExecute still
        // runs in that case.
        List<Diary> data = new LinkedList<>();
        HttpPost httpRequest = new HttpPost(MyURL.diaryListURL);
        List<NameValuePair> paramsHttp = new ArrayList<>();
        paramsHttp.add(new BasicNameValuePair("did", DiaryTab._access$2900(diaryTab)));
        paramsHttp.add(new BasicNameValuePair("type", "0F"));
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            // The form body is encoded as UTF-8, so non-ASCII parameter values are sent intact.
            httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp, HTTP.UTF_8));
            HttpResponse httpResponse = httpClient
                    .execute(httpRequest);
            // Any status other than 200 skips parsing, and the empty list is returned.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String strResult = EntityUtils.toString(httpResponse
                        .getEntity());
                System.out.println("尝试取出新拿到的数据" + strResult);
                JSONObject jsonObject = new JSONObject(strResult);
                int result = jsonObject.getInt("result");
                // Only result 1 carries entries. A result of 0, or any other value, returns the
                // empty list.
                if (result == 0) {
                } else if (result == 1) {
                    JSONArray diaryArray = jsonObject.getJSONArray("diarys");
                    for (int i = 0; i < diaryArray.length(); i++) {
                        Diary diary = new Diary(diaryArray.getJSONObject(i));
                        data.add(diary);
                        // Only index 0 is passed on. With three diaries, the diaryId of the first
                        // one goes to _access$2902, and the log line then reads _access$2900 back.
                        if (i == 0) {
                            DiaryTab._access$2902(diaryTab, diary.diaryId);
                            System.out.println("最后的diaryid是：" + DiaryTab._access$2900(diaryTab));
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
            // This runs on every path, including after exceptions, and shuts down the client
            // created for this one call.
            httpClient.getConnectionManager().shutdown();
        }
        return data;
    }

    @Override
    protected void onPostExecute(List<Diary> result) {
        // This runs on the UI thread, after doInBackground returns, so the collection behind the
        // adapter is changed on the same thread that draws it.
        DiaryTab._access$3000(diaryTab).addAll(result);
        DiaryTab._access$3100(diaryTab).notifyDataSetChanged();
        // It is reached even for an empty result, so a failed load still stops the refresh
        // indicator.
        DiaryTab._access$3200(diaryTab).onRefreshComplete();

        super.onPostExecute(result);
    }
}
