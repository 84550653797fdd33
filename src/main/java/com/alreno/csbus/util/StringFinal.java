/*
 * Names the SQLite database file and the three table names that the data access code shares.
 */
package com.alreno.csbus.util;

public class StringFinal {
	//数据库名字
	public final static String DB_NAME="changsha.db";
	//表名cnbus
		public final static String TABLE_CNBUS="cnbus";
	//cnbusw
		public final static String TABLE_CNBUSW="cnbusw";
	//换乘查询
		public final static String TABLE_DIRECT="direct";
}
