/*
 * Loads each item, a String path or URL, into the image view of the given layout with Glide. The
 * CommonAdapter base class creates and holds the row views.
 */
package com.md.smart.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.md.smart.home.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PhotoAdapter extends CommonAdapter {


    public PhotoAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, int position) {

        // Every item must be a String; any other type throws ClassCastException here.
        String path=(String) item;
        ImageView imageView=holder.getView(R.id.image);

        Glide.with(mContext).load(path).into(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
