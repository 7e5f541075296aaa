/*
 * Shows scanned Bluetooth LE devices in a ListView, one row per device in the list passed to the
 * constructor, with only the device name filled in. The list is held by reference, so callers
 * change it and refresh the adapter to update the rows.
 */
package com.md.smart.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.md.smart.home.R;

import java.util.ArrayList;

public class BluetoothListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<BleDevice> showList;

    public BluetoothListAdapter(Context context, ArrayList<BleDevice> showList) {
        this.context = context;
        this.showList = showList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count follows the shared list's current size.
        return showList.size();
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
        // A fresh row is inflated on every call and convertView is ignored, so each row is built
        // again and no recycled view is reused.
        convertView = inflater.inflate(R.layout.activity_bluetooth_item, null);
        BleDevice dto = showList.get(position);

        TextView nameText = convertView.findViewById(R.id.tv_name);

        String name = dto.getBleName();

        nameText.setText(name);

        return convertView;
    }
}
