/*
 * Loads every cnbus row for one xid and kind, sorted by pm, building each through
 * SelectLineDetailsBuider. The database is opened per call and closed before returning.
 */
package com.alreno.csbus.db.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alreno.csbus.R;
import com.alreno.csbus.db.ISelectLineDetailsDao;
import com.alreno.csbus.db.LocalDatabaseHelper;
import com.alreno.csbus.model.LineCnbus;

import java.util.ArrayList;

public class SelectLineDetailsDaoImpl implements ISelectLineDetailsDao {
	
	Context context;
	public static final String TAG = SelectLineDaoImpl.class.getSimpleName();
	
	public SelectLineDetailsDaoImpl(Context context) {
		this.context= context;
	}

	@Override
	public ArrayList<LineCnbus> SelectLineDetails(int xid, int kind) {
			SQLiteDatabase dba = LocalDatabaseHelper.getDb(this.context, "changsha.db", R.raw.changsha);
			ArrayList<LineCnbus> listdetails = new ArrayList<LineCnbus>();
			// Both ints go straight into the SQL text; for example, xid 12 and kind 1 give "where
			// xid=12 and kind =1", and order by pm returns the rows in ascending pm.
			String sql="select * from cnbus where xid="+xid+" and kind ="+kind+" order by pm ";
			Cursor cursor = dba.rawQuery(sql,null);
			// When no row matches, the loop body never runs and an empty list is returned.
			if (cursor != null) {
				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
					LineCnbus stop = new SelectLineDetailsBuider().build(cursor);	
					listdetails.add(stop);
				}
				cursor.close();
			}
			dba.close();
			System.out.println("listdetails:"+listdetails.size());
			return listdetails;
	}

}
