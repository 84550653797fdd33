/*
 * Reads line records from the cnbusw table of the database returned by LocalDatabaseHelper.getDb,
 * giving them back as LineCnbusw objects built by SelectLineBuilder or as bare ids. Every method
 * opens the database, runs one query, walks the cursor, then closes the cursor and the database
 * itself, so no connection outlives a call and calls share no state beyond the stored Context. A
 * miss yields an empty list, -1 or null, depending on the method.
 */
package com.alreno.csbus.db.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alreno.csbus.R;
import com.alreno.csbus.db.ISelectLineDAO;
import com.alreno.csbus.db.LocalDatabaseHelper;
import com.alreno.csbus.model.LineCnbusw;

import java.util.ArrayList;

public class SelectLineDaoImpl implements ISelectLineDAO {
	
	/**
	 * Kept only to pass to LocalDatabaseHelper.getDb on each call.
	 */
	Context context;
	public static final String TAG = SelectLineDaoImpl.class.getSimpleName();
	public SelectLineDaoImpl(Context context) {
		this.context= context;
	}

	@Override
	public ArrayList<LineCnbusw> seleteAllLine(String xlname) {
		SQLiteDatabase dba = LocalDatabaseHelper.getDb(this.context, "changsha.db", R.raw.changsha);
		ArrayList<LineCnbusw> listlines = new ArrayList<LineCnbusw>();
		// The trimmed input is wrapped in % so any busw containing it matches; for example, " 11 "
		// becomes %11%. limit 0,20 caps the list at 20 rows from the first, and a null argument
		// throws NullPointerException at trim before any query runs.
		String sql="select * from cnbusw where busw like ? limit 0,20";
		Cursor cursor = dba.rawQuery(sql,new String[]{"%"+xlname.trim()+"%"});
		if (cursor != null) {
			// On an empty cursor moveToFirst leaves it past the last row, so isAfterLast ends the
			// loop at once and the list stays empty.
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				LineCnbusw lc = new SelectLineBuilder().build(cursor);
				listlines.add(lc);
			}
			cursor.close();
		}
		dba.close();
		System.out.println("listlines:"+listlines.size());
		return listlines;
	}
	
	@Override
	public ArrayList<LineCnbusw> seleteAllLines() {
		SQLiteDatabase dba = LocalDatabaseHelper.getDb(this.context, "changsha.db", R.raw.changsha);
		ArrayList<LineCnbusw> listlines = new ArrayList<LineCnbusw>();
		// There is no filter or limit, so every cnbusw row is loaded into the list.
		String sql="select * from cnbusw";
		Cursor cursor = dba.rawQuery(sql,null);
		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				LineCnbusw lc = new SelectLineBuilder().build(cursor);
				listlines.add(lc);
			}
			cursor.close();
		}
		dba.close();
		System.out.println("listlines:"+listlines.size());
		return listlines;
	}

	@Override
	public ArrayList<LineCnbusw> selcetLineName(String linetypeName) {
		SQLiteDatabase dba = LocalDatabaseHelper.getDb(this.context, "changsha.db", R.raw.changsha);
		ArrayList<LineCnbusw> listlinecnbusw = new ArrayList<LineCnbusw>();
		// The trimmed argument is bound as the value for kind, and all matching rows are returned
		// with every column.
		Cursor cursor = dba.query("cnbusw", null, "kind = ?", new String[] { linetypeName.trim() },
								  null, null, null);
		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				LineCnbusw linecnbusw = new SelectLineBuilder().build(cursor);
				listlinecnbusw. add(linecnbusw);
			}
			cursor.close();
		}
		dba.close();
		System.out.println("listlinecnbusw:"+listlinecnbusw.size());
		return listlinecnbusw;
	}
	
	/**
	 * Matches busw exactly rather than with LIKE; if several rows match, only the first row's id
	 * is returned, and -1 means no row matched.
	 */
	public int selectLineId(String lineLu) {
		int id = -1;
		SQLiteDatabase dba = LocalDatabaseHelper.getDb(this.context, "changsha.db", R.raw.changsha);
		String sql="select id from cnbusw where busw=?";
		Cursor cursor = dba.rawQuery(sql,new String[]{lineLu.trim()});
		if (cursor != null && cursor.moveToFirst()) {
			id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
			}
		// The cursor is closed in a separate check because a non-null cursor with no rows skips
		// the read above but still needs closing.
		if (cursor != null)
			cursor.close();
		System.out.println("id:"+id);
		dba.close();
		return id;
	}

	public int selectSpinnerLineId(String linetype, String linename) {
		int id = -1;
		SQLiteDatabase dba = LocalDatabaseHelper.getDb(this.context, "changsha.db", R.raw.changsha);
		// Both kind and busw must match exactly after trimming; -1 is returned when no row
		// matches.
		String sql="select id from cnbusw where kind=?  and busw=? ";
		Cursor cursor = dba.rawQuery(sql, new String[]{linetype.trim(),linename.trim()});
		if (cursor != null && cursor.moveToFirst()) {
			id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
		}
		if (cursor != null)
			cursor.close();
		System.out.println("id:"+id);
		dba.close();
		return id;
	}

	/**
	 * Walks every matching row but keeps only the last one built, and returns null when none
	 * matches.
	 */
	public LineCnbusw selcetLinelineLuName(String lineLu) {
		SQLiteDatabase dba = LocalDatabaseHelper.getDb(this.context, "changsha.db", R.raw.changsha);
		LineCnbusw linecnbusw = null;
		Cursor cursor = dba.query("cnbusw", null, "busw = ?", new String[] { lineLu.trim() },null, null, null);
		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				linecnbusw = new SelectLineBuilder().build(cursor);
			}
			cursor.close();
		}
		dba.close();
		return linecnbusw;	
	}

}
