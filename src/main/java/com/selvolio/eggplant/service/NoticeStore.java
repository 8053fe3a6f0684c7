package com.selvolio.eggplant.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvolio.eggplant.cursor.RowMapper;
import com.selvolio.eggplant.entity.im.ChatMessage;
import com.selvolio.eggplant.entity.im.FriendNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知表：好友申请（type 1）、系统消息（type 2）和收到的聊天消息（type 3，最近聊天和未读数由它算出）。
 * status 1 未读或待处理，0 已读或已处理。
 */
public class NoticeStore extends SQLiteOpenHelper {

	public static final int TYPE_FRIEND = 1;
	public static final int TYPE_SYSTEM = 2;
	public static final int TYPE_CHAT = 3;

	private static NoticeStore instance = null;

	private final Context appContext;

	private final RowMapper noticeMapper = new NoticeCursorMapper(this);

	private NoticeStore(Context appContext) {
		super(appContext, "im_notice.db", null, 1);
		this.appContext = appContext;
	}

	/** One store per application context. */
	public static synchronized NoticeStore getInstance(Context context) {
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new NoticeStore(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE im_notice (_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT,"
				+ " title TEXT, notice_from TEXT, notice_to TEXT, type INTEGER, status INTEGER,"
				+ " notice_time TEXT, nick_name TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private List queryForList(String sql, String[] args, RowMapper mapper) {
		Cursor cursor = getReadableDatabase().rawQuery(sql, args);
		List list = new ArrayList();
		while (cursor.moveToNext()) {
			list.add(mapper.mapRow(cursor, cursor.getPosition()));
		}
		cursor.close();
		return list;
	}

	private void update(Integer status, String content, String where, String arg) {
		ContentValues values = new ContentValues();
		values.put("status", status);
		if (content != null) {
			values.put("content", content);
		}
		getWritableDatabase().update("im_notice", values, where, new String[] { arg });
	}

	/**
	 * Stores a new notice and sets its id. A friend request replaces the still pending one from the
	 * same sender, since the server repeats pending requests at every login.
	 */
	public String addNotice(FriendNotice notice) {
		SQLiteDatabase db = getWritableDatabase();
		if (notice.getType().intValue() == TYPE_FRIEND) {
			db.delete("im_notice", "type=1 AND status=1 AND notice_from=?",
					new String[] { notice.getFrom() });
		}
		ContentValues values = new ContentValues();
		values.put("content", notice.getContent());
		values.put("title", notice.getTitle());
		values.put("notice_from", notice.getFrom());
		values.put("notice_to", notice.getNoticeTo());
		values.put("type", notice.getType());
		values.put("status", notice.getStatus());
		values.put("notice_time", notice.getNoticeTime());
		values.put("nick_name", notice.getNickname());
		notice.setId(String.valueOf(db.insert("im_notice", null, values)));
		return notice.getId();
	}

	/** Notices whose type is at most maxType (2: friend requests and system messages), newest first. */
	public List getNotices(int maxType) {
		return queryForList("SELECT * FROM im_notice WHERE type<=? ORDER BY notice_time DESC, _id DESC",
				new String[] { String.valueOf(maxType) }, noticeMapper);
	}

	public FriendNotice getNoticeById(String id) {
		List list = queryForList("SELECT * FROM im_notice WHERE _id=?", new String[] { id }, noticeMapper);
		return list.isEmpty() ? null : (FriendNotice) list.get(0);
	}

	public void updateStatus(String id, Integer status) {
		update(status, null, "_id=?", id);
	}

	public void updateNotice(String id, int status, String content) {
		update(status, content, "_id=?", id);
	}

	public void deleteById(String id) {
		getWritableDatabase().delete("im_notice", "_id=?", new String[] { id });
	}

	/** Sets the status of every chat message received from that contact (0: read). */
	public void markRead(String from, Integer status) {
		update(status, null, "type=3 AND notice_from=?", from);
	}

	/** Marks the friend requests from that contact with the new status and the text of the answer. */
	public void answerFriendRequests(String from, Integer status, String content) {
		update(status, content, "type=1 AND notice_from=?", from);
	}

	/** Drops the received chat messages of that contact from the recent chats. */
	public void deleteHistory(String jid) {
		getWritableDatabase().delete("im_notice", "type=3 AND notice_from=?", new String[] { jid });
	}

	/** Clears the notice list: friend requests and system messages. */
	public void clearAll() {
		getWritableDatabase().delete("im_notice", "type<=?", new String[] { String.valueOf(TYPE_SYSTEM) });
	}

	/** One row per contact who sent messages: the last one, its time and the unread count, newest first. */
	public List getRecentChats() {
		return queryForList("SELECT notice_from, content, notice_time, SUM(status) AS unread, MAX(_id) AS last"
				+ " FROM im_notice WHERE type=3 GROUP BY notice_from ORDER BY last DESC", null, new RowMapper() {
			public Object mapRow(Cursor cursor, int index) {
				ChatMessage message = new ChatMessage();
				message.setUserId(cursor.getString(0));
				message.setContent(cursor.getString(1));
				message.setTime(cursor.getString(2));
				message.setUnreadCount(cursor.getInt(3));
				return message;
			}
		});
	}
}
