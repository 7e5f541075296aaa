/*
 * Lists access cards from lock configuration data in a ListView, each row showing the card's
 * description and an edit and a delete action. Row taps go to a callback of type
 * FingerListAdapter.DeviceCallBack, which receives the row position and works out which card it
 * means. When no callback is given, the taps do nothing.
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

public class CardListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<GetLockConfigInfoRsp> showLists;
    private FingerListAdapter.DeviceCallBack callBack;


    public CardListAdapter(Context context, ArrayList<GetLockConfigInfoRsp> showList, FingerListAdapter.DeviceCallBack callBack) {
        this.showLists = showList;
        this.callBack = callBack;
        this.inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return showLists == null ? 0 : showLists.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows reuse the finger list item layout, which supplies the tv_edit, tv_delete and
        // tv_name views looked up below.
        convertView = inflater.inflate(R.layout.activity_device_setup_list_item_finger, null);


        TextView editText = convertView.findViewById(R.id.tv_edit);

        TextView deleteText = convertView.findViewById(R.id.tv_delete);

        TextView nameText = convertView.findViewById(R.id.tv_name);


        // The card number is read only to build a fallback name.
        String suid = showLists.get(position).getLcnumber();

        String name = showLists.get(position).getLcdesc();

        // A card with no description is labelled by its number, so lcnumber "1001" with an empty
        // lcdesc shows as "门禁卡-1001".
        if (TextUtils.isEmpty(name)) {
            name = "门禁卡-" + suid;
        }
        nameText.setText(name);

        // The listener captures this row's position, so the callback gets the index into showLists
        // and not a card object.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.edit(position);
                }
            }
        });


        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.delete(position);
                }
            }
        });


        return convertView;
    }

    /**
     * A callback shape with delete and edit by row position, declared here alongside the one the
     * constructor takes from FingerListAdapter.
     */
    public interface DeviceCallBack {
        void delete(int position);

        void edit(int position);
    }
}
