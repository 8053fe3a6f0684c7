/*
 * Shows a static update screen with a back button; pause and resume are reported to
 * ActivityTracker, and each resume also gives this activity to ExitApplication as its context and
 * adds it to its list.
 */
package com.selvolio.eggplant;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.stats.agent.ActivityTracker;

public class CheckUpdateActivity extends Activity {

	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkupdate);
		backButton = (ImageView) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new CheckUpdateCloseListener(this));
	}

	@Override
	public void onPause() {

	  super.onPause();
	  ActivityTracker.onPause(this);
	}

	@Override
	public void onResume() {

	  super.onResume();
	  ActivityTracker.onResume(this);
	  ExitApplication.getInstance().setContext(this);
	  ExitApplication.getInstance().addActivity(this);
	}
}
