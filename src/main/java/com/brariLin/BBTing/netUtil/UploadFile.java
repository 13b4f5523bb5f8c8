/*
 * Uploads an image file as the logged-in user's avatar, then pushes the new avatar to the stored
 * user and to open screens. uploadFile does nothing for a null path, shows a toast and stops for a
 * missing or empty file, and sends a guest to LoginActivity. Otherwise it posts uid and the file
 * to the avatar URL. On result 1, the reply's avatar_file is saved into the UserInfo held by
 * SharedPreUtil, and each of four activities whose static instance is set is told to refresh its
 * avatar.
 */
package com.brariLin.BBTing.netUtil;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brariLin.BBTing.application.util.SharedPreUtil;
import com.brariLin.BBTing.application.util.UserInfo;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.BBTing.common.AsyncHttp.RequestParams;
import com.brariLin.BBTing.common.data.MyURL;
import com.brariLin.BBTing.common.myview.ProgressView;
import com.brariLin.BBTing.homePage.HomePageActivity;
import com.brariLin.BBTing.loginAndRegister.EditDetailsActivity;
import com.brariLin.BBTing.loginAndRegister.LoginActivity;
import com.brariLin.BBTing.user.EditInfoActivity;
import com.brariLin.BBTing.user.UserInfoActivity;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFile {

	private Context context;
	private ProgressView pView;

	public UploadFile(Context context) {

		this.context = context;
	}

	public void uploadFile(String filePath) {

		if (filePath == null) {

		} else {
			File file = new File(filePath);

			System.out.println("文件地址是：" + filePath + "文件是：" + file);
		
			// A zero-length file is handled the same as a missing one.
			if (!file.exists() || file.length() <= 0) {
				Toast.makeText(context, "文件不存在", 1).show();
			} else {
				AsyncHttpClient client = new AsyncHttpClient();
				final RequestParams params = new RequestParams();
				try {
					if (SharedPreUtil.getInstance().isLogin()) {
						params.put("uid", SharedPreUtil.getInstance().getUser()
								.getUid());
						params.put("file", file);
					} else {
						context.startActivity(new Intent(context,
								LoginActivity.class));
						return;
					}

				} catch (Exception e1) {
					e1.printStackTrace();
				}

				client.post(context, MyURL.uploadAvatarURL, params,
						new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(
							int statusCode,
							Header[] headers,
							byte[] responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(new String(
									responseBody));
							System.out.println("返回的参数是："
							+ new String(responseBody));
							int result = jsonObject.getInt("result");
							System.out.println("result" + result);
							if (result == 1) {
								String avatar_file = jsonObject
										.getString("avatar_file");
								// The user is read, updated and saved with the new avatar before
								// any screen's setNewAvatar runs.
								UserInfo usrInfo = SharedPreUtil.getInstance()
										.getUser();
								usrInfo.setAvatarFile(avatar_file);
								SharedPreUtil.getInstance().putUser(
										usrInfo);
								// Each static instance is checked for null, so only screens whose
								// instance is set get refreshed; if none is set, only the toast
								// follows.
								if (EditDetailsActivity.instance != null) {
									EditDetailsActivity.instance
									.setNewAvatar();
								}
								if (EditInfoActivity.instance != null) {
									EditInfoActivity.instance.setNewAvatar();
								}
								if (UserInfoActivity.instance != null) {
									UserInfoActivity.instance.setNewAvatar();
								}
								if (HomePageActivity.instance != null) {
									HomePageActivity.instance.setNewAvatar();
								}
								Toast.makeText(context,
										"头像上传成功",
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(
							int statusCode,
							Header[] headers,
							byte[] responseBody,
							Throwable error) {
						Toast.makeText(context, "图片上传失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onProgress(
							int bytesWritten,
							int totalSize) {
						super.onProgress(bytesWritten, totalSize);
						// Percentage as an int: 512 of 2048 bytes gives 25. The division is done
						// in double, so a totalSize of 0 gives NaN or Infinity instead of an
						// exception, and the cast turns these into 0 or Integer.MAX_VALUE.
						int count = (int) (1.0 * bytesWritten / totalSize * 100);
						Log.e("上传 Progress>>>>>", bytesWritten + " / "
								+ totalSize);
					}

					@Override
					public void onRetry(
							int retryNo) {
						super.onRetry(retryNo);
					}

				});
			}
		}
	}
}
