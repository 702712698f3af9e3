/*
 * Wraps a DatabaseHandler opened on GlobalMemberValues.DATABASE_NAME and offers schema setup and
 * pass-through queries on top of it. initDatabaseTables creates the install-info and company-info
 * tables in one transaction. The drop and alter helpers change that schema afterwards, and the
 * dbExecute methods hand SQL straight to the handler. closeDBHandler closes the handler, and every
 * method here uses that same handler.
 */
package com.calbelix.userapp.tomntoms;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.Vector;

public class DatabaseInit {
	
	Context mContext;
	private DatabaseHandler dbHandler;
	
	public DatabaseInit(Context _context){
		mContext = _context;
		dbHandler = new DatabaseHandler(GlobalMemberValues.DATABASE_NAME, mContext);
	}
	
	public void initDatabaseTables(){
		

		Vector<String> strCreateTableVec = new Vector<String>();
		// 테이블 정보 만들기 	
		strCreateTableVec.addElement("CREATE TABLE IF NOT EXISTS appinstallinfo ( "
				+ "installdate datetime DEFAULT (datetime('now')) )");
		strCreateTableVec.addElement("CREATE TABLE IF NOT EXISTS companyinfo ( "
				+ "idx INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "sid nvarchar(50),"
				+ "scode nvarchar(50),"
				+ "sidx int,"
				+ "stcode nvarchar(50) NULL,"
				+ "companyname nvarchar(100),"
				+ "storename nvarchar(100),"
				+ "stationname nvarchar(100) NULL,"
				+ "appColorType nvarchar(2) NULL, "
				+ "delyn varchar(2) DEFAULT 'N', "
				+ "wdate datetime DEFAULT (datetime('now')) )");				
		
		// Both CREATE statements run as one transaction, and IF NOT EXISTS makes a rerun leave
		// existing tables and their rows untouched.
		dbHandler.executeWriteForTransaction(strCreateTableVec);		
	}
	
	public void dropAllDatabaseTables(String[] strArr){
		// Drops the first strArr.length names of GlobalMemberValues.dbTableNameGroup, from index 0
		// onward, and logs each one; only the array's length is read, not its contents.
		for(int i=0;i < strArr.length; i++){
			String tempQuery  = "DROP TABLE IF EXISTS " + GlobalMemberValues.dbTableNameGroup[i];
			dbHandler.executeWrite(tempQuery);
			Log.i("DatabaseTablesDrop", "삭제테이블 : " + GlobalMemberValues.dbTableNameGroup[i] + "\n");
		}
	}
	
	public void dropEachDatabaseTable(String tblName){
		// When isStrEmpty reports the name as empty, no statement runs.
		if(!GlobalMemberValues.isStrEmpty(tblName)){
			String tempQuery  = "DROP TABLE IF EXISTS " + tblName;
			dbHandler.executeWrite(tempQuery);
		}
	}	
	
	public void alterDatabaseTable(String tblName, String tblColumnName, String tblColumnDataType, String tblColumnEtc){
		int schCount = dbHandler.getSchTableColumnCount(tblName, tblColumnName);
		// The column is added only when the handler's count for it is 0, so repeated calls for an
		// existing column do nothing. For example, ("companyinfo", "memo", "nvarchar(50)", "NULL")
		// builds "ALTER TABLE companyinfo add memo nvarchar(50) NULL".
		if(schCount == 0){
			String executeStr = getMakeSqlStatement(tblName, tblColumnName, tblColumnDataType, tblColumnEtc, 0);
			dbHandler.executeWrite(executeStr);
		}
	}
	
	public String getMakeSqlStatement(String tblName, String tblColumnName, String tblColumnDataType, String tblColumnEtc, int makeType){
		String makeStatement = null;
		// Only makeType 0 builds a statement; any other value returns null.
		switch (makeType) {
		case 0:
			makeStatement = "ALTER TABLE " + tblName + " add " + tblColumnName + " " + tblColumnDataType + " " + tblColumnEtc;
			break;
		default:
			break;
		}
		return makeStatement;
	}
	
	
	public int checkTable(String tblName){
		return dbHandler.getSchTableCount(tblName);
	}
	
	
	
	
	
	public void dbExecuteWrite(String _query) {
		dbHandler.executeWrite(_query);
	}
	
	public String dbExecuteWriteReturnValue(String _query){
		return dbHandler.executeWriteReturnValue(_query);
	}
	
	public void dbExecuteWriteForTransaction(Vector<String> queryVec){
		dbHandler.executeWriteForTransaction(queryVec);
	}
	
	public String dbExecuteWriteForTransactionReturnResult(Vector<String> queryVec){
		return dbHandler.executeWriteForTransactionReturnResult(queryVec);
	}
	
	public Cursor dbExecuteRead(String _query){
		return dbHandler.executeRead(_query);
	}
	
	public String dbExecuteReadReturnString(String _query){
		// Returns "" when the query yields no rows; only column 0 of the first row is read.
		String returnStr = "";
		Cursor c = dbHandler.executeRead(_query);
		if(c.getCount() > 0){
			if(c.moveToFirst()){			
				returnStr = c.getString(0);
			}
		}
		// The cursor is closed on both paths, including when it holds no rows.
		c.close();
		return returnStr;
	}
	
	public void closeDBHandler(){
		dbHandler.close();
	}
}
