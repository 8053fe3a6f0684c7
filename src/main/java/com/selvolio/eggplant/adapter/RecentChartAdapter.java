/*
 * Shows recent chat conversations, one row per ChatMessage, with the sender's name, a preview of
 * the last message, a time and an unread badge. The time keeps characters 5 to 15, so a value laid
 * out as yyyy-MM-dd HH:mm:ss shows as MM-dd HH:mm. For each row the message's user id is looked up
 * on the current XMPP connection through UserLookup, falling back to the raw id. getView puts the
 * listener from setClickListener on every row and stores the resolved user on the message view's
 * tag. Rows are reused through a RecentChartViewHolder kept in the view tag.
 */
package com.selvolio.eggplant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.im.ChatMessage;
import com.selvolio.eggplant.entity.im.User;
import com.selvolio.eggplant.service.UserLookup;
import com.selvolio.eggplant.service.XmppConnectionManager;
import com.selvolio.eggplant.view.CircularImage;

import java.util.List;

/**
 * 最近聊天适配器
 * */
public class RecentChartAdapter extends BaseAdapter {
	/**上下文*/
	private Context context;
	/**消息记录*/
	private List messages;
	/**点击事件*/
	private OnClickListener clickListener;
	
	/**
	 * 初始化
	 * @param context 上下文
	 * @param messages 消息数据
	 * */
	public RecentChartAdapter(Context context, List messages) {
		this.context = context;
		this.messages = messages;
	}
	
	/**
	 * 设置Item监听器
	 * @param clickListener Item监听器
	 * */
	public void setClickListener(OnClickListener clickListener) {
		// Applied as getView builds each row, so rows already on screen keep the old listener
		// until they are drawn again.
		this.clickListener = clickListener;
	}
	
	/**
	 * 设置消息数据
	 * @param messages 消息数据
	 * */
	public void setMessages(List messages) {
		this.messages = messages;
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the other adapters here, this returns the ChatMessage itself.
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecentChartViewHolder holder;
        if (null == convertView) {
        	holder = new RecentChartViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_recent_chart, null);
            holder.avatar = (CircularImage) convertView.findViewById(R.id.cover_photo1);
            holder.messageView = (TextView) convertView.findViewById(R.id.tv_patient_msg);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_patient_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.unreadBadge = (TextView) convertView.findViewById(R.id.main_dfv);
            convertView.setTag(holder);
        }
        else {
        	holder = (RecentChartViewHolder) convertView.getTag();
        }
        
        ChatMessage message = (ChatMessage) messages.get(position);
        Integer unread = message.getUnreadCount();
        
        /*变换xmpp的userId*/
        String userID = message.getUserId();
        User user = UserLookup.findUser(userID, XmppConnectionManager.getInstance().getConnection());
        // An unknown id still gets a row: a placeholder User carries the id as both jid and
        // display name.
        if (null == user) {
        	user = new User();
        	user.setJid(userID);
        	user.setName(userID);
        }
        
        holder.nameView.setText(user.getName());
        
        // Content longer than six characters may start with a six-character type prefix. "image-"
        // shows as "图片", while "files-" and "voice-" drop the prefix, so "files-report.pdf" shows
        // as "report.pdf". Shorter content, and content without one of these prefixes, is shown
        // unchanged.
        if(message.getContent().length()>6){
        	String messageIsWhat = message.getContent().substring(0, 6);//用来判断是文件,语音还是文本
            if(messageIsWhat.equals("image-")){
            	holder.messageView.setText("图片");
            }else if(messageIsWhat.equals("files-")){
            	holder.messageView.setText(message.getContent().substring(6,message.getContent().length()));
            }else if(messageIsWhat.equals("voice-")){
            	holder.messageView.setText(message.getContent().substring(6,message.getContent().length()));
            }else{
            	holder.messageView.setText(message.getContent());
            }
        }else{
        	holder.messageView.setText(message.getContent());
        }
        // Attaches the resolved user to the message view, so code holding the row view can read it
        // back by tag.
        holder.messageView.setTag(user);
        
        /*消息时间*/
        holder.timeView.setText(message.getTime().substring(5, 16));
        
        /*设置未读消息*/
        if (null == unread || unread <= 0)
        	holder.unreadBadge.setVisibility(View.GONE);
        else {
        	// Reached only for a positive count; a null, zero or negative count hides the badge.
        	// Both branches set visibility so recycled rows show the right state.
        	holder.unreadBadge.setText("" + unread);
        	holder.unreadBadge.setVisibility(View.VISIBLE);
        }
        
        convertView.setOnClickListener(clickListener);
		return convertView;
	}
}
