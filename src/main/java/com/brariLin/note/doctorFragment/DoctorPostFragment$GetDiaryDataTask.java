/*
 * Fetches a doctor's diaries in the background and appends them to the fragment's list.
 * doInBackground posts the fragment's stored diary id as "did", parses the reply into Diary
 * objects and moves that stored id forward; onPostExecute then runs on the UI thread to add the
 * items, redraw the adapter and stop the pull-to-refresh spinner.
 */
package com.brariLin.note.doctorFragment;

import android.os.AsyncTask;

import com.brariLin.common.data.MyURL;
import com.brariLin.note.Diary;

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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GetDiaryDataTask extends AsyncTask<Void, Void, List<Diary>> {
    final DoctorPostFragment fragment;

    GetDiaryDataTask(DoctorPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<Diary> doInBackground(Void... params) {

        List<Diary> data = new LinkedList<Diary>();
        HttpPost httpRequest = new HttpPost(MyURL.diaryListURL);
        List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
        // The id stored by the previous fetch is what the server pages from, so the first call
        // sends whatever value the fragment starts with.
        paramsHttp.add(new BasicNameValuePair("did", DoctorPostFragment.getLastDiaryId(fragment)));
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp, HTTP.UTF_8));
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            // A non-200 reply, result 0 or any exception leaves data as built so far, so the
            // caller may get an empty or partly filled list rather than an error.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String strResult = EntityUtils.toString(httpResponse.getEntity());
                System.out.println("尝试取出新拿到的数据" + strResult);
                JSONObject jsonObject = new JSONObject(strResult);
                int result = jsonObject.getInt("result");
                if (result == 0) {
                } else if (result == 1) {
                    JSONArray diarys = jsonObject.getJSONArray("diarys");
                    for (int i = 0; i < diarys.length(); i++) {
                        Diary diary = new Diary(diarys.getJSONObject(i));
                        data.add(diary);
                        // Only the first item's id is kept: for diaries with ids 57, 56, 55 the
                        // stored id becomes 57's, and the next request sends that.
                        if (i == 0) {
                            DoctorPostFragment.setLastDiaryId(fragment,diary.diaryId);
                            System.out.println("最后的diaryid是："+ DoctorPostFragment.getLastDiaryId(fragment));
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
            // Runs even after an exception, so the connection manager is shut down on every path.
            httpClient.getConnectionManager().shutdown();
        }
        return data;
    }

    @Override
    protected void onPostExecute(List<Diary> result) {
        // New items go after the existing ones before the adapter is told to redraw.
        DoctorPostFragment.getDiaries(fragment).addAll(result);
        DoctorPostFragment.getDiaryAdapter(fragment).notifyDataSetChanged();
        DoctorPostFragment.getRefreshView(fragment).onRefreshComplete();
        super.onPostExecute(result);
    }
}
