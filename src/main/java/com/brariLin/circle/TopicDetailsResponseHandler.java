/*
 * Handles the reply to the question-details request. It stores the question object and copies
 * answers in pages of ten into the activity's myListString, using PCount as the page index and num
 * as the size of the last page, with -200 meaning no more pages are taken. The first response
 * builds the adapter from the buffered answers, and every outcome ends with a call to
 * activity.dismiss.
 */
package com.brariLin.circle;

import android.widget.ListView;
import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TopicDetailsResponseHandler extends AsyncHttpResponseHandler {
    final TopicDetailsActivity activity;

    TopicDetailsResponseHandler(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
        System.out.println("args2" + new String(arg2));
        try {
            JSONObject jsonObject = new JSONObject(new String(arg2));
            if (jsonObject.getString("msg").equals("succeed")) {
                // 评论
                activity.question2 = jsonObject.getJSONObject("question");
                JSONArray data = jsonObject.getJSONArray("answers");
                // A page starts at PCount*10; e.g. 25 answers with PCount 2 leave 5, so num
                // becomes 5 and indexes 20 to 24 are copied.
                if (data.length() - activity.PCount * 10 < 10 && activity.num != -200) {
                    activity.num = data.length() - activity.PCount * 10;
                    for (int i = activity.PCount * 10; i < activity.PCount * 10 + activity.num; i++) {
                        activity.myListString.add(data.getJSONObject(i));
                    }
                } else if (data.length() - activity.PCount * 10 >= 10 && activity.num != -200) {
                    activity.num = 10;
                    for (int i = activity.PCount * 10; i < activity.PCount * 10 + activity.num; i++) {
                        activity.myListString.add(data.getJSONObject(i));
                    }
                    // isFull means a whole page was copied, which lets the block below copy the
                    // following page in the same response.
                    activity.isFull = true;
                }

                // Only the first response builds myList and the adapter; setting loadCount to 10
                // keeps later responses from replacing them.
                if (activity.PCount == 0 && activity.loadCount == 0) {
                    activity.loadCount = 10;
                    activity.myList = activity.getData(activity.myListString);
                    activity.detailsAdapter = new TopicDetailsAdapter(activity, activity.myList, activity.qidString);
                    ListView actualListView = activity.mPullRefreshListView.getRefreshableView();
                    // 通过方法，把列表项实例化，同时，与上面定义的数组一起，交给适配器
                    actualListView.setAdapter(activity.detailsAdapter);
                }
                // E.g. 25 answers at PCount 0 copy indexes 0 to 9 and set isFull. PCount then
                // becomes 1 and indexes 10 to 19 follow, while myList was built when only the
                // first ten were buffered.
                if (activity.isFull) {
                    activity.PCount++;
                    if (data.length() - activity.PCount * 10 < 10 && activity.num != -200) {
                        activity.num = data.length() - activity.PCount * 10;
                        for (int i = activity.PCount * 10; i < activity.PCount * 10 + activity.num; i++) {
                            activity.myListString.add(data.getJSONObject(i));
                        }
                    } else if (data.length() - activity.PCount * 10 >= 10 && activity.num != -200) {
                        activity.num = 10;
                        for (int i = activity.PCount * 10; i < activity.PCount * 10 + activity.num; i++) {
                            activity.myListString.add(data.getJSONObject(i));
                        }
                    }
                }
                activity.dismiss(activity);
            } else {
                activity.dismiss(activity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            activity.dismiss(activity);
        }

    }

    @Override
    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
        activity.dismiss(activity);
        Toast.makeText(activity, "无网络", Toast.LENGTH_SHORT).show();
    }
}
