/*
 * Pull-to-refresh listener for the picture list; it ends the refresh at once without loading
 * anything.
 */
package com.selvolio.eggplant;

import com.huewu.pla.lib.MultiColumnPullToRefreshListView;

class PatientDetailRefreshListener implements MultiColumnPullToRefreshListView.OnRefreshListener {

    final PatientDetailActivity activity;

    PatientDetailRefreshListener(PatientDetailActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onRefresh() {
        activity.picList.onRefreshComplete();
    }
}
