/*
 * Pages questions into the doctor question list in the background. The type picks the direction: 0
 * sends the fragment's last question id as "qid" and adds results at the end, 1 sends the first id
 * and puts results at the front, and each updates only its matching stored id from the reply.
 * doInBackground does the HTTP post and parsing off the UI thread, and onPostExecute changes the
 * shared list and ends the refresh on the UI thread.
 */
package com.brariLin.note.doctorFragment;

import android.os.AsyncTask;

import com.brariLin.NewCircle.CircleQuestion;
import com.brariLin.common.data.GlobalVariables;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GetCircleDataTask extends AsyncTask<Void, Void, List<CircleQuestion>> {
    /**
     * Any type other than 0 or 1 sends no qid, updates no id and adds nothing to the list.
     */
    int type;
    final DoctorQuestionFragment fragment;
    public GetCircleDataTask(int type,DoctorQuestionFragment fragment) {
        this.type = type;
        this.fragment=fragment;
    }

    @Override
    protected List<CircleQuestion> doInBackground(Void... params) {

        List<CircleQuestion> data = new LinkedList<CircleQuestion>();
        HttpPost httpRequest = new HttpPost(MyURL.circleQuestionsURL);
        List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
        // The user id is sent only when USER_ID is not -1; otherwise the request goes without
        // "uid".
        if(GlobalVariables.USER_ID!=-1) {
            paramsHttp.add(new BasicNameValuePair("uid",""+GlobalVariables.USER_ID));
        }

        switch (type) {
            case 0:
                paramsHttp.add(new BasicNameValuePair("qid", DoctorQuestionFragment.getLastQuestionId(fragment)));
                break;
            case 1:
                paramsHttp.add(new BasicNameValuePair("qid", DoctorQuestionFragment.getFirstQuestionId(fragment)));
                break;
            default:
                break;
        }
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp, HTTP.UTF_8));
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                String strResult = EntityUtils.toString(httpResponse.getEntity());
                System.out.println("尝试取出新拿到的数据" + strResult);
                JSONObject jsonObject = new JSONObject(strResult);
                // Unlike the first load, paging checks the "result" code; a non-200 reply, result
                // 0 or any exception returns whatever was parsed before it, possibly an empty
                // list.
                int result = jsonObject.getInt("result");
                if (result == 0) {

                } else if (result == 1) {
                    JSONArray questionsJson = jsonObject.getJSONArray("questions");
                    for (int i = 0; i < questionsJson.length(); i++) {
                        JSONObject questionJson = questionsJson.getJSONObject(i);
                        CircleQuestion question = new CircleQuestion(questionJson);
                        data.add(question);
                        // Type 0 keeps the last item's id and type 1 the first item's, so a reply
                        // with ids 40, 39, 38 sets the last id to 38 for type 0 or the first id to
                        // 40 for type 1.
                        switch (type) {
                            case 0:
                                if (i == questionsJson.length() - 1) {
                                    DoctorQuestionFragment.setLastQuestionId(fragment,question.questionId);

                                }
                                break;
                            case 1:
                                if (i == 0) {
                                    DoctorQuestionFragment.setFirstQuestionId(fragment,question.questionId);
                                }
                                break;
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
            // Shuts the client down on every path, including after a caught exception.
            httpClient.getConnectionManager().shutdown();
        }
        return data;
    }

    @Override
    protected void onPostExecute(List<CircleQuestion> result) {
        switch (type) {
            case 0:
                for (int i = 0; i < result.size(); i++) {
                    CircleQuestion question = result.get(i);
                    DoctorQuestionFragment.getQuestions(fragment).addLast(question);
                }
                break;
            case 1:
                // Each item is pushed to the front in turn, so a result A, B, C ends up at the
                // head of the list as C, B, A.
                for (int i = 0; i < result.size(); i++) {
                    CircleQuestion question = result.get(i);
                    DoctorQuestionFragment.getQuestions(fragment).addFirst(question);
                }
        }
        // The adapter is redrawn only when something arrived, but the refresh is always completed
        // so the spinner stops even on failure or an empty reply.
        if (result.size() > 0)
            DoctorQuestionFragment.getQuestionAdapter(fragment).notifyDataSetChanged();

        DoctorQuestionFragment.getListView(fragment).onRefreshComplete();
        super.onPostExecute(result);
    }
}
