/*
 * Takes the newest batch of loaded JSON items from the fragment, converts them in the background,
 * then appends them to the list and ends the pull-to-refresh.
 */
package com.brariLin.circle;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class MainFragment$GetDataTask extends AsyncTask<Void, Void, List<Map<String, Object>>> {
	/**
	 * outer class
	 */
	private final MainFragment fragment;
	/**
	 * 用于此次更新的数据
	 */
	private ArrayList<JSONObject> list = new ArrayList<JSONObject>();
	/**
	 * Constructor
	 * @param fragment
	 */
	MainFragment$GetDataTask(MainFragment fragment) {
		this.fragment = fragment;
	}
		
	@SuppressWarnings("unchecked")
	@Override
	protected List<Map<String, Object>> doInBackground(Void... params) {
		
		// A remaining count between 1 and 9 is the last partial batch. For example, with 25 items
		// and a count of 5, indices 20 to 24 are taken and the count becomes -200, which stops
		// ResponseHandler from adding more.
		if(fragment.getItems().size()>10){	
			if(fragment.getRemainCount()>0&&fragment.getRemainCount()<10){
				for (int i=fragment.getItems().size()-fragment.getRemainCount();i<fragment.getItems().size();i++) {
					list.add(fragment.getItems().get(i));
				}
				fragment.setRemainCount(-200);	 
				return fragment.getData(list);
			}else if(fragment.getRemainCount()==10){
				for (int i=fragment.getItems().size()-fragment.getRemainCount();i<fragment.getItems().size();i++) {
					list.add(fragment.getItems().get(i));
				}
				return fragment.getData(list);
			}else{
				// Any other count converts the still-empty list, so only the refresh is completed.
				return fragment.getData(list);
			}
		}else{
			fragment.setRemainCount(-200);
			 return fragment.getData(list);
		}
		
	
	}
	
	

	@Override
	protected void onPostExecute(List<Map<String, Object>> result) {
		for (int i = 0; i < result.size(); i++) {
			fragment.getDataList().add(result.get(i));
		}
		fragment.getAdapter().notifyDataSetChanged();
		fragment.getPullToRefreshView().onRefreshComplete();
		super.onPostExecute(result);
	}
}
