/*
 * Click handler that sends the chat input as a type 1 message. Empty input only shows a toast.
 * After a successful send the box is cleared; if sendMessage throws, a toast appears and the text
 * is put back. The keyboard is hidden after any non-empty attempt.
 */
package com.selvolio.eggplant.im;

import android.view.View;
import android.widget.Toast;

class ChatSendClickListener implements View.OnClickListener {
    final ChatActivity chatActivity;
    
    ChatSendClickListener(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = chatActivity.contentInput.getText().toString();
        if ("".equals(text)) {
            Toast.makeText(chatActivity, "不能为空", Toast.LENGTH_SHORT)
                    .show();
        } else {
            try {
                chatActivity.sendMessage(text, 1);
                chatActivity.contentInput.setText("");
            } catch (Exception e) {
                chatActivity.showToast("信息发送失败");
                chatActivity.contentInput.setText(text);
            }
            chatActivity.hideKeyboard();
        }
    }   

}
