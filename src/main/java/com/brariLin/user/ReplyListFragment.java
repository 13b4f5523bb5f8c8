/*
 * Fills one notification tab chosen by type: 0 shows replies fetched from the server through
 * ReplyAdapter, any other value shows NotificationAdapter. For replies the user id is posted to
 * answeredQuestionsURL, and the JSON answer rebuilds replyList, the same list the adapter was
 * given, before the adapter is told to redraw.
 */
package com.brariLin.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.user.adapter.NotificationAdapter;
import com.brariLin.user.adapter.ReplyAdapter;
import com.brariLin.user.model.AnsweredQuestion;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tab of the notification centre: type 0 lists the answers others gave to the user's
 * questions, type 1 the notifications.
 */
public class ReplyListFragment extends Fragment {

	private int type;
	private ListView listView;
	/**
	 * Shared with ReplyAdapter by reference, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private final List<AnsweredQuestion> replyList = new ArrayList<AnsweredQuestion>();

	/**
	 * The framework recreates fragments through this constructor, which leaves type at 0, so a
	 * recreated tab shows replies.
	 */
	public ReplyListFragment() {
	}

	@SuppressLint("ValidFragment")
	public ReplyListFragment(int type) {
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(getActivity());
		if (type == 0) {
			listView.setAdapter(new ReplyAdapter(getActivity(), replyList));
			getReplies();
		} else {
			listView.setAdapter(new NotificationAdapter(getActivity()));
		}
		return listView;
	}

	private void getReplies() {
		RequestParams params = new RequestParams();
		// The stored user id, or 0 when none is saved.
		params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		new AsyncHttpClient().post(getActivity(), MyURL.answeredQuestionsURL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(new String(responseBody));
					// Only result 1 changes the list; another result or a failed request leaves
					// the rows as they were.
					if (jsonObject.getInt("result") == 1) {
						JSONArray questions = jsonObject.getJSONArray("questions");
						replyList.clear();
						for (int i = 0; i < questions.length(); i++) {
							replyList.add(new AnsweredQuestion(questions.getJSONObject(i)));
						}
						((ReplyAdapter) listView.getAdapter()).notifyDataSetChanged();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			}
		});
	}
}
