/*
 * Turns the current row of a notice query cursor into a FriendNotice, looking each column up by
 * name, so it works whatever the column order of the query.
 */
package com.selvolio.eggplant.service;

import android.database.Cursor;

import com.selvolio.eggplant.cursor.RowMapper;
import com.selvolio.eggplant.entity.im.FriendNotice;

class NoticeCursorMapper implements RowMapper {

  final NoticeStore owner;

  NoticeCursorMapper(NoticeStore store) {
    owner = store;
  }

  @Override
  public Object mapRow(Cursor cursor, int idx) {
    return toNotice(cursor, idx);
  }

  /**
   * The idx argument is ignored; the caller must position the cursor on the wanted row before
   * calling, since only the cursor's current row is read.
   */
  public FriendNotice toNotice(Cursor cursor, int idx) {
    FriendNotice notice = new FriendNotice();
    notice.setId(cursor.getString(cursor.getColumnIndex("_id")));
    notice.setContent(cursor.getString(cursor.getColumnIndex("content")));
    notice.setTitle(cursor.getString(cursor.getColumnIndex("title")));
    notice.setNoticeFrom(cursor.getString(cursor.getColumnIndex("notice_from")));
    notice.setNoticeTo(cursor.getString(cursor.getColumnIndex("notice_to")));
    notice.setType(cursor.getInt(cursor.getColumnIndex("type")));
    notice.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
    notice.setNoticeTime(cursor.getString(cursor.getColumnIndex("notice_time")));
    notice.setNickName(cursor.getString(cursor.getColumnIndex("nick_name")));
    return notice;
  }

}
