package com.alreno.csbus.db.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.alreno.csbus.model.LineCnbusw;

/**
 * Maps one cnbusw row to a LineCnbusw. Each field is set only when the cursor has that column,
 * because getColumnIndex returns -1 for a missing one. A narrower projection than select * still
 * builds, and the fields it lacks are left untouched.
 */
public class SelectLineBuilder extends DatabaseBuilder<LineCnbusw> {

	@Override
	public LineCnbusw build(Cursor c) {
		LineCnbusw legend = new LineCnbusw();
			if(c.getColumnIndex("id")>=0)
			legend.setId(c.getInt(c.getColumnIndex("id")));
			if(c.getColumnIndex("shijian")>=0)
			legend.setShijian(c.getString(c.getColumnIndex("shijian")));
			if(c.getColumnIndex("zxdate")>=0)
			legend.setZxdate(c.getString(c.getColumnIndex("zxdate")));
			if(c.getColumnIndex("kind")>=0)
			legend.setKind(c.getInt(c.getColumnIndex("kind")));
			if(c.getColumnIndex("j")>=0)
			legend.setJ(c.getInt(c.getColumnIndex("j")));
			if(c.getColumnIndex("note")>=0)
			legend.setNote(c.getString(c.getColumnIndex("note")));
			if(c.getColumnIndex("piao")>=0)
			legend.setPiao(c.getString(c.getColumnIndex("piao")));
			if(c.getColumnIndex("shuzi")>=0)
			legend.setShuzi(c.getInt(c.getColumnIndex("shuzi")));
			// The busw column is stored through setLinelu. No field here is named busw.
			if(c.getColumnIndex("busw")>=0)
			legend.setLinelu(c.getString(c.getColumnIndex("busw")));
			if(c.getColumnIndex("stationcount")>=0)
			legend.setStationCount(c.getInt(c.getColumnIndex("stationcount")));
			if(c.getColumnIndex("abusw")>=0)
			legend.setAbusw(c.getString(c.getColumnIndex("abusw")));
			if(c.getColumnIndex("astop")>=0)
			legend.setAstop(c.getString(c.getColumnIndex("astop")));
			if(c.getColumnIndex("acount")>=0)
			legend.setAcount(c.getInt(c.getColumnIndex("acount")));
			if(c.getColumnIndex("bbusw")>=0)
			legend.setBbusw(c.getString(c.getColumnIndex("bbusw")));
			if(c.getColumnIndex("bstart")>=0)
			legend.setBstart(c.getString(c.getColumnIndex("bstart")));
			if(c.getColumnIndex("bcount")>=0)
			legend.setBcount(c.getInt(c.getColumnIndex("bcount")));
		return legend;
	}

	@Override
	public ContentValues deconstruct(LineCnbusw t) {
		
		return null;
	}

}
