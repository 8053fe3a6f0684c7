/*
 * Opens DetailMessageActivity for the tapped message, passing it as a Parcelable under the key
 * "message".
 */
package com.selvolio.eggplant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class MyMessageItemListener implements AdapterView.OnItemClickListener {
	final MyMessageActivity activity;

	MyMessageItemListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 and size+1 are outside the messages, so position p maps to message p-1; with
		// 10 messages, positions 1 to 10 open messages 0 to 9.
		if ((position == 0)
				|| (position == this.activity.messages.size() + 1)) {
			return;
		}
		Intent intent = new Intent(this.activity.context,
				DetailMessageActivity.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable("message",
				(Parcelable) this.activity.messages.get(position - 1));
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
	}
}
