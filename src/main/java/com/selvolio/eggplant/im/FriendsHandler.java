/*
 * Handler for FriendsActivity that gets an ApiResponse in msg.obj and dispatches on msg.what. Code
 * 0 fills the name and phone views from a ContactInfo, code 1 loads the matched-patient list into
 * the adapter, and code 2 completes accepting a friend request. In all three cases, a failed
 * response with code 2 shows the application-wide kicked-out dialog, and any other failure toasts
 * the error text from the payload when that text is not null. On success, case 2 updates XMPP
 * presence, rewrites the stored notice and then replaces this screen with MsgActivity.
 */
package com.selvolio.eggplant.im;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.ExitApplication;
import com.selvolio.eggplant.MsgActivity;
import com.selvolio.eggplant.entity.im.ContactInfo;
import com.selvolio.eggplant.service.NoticeStore;
import com.selvolio.eggplant.network.ApiResponse;

import java.util.ArrayList;

class FriendsHandler extends Handler {
	final FriendsActivity friendsActivity;
	
	FriendsHandler(FriendsActivity activity) {
		this.friendsActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The cast runs before the switch, so every message sent here must carry an ApiResponse,
		// or null, in obj.
		ApiResponse apiResponse = (ApiResponse)msg.obj;
		switch(msg.what) {
		case 0:
			if(apiResponse.loaded) {
				ContactInfo contact = (ContactInfo)apiResponse.payload;
				
				// The literal text "null" counts as no value, and the view then keeps whatever it
				// already shows.
				if(!contact.getName().equals("null")) {
					friendsActivity.friendNameView.setText(contact.getName());
				}
				if(!contact.getTel().equals("null")) {
					friendsActivity.telView.setText(contact.getTel());
				} 
			}
			else {
				String errString = (String)apiResponse.payload;
				if(apiResponse.code == 2) {
					ExitApplication.getInstance().showKickedOutDialog();
				}
				else {
					if(errString != null)
						Toast.makeText(friendsActivity.activityContext, errString, Toast.LENGTH_LONG).show();			
				}
			}
		break;
		case 1:
			if(apiResponse.loaded) {
			// Replaces the activity's friends list; FriendsItemClickListener looks up tapped
			// positions in this list.
			friendsActivity.friends = (ArrayList)apiResponse.payload;			
			   if (friendsActivity.friends.size() > 0) {
				   friendsActivity.friendAdapter.setItems(friendsActivity.friends);
				   friendsActivity.friendAdapter.notifyDataSetChanged();
                }else {
                       Toast.makeText(friendsActivity.activityContext, "没有要关联的患者", Toast.LENGTH_LONG).show();
                }
		} else {
	        String errMsg = (String)apiResponse.payload;
		    if(apiResponse.code == 2) {
                ExitApplication.getInstance().showKickedOutDialog();
		    } else {
	            if(null != errMsg) 
	                Toast.makeText(friendsActivity.activityContext, errMsg, Toast.LENGTH_LONG).show(); 		   
		     }
	    }

		// The loading indicator is hidden whether the list load succeeded or failed; cases 0 and 2
		// leave it alone.
		friendsActivity.hideLoading();
		break;
		case 2:
			if(apiResponse.loaded) {
					        
				 Toast.makeText(friendsActivity.activityContext, "关联成功", Toast.LENGTH_LONG).show();
				 String patient_username = friendsActivity.notice.getFrom();
								 
				 // Sending subscribed approves the patient's subscription to our presence, and
				 // sending subscribe then requests theirs, so presence is shared both ways.
				 friendsActivity.sendPresence(org.jivesoftware.smack.packet.Presence.Type.subscribed, patient_username);
				 friendsActivity.sendPresence(org.jivesoftware.smack.packet.Presence.Type.subscribe, patient_username);
				 NoticeStore.getInstance(friendsActivity.activityContext).updateNotice(friendsActivity.notice.getId(), 0, "已经同意" + friendsActivity.notice.getNickname() + "的好友申请");        
				 Toast.makeText(friendsActivity.activityContext, "已经同意" + friendsActivity.notice.getNickname() + "的好友申请", Toast.LENGTH_LONG).show();
		              
		         Intent mIntent = new Intent();  
		         mIntent.setClass(friendsActivity, MsgActivity.class);
		         friendsActivity.startActivity(mIntent);
		         // Finishing this screen means Back from MsgActivity does not return to the friend
		         // request.
		         friendsActivity.finish();	 			
			} else {
				String errString = (String)apiResponse.payload;
				if(apiResponse.code == 2) {
					ExitApplication.getInstance().showKickedOutDialog();
					} else {
				if (null != errString) {
					     Toast.makeText(friendsActivity.activityContext, errString, Toast.LENGTH_LONG).show();
				}
		     }
			
			}
		break;
		default:
		break;
		}
		
	}
}
