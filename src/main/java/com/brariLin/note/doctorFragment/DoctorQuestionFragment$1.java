/*
 * Handles the first load of the doctor's question list. On a reply whose "msg" is "succeed" it
 * appends every question to the fragment's list, records the first and last question ids, then
 * binds a new adapter over that list and installs the pull listener that pages further questions
 * from those ids.
 */
package com.brariLin.note.doctorFragment;

import android.widget.Toast;

import com.brariLin.NewCircle.CircleQuestion;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DoctorQuestionFragment$1 extends AsyncHttpResponseHandler {
    final DoctorQuestionFragment fragment;

    DoctorQuestionFragment$1(DoctorQuestionFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        System.out.println("args2" + new String(responseBody));
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            // This reply is judged by "msg" rather than the "result" code used by the paging task;
            // any other message leaves the list, ids and adapter unchanged.
            if (jsonObject.getString("msg").equals("succeed")) {

                JSONArray questionsJson = jsonObject.getJSONArray("questions");
                for (int i = 0; i < questionsJson.length(); i++) {

                    JSONObject question = questionsJson.getJSONObject(i);
                    CircleQuestion circleQuestion = new CircleQuestion(question);
                    DoctorQuestionFragment.getQuestions(fragment).add(circleQuestion);
                    // With one question both ids are set from it; with none, neither id is set but
                    // the adapter and listener are still attached.
                    if (i == questionsJson.length() - 1) {
                        DoctorQuestionFragment.setLastQuestionId(fragment,circleQuestion.questionId);
                    }
                    if (i == 0) {
                        DoctorQuestionFragment.setFirstQuestionId(fragment,circleQuestion.questionId);
                    }
                }
                DoctorQuestionFragment.setQuestionAdapter(fragment,new DoctorQuestionAdapter(DoctorQuestionFragment.getContext(fragment),
                        DoctorQuestionFragment.getQuestions(fragment)));
                DoctorQuestionFragment.getListView(fragment).setAdapter(DoctorQuestionFragment.getQuestionAdapter(fragment));
                // The listener goes in only after the ids have been recorded, since its requests
                // send them as "qid".
                DoctorQuestionFragment.getListView(fragment).setOnRefreshListener(new DoctorQuestionFragment$1$1(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast.makeText(DoctorQuestionFragment.getContext(fragment), "无网络aaaaaaaaaaaaaa", Toast.LENGTH_SHORT).show();
    }
}
