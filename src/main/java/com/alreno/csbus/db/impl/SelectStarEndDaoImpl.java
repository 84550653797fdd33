/*
 * Answers queries between a start and an end value using the direct table, whose rows carry start,
 * end, route, xid and stopCount. selectDirect returns the rows that link the two values directly,
 * while selectTransfer pairs rows to find trips with one change. Both map results through
 * SelectTransferBuilder, which fills only the columns present, and both open and close the
 * database on each call.
 */
package com.alreno.csbus.db.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alreno.csbus.R;
import com.alreno.csbus.db.ISelectStarEndDAO;
import com.alreno.csbus.db.LocalDatabaseHelper;
import com.alreno.csbus.model.TransferDirect;

import java.util.ArrayList;

public class SelectStarEndDaoImpl implements ISelectStarEndDAO {
	Context context;
	public static final String TAG = SelectStarEndDaoImpl.class.getSimpleName();
	
	public SelectStarEndDaoImpl(Context context) {
		this.context=context;
	}

	@Override
	public ArrayList<TransferDirect> selectDirect(String start,String end) {
		SQLiteDatabase dba = LocalDatabaseHelper.getDb(this.context, "changsha.db", R.raw.changsha);
		ArrayList<TransferDirect> linecnbuswlist = new ArrayList<TransferDirect>();
		// Start and end are bound exactly and without trim, so surrounding spaces prevent a match.
		String sql = "select * from direct where start =? and end=?";
		Cursor cursor =dba.rawQuery(sql, new String[]{start, end});
		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				TransferDirect linecnbusw  = new SelectTransferBuilder().build(cursor);
				 linecnbuswlist.add(linecnbusw);
			}
			cursor.close();
		}
		dba.close();
		return linecnbuswlist;
	}

	@Override
	public ArrayList<TransferDirect> selectTransfer(String start,String end) {
		SQLiteDatabase dba = LocalDatabaseHelper.getDb(this.context, "changsha.db", R.raw.changsha);
		ArrayList<TransferDirect> linecnbuswlist = new ArrayList<TransferDirect>();
		// The inner query self-joins direct: s1 leaves from start, s2 arrives at end, s1.end =
		// s2.start gives the change point, and s1.xid != s2.xid keeps the two legs on different
		// xid values. The outer query groups by that change point zhan, merges the distinct routes
		// of each leg with group_concat, and sorts by total stopcount, then route2; for example,
		// legs of 3 and 5 stops give stopcount 8.
		String sql = "select start,group_concat(DISTINCT route1) route1 ,zhan,group_concat(DISTINCT route2) route2,end,count1,count2,stopCount  from (select s1.start as start, s1.route"
				 +" as route1 ,group_concat(DISTINCT s1.end ) as zhan,s2.route as route2,s2.end as end ,s1.stopCount as count1,s2.stopCount as"
				 +" count2,(s1.stopcount+s2.stopcount) as stopcount from direct s1,direct s2 where s1.start =?"
				 +" and s2.end=? and s1.end = s2.start  and s1.xid != s2.xid group by s1.xid,s2.xid "
				 +" order by (s1.stopcount+s2.stopcount)) group by zhan order by stopcount,route2";

		Cursor cursor =dba.rawQuery(sql, new String[]{start, end});
		if (cursor != null) {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				TransferDirect linecnbusw  = new SelectTransferBuilder().build(cursor);
				 linecnbuswlist.add(linecnbusw);
			}
			cursor.close();
		}
		dba.close();
		return linecnbuswlist;
	}

}
