/*
 * Handles the topic list response by copying JSON items from the data array into the fragment in
 * pages of 10. On the first page it builds the data list and list adapter, and it preloads the
 * next page whenever more data exists.
 */
package com.brariLin.circle;

import android.widget.ListView;
import android.widget.Toast;

import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

class ResponseHandler extends AsyncHttpResponseHandler {
	/**
	 * outer class
	 */
	final MainFragment fragment;
	/**
	 * Constructor
	 * @param fragment
	 */
	ResponseHandler(MainFragment fragment) {
		super();
		this.fragment = fragment;
	}
	

	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		System.out.println("args2"+new String(arg2));
		try {
			JSONObject jsonObject = new JSONObject(new String(arg2));
			String msg = jsonObject.getString("msg");
			
			// Any other msg value only dismisses the progress dialog.
			if(msg.equals("succeed")){
				JSONArray data = jsonObject.getJSONArray("data");
				
			//如果数据加载过了，则不再加载剩下10条
				if(data.length() -fragment.getPage()*10<10&&fragment.getRemainCount()!=-200){
					fragment.setRemainCount(data.length() -fragment.getPage()*10);
					for(int i=fragment.getPage()*10;i<fragment.getPage()*10+fragment.getRemainCount();i++){
						fragment.getItems().add(data.getJSONObject(i));
					}
				}else if(data.length() -fragment.getPage()*10>=10&&fragment.getRemainCount()!=-200){
					fragment.setRemainCount(10);
					for(int i=fragment.getPage()*10;i<fragment.getPage()*10+fragment.getRemainCount();i++){
						fragment.getItems().add(data.getJSONObject(i));
					}
					fragment.setHasMore(true);
				}
				// Only the first response, with page 0 and pageSize 0, creates the adapter, so
				// later responses reuse it.
				if(fragment.getPage()==0&&fragment.getPageSize()==0){
					fragment.setPageSize(10);
					fragment.setDataList(fragment.getData(fragment.getItems()));
					fragment.setAdapter(new MyAdapter(fragment.getProgressDialog(),fragment.getDataList()));
					ListView actualListView = (ListView) fragment.getPullToRefreshView().getRefreshableView();
	  				actualListView.setAdapter(fragment.getAdapter());
	  			}
				// The page is advanced and the next slice copied at once. For example, with 23
				// entries, page 1 leaves 13 and copies items 10 to 19.
				if(fragment.isHasMore()){
	  				fragment.incrementPage();
	  				if(data.length() -fragment.getPage()*10<10&&fragment.getRemainCount()!=-200){
	  					fragment.setRemainCount(data.length() -fragment.getPage()*10);
						for(int i=fragment.getPage()*10;i<fragment.getPage()*10+fragment.getRemainCount();i++){
							fragment.getItems().add(data.getJSONObject(i));
						}
					}else if(data.length() -fragment.getPage()*10>=10&&fragment.getRemainCount()!=-200){
						fragment.setRemainCount(10);
						for(int i=fragment.getPage()*10;i<fragment.getPage()*10+fragment.getRemainCount();i++){
							fragment.getItems().add(data.getJSONObject(i));
						}
					}
	  			}
			}else{
				
				fragment.getProgressDialog().dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The dialog is dismissed on every path, including parse errors.
			fragment.getProgressDialog().dismiss();
		}

		
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		
		fragment.getProgressDialog().dismiss();
		// A failed request dismisses the dialog and shows a short toast.
		Toast.makeText(fragment.getProgressDialog(), "无网络bbbbbbbbbbbb", Toast.LENGTH_SHORT).show();
	}

}
