/*
 * Handles taps on chat rows. A tap on a type 2 message opens ImageViewActivity with the image's
 * file URI under "url"; taps on other message types do nothing.
 */
package com.selvolio.eggplant.im;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selvolio.eggplant.ImageViewActivity;
import com.selvolio.eggplant.entity.im.IMMessage;

class ChatImageItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity chatActivity;
    
    ChatImageItemClickListener(ChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (((IMMessage) chatActivity.getMessages().get(position)).getType() == 2) {
            Intent intent = new Intent(chatActivity.context,
                    ImageViewActivity.class);
            String img_message = ((IMMessage) chatActivity.getMessages().get(position))
                    .getContent().substring(6,
                            ((IMMessage) chatActivity.getMessages().get(position)).getContent().length());
            String imageUrl = com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme.FILE.wrap(img_message);
            System.out.println("position "
                    + ((IMMessage) chatActivity.getMessages().get(position)).getContent());
            System.out.println("imageUrl   " + imageUrl);
            intent.putExtra("url", imageUrl);
            chatActivity.startActivity(intent);
        }

    }
}
