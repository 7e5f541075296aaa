/*
 * Puts device reports into the backend with Backend.deviceReports, then opens the record screens
 * through the gear and reads the RecyclerView of the named fragment via DeviceScreens.list and
 * row. For a lock, unlock records show in LockFragment and alarms in AlertFragment, reached by a
 * radio button. For a water meter, history shows in WaterDeviceRedordListFragment. Each test
 * checks newest-first order, the row texts, and the detail screen opened from a row; the lock test
 * also checks loading a second page.
 */
package com.md.smart.home.activity;

import static com.md.smart.home.Screens.text;
import static com.md.smart.home.activity.DeviceScreens.awaitFrames;
import static com.md.smart.home.activity.DeviceScreens.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.md.smart.home.R;
import com.md.smart.home.fragment.AlertFragment;
import com.md.smart.home.fragment.LockFragment;
import com.md.smart.home.fragment.WaterDeviceRedordListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/** Operation and alarm records of a lock, record history of a water meter: lists newest first, paging, a record's detail. */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    @Test
    public void unlockRecordsNewestFirstPageDownAndShowTheirDetail() throws Exception {
        String tid = DeviceScreens.bind("HDVF-HDVF20700002")[0];
        // The loop sends 55 unlock reports plus alarm reports at i = 0, 20 and 40. The unlock list
        // still ends at 55 items, so those alarms are not in it.
        for (int i = 0; i < 55; i++) {
            Backend.deviceReports(tid, "{hreporttype:'0',hopenmode:'1',husertype:'0',reportname:'开锁" + i + "',statename:'开',"
                    + "openmode:'指纹',usertype:'管理员',operation:'13800000071',hsupplyvoltage:'6.0',hbatteryvoltage:'5.5',hsignalintensity:'-60'}");
            if (i % 20 == 0) {
                Backend.deviceReports(tid, "{hreporttype:'4',reportname:'撬锁报警" + i + "',statename:'关'}");
            }
        }
        Activity records = DeviceScreens.tap(DeviceScreens.gear(DeviceScreens.OWNER, 0).findViewById(R.id.ll_device_list));
        RecyclerView list = DeviceScreens.list(records, LockFragment.class);
        assertEquals("开锁54", DeviceScreens.text(row(list, 0), R.id.tv_name));
        assertEquals("开门方式:指纹", DeviceScreens.text(row(list, 0), R.id.tv_open_status));
        assertEquals("用户类型:管理员", DeviceScreens.text(row(list, 0), R.id.tv_open_user));
        assertEquals("开锁53", DeviceScreens.text(row(list, 1), R.id.tv_name));
        // The first page holds 50 records; the rest load only when the list is scrolled to its
        // end.
        assertEquals(50, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        awaitFrames(() -> list.getAdapter().getItemCount() == 55);
        // The list scrolls to the last position before row() is called, because row() waits for a
        // view holder, and one exists only for a laid-out position.
        list.scrollToPosition(54);
        assertEquals("开锁0", DeviceScreens.text(row(list, 54), R.id.tv_name));

        // The test scrolls back so that position 1 (the second newest, 开锁53) is laid out before it
        // is tapped.
        list.scrollToPosition(1);
        Activity detail = DeviceScreens.tap(row(list, 1).findViewById(R.id.rootView));
        assertEquals("开锁53", text(detail, R.id.reporttype));
        assertEquals("指纹", text(detail, R.id.open_door_type));
        assertEquals("管理员", text(detail, R.id.user_type));
        assertEquals("13800000071", text(detail, R.id.user));
        // The detail screen adds units to the raw values: 6.0 becomes 6.0v and -60 becomes -60dbm.
        assertEquals("6.0v", text(detail, R.id.supply_voltage));
        assertEquals("5.5v", text(detail, R.id.battery_voltage));
        assertEquals("-60dbm", text(detail, R.id.wifi));
    }

    @Test
    public void alarmRecordsShowOnTheirTab() throws Exception {
        String tid = DeviceScreens.bind("HDVF-HDVF20700003")[0];
        // Two of the three reports are alarms (types 4 and 7). The unlock report is left out of
        // this tab, which gives the count of 2 with the later alarm first.
        Backend.deviceReports(tid, "{hreporttype:'4',reportname:'撬锁报警',statename:'关'}");
        Backend.deviceReports(tid, "{hreporttype:'0',hopenmode:'0',reportname:'密码开锁',statename:'开'}");
        Backend.deviceReports(tid, "{hreporttype:'7',reportname:'低电量报警',statename:'关',hbatteryvoltage:'3.3'}");
        Activity records = DeviceScreens.tap(DeviceScreens.gear(DeviceScreens.OWNER, 0).findViewById(R.id.ll_device_list));
        // Tapping the radio button shows AlertFragment; list() waits until that fragment is
        // attached.
        records.findViewById(R.id.rb_alert).performClick();
        RecyclerView list = DeviceScreens.list(records, AlertFragment.class);
        assertEquals("低电量报警", DeviceScreens.text(row(list, 0), R.id.tv_name));
        assertEquals("撬锁报警", DeviceScreens.text(row(list, 1), R.id.tv_name));
        assertEquals(2, list.getAdapter().getItemCount());
        Activity detail = DeviceScreens.tap(row(list, 0).findViewById(R.id.rootView));
        assertEquals("低电量报警", text(detail, R.id.reporttype));
        assertEquals("3.3v", text(detail, R.id.battery_voltage));
    }

    @Test
    public void meterRecordsNewestFirstWithTheirDetail() throws Exception {
        String tid = DeviceScreens.bind("HDKS-HDKS20700004")[0];
        Backend.deviceReports(tid, "{hreporttype:'1',reportname:'定时上报',statename:'开',consumptionday:1.25,totalconsumption:10}");
        Backend.deviceReports(tid, "{hreporttype:'3',reportname:'告警上报',statename:'关',warningsignsdesc:'00000101',currentfloweate:35,"
                + "consumptionday:2.5,consumptionmonth:40.75,totalconsumption:120.125,htapstate:0,htapopenmode:1,hsupplyvoltage:'3.6',"
                + "hbatteryvoltage:'3.5',htemperature:'21',hsignalintensity:'-70',himpulsecoefficient:500,hfaultcode:2}");
        Activity setting = DeviceScreens.gear(DeviceScreens.OWNER, 0);
        RecyclerView list = DeviceScreens.list(DeviceScreens.tap(setting.findViewById(R.id.device_record_list)), WaterDeviceRedordListFragment.class);
        // The alarm report, sent second, is listed first; the row prefixes the state name.
        assertEquals("告警上报", DeviceScreens.text(row(list, 0), R.id.reportname));
        assertEquals("开关状态:关", DeviceScreens.text(row(list, 0), R.id.statename));
        assertEquals("定时上报", DeviceScreens.text(row(list, 1), R.id.reportname));
        assertEquals(2, list.getAdapter().getItemCount());

        Activity detail = DeviceScreens.tap(row(list, 0).findViewById(R.id.rootView));
        // The detail shows several values as sent, with units added to some: consumptionmonth
        // 40.75 becomes 40.75吨, himpulsecoefficient 500 becomes 500脉冲/升, and the 35 sent as
        // currentfloweate appears as 35分 in the continuous-use field.
        assertEquals("3", text(detail, R.id.reporttype));
        assertEquals("00000101", text(detail, R.id.alertTag));
        assertEquals("35分", text(detail, R.id.duration_of_continuous_water_use));
        assertEquals("2.5吨", text(detail, R.id.daily_water_consumption));
        assertEquals("40.75吨", text(detail, R.id.month_water_consumption));
        assertEquals("120.125吨", text(detail, R.id.total_water_consumption));
        assertEquals("1", text(detail, R.id.switch_fuc));
        assertEquals("500脉冲/升", text(detail, R.id.impulse_coefficient));
        assertEquals("2", text(detail, R.id.error_code));
    }
}
