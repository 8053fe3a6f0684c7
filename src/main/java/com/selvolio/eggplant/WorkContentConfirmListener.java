/*
 * Turns the checked work contents into one comma-separated string, returns it to the caller as the
 * extra content with result code 1001, and then finishes the activity.
 */
package com.selvolio.eggplant;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.selvolio.eggplant.entity.WorkContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

class WorkContentConfirmListener implements OnClickListener {

	final WorkContentActivity activity;
	
	WorkContentConfirmListener(WorkContentActivity activity_){
		activity = activity_;
	}
	
	@Override
	public void onClick(View v) {
		ArrayList<String> selectedList = new ArrayList<String>();
		 @SuppressWarnings("rawtypes")
		Iterator iter = activity.selectedItems.entrySet().iterator();
         while (iter.hasNext()) {
             
             Map.Entry entry = (Map.Entry) iter.next();
             Object key = entry.getKey();
             Object val = entry.getValue();
             boolean selecetd = (Boolean)val;
             if(selecetd){
            	 System.out.println(((WorkContent) activity.workContents.get((Integer)key)).getContent());
            	 selectedList.add(((WorkContent) activity.workContents.get((Integer)key)).getContent());
             }
         }
		 StringBuffer buffer = new StringBuffer();
		 // Joins with commas and no spaces, so A and B give A,B; with nothing checked the result
		 // is the empty string.
		 for(int i=0;i<selectedList.size();i++){
		 	if(i==0){
		 		buffer.append(selectedList.get(i));
		 	}else{
		 		buffer.append(",").append(selectedList.get(i));
		 	}
		 }
		 Intent intent = new Intent(activity,
					AddReservationActivity.class);
		 intent.putExtra("content", buffer.toString());
		 activity.setResult(1001, intent);
		 activity.finish();
	}

}
