/*
 * Binds the terminal list into RecyclerView rows and covers three kinds of device: locks with
 * video, water meters (type ks) and gas devices (type mq). For each row, convert sets the name and
 * status text, then the icons and the visible buttons, then the water and gas detail panels and
 * the alert area. Each step reads the device type and sets views both visible and hidden, because
 * rows are reused for other items. Button taps go to an ItemBottomClickListener as row positions.
 * Delete and share first check that the user holds the main permission.
 */
package com.md.smart.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.kj.lib.base.photo.select.OtherUtils;
import com.kj.lib.base.utils.ToastUtils;
import com.md.smart.home.R;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.smart.home.constants.Constants;
import com.md.smart.home.utils.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class DeviceAdapter extends CommonAdapter {
    private Context mContext;

    /**
     * Optional receiver for the row buttons, set after construction. The delete, share and open
     * taps do nothing while it is unset.
     */
    private ItemBottomClickListener listener;

    public void setItemBottomClickListener(ItemBottomClickListener listener) {
        this.listener = listener;
    }

    public DeviceAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.mContext = context;
    }

    /**
     * The order matters only in that each init step sets the visibility of its own views. The
     * water and gas steps each hide their own panel for any other type, so any order gives one
     * correct panel per row.
     */
    @Override
    protected void convert(ViewHolder holder, Object item, final int position) {

        // The data list is untyped, so every item must be a GetTerminalListRsp or this cast
        // throws.
        GetTerminalListRsp rsp = (GetTerminalListRsp) item;
        String tid = rsp.getTid();

        initName(holder, rsp, tid);

        initDefaultView(holder, tid, rsp.getTtype());

        initWaterElectric(holder, rsp.getTtype(), rsp);

        initGas(holder, rsp.getTtype(), rsp);

        initTotalAlert(holder, rsp.getTtype(), rsp);

        // Only a holder of the main permission may delete. Anyone else gets a "no delete
        // permission" toast and the listener is not called.
        holder.setOnClickListener(R.id.tv_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Constants.permission_main.equals(rsp.getPrivilegetype())) {
                    ToastUtils.show(mContext, "无删除权限");
                    return;
                }

                if (listener != null) {
                    listener.delete(position);
                }
            }
        });
        // Sharing uses the same main-permission check as delete and shows a "no share permission"
        // toast otherwise.
        holder.setOnClickListener(R.id.tv_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!Constants.permission_main.equals(rsp.getPrivilegetype())) {
                    ToastUtils.show(mContext, "无分享权限");
                    return;
                }

                if (listener != null) {
                    listener.share(position);
                }
            }
        });

        // Water meters and gas devices open their valve through openWaterDevice, and every other
        // type uses open.
        holder.setOnClickListener(R.id.iv_open, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if(rsp.getTtype().equals(Constants.device_type_ks)||rsp.getTtype().equals(Constants.device_type_mq)){
                        listener.openWaterDevice(position);
                    }else {
                        listener.open(position);
                    }
                }
            }
        });

        // The close button is visible only on rows initDefaultView prepares for water and gas
        // types, so this tap does not recheck the type.
        holder.setOnClickListener(R.id.iv_close, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.closeWaterDevice(position);
            }
        });

        // This button is made visible only for gas-type rows.
        holder.setOnClickListener(R.id.iv_clear_time, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clearUseGasTime(position);//清除燃气使用时间
            }
        });

    }

    /**
     * The alert area shows only for a water or gas device that has a record attached in
     * mDeviceRecordRsp. Every other row hides it.
     */
    private void initTotalAlert(ViewHolder holder, String tType, GetTerminalListRsp rsp) {

        if(tType.equals(Constants.device_type_ks)||tType.equals(Constants.device_type_mq)){
            if(rsp!=null&&rsp.mDeviceRecordRsp!=null){
                holder.getView(R.id.alert_layout).setVisibility(View.VISIBLE);
            }else {
                holder.getView(R.id.alert_layout).setVisibility(View.GONE);
            }
        }else {
            holder.getView(R.id.alert_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Picks the row icon and the extra buttons from the first four characters of tid and from
     * ttype, checking the branches in order, so a gas-type device takes the second branch even if
     * its tid prefix matches water.
     */
    private void initDefaultView(ViewHolder holder, String tid, String ttype) {
        String name = tid.substring(0, 4);
        // Both extra buttons are hidden first so a reused row never keeps buttons from an earlier
        // device. The branches below show them again where needed.
        holder.getView(R.id.iv_close).setVisibility(View.GONE);
        holder.getView(R.id.iv_clear_time).setVisibility(View.GONE);

        // A tid with the gas prefix but another ttype gets the gas images but neither the close
        // nor the clear-time button.
        if (Constants.device_name_mq.equals(name) && !ttype.equals(Constants.device_type_mq)) {
            holder.setImageResource(R.id.iv_default_image, R.drawable.device_item_default_mq);
            holder.setImageResource(R.id.iv_open, R.drawable.device_mq_ks);
            holder.setVisible(R.id.iv_video_play, false);
        } else if(ttype.equals(Constants.device_type_mq)){
            holder.setImageResource(R.id.iv_default_image, R.drawable.device_item_default_mq);
            holder.setImageResource(R.id.iv_open, R.drawable.device_mq_ks);
            holder.setVisible(R.id.iv_video_play, false);
            holder.getView(R.id.iv_close).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_clear_time).setVisibility(View.VISIBLE);
        }else if (Constants.device_name_ks.equals(name)||ttype.equals(Constants.device_type_ks)) {
            holder.setImageResource(R.id.iv_default_image, R.drawable.device_item_default_ks);
            holder.setImageResource(R.id.iv_open, R.drawable.device_mq_ks);
            holder.setVisible(R.id.iv_video_play, false);
            holder.getView(R.id.iv_close).setVisibility(View.VISIBLE);
        } else {
            holder.setImageResource(R.id.iv_default_image, R.drawable.device_item_default);
            holder.setImageResource(R.id.iv_open, R.drawable.device_video_lock);
            holder.setVisible(R.id.iv_video_play, true);
        }
    }

    /**
     * Builds the three text lines of a row from the response, and sets the settings-icon route
     * that depends on the device type.
     */
    private void initName(ViewHolder holder, GetTerminalListRsp rsp, String tid) {
        String tname = rsp.getTname();
        String tvideoid = rsp.getTvideoid();
        String privilegetype = rsp.getPrivilegetype();
        String onlinestate = rsp.getOnlinestate();
        String dstate = rsp.getDstate();

        String actionTime = rsp.getActiontime();

        // The serial shown is the last eight characters of tid, e.g. "ABCD12345678" gives
        // "12345678". A tid of eight characters or fewer shows an empty serial.
        String sno = "";
        if (!TextUtils.isEmpty(tid) && tid.length() > 8) {
            sno =  tid.substring(tid.length() - 8, tid.length());
        }

        // An empty video id shows a "no video module" label. Longer than four characters shows the
        // last four, and one to four characters shows nothing.
        String vno = "";
        if (TextUtils.isEmpty(tvideoid)) {
            vno = "暂无视频模组";
        } else if (tvideoid.length() > 4) {
            vno = tvideoid.substring(tvideoid.length() - 4, tvideoid.length());
        }

        // Any privilege other than the main permission is labelled as shared.
        String power = "主";
        if (!Constants.permission_main.equals(privilegetype)) {
            power = "分享";
        }

        String olstate = "在线";
        // Only the exact value "0" means offline. Null or any other value shows online.
        if ("0".equals(onlinestate)) {
            olstate = "离线";
        }

        // When present, the update time is appended after padding spaces to the status line.
        // Otherwise nothing is added.
        if(TextUtils.isEmpty(actionTime)){
            actionTime = "";
        }else {
            actionTime = "     更新时间:"+actionTime;
        }

        // dstate reads oppositely per type: for water and gas, "0" means the valve is off and
        // anything else on, while for locks "0" means open and anything else closed.
        if(rsp.getTtype().equals(Constants.device_type_ks)||rsp.getTtype().equals(Constants.device_type_mq)){
            String ds = "关";
            if (!"0".equals(dstate)) {
                ds = "开";
            }

            holder.setText(R.id.tv_no, "设备号:" + sno + "-" + olstate );
            holder.setText(R.id.tv_door_status, "开关状态:" + ds +actionTime);
        }else {
            String ds = "关";
            if ("0".equals(dstate)) {
                ds = "开";
            }

            // Only lock rows add the video number to the device-number line.
            holder.setText(R.id.tv_no, "设备号:" + sno + "-" + olstate + "     视频号:" + vno);
            holder.setText(R.id.tv_door_status, "门锁状态:" + ds +actionTime);
        }

        holder.setText(R.id.tv_name, "设备名称:" + tname + "     " + power);

        // The settings icon opens the water and gas setup screen for those types, and the lock
        // setup screen, given the privilege, for all others.
        holder.setOnClickListener(R.id.iv_permsion, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if(rsp.getTtype().equals(Constants.device_type_ks)||rsp.getTtype().equals(Constants.device_type_mq)){
                        Router.startWaterDeviceSetup(mContext, rsp);
                    }else {
                        Router.startDeviceSetup(mContext, rsp, rsp.getPrivilegetype());
                    }
            }
        });
    }

    //水电气信息
    private void initWaterElectric(ViewHolder holder, String ttype, GetTerminalListRsp rsp){
        // The water panel is filled only for a water-type device with a record. Without a record,
        // or for any other type, the panel is hidden.
        if(ttype.equals(Constants.device_type_ks)){
            if(rsp!=null&&rsp.mDeviceRecordRsp!=null){

                ImageView duration_of_continuous_alert = holder.getView(R.id.duration_of_continuous_water_use_alert);
                ImageView daily_water_consum_alert = holder.getView(R.id.daily_water_consumption_alert);
                ImageView month_water_consum_alert = holder.getView(R.id.month_water_consumption_alert);
                holder.getView(R.id.water_electric_detail).setVisibility(View.VISIBLE);
                // Values are formatted into string resources, and the total consumption is built
                // in code with a ton unit suffix.
                holder.setText(R.id.duration_of_continuous_water_use, mContext.getString(R.string.duration_of_continuous_water_use,String.valueOf(rsp.mDeviceRecordRsp.getCurrentfloweate())));
                holder.setText(R.id.total_water_consumption, "总用水量：" + OtherUtils.formatWaterConsumption(rsp.mDeviceRecordRsp.getTotalconsumption()) + "吨");
                holder.setText(R.id.daily_water_consumption, mContext.getString(R.string.daily_water_consumption,OtherUtils.formatWaterConsumption(rsp.mDeviceRecordRsp.getConsumptionday())));
                holder.setText(R.id.month_water_consumption, mContext.getString(R.string.month_water_consumption,OtherUtils.formatWaterConsumption(rsp.mDeviceRecordRsp.getConsumptionmonth())));
                // The warning description is read as a string of '0'/'1' flags. It is compared
                // whole against eight zeros, then single characters at fixed indexes are checked.
                String WarningsignsdescNew = rsp.mDeviceRecordRsp.getWarningsignsdesc();
                // Any set flag shows the combined alert marker. For example "00001001" turns it
                // on, while "00000000" hides it.
                if(!WarningsignsdescNew.equals("00000000")){
                    holder.getView(R.id.total_alert).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.total_alert).setVisibility(View.GONE);
                }
                //判断告警&&一天时间内连续用水超时
                if(WarningsignsdescNew.substring(7,8).equals("1")){
                    duration_of_continuous_alert.setImageResource(R.drawable.icon_water_electric_alert);
                }else {
                    duration_of_continuous_alert.setImageResource(R.drawable.icon_data_statistics);
                }
                // Index 5 flags the daily consumption alert and index 4 the monthly one. With
                // "00001001", index 4 and index 7 are '1', so the monthly and continuous-use icons
                // switch to the alert image and the daily icon keeps the statistics image.
                if(WarningsignsdescNew.substring(5,6).equals("1")){
                    daily_water_consum_alert.setImageResource(R.drawable.icon_water_electric_alert);
                }else {
                    daily_water_consum_alert.setImageResource(R.drawable.icon_data_statistics);
                }
                if(WarningsignsdescNew.substring(4,5).equals("1")){
                    month_water_consum_alert.setImageResource(R.drawable.icon_water_electric_alert);
                }else {
                    month_water_consum_alert.setImageResource(R.drawable.icon_data_statistics);
                }
            }else {
                holder.getView(R.id.water_electric_detail).setVisibility(View.GONE);
            }
        }else {
            holder.getView(R.id.water_electric_detail).setVisibility(View.GONE);
        }
    }
    /**
     * The gas counterpart of the water panel: it shows flow time and sensor temperature for
     * gas-type devices with a record, and hides the panel otherwise.
     */
    private void initGas(ViewHolder holder, String ttype, GetTerminalListRsp rsp){
        if(ttype.equals(Constants.device_type_mq)){
            if(rsp!=null&&rsp.mDeviceRecordRsp!=null){
                ImageView duration_of_continuous_gas_alert = holder.getView(R.id.duration_of_continuous_gas_use_alert);
                ImageView leakage_alarm = holder.getView(R.id.leakage_alarm);
                holder.getView(R.id.gas_detail).setVisibility(View.VISIBLE);
                holder.setText(R.id.duration_of_continuous_gas_use, mContext.getString(R.string.duration_of_continuous_gas_use,String.valueOf(rsp.mDeviceRecordRsp.getCurrentfloweate())));
                holder.setText(R.id.sensor_temperature, mContext.getString(R.string.sensor_temperature,String.valueOf(rsp.mDeviceRecordRsp.getHtemperature())));
                // Uses the same flag string and combined-alert rule as the water panel, but only
                // indexes 7 and 5 are read here.
                String warningsignsdesc = rsp.mDeviceRecordRsp.getWarningsignsdesc();
                if(!warningsignsdesc.equals("00000000")){
                    holder.getView(R.id.total_alert).setVisibility(View.VISIBLE);
                }else {
                    holder.getView(R.id.total_alert).setVisibility(View.GONE);
                }

                //判断告警&&一天时间内连续用气超时
                if(warningsignsdesc.substring(7,8).equals("1")){
                    duration_of_continuous_gas_alert.setImageResource(R.drawable.icon_water_electric_alert);
                }else {
                    duration_of_continuous_gas_alert.setImageResource(R.drawable.icon_data_statistics);
                }
                // For gas, index 5 drives the leakage alarm icon, where the water panel uses it
                // for daily consumption.
                if(warningsignsdesc.substring(5,6).equals("1")){
                    leakage_alarm.setImageResource(R.drawable.icon_water_electric_alert);
                }else {
                    leakage_alarm.setImageResource(R.drawable.icon_data_statistics);
                }

            }else {
                holder.getView(R.id.gas_detail).setVisibility(View.GONE);
            }
        }else {
            holder.getView(R.id.gas_detail).setVisibility(View.GONE);
        }
    }

    /**
     * Only passes through to the base binding, which calls convert.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Row actions passed up as adapter positions. The caller looks up the GetTerminalListRsp at
     * that index to act on it.
     */
    public interface ItemBottomClickListener {
        /**
         * 删除按钮
         * @param position
         */
        void delete(int position);

        /**
         * 分享按钮
         * @param position
         */
        void share(int position);

        /**
         * 开关门&开关阀门
         * @param position
         */
        void open(int position);

        /**
         * 远程开关水表
         * @param position
         */
        void openWaterDevice(int position);

        /**
         * 远程开关水表
         * @param position
         */
        void closeWaterDevice(int position);

        /**
         * 清除燃气使用时间
         * @param position
         */
        void clearUseGasTime(int position);
    }
}
