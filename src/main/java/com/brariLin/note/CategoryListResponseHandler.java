/*
 * Handles the reply to a category list request for CategoryListActivity. On result 1 it turns the
 * diarys array into items via the activity's getResult and installs a new CategoryListAdapter on
 * the activity's refreshable list view, replacing any earlier adapter. Result 0 and other codes
 * change nothing, while a transport failure shows a toast.
 */
package com.brariLin.note;

import android.widget.ListView;
import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryListResponseHandler extends AsyncHttpResponseHandler {
	final CategoryListActivity activity;

	CategoryListResponseHandler(CategoryListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("static-access")
	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		System.out.println("所有项目" + new String(responseBody));
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(new String(responseBody));
			int result = jsonObject.getInt("result");
			if (result == 0)
				;
			else if (result == 1) {

				JSONArray diarys = jsonObject.getJSONArray("diarys");

				CategoryListAdapter diaryListAdapter = new CategoryListAdapter(
						this.activity, activity.getResult(diarys));
				ListView actualListView = activity.refreshableListView.getRefreshableView();
				actualListView.setAdapter(diaryListAdapter);
			}
		} catch (JSONException e) {
			// Unparseable JSON is only logged; the list keeps its current adapter.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		Toast.makeText(
				this.activity,
				"创建失败", Toast.LENGTH_SHORT)
				.show();
	}

}
