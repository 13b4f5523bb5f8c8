/*
 * Background task that takes the most recently fetched answers from the activity's myListString
 * and converts them with the activity's getData. On the UI thread it appends the result to myList,
 * refreshes the adapter and ends the pull-to-refresh.
 */
package com.brariLin.circle;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class GetDataTask extends AsyncTask<Void, Void, List<Map<String, Object>>> {
    private final TopicDetailsActivity activity;

    GetDataTask(TopicDetailsActivity activity) {
        this.activity = activity;
    }

    private ArrayList<JSONObject> list = new ArrayList<JSONObject>();

    protected List<Map<String, Object>> doInBackground(Void... params) {

        List<Map<String, Object>> listData;

        // With num between 1 and 9, the last num entries are the final partial page and num
        // becomes -200; e.g. size 23 with num 3 takes indexes 20 to 22. With num 10 the last ten
        // are taken, and any other num passes an empty list.
        if (activity.myListString.size() >= 10) {
            if (activity.num > 0 && activity.num < 10) {
                for (int i = activity.myListString.size() - activity.num; i < activity.myListString.size(); i++) {
                    list.add(activity.myListString.get(i));
                }
                activity.num = -200;
                listData = activity.getData(list);
            } else if (activity.num == 10) {
                for (int i = activity.myListString.size() - activity.num; i < activity.myListString.size(); i++) {
                    list.add(activity.myListString.get(i));
                }
                listData = activity.getData(list);
            } else {
                listData = activity.getData(list);
            }

        } else {
            activity.num = -200;
            listData = activity.getData(list);
        }
        return listData;
    }

    protected void onPostExecute(List<Map<String, Object>> result) {
        for (int i = 0; i < result.size(); i++) {
            activity.myList.add(result.get(i));
        }
        activity.detailsAdapter.notifyDataSetChanged();
        activity.mPullRefreshListView.onRefreshComplete();

        super.onPostExecute(result);
    }

}
