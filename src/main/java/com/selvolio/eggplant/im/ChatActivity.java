/*
 * Chat screen for one contact, built on BaseChatActivity. It resolves the contact's display name,
 * binds the message list to ChatMessageAdapter, and sends text, gallery images, camera photos and
 * press-to-talk voice recordings. Every file, whatever its source, goes through sendFile, which
 * starts a SendFileTask whose result comes back on messageHandler. onCreate sets up the shared
 * image loader before initViews builds the adapter. onResume relies on the base class having
 * reloaded the message list before it hands that list to the adapter.
 */
package com.selvolio.eggplant.im;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.im.ChatAttachment;
import com.selvolio.eggplant.entity.im.IMMessage;
import com.selvolio.eggplant.entity.im.User;
import com.selvolio.eggplant.service.ChatMessageStore;
import com.selvolio.eggplant.service.UserLookup;
import com.selvolio.eggplant.service.XmppConnectionManager;
import com.selvolio.eggplant.task.SendFileTask;
import com.selvolio.eggplant.util.IdCodec;

import java.io.File;
import java.util.List;

public class ChatActivity extends BaseChatActivity implements View.OnTouchListener{
	/**
	 * Built once, when the class loads, from the external storage path.
	 */
	public static String recordDir = Environment.getExternalStorageDirectory().getPath() + "/chat/record";
	


	private User chatUser;
	private String chatName;

	private TextView chatNameView;
	private PopupWindow popupWindow;

	/**
	 * Created in initViews; refreshMessages and onResume push new lists into it.
	 */
	private ChatMessageAdapter adapter = null;

	EditText contentInput = null;
	private Button sendButton = null;

	/**
	 * Starts empty, and each branch of onActivityResult overwrites it only when it finds a path.
	 */
	private String selectedPath ="";
	String capturedPath="";
	private String cameraPath="";

	/**
	 * Refreshed from ChatMessageStore in each onResume.
	 */
	private int messageCount;

	private ImageView backButton;

	private ImageButton userInfoButton;

	private ImageView addFileButton;

	private ListView chatList;
	
	private MediaRecorder recorder;
	/**
	 * Path of the recording in progress: it is set on press and sent on release.
	 */
	private String recordPath;
	/**
	 * Passed to every SendFileTask, whose result message carries the result code and the file
	 * path.
	 */
	private Handler messageHandler = new ChatHandler(this);

