/*
 * Sends a new topic post. doSendWork shows the progress view, then uploads the image files in list
 * one at a time, starting each upload from the previous upload's success callback. Each returned
 * attachment id is appended, comma-separated, to the static FileUtils.ATTACHLIST. After the last
 * image, or at once when list is empty, createQuestion posts the title, body, anonymous flag,
 * topic id and the collected ids. HTTP failures dismiss the progress view and show a toast. A
 * successful post closes CreateCircleActivity and refreshes CircleActivity and NewCircleActivity
 * when they exist.
 */
package com.brariLin.netUtil;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brariLin.NewCircle.CircleActivity;
import com.brariLin.NewCircle.CreateCircleActivity;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.common.myview.ProgressView;
import com.brariLin.common.utils.FileUtils;
import com.brariLin.homePage.NewCircleActivity;
import com.brariLin.loginAndRegister.LoginActivity;

import java.io.File;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateCircle {

	private Activity activity;
	/**
	 * Local file paths of the images, uploaded in this order; position in uploadFile indexes into
	 * this list.
	 */
	private List<String> list;
	/**
	 * Sent unchanged as the anonymous and topic_id parameters.
	 */
	private String anonymous, tId;
	private String questionTitle, questionContent;
	public ProgressView pView;// 图片上传进度条

	/**
	 * The constructor takes questionContent before questionTitle, and it creates the progress view
	 * without showing it.
	 */
	public CreateCircle(Activity activity, List<String> list, String anonymous,String tId,
			String questionContent,String questionTitle) {
		this.activity = activity;
		this.list = list;
		this.anonymous = anonymous;
		this.tId = tId;
		this.questionContent = questionContent;
		this.questionTitle = questionTitle;

		pView = new ProgressView(activity, "请稍后...");
	}

	/**
	 * Both image branches start at index 0. The chain knows it has reached the last image by
	 * comparing position with list.size() - 1.
	 */
	public void doSendWork() {
		show();
		if (list.size() > 0) {
			System.out.println("有图片");
			if (list.size() == 1) {
				// 只有一张图片
				uploadFile(list.get(0), true, 0);
			} else {
				// 有多张图片,先传第一张
				uploadFile(list.get(0), false, 0);
			}
		} else {
			// 没有图片在上传文章
			System.out.println("没有图片");
			// With no images the post is sent directly, and attach_ids is whatever
			// FileUtils.ATTACHLIST already holds.
			createQuestion(false);
		}
	}

	// 上传图片
	public void uploadFile(final String filePath,
			final Boolean lastFlag, final int position) {
		if (filePath != null) {
			final File file = new File(filePath);
			System.out.println("文件地址是：" + filePath + "文件是：" + file);
			// Only an existing, non-empty file is posted. Otherwise the progress view closes and a
			// toast says the file does not exist.
			if (file.exists() && file.length() > 0) {
				final AsyncHttpClient client = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				try {
					params.put("type", "question");
					params.put("file", file);
				} catch (Exception e) {
					dismiss();
					e.printStackTrace();
				}
				// The post is asynchronous, so this method returns before the upload ends. The
				// next image is sent only from onSuccess.
				client.post(activity, MyURL.uploadImageURL, params,
						new AsyncHttpResponseHandler() {
							@Override
							public void onSuccess(int statusCode,
									Header[] headers, byte[] responseBody) {
								try {
									JSONObject jsonObject = new JSONObject(
											new String(responseBody));
									System.out.println("返回的参数是："
											+ new String(responseBody));
									int result = jsonObject.getInt("result");
									System.out.println("result" + result);
									// Only result 1 continues the chain. Any other value stops
									// here with no further request.
									if (result == 1) {
										// With three images whose ids are a, b and c, positions 0
										// and 1 append "a," and "b,". Position 2 appends "c" with
										// no comma and posts, so ATTACHLIST ends in "a,b,c".
										if (position == list.size() - 1) {
											FileUtils.ATTACHLIST = FileUtils.ATTACHLIST
													+ jsonObject
															.getJSONObject(
																	"attach")
															.getString("id");
											createQuestion(true);
										} else {
											FileUtils.ATTACHLIST = FileUtils.ATTACHLIST
													+ jsonObject
															.getJSONObject(
																	"attach")
															.getString("id")
													+ ",";
											// Recursing from the callback keeps the uploads
											// strictly one after another, so the id order matches
											// the list order.
											uploadFile(list.get(position + 1),
													false, position + 1);
										}
									}
								} catch (JSONException e) {
									dismiss();
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] responseBody,
									Throwable error) {
								dismiss();
								Toast.makeText(activity, "图片上传失败",
										Toast.LENGTH_SHORT).show();
							}

							/**
							 * 上传 Progress进度监听器
							 */
							@Override
							public void onProgress(int bytesWritten,
									int totalSize) {
								super.onProgress(bytesWritten, totalSize);

								// Multiplying by 1.0 forces floating division, so 512 of 2048
								// gives 25 rather than the 0 that integer division would give.
								int percent = (int) (((bytesWritten * 1.0) / totalSize) * 100);
								Log.e("上传 Progress>>>>>", bytesWritten + " / "
										+ totalSize);
							}

							public void onRetry(int retryNo) {
								// called when request is retried
								super.onRetry(retryNo);
							}
						});

			} else {
				dismiss();
				Toast.makeText(activity, "文件不存在", Toast.LENGTH_LONG).show();
			}
		}
	}

	// 创建帖子
	public void createQuestion(final Boolean attachFlag) {

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// A non-zero COUNT adds uid from USER_ID. Otherwise the login screen opens and no request
		// is sent.
		if (MyApplication.sp.getInt("COUNT", 0) != 0) {
			params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		} else {
			dismiss();
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return;
		}

		// The title goes out as question_content and the body as question_detail.
		params.put("question_content", questionTitle);
		params.put("question_detail", questionContent);
		params.put("anonymous", anonymous);
		params.put("topic_id", tId);
		// These are the ids joined by the upload chain, on top of any value ATTACHLIST held before
		// doSendWork.
		params.put("attach_ids", FileUtils.ATTACHLIST);

		System.out.println("在新建问题的所有参数" + params);
		client.post(activity, MyURL.createQuestionURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							JSONObject jsonObject = new JSONObject(new String(
									responseBody));
							int result = jsonObject.getInt("result");
							System.out.println("result" + result);
							// On result 1, the code closes the progress view, removes the local
							// files through FileUtils.deleteDir and closes the creation screen. It
							// then reloads the lists on the screens that still exist.
							if (result == 1) {
								dismiss();
								Toast.makeText(activity, "问题上传成功",
										Toast.LENGTH_SHORT).show();
								FileUtils.deleteDir();
								CreateCircleActivity.instance.finish();
								if(CircleActivity.instance!=null){
									CircleActivity.instance.setListContent(0);
								}
								if (NewCircleActivity.instance !=null) {
									NewCircleActivity.instance.getFocusQuestion();
								}
							} else {
								dismiss();
								Toast.makeText(activity, "问题上传失败",
										Toast.LENGTH_SHORT).show();
							}
						} catch (JSONException e) {
							dismiss();
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						dismiss();
						Toast.makeText(activity, "问题上传失败",
								Toast.LENGTH_SHORT).show();
					}

					/**
					 * 上传 Progress进度监听器
					 */
					@Override
					public void onProgress(int bytesWritten, int totalSize) {
						super.onProgress(bytesWritten, totalSize);

						int percent = (int) (((bytesWritten * 1.0) / totalSize) * 100);
						Log.e("上传 Progress>>>>>", bytesWritten + " / "
								+ totalSize);
					}

					public void onRetry(int retryNo) {
						// called when request is retried
						super.onRetry(retryNo);
					}
				});
	}

	/**
	 * The cancel listener only logs. It does nothing to a running upload or post.
	 */
	public void show() {
		pView.setOnCancelListener(new ProgressView.OnCancelListener() {
			@Override
			public void onCancel(ProgressView progressView) {
				Log.i("progress", "cancel");
			}
		});
		pView.show();
	}

	public void dismiss() {
		pView.dismiss();
	}
}
