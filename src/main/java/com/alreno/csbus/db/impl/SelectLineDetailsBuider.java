/*
 * Turns one cnbus row into a LineCnbus, reading nine fixed columns by name. Unlike
 * SelectLineBuilder it checks no column index, so the cursor must contain all nine columns; a
 * missing one yields index -1 and the read fails.
 */
package com.alreno.csbus.db.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.alreno.csbus.model.LineCnbus;

public class SelectLineDetailsBuider extends DatabaseBuilder<LineCnbus> {
	@Override
	public LineCnbus build(Cursor c) {
		LineCnbus stop = new LineCnbus();
		stop.setXid(c.getInt(c.getColumnIndex("xid")));
		stop.setPm(c.getInt(c.getColumnIndex("pm")));
		stop.setZhan(c.getString(c.getColumnIndex("zhan")));
		stop.setKind(c.getInt(c.getColumnIndex("kind")));
		stop.setJ(c.getInt(c.getColumnIndex("j")));
		stop.setAzhan(c.getString(c.getColumnIndex("azhan")));
		stop.setXzhanbd(c.getString(c.getColumnIndex("xzhanbd")));
		stop.setYzhanbd(c.getString(c.getColumnIndex("yzhanbd")));
		stop.setEzhan(c.getString(c.getColumnIndex("ezhan")));
		return stop;
	}

	@Override
	public ContentValues deconstruct(LineCnbus t) {
		return null;
	}


}
