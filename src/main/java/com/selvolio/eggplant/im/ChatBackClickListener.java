/*
 * Click handler that closes the chat screen by finishing the ChatActivity it was built with.
 */
package com.selvolio.eggplant.im;

import android.view.View;

class ChatBackClickListener implements View.OnClickListener {
    final ChatActivity chatActivity;
    
    ChatBackClickListener(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onClick(View v) {
        chatActivity.finish();
    }

}
