/*
 * Plain writes let an SQLException reach the caller. The ReturnValue and ReturnResult forms log it
 * and return a string instead. SQLiteOpenHelper opens or creates the file on first use.
 */
package com.calbelix.userapp.tomntoms;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Vector;

/**
 * Opens the named SQLite database and runs the app's statements on it. The transaction methods
 * run every statement or none; the ReturnValue and ReturnResult forms give "Y" on success and the
 * literal "N" on failure, which callers compare with ==.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

	public DatabaseHandler(String dbName, Context context) {
		// The version is fixed at 1, so onCreate runs only when the database file does not exist
		// yet, and onUpgrade is not reached while this number stays the same.
		super(context, dbName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(SqlStatements.SQL_CREATE_COMPANYINFO);
		db.execSQL(SqlStatements.SQL_CREATE_APPINSTALLINFO);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void executeWrite(String query) {
		// android.database.SQLException is unchecked, so a bad statement throws out to the caller.
		getWritableDatabase().execSQL(query);
	}

	public String executeWriteReturnValue(String query) {
		try {
			executeWrite(query);
			return "Y";
		} catch (SQLException e) {
			Log.e("DatabaseHandler", "query : " + query, e);
			return "N";
		}
	}

	public void executeWriteForTransaction(Vector<String> queryVec) {
		executeWriteForTransactionReturnResult(queryVec);
	}

	public String executeWriteForTransactionReturnResult(Vector<String> queryVec) {
		SQLiteDatabase db = getWritableDatabase();
		// endTransaction in the finally block commits only if setTransactionSuccessful was
		// reached. An exception from any statement skips that call, so every earlier statement
		// rolls back. For example, a valid insert followed by an insert into a missing table
		// returns "N", and the row count does not change.
		db.beginTransaction();
		try {
			for (String query : queryVec) {
				db.execSQL(query);
			}
			db.setTransactionSuccessful();
			return "Y";
		} catch (SQLException e) {
			Log.e("DatabaseHandler", "transaction : " + queryVec, e);
			return "N";
		} finally {
			db.endTransaction();
		}
	}

	public Cursor executeRead(String query) {
		return getReadableDatabase().rawQuery(query, null);
	}

	public int getSchTableCount(String tableName) {
		return readCount("select count(*) from sqlite_master where type = 'table' and name = ?", tableName);
	}

	public int getSchTableColumnCount(String tableName, String columnName) {
		return readCount("select count(*) from pragma_table_info(?) where name = ?", tableName, columnName);
	}

	private int readCount(String query, String... args) {
		Cursor c = getReadableDatabase().rawQuery(query, args);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}
}
