/*
 * Keeps chat history in the SQLite table im_msg of im_message.db, through one shared helper per
 * application context. saveMessage inserts one row per message. loadMessages reads one page of a
 * contact's rows and returns them oldest first. countMessages and deleteMessages act on all rows
 * of one contact.
 */
package com.selvolio.eggplant.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvolio.eggplant.entity.im.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天记录：收发的每条消息一行，按对方的纯JID（msg_with）存取。
 */
public class ChatMessageStore extends SQLiteOpenHelper {

	private static ChatMessageStore instance = null;

	private final Context appContext;

	private ChatMessageStore(Context appContext) {
		super(appContext, "im_message.db", null, 1);
		this.appContext = appContext;
	}

	/** One store per application context. */
	public static synchronized ChatMessageStore getInstance(Context context) {
		// Rebuilt only when there is none yet or the caller's application context differs from the
		// stored one; otherwise every caller shares the same instance.
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new ChatMessageStore(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE im_msg (_id INTEGER PRIMARY KEY AUTOINCREMENT, msg_with TEXT,"
				+ " content TEXT, msg_time TEXT, content_type INTEGER, direction INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void saveMessage(IMMessage message) {
		ContentValues values = new ContentValues();
		// msg_with comes from getSender whatever the direction, and loadMessages, countMessages
		// and deleteMessages all match on it. Whatever is stored here is therefore the key the
		// message is found under.
		values.put("msg_with", message.getSender());
		values.put("content", message.getContent());
		values.put("msg_time", message.getTime());
		values.put("content_type", message.getType());
		values.put("direction", message.getDirection());
		getWritableDatabase().insert("im_msg", null, values);
	}

	/**
	 * Page 1 holds the newest size messages with that contact, page 2 the ones before them, and so
	 * on; each page comes in the order the messages were kept, so a stable sort by time keeps it.
	 */
	public List loadMessages(String with, int page, int size) {
		Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM im_msg WHERE msg_with=?"
				+ " ORDER BY msg_time DESC, _id DESC LIMIT ?, ?",
				new String[] { with, String.valueOf((page - 1) * size), String.valueOf(size) });
		List messages = new ArrayList();
		while (cursor.moveToNext()) {
			IMMessage message = new IMMessage();
			message.setSender(cursor.getString(cursor.getColumnIndex("msg_with")));
			message.setContent(cursor.getString(cursor.getColumnIndex("content")));
			message.setTime(cursor.getString(cursor.getColumnIndex("msg_time")));
			message.setType(cursor.getInt(cursor.getColumnIndex("content_type")));
			message.setDirection(cursor.getInt(cursor.getColumnIndex("direction")));
			// Inserting each row at index 0 reverses the newest-first query, so the returned list
			// runs from oldest to newest.
			messages.add(0, message);
		}
		cursor.close();
		return messages;
	}

	public int countMessages(String with) {
		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "im_msg", "msg_with=?",
				new String[] { with });
	}

	public void deleteMessages(String with) {
		getWritableDatabase().delete("im_msg", "msg_with=?", new String[] { with });
	}
}
