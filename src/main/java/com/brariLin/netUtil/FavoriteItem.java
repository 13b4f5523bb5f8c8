/*
 * Posts a favourite toggle for the item named by type and itemId under the stored user id. The
 * server's result and flag choose the toast. On success an open NewCircleDetailActivity reloads
 * its data, and HTTP failures show a generic failure toast.
 */
package com.brariLin.netUtil;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brariLin.NewCircle.NewCircleDetailActivity;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.loginAndRegister.LoginActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteItem {

	private Activity activity;
	private String type, itemId;

	public FavoriteItem(Activity activity, String type, String itemId) {
		this.activity = activity;
		this.type = type;
		this.itemId = itemId;
	}

	public void doFavorite() {
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// Without a login count the login screen opens, yet the request is still posted, without
		// uid.
		if (MyApplication.sp.getInt("COUNT", 0) != 0) {
			params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}
		// type and item_id pass through unchanged. The server decides whether this adds or removes
		// the favourite and reports the outcome as flag.
		params.put("type", type);
		params.put("item_id", itemId);
		client.post(activity, MyURL.favoriteItemURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(new String(
									responseBody));
							int result = jsonObject.getInt("result");
							System.out.println("result" + result);
							// Any result other than 1 is ignored and shows no toast.
							if (result == 1) {
								int flag = jsonObject.getInt("flag");
								// flag 1 means the item is now favourited, and any other value
								// means it was removed. Both paths refresh
								// NewCircleDetailActivity.instance while that screen is open.
								if(flag==1){
									if (NewCircleDetailActivity.instance != null)
										NewCircleDetailActivity.instance.setNewData();
									Toast.makeText(activity, "收藏问题成功",Toast.LENGTH_SHORT).show();
								}else {
									if (NewCircleDetailActivity.instance != null)
										NewCircleDetailActivity.instance.setNewData();
									Toast.makeText(activity, "取消收藏成功",Toast.LENGTH_SHORT).show();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
					}
				});
	}

}
