/*
 * Shows lock config entries as list rows, one per GetLockConfigInfoRsp, each with a name and edit
 * and delete buttons. Each tap passes the row's position to the DeviceCallBack. The caller then
 * looks up the entry in its own list, so that list must stay in the same order as the rows shown.
 */
package com.md.smart.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.md.smart.home.R;
import com.md.smart.home.api.rsp.GetLockConfigInfoRsp;

import java.util.ArrayList;

public class FingerListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The caller's list reference is stored as given, so later changes to it appear after the
     * caller refreshes the adapter.
     */
    private ArrayList<GetLockConfigInfoRsp> showLists;

    public FingerListAdapter(Context context ,
                              ArrayList<GetLockConfigInfoRsp> showLists, DeviceCallBack callBack) {
        this.showLists = showLists;
        this.callBack = callBack;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if(showLists == null)
            return 0;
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

        View itemView = inflater.inflate(R.layout.activity_device_setup_list_item_finger, null);
        TextView tvEdit=itemView.findViewById(R.id.tv_edit);
        TextView tvDelete=itemView.findViewById(R.id.tv_delete);
        TextView tvName=itemView.findViewById(R.id.tv_name);
        //绑定UI和数据
        GetLockConfigInfoRsp rsp = showLists.get(position);
        String lcnumber=rsp.getLcnumber();
        String lcdesc=rsp.getLcdesc();
        // Falls back to a fixed prefix followed by lcnumber when lcdesc is null or empty; for
        // example, lcnumber "3" with an empty lcdesc shows the prefix then 3.
        tvName.setText(TextUtils.isEmpty(lcdesc)?"指纹-"+lcnumber:lcdesc);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback may be null, in which case taps do nothing; position is the final
                // value captured when this row was bound.
                if (callBack != null)
                    callBack.edit(position);
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.delete(position);

            }
        });
        return itemView;
    }

    /**
     * Both methods get an index into the list passed to the constructor, not an id, so the
     * receiver reads the entry from that same list.
     */
    public interface DeviceCallBack {
        void edit(int pos);

        void delete(int pos);
    }

    private DeviceCallBack callBack;
}
