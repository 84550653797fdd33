/*
 * Looks up zhan values in the cnbus table and the cnbusw lines linked to them. SelectZhanDetails
 * returns full line rows through SelectLineBuilder, while the two listing methods return LineCnbus
 * objects that carry only zhan, through SelectZhanBuilder. Each call opens the database from the
 * stored Context and closes it before returning.
 */
package com.alreno.csbus.db.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alreno.csbus.R;
import com.alreno.csbus.db.ISelectZhanDA;
import com.alreno.csbus.db.LocalDatabaseHelper;
import com.alreno.csbus.model.LineCnbus;
import com.alreno.csbus.model.LineCnbusw;

import java.util.ArrayList;

public class SelectZhanDaoImpl implements ISelectZhanDA {
		Context context;
		public static final String TAG = SelectZhanDaoImpl.class.getSimpleName();
		
		public SelectZhanDaoImpl(Context context) {
			this.context= context;
		}
	
	@Override
	public ArrayList<LineCnbusw> SelectZhanDetails(String zhan) {
		SQLiteDatabase dba = LocalDatabaseHelper.getDb(this.context, "changsha.db", R.raw.changsha);
		ArrayList<LineCnbusw> listzhandetails = new ArrayList<LineCnbusw>();
		// The subquery collects the xid of every cnbus row with this exact zhan, and each cnbusw
		// row whose id is among them is returned once, even if that zhan appears on it several
		// times.
		String sql = "select * from cnbusw where id in (select xid from cnbus where zhan=?)";
		Cursor cursor = dba.rawQuery(sql, new String[]{zhan.trim()});
		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				LineCnbusw linecnbusw = new SelectLineBuilder().build(cursor);	
				listzhandetails.add(linecnbusw);
			}
			cursor.close();
		}
		dba.close();
		return listzhandetails;
	}

	@Override
	public ArrayList<LineCnbus> SelectAllzhan() {
		SQLiteDatabase db = LocalDatabaseHelper.getDb(this.context, "changsha.db", R.raw.changsha);
		ArrayList<LineCnbus> listzhans = new ArrayList<LineCnbus>();
		// Passing true makes this a SELECT DISTINCT zhan over the whole table, so each zhan value
		// appears once, with no ORDER BY.
		Cursor cursor = db.query(true, "cnbus", new String[]{"zhan"}, null, null, null, null, null, null);
			if (cursor != null) {
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					LineCnbus lines = new SelectZhanBuilder().build(cursor);
					listzhans.add(lines);
				}
				cursor.close();
			}
			db.close();
		return listzhans;
	}

	@Override
	public ArrayList<LineCnbus> SelectLikezhan(String zhanName) {
		SQLiteDatabase db = LocalDatabaseHelper.getDb(this.context, "changsha.db", R.raw.changsha);
		ArrayList<LineCnbus> listlikezhans = new ArrayList<LineCnbus>();
		// The same pattern is bound twice, so a row matches on zhan or on ezhan, and DISTINCT zhan
		// lists each matching zhan once, even when only its ezhan matched; for example, "abc"
		// becomes %abc%.
		String sql = "select DISTINCT zhan from cnbus where zhan like ? or ezhan like ?";
		String pattern = "%"+zhanName.trim()+"%";
		Cursor cursor = db.rawQuery(sql, new String[]{pattern, pattern});
			if (cursor != null) {
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					LineCnbus lines = new SelectZhanBuilder().build(cursor);
					listlikezhans.add(lines);
				}
				cursor.close();
			}
			db.close();
		return listlikezhans;
	}

}
