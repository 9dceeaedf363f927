package com.corelibs.utils.adapter.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.multi.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the outside com.corelibs framework: a RecyclerView adapter whose rows are laid out
 * by the first added ItemViewDelegate that claims the item.
 */
public class RecyclerMultiAdapter<T> extends RecyclerView.Adapter<RecyclerMultiAdapter.ViewHolder> {

    private final Context context;
    private final List<T> data = new ArrayList<>();
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public RecyclerMultiAdapter(Context context) {
        this.context = context;
    }

    public void addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void replaceAll(List<T> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(data.get(position), position)) return i;
        }
        throw new IllegalStateException("No ItemViewDelegate for position " + position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(delegates.get(viewType).getItemViewLayoutId(), parent, false);
        return new ViewHolder(new BaseAdapterHelper(context, view));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).convert(holder.helper, data.get(position), position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final BaseAdapterHelper helper;

        ViewHolder(BaseAdapterHelper helper) {
            super(helper.getConvertView());
            this.helper = helper;
        }
    }
}
