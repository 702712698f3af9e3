/*
 * Holds SQLite CREATE TABLE statements for the company info and app install tables; IF NOT EXISTS
 * lets them run again without failing when the table already exists.
 */
package com.calbelix.userapp.tomntoms;

public class SqlStatements {
	
	/**
	 * StoreInformation inserts only sid, scode, sidx, companyname, storename and appColorType, so
	 * idx, delyn ('N') and wdate (current time) come from defaults.
	 */
	public static final String SQL_CREATE_COMPANYINFO = 
			"CREATE TABLE IF NOT EXISTS companyinfo ( " 
		+ "idx INTEGER PRIMARY KEY AUTOINCREMENT," 
		+ "sid nvarchar(50)," 
		+ "scode nvarchar(50)," 
		+ "sidx int," 
		+ "stcode nvarchar(50) NULL," 
		+ "companyname nvarchar(100)," 
		+ "storename nvarchar(100)," 
		+ "stationname nvarchar(100) NULL,"
		+ "appColorType nvarchar(2) NULL,"
	    + " delyn varchar(2) DEFAULT 'N',"
	    + " wdate datetime DEFAULT (datetime('now')) " 
		+ ")";
	
	public static final String SQL_CREATE_APPINSTALLINFO = 
			"CREATE TABLE IF NOT EXISTS appinstallinfo ( " 
		+ "installdate datetime DEFAULT (datetime('now'))" 
		+ " )";
}
