/*
 * Lists share records for a terminal, showing each user's name and bind end time, with a delete
 * icon on each row. A tap on the icon passes the row's position to DeleteListener. Removing the
 * record and refreshing the list are left to the listener.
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
import com.md.smart.home.api.rsp.GetTerminalShareListRsp;

import java.util.ArrayList;

public class ShareListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<GetTerminalShareListRsp> showLists;
    private Context context;
    private DeleteListener deleteListener;
    public ShareListAdapter(Context context ,
                              ArrayList<GetTerminalShareListRsp> showLists,DeleteListener deleteListener) {
        this.showLists = showLists;
        this.context=context;
        this.deleteListener=deleteListener;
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

        View itemView = inflater.inflate(R.layout.activity_share_list_item, null);
        //绑定UI和数据
        GetTerminalShareListRsp rsp=showLists.get(position);
        String username=rsp.getUser_name();
        String bindtimestr=rsp.getBindtimestr();
        String bindendtimestr=rsp.getBindendtimestr();

        TextView tvName=itemView.findViewById(R.id.tv_name);
        TextView tvEndTime=itemView.findViewById(R.id.tv_end_time);
        ImageView ivDelete=itemView.findViewById(R.id.iv_delete);

        tvName.setText(username);
        // Puts a fixed label before the end time; a null bindendtimestr shows as the text "null"
        // through string concatenation.
        tvEndTime.setText("有效期到："+bindendtimestr);


        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener, taps on the delete icon are ignored.
                if (deleteListener != null) {
                    deleteListener.delete(position);
                }
            }
        });

        return itemView;
    }

    /**
     * Gets an index into the list passed to the constructor; the listener reads the record from
     * that list.
     */
    public interface DeleteListener {
        void delete(int pos);

    }
}
