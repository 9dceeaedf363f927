package com.corelibs.utils.adapter.normal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.IdObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the outside com.corelibs framework: a list adapter over a List, one layout per row,
 * rows filled by convert. The row id of an IdObject item is its id, of any other its position.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> data;

    private final int layoutResId;
    /** Row helpers by row root view; a row view's own tag is left to the subclasses. */
    private final Map<View, BaseAdapterHelper> helpers = new HashMap<>();

    public QuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, new ArrayList<T>());
    }

    /** The rows are the given list itself. */
    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        T item = getItem(position);
        return item instanceof IdObject ? ((IdObject) item).getId() : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = convertView == null ? null : helpers.get(convertView);
        if (helper == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            helper = new BaseAdapterHelper(context, convertView);
            helpers.put(convertView, helper);
        }
        convert(helper, getItem(position), position);
        return convertView;
    }

    /** Drops the previous rows. */
    public void replaceAll(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
