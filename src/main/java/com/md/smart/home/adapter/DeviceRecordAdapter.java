/*
 * Shows device history records in a RecyclerView, one row per record, with the record name, lock
 * state, time, open method and user type. Numeric codes for the open method and user type become
 * labels. A tap on a row hands the position and record to an optional click listener.
 */
package com.md.smart.home.adapter;

import android.content.Context;
import android.view.View;

import com.md.smart.home.R;
import com.md.smart.home.api.rsp.GetDeviceRecordRsp;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DeviceRecordAdapter extends CommonAdapter {
    /**
     * Public as well as settable through setOnItemClickListener. While it is null, row taps are
     * ignored.
     */
    public OnItemClickListener mOnItemClickListener;

    public DeviceRecordAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Object item, final int position) {

        // The list is untyped, so every item has to be a GetDeviceRecordRsp.
        GetDeviceRecordRsp rsp = (GetDeviceRecordRsp) item;
        String name = rsp.getReportname();
        String status = rsp.getStatename();
        String time = rsp.getHactiontimestr();
        String openMode = rsp.getHopenmode();
        String ntype = rsp.getHusertype();

        holder.setText(R.id.tv_name, name);
        holder.setText(R.id.tv_status, "门锁状态:" + status);
        holder.setText(R.id.tv_time, "时间:" + time);

        // Codes "0" to "5" map to password, fingerprint, card, face, remote phone and Bluetooth.
        // For example "3" shows face, and any other value, null included, leaves the label empty.
        String hopenmode = "0".equals(openMode) ? "密码" :
                "1".equals(openMode) ? "指纹" : "2".equals(openMode) ? "刷卡" :
                        "3".equals(openMode) ? "人脸" : "4".equals(openMode) ? "手机远程" :
                                "5".equals(openMode) ? "蓝牙" : "";

        holder.setText(R.id.tv_open_status, "开门方式:" + hopenmode);

        // Codes "0", "1" and "2" map to administrator, normal and temporary user. Any other value
        // shows an empty label.
        String ntypeStatus = "0".equals(ntype) ? "管理员" : "1".equals(ntype) ? "普通" : "2".equals(ntype) ? "临时人员" : "";
        holder.setText(R.id.tv_open_user, "用户类型:" + ntypeStatus);

        // The whole row is the tap target, and the record is passed along so the listener need not
        // look it up by position.
        holder.setOnClickListener(R.id.rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, rsp);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position, GetDeviceRecordRsp rsp);
    }
}
