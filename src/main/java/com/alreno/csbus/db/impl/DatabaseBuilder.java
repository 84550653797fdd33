package com.alreno.csbus.db.impl;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 抽象构建
 * */
public abstract  class DatabaseBuilder<T> {
	
	//构建
	public abstract T build(Cursor cuser);
	//反构建
	public abstract ContentValues deconstruct(T t);
}
