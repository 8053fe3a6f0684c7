package com.selvolio.eggplant.im;

import android.view.View;

class ChatVoiceClickListener implements View.OnClickListener {
    final ChatActivity chatActivity;
    
    ChatVoiceClickListener(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onClick(View v) {
        chatActivity.showPopup(v);
    }


}
