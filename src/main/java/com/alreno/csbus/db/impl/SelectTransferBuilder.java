/*
 * Maps a row from either the plain direct query or the transfer query onto a TransferDirect,
 * setting only the fields whose columns the cursor contains. A direct row supplies fields such as
 * xid and route, while a transfer row supplies route1, zhan, route2, count1 and count2 alongside
 * start and end.
 */
package com.alreno.csbus.db.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.alreno.csbus.model.TransferDirect;

public class SelectTransferBuilder extends DatabaseBuilder<TransferDirect> {

	@Override
	public TransferDirect build(Cursor c) {
		TransferDirect td = new TransferDirect();
		// A column missing from the query gives index -1, so its field keeps its default rather
		// than being read at an invalid index.
		if(c.getColumnIndex("start")>=0)
			td.setStart(c.getString(c.getColumnIndex("start")));
		if(c.getColumnIndex("end")>=0)
			td.setEnd(c.getString(c.getColumnIndex("end")));
		if(c.getColumnIndex("xid")>=0)
			td.setXid(c.getInt(c.getColumnIndex("xid")));
		if(c.getColumnIndex("stopcount")>=0)
			td.setStopcount(c.getInt(c.getColumnIndex("stopcount")));
		if(c.getColumnIndex("route")>=0)
			td.setRoute(c.getString(c.getColumnIndex("route")));
		if(c.getColumnIndex("route1")>=0)
			td.setRoute1(c.getString(c.getColumnIndex("route1")));
		if(c.getColumnIndex("zhan")>=0)
			td.setZhan(c.getString(c.getColumnIndex("zhan")));
		if(c.getColumnIndex("route2")>=0)
			td.setRoute2(c.getString(c.getColumnIndex("route2")));
		if(c.getColumnIndex("count1")>=0)
			td.setCount1(c.getInt(c.getColumnIndex("count1")));
		if(c.getColumnIndex("count2")>=0)
			td.setCount2(c.getInt(c.getColumnIndex("count2")));
		return td;
	}

	@Override
	public ContentValues deconstruct(TransferDirect t) {
		return null;
	}

}
