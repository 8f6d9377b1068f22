/*
 * Search history, kept as keywords in a single SQLite table through HistoryDbHelper. Each method
 * opens the database for one query, insert or delete and then closes it. saveKeyword keeps each
 * keyword unique by deleting an existing match before inserting, and loadKeywords lists keywords
 * by descending _id.
 */
package com.renlaria.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renlaria.db.HistoryDbHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDao {
    private HistoryDbHelper helper;

    public SearchHistoryDao(Context context) {
        helper = new HistoryDbHelper(context);
    }

    // 加载所有历史记录
    public List<String> loadKeywords() {
        // An empty table gives an empty list.
        List<String> list = new ArrayList<String>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // 设置表名，返回的列，查询条件，查询条件参数，分组，分组过滤，排序
        Cursor query = db.query("history", new String[]{"keyword"}, null, null, null, null, "_id desc");
        // Only the keyword column is requested, so it sits at index 0.
        while (query.moveToNext()) {
            String keyword = query.getString(0);
            list.add(keyword);
        }
        query.close();
        db.close();
        return list;
    }

    // 保存一条历史记录，如果重复则先删除再添加
    public void saveKeyword(String keyword) {
        // 如果有重复的则删除，然后在添加
        if (hasKeyword(keyword)) {
            deleteKeyword(keyword);
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        db.insert("history", null, values);
        db.close();
    }

    // 删除所有历史记录
    public void clearKeywords() {
        SQLiteDatabase db = helper.getReadableDatabase();
        db.delete("history", null, null);
        db.close();
    }

    // 删除一条历史记录
    public void deleteKeyword(String keyword) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Matching is on the exact text; a keyword that is not present deletes nothing.
        db.delete("history", "keyword=?", new String[]{keyword});
        db.close();
    }

    // 检查是否有这条记录
    public boolean hasKeyword(String keyword) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor query = db.query("history", null, "keyword=?", new String[]{keyword}, null, null, null);
        // True when at least one row holds exactly this keyword.
        boolean found = query.moveToNext();
        query.close();
        db.close();
        return found;
    }
}
