/*
 * Uploads an image file as the user's avatar and spreads the new avatar path to open screens.
 * uploadFile checks that the path and file are usable and that the user is logged in (COUNT not
 * 0), then posts uid and the file to uploadAvatarURL. On result 1 it stores avatar_file in the
 * application-wide preferences under AVATAR_FILE and calls setNewAvatar on each of four activities
 * whose static instance is set. sp and editor come from MyApplication, so the stored path is
 * shared with other code using those preferences.
 */
package com.brariLin.netUtil;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.common.myview.ProgressView;
import com.brariLin.homePage.HomePageActivity;
import com.brariLin.loginAndRegister.EditDetailsActivity;
import com.brariLin.loginAndRegister.LoginActivity;
import com.brariLin.user.EditInfoActivity;
import com.brariLin.user.UserInfoActivity;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadFile{

	private Context context;
	private ProgressView pView;
	private SharedPreferences sp;
	private SharedPreferences.Editor editor;

	public UploadFile(Context context) {
		this.context=context;
	    sp = MyApplication.sp;
	    editor = MyApplication.editor;
	}
	@SuppressWarnings("static-access")
	public void uploadFile(String path) {
		// A null path returns silently, with no toast.
		if(path==null){
			return;
		}
		final File file = new File(path);
		System.out.println("文件地址是："+path+"文件是："+file);
		
		// A missing or zero-length file stops here with a toast, before any network use.
		if(!file.exists()||file.length()<=0){
			Toast.makeText(context,  "文件不存在", Toast.LENGTH_LONG).show();
			return;
		}
		AsyncHttpClient client=new AsyncHttpClient();
		RequestParams params=new RequestParams();
		try{
		 // Exceptions while filling params are only logged; the request is still posted with
		 // whatever params were set.
		 if(MyApplication.sp.getInt("COUNT",0)!=0){
			 params.put("uid", MyApplication.sp.getInt("USER_ID",0));
			 params.put("file", file);
		 }else{
			 Intent intent=new Intent(context,LoginActivity.class);
			 context.startActivity(intent);
			 return;
		 }
		}catch (Exception e) {
			e.printStackTrace();
		}
		client.post(context, MyURL.uploadAvatarURL, params, new AsyncHttpResponseHandler() {
			@SuppressWarnings("static-access")
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(new String(responseBody));
					System.out.println("返回的参数是："+new String(responseBody));
					int result = jsonObject.getInt("result");
					System.out.println("result"+result);
					if(result==1){
						//获取返回文件路径
						String avatar_file = jsonObject.getString("avatar_file");
						// The path is committed before any screen is told, so it persists even
						// when none of them is open.
						editor.putString("AVATAR_FILE", avatar_file);
						editor.commit();
		   		    	// Each check is independent: every activity whose instance is set gets
		   		    	// refreshed, possibly several at once.
		   		    	if(EditDetailsActivity.instance!=null){
		   		    		EditDetailsActivity.instance.setNewAvatar();
		    			}if(EditInfoActivity.instance!=null){
		    				EditInfoActivity.instance.setNewAvatar();
		    			}if(UserInfoActivity.instance!=null){
		    				UserInfoActivity.instance.setNewAvatar();
		    			}if(HomePageActivity.instance!=null){
		    				HomePageActivity.instance.setNewAvatar();
		    			}
						Toast.makeText(context, "头像上传成功", Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}			
			}
			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// On failure the preferences and screens keep the previous avatar.
				Toast.makeText(context, "图片上传失败", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onProgress(int bytesWritten, int totalSize) {
				super.onProgress(bytesWritten, totalSize);
				// Percentage sent, e.g. 512 of 2048 bytes gives 0.25 × 100 = 25; multiplying by
				// 1.0 avoids integer division yielding 0.
				int count = (int) ((bytesWritten * 1.0 / totalSize) * 100);
				// 上传进度显示
				Log.e("上传 Progress>>>>>", bytesWritten + " / " + totalSize);
				
			}
			@Override
			public void onRetry(int retryNo) {
				super.onRetry(retryNo);
			}
		});
	}
	
}