	/**
	 * Opens an 80 by 150 pixel popup with the picture and camera options just above the anchor
	 * view v. The x position is the anchor's left minus 15 and the y position is its top minus the
	 * popup height, so an anchor at (300, 1200) puts the popup at (285, 1050).
	 */
	void showPopup(View v) {
		// 一个自定义的布局，作为显示的内容
		LayoutInflater inflater = LayoutInflater.from(this);
		View contentView = inflater.inflate(
				R.layout.popwindow, null);
		// 图片
		ImageView pic = (ImageView) contentView.findViewById(R.id.pic_1);
		pic.setOnClickListener(new PictureClickListener(this));
		// 相机
		ImageView camera = (ImageView) contentView.findViewById(R.id.camera);
		camera.setOnClickListener(new CameraClickListener(this));
		
		popupWindow = new PopupWindow(contentView,
				80, 150);

		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// 设置允许在外点击消失
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		int[] temp = new int[2];
		v.getLocationOnScreen(temp);
		// 此方法用来显示PopupWindow。
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, temp[0]-15,
				temp[1] - popupWindow.getHeight());
	}
	
	/**
	 * Empty implementation of the base-class hook.
	 */
	@Override
	protected void saveLoginConfig(IMMessage message) {
		
	}

	/**
	 * Falls back to the raw targetId when initViews found no User for it. The transfer runs in the
	 * background and its result is posted to messageHandler.
	 */
	public void sendFile(String path, ChatAttachment chatAttachment) {
		String loginName = chatUser == null ? targetId : chatUser.getFullJid();

		SendFileTask sendFile = new SendFileTask(messageHandler);
		sendFile.execute(path,loginName);
	}

	/**
	 * Must run after setContentView and after BaseChatActivity.onCreate has set targetId, since
	 * the contact is looked up by that id.
	 */
	private void initViews(){
		addFileButton = (ImageView)findViewById(R.id.iv_add_file);
		addFileButton.setOnClickListener(new AddFileClickListener(this));
		
		backButton = (ImageView)findViewById(R.id.title_back);
		backButton.setOnClickListener(new ChatBackClickListener(this));

		chatNameView = (TextView)findViewById(R.id.to_chat_name);
		chatUser = UserLookup.findUser(targetId,XmppConnectionManager.getInstance().getConnection());
		if(chatUser == null){
			chatName = IdCodec.getDisplayName(targetId);
		}else{
			// Even when a User was found, the shown name comes from a second lookup by name. If
			// that lookup fails, a new User with account and name both set to targetId is used.
			User chatFriend = UserLookup.findUserByName(targetId, XmppConnectionManager.getInstance().getConnection());
			if(chatFriend==null){
				chatFriend = new User();
				chatFriend.setAccount(targetId);
				chatFriend.setName(targetId);
			}
			// Prefers the name and falls back to the account when the name is null.
			chatName =  chatFriend.getName()==null ? chatFriend.getAccount() : chatFriend.getName();
		}
		chatNameView.setText(chatName);
		
		userInfoButton = (ImageButton)findViewById(R.id.user_info);
		userInfoButton.setOnClickListener(new ChatFriendInfoClickListener(this));

		chatList = (ListView)findViewById(R.id.chat_list);

		chatList.setCacheColorHint(Color.TRANSPARENT);
		// getMessages() is still null here, because the list is loaded only in onResume, which
		// then hands it to the adapter.
		adapter = new ChatMessageAdapter(this,this,getMessages(),chatList);
		chatList.setAdapter(adapter);

		chatList.setOnItemClickListener(new ChatImageItemClickListener(this));

		contentInput = (EditText)findViewById(R.id.chat_content);

		sendButton = (Button)findViewById(R.id.chat_sendbtn);
		sendButton.setOnClickListener(new ChatSendClickListener(this));
	}


	@Override
	protected void refreshMessages(List messages) {
		adapter.setMessages(messages);
	}

	@Override
	public void onActivityResult(int requestCode,int resultCode, Intent imageIntent){
		super.onActivityResult(requestCode, resultCode, imageIntent);
		
		// file URIs give the path directly. content URIs read the _data column of the first row, and
		// no path when there is no row. Any other scheme leaves selectedPath at its previous value,
		// which is then sent.
		if (requestCode == 1001) {// 相册选取
			if (imageIntent != null) {
				ContentResolver cr = getContentResolver();

				Uri originalUri = imageIntent.getData();
				// The scheme is matched anywhere in the URI string, not only at its start.
				if (originalUri.toString().contains("file://")) {
					selectedPath = originalUri.getPath();
				} else if (originalUri.toString().contains("content://")) {
					Cursor cursor = cr.query(originalUri, new String[] { MediaStore.Images.Media.DATA }, null, null,
							null);
					if (cursor != null) {
						// An empty cursor gives an empty path, which is still passed to sendFile.
						selectedPath = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) : "";
						cursor.close();
					}
				}
				ChatAttachment chatAttachment = new ChatAttachment();
				sendFile(selectedPath, chatAttachment);
			}
		}else if((requestCode == 1000 || requestCode == -1) && resultCode == RESULT_OK){// 相机拍照
			// A cancelled camera sends nothing. capturedPath takes priority. cameraPath is used only
			// if its file exists, and otherwise the previous selectedPath is sent.
			if("".equals(capturedPath)){
				File cacheFile = new File(cameraPath);
				if(cacheFile.exists()){
					selectedPath = cameraPath;
				}
			}else{
				selectedPath = capturedPath;
			}
			
			ChatAttachment chatAttachment = new ChatAttachment();
			sendFile(selectedPath, chatAttachment);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat);

		// Memory and disk caching, a 50 ms fade-in, RGB_565 bitmaps at 2 bytes per pixel and exact
		// scaling become the defaults for every display.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(50))
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
				.build();
		// The LRU memory cache holds up to 16777216 bytes, which is 16 MiB.
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext())
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(16777216))
				.defaultDisplayImageOptions(options)
				.build();
		// Configured on the shared ImageLoader before initViews creates the adapter.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// super.onResume has already reloaded the base message list and registered the receiver,
		// so getMessages() here returns the fresh page.
		messageCount = ChatMessageStore.getInstance(context).countMessages(targetId);


		adapter.setMessages(getMessages());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Press starts recording and release stops it and sends the file; a cancelled gesture or a
		// recording that could not start sends nothing. Each recording is named by the current
		// millisecond time under askdoctor.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			try {
				String audioPath = Environment.getExternalStorageDirectory()+"/askdoctor";
				recordPath = audioPath + "/"+ System.currentTimeMillis();
				File file = new File(audioPath);
				// An existing file at the new path is removed first; when the directory is
				// missing, it is created instead.
				if(file.exists()){
					File f = new File(recordPath);
					if(f.exists()){
						f.delete();
					}
				}else{
					file.mkdirs();
				}
				recorder = new MediaRecorder();
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
				recorder.setOutputFile(recordPath);
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
				recorder.prepare();
				recorder.start();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("startRecording", "prepare() failed");
			}
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// prepare or start failed, or the press was too short to record anything
				recorder.release();
				recorder = null;
				return true;
			}
			// stop has finished writing the file, so the recorder can be released and the
			// recording sent.
			recorder.release();
			recorder = null;
			ChatAttachment chatAttachment = new ChatAttachment();
			sendFile(recordPath, chatAttachment);
			return true;
		}else if(event.getAction() == MotionEvent.ACTION_CANCEL){
			// A cancelled gesture releases the recorder and leaves the partial file unsent.
			recorder.release();
			recorder = null;
		}

		// Reached after a press or a cancel; only a release reports the event as handled.
		return false;
	
	}
}
