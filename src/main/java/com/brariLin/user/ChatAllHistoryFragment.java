/*
 * Shows the user's conversations as a ListView filled by ConversationAdapter, built anew each time
 * the fragment creates its view.
 */
package com.brariLin.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brariLin.user.adapter.ConversationAdapter;

/**
 * The private-message tab of the notification centre: the user's conversations.
 */
public class ChatAllHistoryFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The list is made in code, so no layout file is involved and the fragment keeps no
		// reference to it.
		ListView listView = new ListView(getActivity());
		listView.setAdapter(new ConversationAdapter(getActivity()));
		return listView;
	}
}
