/*
 * Applies patient-list pages to PatientActivity: message 0 replaces the list with the first page,
 * and message 1 appends a further page. Each successful reply also updates pageCount, currentPage
 * and pageIndex, where pageIndex is the next page to ask for and 0 means none remain. A failure
 * with code 2 shows the kicked-out dialog, and any other failure toasts the non-null payload.
 * resetListView runs after every message, whatever its code.
 */
package com.selvolio.eggplant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.entity.Page;
import com.selvolio.eggplant.network.ApiResponse;

class PatientHandler extends Handler{

    final PatientActivity activity;

    PatientHandler(PatientActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:

            ApiResponse response = (ApiResponse) msg.obj;
            if (response.loaded) {
                // Empties the old list in place, and then the field is replaced by the new page's
                // list.
                activity.patients.clear();
                Page user = (Page) response.payload;
                activity.patients = user.getItems();
                activity.adapter.setPatients(activity.patients);
                activity.adapter.notifyDataSetChanged();
                activity.pageCount = user.getRange().getTotalPages();
                activity.currentPage = user.getRange().getCurrentPage();
                // Page 3 of 5 gives pageIndex 4, and page 5 of 5 gives 0.
                activity.pageIndex = activity.currentPage == activity.pageCount ? 0 : activity.currentPage + 1;
            } else {
            	String msg1 = (String)response.payload;
            	if (response.code == 2) {
    				ExitApplication.getInstance().showKickedOutDialog();
    			} else {
                if (msg1!=null) Toast.makeText(activity.context, msg1, Toast.LENGTH_LONG).show();
            }
            }
            break;
        case 1:

            ApiResponse response2 = (ApiResponse) msg.obj;
            if (response2.loaded) {
                Page user2 = (Page) response2.payload;
                if(user2.getItems().size()>0){
                    activity.patients.addAll(user2.getItems());
                    activity.adapter.setPatients(activity.patients);
                    activity.adapter.notifyDataSetChanged();
                }else {
                    // An empty page leaves the list as it is and only tells the user there is no
                    // more content; the paging fields are still updated.
                    Toast.makeText(activity.context, "没有更多内容！", Toast.LENGTH_LONG).show();
                }
                activity.pageCount = user2.getRange().getTotalPages();
                activity.currentPage = user2.getRange().getCurrentPage();
                if (activity.currentPage == activity.pageCount) {
                    activity.pageIndex = 0;
                } else {
                    activity.pageIndex = activity.currentPage + 1;
                }
            } else {
            	String msg1 = (String)response2.payload;
            	if (response2.code == 2) {
    				ExitApplication.getInstance().showKickedOutDialog();
    			} else {
                if (msg1!=null) Toast.makeText(activity.context, msg1, Toast.LENGTH_LONG).show();
    			}
                // error
            }
            break;
        }

        activity.resetListView();

    }

}
