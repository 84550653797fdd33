/*
 * Reads only the zhan column into a new LineCnbus and leaves its other fields at their defaults;
 * the cursor must contain zhan, since its index is not checked.
 */
package com.alreno.csbus.db.impl;

import android.content.ContentValues;
import android.database.Cursor;

import com.alreno.csbus.model.LineCnbus;

public class SelectZhanBuilder extends DatabaseBuilder<LineCnbus> {
	@Override
	public LineCnbus build(Cursor c) {
		LineCnbus line= new LineCnbus();
		line.setZhan(c.getString(c.getColumnIndex("zhan")));
		return line;
	}

	@Override
	public ContentValues deconstruct(LineCnbus t) {
		return null;
	}


}
