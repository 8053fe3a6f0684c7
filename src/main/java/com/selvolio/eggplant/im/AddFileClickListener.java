/*
 * Forwards every click, with the clicked view, to the owning ChatActivity's showPopup.
 */
package com.selvolio.eggplant.im;

import android.view.View;

class AddFileClickListener implements View.OnClickListener {
    final ChatActivity chatActivity;
    
    AddFileClickListener(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onClick(View v) {
        chatActivity.showPopup(v);
    }


}
