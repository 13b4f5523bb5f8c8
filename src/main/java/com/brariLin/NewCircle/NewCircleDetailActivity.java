/*
 * Question detail screen. setNewData fetches the question and its answers by qid, sets the
 * favourite label and puts a new adapter from buildAdapter into the pull-to-refresh list; a pull
 * repeats the fetch. showDialog asks for text, and send posts it as an answer or a comment and
 * reloads on success. A stored COUNT other than 0 counts as logged in: it adds the user id to the
 * fetch and opens the write box.
 */
package com.brariLin.NewCircle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.adapter.NewCircleDetailAdapter;
import com.brariLin.NewCircle.model.Answer;
import com.brariLin.NewCircle.model.NewQuestion;
import com.brariLin.application.BaseActivity;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.loginAndRegister.LoginActivity;
import com.brariLin.netUtil.FavoriteItem;

import java.util.LinkedList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A question (extra "qid") with its answers and their comments: answer it, comment an answer,
 * follow it, praise an answer, favourite it. Extra "flag" 1 (from a comment button) opens the
 * answer box at once.
 */
public class NewCircleDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Points at the newest screen created. onDestroy clears it only if it still points at the one
	 * going away, so closing an older screen leaves a newer one reachable.
	 */
	public static NewCircleDetailActivity instance;

	/**
	 * Protected so subclasses can pass it to their adapter.
	 */
	protected String qId;
	private PullToRefreshListView mListView;
	private TextView collect;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_question_detail);
		instance = this;
		qId = getIntent().getExtras().getString("qid");
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.add_answer).setOnClickListener(this);
		collect = (TextView) findViewById(R.id.collect);
		collect.setOnClickListener(this);
		mListView = (PullToRefreshListView) findViewById(R.id.list);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				setNewData();
			}
		});
		setNewData();
		// The answer box opens right after the load starts, not after it finishes.
		if (getIntent().getExtras().getInt("flag", 0) == 1) {
			showDialog(null, 0);
		}
	}

	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.add_answer:
			showDialog(null, 0);
			break;
		case R.id.collect:
			new FavoriteItem(this, "question", qId).doFavorite();
			break;
		}
	}

	/** Loads the question and its answers again. */
	public void setNewData() {
		show();
		RequestParams params = new RequestParams();
		params.put("qid", qId);
		if (MyApplication.sp.getInt("COUNT", 0) != 0) {
			params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		}
		new AsyncHttpClient().get(this, MyURL.questionURL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(new String(responseBody));
					// Any result other than 1 only shows a toast, and the old list stays.
					if (jsonObject.getInt("result") == 1) {
						JSONObject question = jsonObject.getJSONObject("question");
						JSONArray answers = jsonObject.getJSONArray("answers");
						LinkedList<Answer> answerList = new LinkedList<Answer>();
						for (int i = 0; i < answers.length(); i++) {
							answerList.add(new Answer(answers.getJSONObject(i)));
						}
						// A favourite value of "1" shows the collected label; anything else shows
						// the plain one.
						collect.setText("1".equals(question.getString("favorite")) ? "已收藏" : "收藏");
						// Each load replaces the whole adapter, so the list shows only the latest
						// answers.
						mListView.setAdapter(buildAdapter(question, answerList));
					} else {
						Toast.makeText(NewCircleDetailActivity.this, "问题不存在", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Reached after a parse error too, so the pull ends and dismiss() runs even when
				// the JSON is unreadable.
				mListView.onRefreshComplete();
				dismiss();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(NewCircleDetailActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
				mListView.onRefreshComplete();
				dismiss();
			}
		});
	}

	/**
	 * The hook subclasses override to show the same data with another adapter. It may throw
	 * JSONException, which the fetch catches and logs.
	 */
	protected BaseAdapter buildAdapter(JSONObject question, LinkedList<Answer> answerList) throws JSONException {
		return new NewCircleDetailAdapter(this, answerList, new NewQuestion(question), qId);
	}

	/**
	 * The box to write in: type 0 answers the question, type 1 comments the answer answerId.
	 * Logged-out users go to the login screen.
	 */
	public void showDialog(final String answerId, final int type) {
		if (MyApplication.sp.getInt("COUNT", 0) == 0) {
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}
		final EditText input = new EditText(this);
		new AlertDialog.Builder(this)
				.setTitle(type == 0 ? "回答" : "评论")
				.setView(input)
				.setNegativeButton("取消", null)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String text = input.getText().toString().trim();
						// Empty or whitespace-only text sends nothing, yet the dialog still
						// closes, as the positive button dismisses it.
						if (TextUtils.isEmpty(text)) {
							Toast.makeText(NewCircleDetailActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
						} else {
							send(answerId, type, text);
						}
					}
				}).show();
	}

	private void send(String answerId, int type, String text) {
		show();
		RequestParams params = new RequestParams();
		// The user id is read without a login check; send is private, and its one caller,
		// showDialog, checks the login first.
		params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		String url;
		// Type 0 posts an answer to this question, always as not anonymous; any other type posts a
		// comment on answerId.
		if (type == 0) {
			url = MyURL.createAnswerURL;
			params.put("qid", qId);
			params.put("answer_content", text);
			params.put("anonymous", "0");
		} else {
			url = MyURL.answerCommentURL;
			params.put("aid", answerId);
			params.put("message", text);
		}
		new AsyncHttpClient().post(this, url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Closed first, so it ends whatever the response holds.
				dismiss();
				try {
					if (new JSONObject(new String(responseBody)).getInt("result") == 1) {
						Toast.makeText(NewCircleDetailActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
						// A full reload shows the new answer or comment. The return skips the
						// failure toast below, which is reached for result codes other than 1 and
						// for unparseable replies.
						setNewData();
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Toast.makeText(NewCircleDetailActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				dismiss();
				Toast.makeText(NewCircleDetailActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
