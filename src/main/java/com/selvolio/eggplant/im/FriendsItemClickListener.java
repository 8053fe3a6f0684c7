/*
 * Stores the MatchedPatient from the tapped row in the activity's selectedMatch. position indexes
 * friendsActivity.friends, which must be the same list the adapter shows, as FriendsHandler case 1
 * sets it.
 */
package com.selvolio.eggplant.im;

import android.view.View;
import android.widget.AdapterView;

import com.selvolio.eggplant.entity.MatchedPatient;

class FriendsItemClickListener implements AdapterView.OnItemClickListener {
	final FriendsActivity friendsActivity;
	
	 FriendsItemClickListener(FriendsActivity activity) {
		this.friendsActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		friendsActivity.selectedMatch = (MatchedPatient) friendsActivity.friends.get(position);
	}

}
