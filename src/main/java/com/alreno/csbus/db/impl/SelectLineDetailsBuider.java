package com.alreno.csbus.db.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.alreno.csbus.model.LineCnbus;

/**
 * Maps one cnbus row to LineCnbus. Unlike SelectLineBuilder, there are no presence checks, so the
 * cursor must carry all nine columns, as select * on cnbus does.
 */
public class SelectLineDetailsBuider extends DatabaseBuilder<LineCnbus> {
	@Override
	public LineCnbus build(Cursor c) {
		LineCnbus legend = new LineCnbus();
		legend.setXid(c.getInt(c.getColumnIndex("xid")));
		legend.setPm(c.getInt(c.getColumnIndex("pm")));
		legend.setZhan(c.getString(c.getColumnIndex("zhan")));
		legend.setKind(c.getInt(c.getColumnIndex("kind")));
		legend.setJ(c.getInt(c.getColumnIndex("j")));
		legend.setAzhan(c.getString(c.getColumnIndex("azhan")));
		legend.setXzhanbd(c.getString(c.getColumnIndex("xzhanbd")));
		legend.setYzhanbd(c.getString(c.getColumnIndex("yzhanbd")));
		legend.setEzhan(c.getString(c.getColumnIndex("ezhan")));
		return legend;
	}

	@Override
	public ContentValues deconstruct(LineCnbus t) {
		return null;
	}


}
