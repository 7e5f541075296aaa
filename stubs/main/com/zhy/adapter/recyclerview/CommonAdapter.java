/** Stand-in for the unavailable com.zhy.adapter.recyclerview library: single-layout adapter that binds rows through convert() (stubs/, see README). */
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;
    protected LayoutInflater mInflater;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(mInflater.inflate(mLayoutId, parent, false));
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    /**
     * Hides MultiItemTypeAdapter.OnItemClickListener from subclasses, so a subclass nested in a
     * class with its own OnItemClickListener (WaterDeviceRedordListFragment) sees that one by its
     * simple name. Callers name the adapter listener as MultiItemTypeAdapter.OnItemClickListener.
     */
    private interface OnItemClickListener {
    }
}
