/*
 * Sends a diary entry with ratings. doSendWork uploads the images in list one at a time, starting
 * each upload from the previous upload's success callback. Each returned attachment id is
 * appended, comma-separated, to the static FileUtils.ATTACHLIST. After the last image, or at once
 * when list is empty, createQuestion posts the content, anonymous flag, did, attachment ids, and
 * the satisfaction, tumidness, pain and scar values. A successful post deletes the local files and
 * closes CreateDiaryActivity with a slide animation. There is no progress view; HTTP failures only
 * show toasts.
 */
package com.brariLin.netUtil;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.common.utils.FileUtils;
import com.brariLin.loginAndRegister.LoginActivity;
import com.brariLin.note.CreateDiaryActivity;

import java.io.File;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateQuestion {

	private Activity activity;
	/**
	 * Local image paths in upload order; position in uploadFile indexes into this list.
	 */
	private List<String> list;
	private String anonymous, dId;
	/**
	 * The ratings are sent as parameters of the same names. The constructor takes them in the
	 * order satisfaction, tumidness, pain, scar.
	 */
	private String scar, tumidness, pain, satisfaction, questionContent;

	public CreateQuestion(Activity activity, List<String> list,
			String anonymous, String dId, String satisfaction,
			String tumidness, String pain, String scar,
			String questionContent) {
		this.activity = activity;
		this.list = list;
		this.anonymous = anonymous;
		this.dId = dId;
		this.satisfaction = satisfaction;
		this.tumidness = tumidness;
		this.pain = pain;
		this.scar = scar;
		this.questionContent = questionContent;
	}

	/**
	 * Ids are appended to the existing FileUtils.ATTACHLIST, so any value it holds before this
	 * call becomes part of attach_ids.
	 */
	public void doSendWork() {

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
			createQuestion(false);
		}
	}

	// 上传图片
	public void uploadFile(final String filePath,
			final Boolean lastFlag, final int position) {
		if (filePath != null) {
			final File file = new File(filePath);
			System.out.println("文件地址是：" + filePath + "文件是：" + file);
			// Only an existing, non-empty file is posted. Otherwise a toast reports the file
			// missing and no later image is sent.
			if (file.exists() && file.length() > 0) {
				final AsyncHttpClient client = new AsyncHttpClient();
				RequestParams params = new RequestParams();
				try {
					params.put("type", "question");
					params.put("file", file);
				} catch (Exception e) {
					e.printStackTrace();
				}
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
									// Result 1 continues the chain. Any other result ends it
									// without a message.
									if (result == 1) {
										// With two images returning ids 4 and 7, position 0
										// appends "4," and position 1 appends "7" and posts, so
										// attach_ids ends with "4,7".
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
											// Uploads stay sequential because the next one starts
											// only after the previous one succeeds.
											uploadFile(list.get(position + 1),
													false, position + 1);
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(int statusCode,
									Header[] headers, byte[] responseBody,
									Throwable error) {
								Toast.makeText(activity, "上传失败",
										Toast.LENGTH_SHORT).show();
							}

							/**
							 * 上传 Progress进度监听器
							 */
							@Override
							public void onProgress(int bytesWritten,
									int totalSize) {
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

			} else {
				Toast.makeText(activity, "文件不存在", Toast.LENGTH_LONG).show();
			}
		}
	}

	// 创建帖子
	public void createQuestion(final Boolean attachFlag) {

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// Without a login count the login screen opens, but execution continues and the post is
		// sent without uid.
		if (MyApplication.sp.getInt("COUNT", 0) != 0) {
			params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		} else {
			activity.startActivity(new Intent(activity, LoginActivity.class));
		}

		params.put("question_content", questionContent);
		params.put("anonymous", anonymous);
		params.put("did", dId);
		params.put("attach_ids", FileUtils.ATTACHLIST);
		params.put("satisfaction", satisfaction);
		params.put("tumidness", tumidness);
		params.put("pain", pain);
		params.put("scar", scar);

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
							// Only result 1 gives feedback. Other results show nothing.
							if (result == 1) {
								Toast.makeText(activity, "上传成功",
										Toast.LENGTH_SHORT).show();
								Log.v("bitmappppppppppppppppp", list + "");
								// The local files are removed and the diary screen is closed only
								// after the server accepts the post.
								FileUtils.deleteDir();
								CreateDiaryActivity.instance.finish();
								// This is called right after finish, so the closing screen leaves
								// with slide_out_right while the screen below slides in from the
								// left.
								CreateDiaryActivity.instance
										.overridePendingTransition(
												android.R.anim.slide_in_left,
												android.R.anim.slide_out_right);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(activity, "上传失败", Toast.LENGTH_SHORT)
								.show();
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
}
