/*
 * Binds each item, a local file path string, to a row: Glide loads an image from the file, and the
 * file name is shown as the row's text.
 */
package com.md.smart.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.md.smart.home.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.List;

public class VideoAdapter extends CommonAdapter {
    public VideoAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(ViewHolder holder, Object item, int position) {
        String path=(String) item;
        // Keeps the text after the last '/'; "/sdcard/a/b.mp4" gives "b.mp4", and a path with no
        // '/' gives index -1, so the whole path is kept.
        String name=path.substring(path.lastIndexOf("/") + 1, path.length());
        ImageView imageView=holder.getView(R.id.image);
        // A file URI makes Glide read the item as a local file.
        Uri uri = Uri.fromFile(new File(path));
        Glide.with(mContext).load(uri).into(imageView);
        holder.setText(R.id.tv_time,name);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
