/*
 * Turns the cursor's current row, with its index, into one result object.
 */
package com.selvolio.eggplant.cursor;

import android.database.Cursor;

/** 把查询结果的当前行转成一个对象 */
public interface RowMapper {
	Object mapRow(Cursor cursor, int index);
}
