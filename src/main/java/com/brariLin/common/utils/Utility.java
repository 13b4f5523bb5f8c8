/*
 * Sizes a two-column pull-to-refresh list so it shows every item without scrolling. Each adapter
 * item is built and measured. Items at even positions are summed as one column and items at odd
 * positions as the other. The list's layout height is then set to the taller column plus the
 * divider gaps.
 */
package com.brariLin.common.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.huewu.pla.lib.MultiColumnPullToRefreshListView;

public class Utility {
	/**
	 * 动态给ListView设置高度（双列）
	 */
	public static void setListViewHeightBasedOnChildren(MultiColumnPullToRefreshListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		int totalHeightEvenNumber = 0;
		int totalHeightOddNumber = 0;
		if (listAdapter != null) {
			for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				// 计算子项View 的宽高
				int w = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),View.MeasureSpec.AT_MOST);
				// The width may not exceed the list's width, and a height spec of 0 is
				// UNSPECIFIED, so each item reports its natural height.
				listItem.measure(w, 0);
				if (i % 2 == 0 ) {
					System.out.println("第" + i +"个高度是：" +listItem.getMeasuredHeight() );
					totalHeightEvenNumber += listItem.getMeasuredHeight();// 统计所有子项的总高度
					
				}else{
					System.out.println("第" + i +"个高度是：" +listItem.getMeasuredHeight() );
					totalHeightOddNumber += listItem.getMeasuredHeight();
				}
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			int totalRowNumber;
			// Gap count: 5 items gives 5/2 = 2, 4 items gives 4/2 - 1 = 1, and 0 items gives 0
			// through the max.
			if(listAdapter.getCount()%2 == 1){
				totalRowNumber = listAdapter.getCount()/2;
			}else{
				 totalRowNumber =Math.max(0, listAdapter.getCount()/2 - 1);
			}
			if(totalHeightEvenNumber>totalHeightOddNumber){
				params.height = totalHeightEvenNumber + (listView.getDividerHeight() * (totalRowNumber));// listView.getDividerHeight()获取子项间分隔符占用的高度
			}else{
				params.height = totalHeightOddNumber + (listView.getDividerHeight() *(totalRowNumber));
			}
			listView.setLayoutParams(params);
		}
	}
}
