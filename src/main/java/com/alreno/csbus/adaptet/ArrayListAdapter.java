/*
 * Backs a list view with an ArrayList: getCount and getItem read mList directly, each row id is
 * its position, and subclasses supply only getView, reading the same mList.
 */
package com.alreno.csbus.adaptet;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Base adapter over an ArrayList; subclasses build the rows in getView.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

	protected Activity mContext;

	protected ArrayList<T> mList = new ArrayList<T>();

	public ArrayListAdapter(Activity context) {
		mContext = context;
	}

	/**
	 * Shows the given list in place of the current one.
	 */
	public void setList(ArrayList<T> list) {
		// The caller's list object itself is kept, so later edits to it reach the view only after
		// another notifyDataSetChanged; a null list makes getCount throw.
		mList = list;
		notifyDataSetChanged();
	}

	public ArrayList<T> getList() {
		return mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever the list is replaced or reordered.
		return position;
	}
}
