package com.brariLin.common.stickyListHeader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A ListAdapter that also supplies a header view and a header id for each list position.
 */
public interface StickyListHeadersAdapter extends ListAdapter {

	/**
	 * Gets a View that displays the data for the specified position in the
	 * list. You can either create a View manually or inflate it from an XML
	 * layout file. When the View is inflated, the parent View (GridView,
	 * ListView...) will apply layout parameters defined in the layout drawable
	 * resource file.
	 * 
	 */
	public View getHeaderView(int position, View convertView, ViewGroup parent);
	
	/**
	 * get the header id of a given header position.
	 */
	public long getHeaderId(int position);

}
