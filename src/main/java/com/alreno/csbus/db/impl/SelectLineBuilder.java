/*
 * Maps one cursor row onto a LineCnbusw, copying only the columns the cursor carries, so the same
 * builder serves full-row reads of cnbusw and narrower projections alike. The DAOs that read
 * cnbusw create one and call build once per cursor position, and deconstruct returns null.
 */
package com.alreno.csbus.db.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.alreno.csbus.model.LineCnbusw;

public class SelectLineBuilder extends DatabaseBuilder<LineCnbusw> {

	@Override
	public LineCnbusw build(Cursor c) {
		LineCnbusw line = new LineCnbusw();
			// getColumnIndex gives -1 for a column absent from the result set, so each guard
			// leaves that field at its default instead of reading at an invalid index; for
			// example, a query selecting only id fills just the id.
			if(c.getColumnIndex("id")>=0)
			line.setId(c.getInt(c.getColumnIndex("id")));
			if(c.getColumnIndex("shijian")>=0)
			line.setShijian(c.getString(c.getColumnIndex("shijian")));
			if(c.getColumnIndex("zxdate")>=0)
			line.setZxdate(c.getString(c.getColumnIndex("zxdate")));
			if(c.getColumnIndex("kind")>=0)
			line.setKind(c.getInt(c.getColumnIndex("kind")));
			if(c.getColumnIndex("j")>=0)
			line.setJ(c.getInt(c.getColumnIndex("j")));
			if(c.getColumnIndex("note")>=0)
			line.setNote(c.getString(c.getColumnIndex("note")));
			if(c.getColumnIndex("piao")>=0)
			line.setPiao(c.getString(c.getColumnIndex("piao")));
			if(c.getColumnIndex("shuzi")>=0)
			line.setShuzi(c.getInt(c.getColumnIndex("shuzi")));
			// The busw column is stored through setLinelu, not through a setter named after the
			// column.
			if(c.getColumnIndex("busw")>=0)
			line.setLinelu(c.getString(c.getColumnIndex("busw")));
			if(c.getColumnIndex("stationcount")>=0)
			line.setStationCount(c.getInt(c.getColumnIndex("stationcount")));
			if(c.getColumnIndex("abusw")>=0)
			line.setAbusw(c.getString(c.getColumnIndex("abusw")));
			if(c.getColumnIndex("astop")>=0)
			line.setAstop(c.getString(c.getColumnIndex("astop")));
			if(c.getColumnIndex("acount")>=0)
			line.setAcount(c.getInt(c.getColumnIndex("acount")));
			if(c.getColumnIndex("bbusw")>=0)
			line.setBbusw(c.getString(c.getColumnIndex("bbusw")));
			if(c.getColumnIndex("bstart")>=0)
			line.setBstart(c.getString(c.getColumnIndex("bstart")));
			if(c.getColumnIndex("bcount")>=0)
			line.setBcount(c.getInt(c.getColumnIndex("bcount")));
		return line;
	}

	@Override
	public ContentValues deconstruct(LineCnbusw t) {
		
		return null;
	}

}
