/*
 * Handler that acts only on message what 0. It sends msg.obj as an image message by adding the
 * "image-" prefix and sending it with type 2, which ChatMessageAdapter draws as a picture. A send
 * failure is caught and shown as a toast.
 */
package com.selvolio.eggplant.im;

import android.os.Handler;
import android.os.Message;

class ChatHandler extends Handler {
    final ChatActivity chatActivity;
    
    ChatHandler(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            try {
                chatActivity.sendMessage("image-" + msg.obj, 2);
            } catch (Exception e) {
                e.printStackTrace();
                chatActivity.showToast("信息发送失败");
            }
            break;
        default:
            break;
        }
    }

}
