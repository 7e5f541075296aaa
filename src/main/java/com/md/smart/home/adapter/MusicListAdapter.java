/*
 * Renders MusicBean rows, each showing the name and a checked or unchecked icon taken from
 * isChecked. No click handling is set here, so changing the flags and refreshing the list is up to
 * the caller.
 */
package com.md.smart.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.md.smart.home.R;
import com.md.smart.home.api.bean.MusicBean;

import java.util.ArrayList;

public class MusicListAdapter extends BaseAdapter{
    private ArrayList<MusicBean> showLists;
    private LayoutInflater inflater;

    public MusicListAdapter(Context context , ArrayList<MusicBean> showLists){
        this.showLists = showLists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, since its size is read directly.
        return showLists.size();
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.activity_music_item, null);
        TextView tvName=itemView.findViewById(R.id.tv_name);
        ImageView image=itemView.findViewById(R.id.image);

        //绑定UI和数据
        MusicBean musicBean=showLists.get(position);
        tvName.setText(musicBean.getName());
        // The icon shows the flag as it was when the row was bound, so a changed flag appears only
        // after the row is rebound.
        if(musicBean.isChecked()) {
            image.setImageResource(R.drawable.checked);
        }else
            image.setImageResource(R.drawable.unchecked);

        return itemView;
    }

}
