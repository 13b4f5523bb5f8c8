/*
 * Loads hospitals off the UI thread. doInBackground posts hid, from DiaryTab._access$1400, to
 * MyURL.hospitalListURL. It builds a Hospital from each element of the hospitals array and passes
 * the last element's hospitalId to _access$1402. onPostExecute, on the UI thread, inserts each
 * hospital at the front of the collection from _access$1500. It then notifies the adapter from
 * _access$1600 and ends the refresh on _access$1700.
 */
package com.brariLin.note;

import android.os.AsyncTask;

import com.brariLin.common.data.MyURL;
import com.brariLin.homePage.model.Hospital;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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

class GetHospitalDataTask extends AsyncTask<Void, Void, List<Hospital>> {
    final DiaryTab diaryTab;

    GetHospitalDataTask(DiaryTab diaryTab) {
        this.diaryTab = diaryTab;
    }

    @Override
    protected List<Hospital> doInBackground(Void... params) {
        // The list is returned even after a failure. A network or parse error leaves it empty, or
        // holding only the hospitals parsed before the error.
        List<Hospital> data = new ArrayList<>();
        HttpPost httpRequest = new HttpPost(MyURL.hospitalListURL);
        List<NameValuePair> paramsHttp = new ArrayList<>();
        // hid is the only parameter, and it is form-encoded as UTF-8 below.
        paramsHttp.add(new BasicNameValuePair("hid", DiaryTab._access$1400(diaryTab)));
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp, HTTP.UTF_8));
            HttpResponse httpResponse = httpClient
                    .execute(httpRequest);
            // Any status other than 200 skips parsing, so the empty list is returned.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String strResult = EntityUtils.toString(httpResponse
                        .getEntity());
                System.out.println("尝试取出新拿到的数据" + strResult);
                JSONObject jsonObject = new JSONObject(strResult);
                int result = jsonObject.getInt("result");
                // Only result 1 produces hospitals. A result of 0, or any other value, returns the
                // empty list.
                if (result == 0) {
                } else if (result == 1) {
                    JSONArray hospitalArray = jsonObject.getJSONArray("hospitals");
                    for (int i = 0; i < hospitalArray.length(); i++) {
                        Hospital hospital = new Hospital(hospitalArray.getJSONObject(i));
                        data.add(hospital);
                        // Only the last element triggers this. With hospitals H1, H2 and H3, H3's
                        // hospitalId is passed to _access$1402.
                        if (i == hospitalArray.length() - 1) {
                            DiaryTab._access$1402(diaryTab, hospital.hospitalId);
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
            // It releases the connections of this call's own client on every path, including after
            // caught exceptions.
            httpClient.getConnectionManager().shutdown();
        }
        return data;
    }

    @Override
    protected void onPostExecute(List<Hospital> result) {
        // Each hospital is inserted with addFirst, which reverses the batch ahead of existing
        // items. For example, H1, H2, H3 before existing Y gives H3, H2, H1, Y.
        for (int i = 0; i < result.size(); i++) {
            Hospital choice = result.get(i);
            DiaryTab._access$1500(diaryTab).addFirst(choice);
        }
        DiaryTab._access$1600(diaryTab).notifyDataSetChanged();
        // This still runs for an empty result, so the refresh indicator stops even when nothing
        // loaded.
        DiaryTab._access$1700(diaryTab).onRefreshComplete();

        super.onPostExecute(result);
    }
}
