/*
 * Base list adapter that keeps the context, an inflater made from it and the item list; subclasses
 * supply getView and read these protected fields. Count and item lookups go straight to the list,
 * and item ids are positions.
 */
package com.cydetia.view.xuex.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，持有上下文与数据列表
 */
public abstract class MBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected LayoutInflater inflater;
	protected List<T> list;

	public MBaseAdapter(Context context) {
		// Starts with an empty list of its own that subclasses can fill.
		this(context, new ArrayList<T>());
	}

	/**
	 * The caller's list itself is kept, so changes to it show after notifyDataSetChanged.
	 */
	public MBaseAdapter(Context context, List<T> list) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		// A null list is replaced by an empty one, so getCount never meets null and returns 0.
		this.list = list != null ? list : new ArrayList<T>();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when items before it are added or removed.
		return position;
	}
}
