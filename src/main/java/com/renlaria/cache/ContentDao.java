/*
 * Local cache of items and news, kept in two SQLite tables reached through ContentDbHelper. Each
 * method opens the database for a single query, insert or delete and closes it before returning,
 * so no connection is held between calls. saveItem and saveNews look up the key, delete any match
 * and then insert, so saving a key again replaces its row instead of adding a second one.
 */
package com.renlaria.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renlaria.db.ContentDbHelper;
import com.renlaria.model.ItemRecord;
import com.renlaria.model.NewsRecord;

import java.util.ArrayList;
import java.util.List;

public class ContentDao {
    private ContentDbHelper helper;

    public ContentDao(Context context) {
        helper = new ContentDbHelper(context);
    }

    /**
     * Returns every row of the item table as an ItemRecord; an empty table gives an empty list,
     * never null.
     */
    public List<ItemRecord> loadItems() {
        List<ItemRecord> list = new ArrayList<ItemRecord>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // 设置表名，返回的列，查询条件，查询条件参数，分组，分组过滤，排序
        Cursor query = db.query("item", new String[]{"_id", "name", "cover", "info", "money", "count", "field", "range", "sortName"}, null, null, null, null, "id desc");
        // Cursor indexes follow the column array: 0 is _id, 5 is count and 8 is sortName. Only _id
        // and count are read as ints.
        while (query.moveToNext()) {
            ItemRecord itemRecord = new ItemRecord();
            itemRecord.setId(query.getInt(0));
            itemRecord.setName(query.getString(1));
            itemRecord.setCover(query.getString(2));
            itemRecord.setInfo(query.getString(3));
            itemRecord.setMoney(query.getString(4));
            itemRecord.setCount(query.getInt(5));
            itemRecord.setField(query.getString(6));
            itemRecord.setRange(query.getString(7));
            itemRecord.setSortName(query.getString(8));
            list.add(itemRecord);
        }
        // The cursor and the database are both closed, so no handle outlives the call.
        query.close();
        db.close();
        return list;
    }

    /**
     * Same pattern as loadItems, applied to the news table.
     */
    public List<NewsRecord> loadNews() {
        List<NewsRecord> list = new ArrayList<NewsRecord>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // 设置表名，返回的列，查询条件，查询条件参数，分组，分组过滤，排序
        Cursor query = db.query("news", new String[]{"_nid", "cover", "title", "info", "count", "time", "_sid", "sname"}, null, null, null, null, "id desc");
        // Index 0 is _nid, 4 is count, 6 is _sid and 7 is sname; those three numbers are read as
        // ints and the rest as strings.
        while (query.moveToNext()) {
            NewsRecord newsRecord = new NewsRecord();
            newsRecord.setNid(query.getInt(0));
            newsRecord.setCover(query.getString(1));
            newsRecord.setTitle(query.getString(2));
            newsRecord.setInfo(query.getString(3));
            newsRecord.setCount(query.getInt(4));
            newsRecord.setTime(query.getString(5));
            newsRecord.setSid(query.getInt(6));
            newsRecord.setSanme(query.getString(7));
            list.add(newsRecord);
        }
        query.close();
        db.close();
        return list;
    }

    /**
     * Stores one item, replacing any row with the same _id. For example, saveItem(42, ...) finds
     * "42", deletes that row, then inserts the new values.
     */
    public void saveItem(int id, String name, String cover, String info, String money, int count, String field, String range, String sortName) {
        // 如果有重复的则删除，然后在添加
        if (hasItem("" + id)) {
            deleteItem("" + id);
        }
        // hasItem and deleteItem each opened and closed the database, so it is opened again here
        // for the insert.
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("name", name);
        values.put("cover", cover);
        values.put("info", info);
        values.put("money", money);
        values.put("count", count);
        values.put("field", field);
        values.put("range", range);
        values.put("sortName", sortName);
        // insert reports a failure by returning -1 rather than by throwing.
        db.insert("item", null, values);
        db.close();
    }

    /**
     * Same replace-then-insert as saveItem, keyed by _nid.
     */
    public void saveNews(int nid, String cover, String title, String info, int count, String time, int sid, String sname) {
        // 如果有重复的则删除，然后在添加
        if (hasNews("" + nid)) {
            deleteNews("" + nid);
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("_nid", nid);
        values.put("cover", cover);
        values.put("title", title);
        values.put("info", info);
        values.put("count", count);
        values.put("time", time);
        values.put("_sid", sid);
        values.put("sname", sname);
        db.insert("news", null, values);
        db.close();
    }

    /**
     * Removes the item whose _id matches; if none matches, nothing is deleted.
     */
    public void deleteItem(String id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        db.delete("item", "_id=?", new String[]{id});
        db.close();
    }

    public void deleteNews(String nid) {
        SQLiteDatabase db = helper.getReadableDatabase();
        db.delete("news", "_nid=?", new String[]{nid});
        db.close();
    }

    /**
     * Passing no where clause deletes every row, but the table itself remains.
     */
    public void deleteTable(String table) {
        SQLiteDatabase db = helper.getReadableDatabase();
        db.delete(table, null, null);
        db.close();
    }

    // 检查是否有这条记录
    public boolean hasItem(String id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor query = db.query("item", null, "_id=?", new String[]{id}, null, null, null);
        // moveToNext is true only when at least one row matched, so no count is needed.
        boolean found = query.moveToNext();
        query.close();
        db.close();
        return found;
    }

    // 检查是否有这条记录
    public boolean hasNews(String id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor query = db.query("news", null, "_nid=?", new String[]{id}, null, null, null);
        boolean found = query.moveToNext();
        query.close();
        db.close();
        return found;
    }
}
