/*
 * Keeps one helper per process and counts open and close calls, so the writable database is
 * fetched on the first open and released on the last close. The query, insert, update and
 * insertRows methods all work through the db field, so each needs an open before it. onCreate
 * makes two tables at version 1, and onUpgrade leaves them as they are.
 */
package com.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * The app's SQLite store of categories and words. Every caller opens it, works and closes it;
 * the connection stays open while any caller still holds it.
 */
public final class Database extends SQLiteOpenHelper {

	private static Database instance;

	private SQLiteDatabase db;
	private int openCount;

	private Database(Context context) {
		super(context, "wordsearch.db", null, 1);
	}

	public static synchronized Database getInstance(Context context) {
		if (instance == null) {
			// Uses the application context, so the single instance does not keep the first
			// caller's activity alive.
			instance = new Database(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table tbl_category (id integer primary key autoincrement, category text, color text, image text, time integer, score integer)");
		db.execSQL("create table tbl_word_list (id integer primary key, category text, word text, found integer)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized void open() {
		if (openCount++ == 0) {
			db = getWritableDatabase();
		}
	}

	@Override
	public synchronized void close() {
		// Extra closes are ignored because of the count check; open, open, close leaves the
		// connection open until a second close.
		if (openCount > 0 && --openCount == 0) {
			super.close();
			db = null;
		}
	}

	public Cursor query(String sql) {
		return db.rawQuery(sql, null);
	}

	public long insert(String table, ContentValues values) {
		return db.insert(table, null, values);
	}

	public int update(String table, ContentValues values, String where) {
		return db.update(table, values, where, null);
	}

	/**
	 * All rows go in one transaction, and an exception in the loop skips setTransactionSuccessful,
	 * so endTransaction rolls back every row.
	 */
	public void insertRows(String table, List<ContentValues> rows) {
		db.beginTransaction();
		try {
			for (ContentValues values : rows) {
				db.insert(table, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
