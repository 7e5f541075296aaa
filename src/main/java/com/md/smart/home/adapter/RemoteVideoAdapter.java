/*
 * Feeds a ListView from an ArrayList of RemoteVideo. Each row uses the platform two-line item
 * layout, with the start time on the first line and the file name on the second.
 */
package com.md.smart.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.md.video.beans.RemoteVideo;

import java.util.ArrayList;

/**
 * 远程录像列表：每行是录像开始时间和文件名。行号就是列表下标。
 */
public class RemoteVideoAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<RemoteVideo> list = new ArrayList<>();

    public RemoteVideoAdapter(Context context) {
        this.context = context;
    }

    /**
     * null按空列表处理
     */
    public void setData(ArrayList<RemoteVideo> list) {
        // Stores the caller's list itself, so later changes to it show up on the next getView.
        // This method does not call notifyDataSetChanged.
        this.list = list == null ? new ArrayList<RemoteVideo>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public RemoteVideo getItem(int position) {
        // Positions outside the list throw IndexOutOfBoundsException from ArrayList.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is offered. A recycled row is rebound below with
            // this position's data.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        RemoteVideo video = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(video.remoteStartTime);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(video.fileName);
        return convertView;
    }
}
