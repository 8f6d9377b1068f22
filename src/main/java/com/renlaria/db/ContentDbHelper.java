/*
 * Opens content.db and, the first time the file is created, makes its two tables: one for viewed
 * projects and one for viewed news.
 */
package com.renlaria.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 浏览记录数据库：item表存项目，news表存资讯，id为插入顺序
 */
public class ContentDbHelper extends SQLiteOpenHelper {

    public ContentDbHelper(Context context) {
        super(context, "content.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table item (id integer primary key autoincrement, _id integer, name text, cover text, info text, money text, count integer, field text, range text, sortName text)");
        db.execSQL("create table news (id integer primary key autoincrement, _nid integer, cover text, title text, info text, count integer, time text, _sid integer, sname text)");
    }

    /**
     * Empty: with the version fixed at 1 this never runs, and onCreate only runs for a new file.
     * Schema edits made here therefore don't reach an existing database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
