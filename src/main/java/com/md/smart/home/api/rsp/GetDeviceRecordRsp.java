/*
 * Holds one device record that mixes the report fields also found in the alarm and alert responses
 * with meter-style readings (pulse, flow, tap, consumption) and display labels. Text fields start
 * as null, int fields as 0 and double fields as 0.0, so a numeric reading that was never set looks
 * the same as a real zero. Every accessor is a plain get or set with no conversion. Fields that
 * seem to hold the same quantity in different forms are stored independently and never synced.
 */
package com.md.smart.home.api.rsp;

import com.kj.lib.base.model.BaseBean;

public class GetDeviceRecordRsp extends BaseBean {
    /**
     * reportname and statename sit beside hreporttype and hdoorstate as separate fields; nothing
     * here derives one from the other, so whoever fills the record must set each one it needs.
     */
    private String reportname;
    private String statename;

    /**
     * These three sit beside hopenmode, husertype and hoperationid but are separate fields;
     * setting hopenmode, for example, leaves openmode null.
     */
    private String openmode;
    private String usertype;
    private String operation;

    /**
     * Row number kept as text, so String ordering puts "10" before "9".
     */
    private String rownum;
    private String hid;     //标识id
    private String htno;     //sim卡号
    private String htid;     //终端id
    private String hreporttype; //上报类别
    private String hdoorstate; //门状态
    private String hsupplyvoltage; //电源电压
    private String hbatteryvoltage; //电源电池
    private String hdoortemperature; //门内温度
    private String hsignalintensity; //信号强度
    /**
     * hactiontime and hactiontimestr are two independent fields; updating one never changes the
     * other.
     */
    private String hactiontime; //动作时间戳
    private String hinsqltime;  //入库时间戳
    private String hopenmode;//开锁方式
    private String husertype;//用户类型
    private String hoperationid;//操作ID
    private String hactiontimestr;//动作时间
    private String hinsqltimestr;//入库时间


    /**
     * From here on the readings are int, which defaults to 0, so 0 cannot mark a missing value; an
     * int also drops any fraction and cannot exceed 2147483647.
     */
    private int himpulsecoefficient;//脉冲系数
    private int hcurrentfloweate;//实时流量值
    private int htapstate;//阀门状态
    /**
     * An int code stored apart from the String hopenmode; the two can disagree, since neither is
     * set from the other.
     */
    private int htapopenmode;//阀门开启方式

    
    /**
     * One declaration holding five int fields; hfaultcode and currentfloweate carry no comment.
     * currentfloweate is a separate field from hcurrentfloweate, with its own accessor pair, so
     * the two can hold different values.
     */
    private int hconsumptionoftheday,//日耗
            hconsumptionofthemonth,//月耗
            htotalconsumption, //总耗
            hfaultcode,
            currentfloweate;

    /**
     * Text that stays null until set, unlike the numeric fields around it, which start at 0.
     */
    private String warningsignsdesc;//预警信息

    /**
     * These doubles are held apart from the int hconsumptionoftheday, hconsumptionofthemonth and
     * htotalconsumption; for example, setConsumptionday(2.5) leaves hconsumptionoftheday at 0.
     */
    private double consumptionday;
    private double consumptionmonth;//月消耗
    private double totalconsumption;//总消耗
    /**
     * Stored separately from hdoortemperature; both are text, and neither is filled from the
     * other.
     */
    private String htemperature;//温度

    public String getReportname() {
        return reportname;
    }

    public void setReportname(String reportname) {
        this.reportname = reportname;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getOpenmode() {
        return openmode;
    }

    public void setOpenmode(String openmode) {
        this.openmode = openmode;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getRownum() {
        return rownum;
    }

    public void setRownum(String rownum) {
        this.rownum = rownum;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public String getHtno() {
        return htno;
    }

    public void setHtno(String htno) {
        this.htno = htno;
    }

    public String getHtid() {
        return htid;
    }

    public void setHtid(String htid) {
        this.htid = htid;
    }

    public String getHreporttype() {
        return hreporttype;
    }

    public void setHreporttype(String hreporttype) {
        this.hreporttype = hreporttype;
    }

    public String getHdoorstate() {
        return hdoorstate;
    }

    public void setHdoorstate(String hdoorstate) {
        this.hdoorstate = hdoorstate;
    }

    public String getHsupplyvoltage() {
        return hsupplyvoltage;
    }

    public void setHsupplyvoltage(String hsupplyvoltage) {
        this.hsupplyvoltage = hsupplyvoltage;
    }

    public String getHbatteryvoltage() {
        return hbatteryvoltage;
    }

    public void setHbatteryvoltage(String hbatteryvoltage) {
        this.hbatteryvoltage = hbatteryvoltage;
    }

    public String getHdoortemperature() {
        return hdoortemperature;
    }

    public void setHdoortemperature(String hdoortemperature) {
        this.hdoortemperature = hdoortemperature;
    }

    public String getHsignalintensity() {
        return hsignalintensity;
    }

    public void setHsignalintensity(String hsignalintensity) {
        this.hsignalintensity = hsignalintensity;
    }

    public String getHactiontime() {
        return hactiontime;
    }

    public void setHactiontime(String hactiontime) {
        this.hactiontime = hactiontime;
    }

    public String getHinsqltime() {
        return hinsqltime;
    }

    public void setHinsqltime(String hinsqltime) {
        this.hinsqltime = hinsqltime;
    }

    public String getHopenmode() {
        return hopenmode;
    }

    public void setHopenmode(String hopenmode) {
        this.hopenmode = hopenmode;
    }

    public String getHusertype() {
        return husertype;
    }

    public void setHusertype(String husertype) {
        this.husertype = husertype;
    }

    public String getHoperationid() {
        return hoperationid;
    }

    public void setHoperationid(String hoperationid) {
        this.hoperationid = hoperationid;
    }

    public String getHactiontimestr() {
        return hactiontimestr;
    }

    public void setHactiontimestr(String hactiontimestr) {
        this.hactiontimestr = hactiontimestr;
    }

    public String getHinsqltimestr() {
        return hinsqltimestr;
    }

    public void setHinsqltimestr(String hinsqltimestr) {
        this.hinsqltimestr = hinsqltimestr;
    }

    /**
     * Int accessors return 0 when the setter was never called, so a caller cannot tell an unset
     * reading from a real zero.
     */
    public int getHimpulsecoefficient() {
        return himpulsecoefficient;
    }

    public void setHimpulsecoefficient(int himpulsecoefficient) {
        this.himpulsecoefficient = himpulsecoefficient;
    }

    public int getHcurrentfloweate() {
        return hcurrentfloweate;
    }

    public void setHcurrentfloweate(int hcurrentfloweate) {
        this.hcurrentfloweate = hcurrentfloweate;
    }

    public int getHconsumptionoftheday() {
        return hconsumptionoftheday;
    }

    public void setHconsumptionoftheday(int hconsumptionoftheday) {
        this.hconsumptionoftheday = hconsumptionoftheday;
    }

    public int getHconsumptionofthemonth() {
        return hconsumptionofthemonth;
    }

    public void setHconsumptionofthemonth(int hconsumptionofthemonth) {
        this.hconsumptionofthemonth = hconsumptionofthemonth;
    }

    public int getHtotalconsumption() {
        return htotalconsumption;
    }

    public void setHtotalconsumption(int htotalconsumption) {
        this.htotalconsumption = htotalconsumption;
    }

    public int getHfaultcode() {
        return hfaultcode;
    }

    public void setHfaultcode(int hfaultcode) {
        this.hfaultcode = hfaultcode;
    }

    /**
     * Returns the un-prefixed currentfloweate, not hcurrentfloweate; read the one matching the
     * field that was actually set.
     */
    public int getCurrentfloweate() {
        return currentfloweate;
    }

    public void setCurrentfloweate(int currentfloweate) {
        this.currentfloweate = currentfloweate;
    }

    public String getWarningsignsdesc() {
        return warningsignsdesc;
    }

    public void setWarningsignsdesc(String warningsignsdesc) {
        this.warningsignsdesc = warningsignsdesc;
    }

    /**
     * Double accessors behave like the int ones, returning 0.0 when unset.
     */
    public double getConsumptionmonth() {
        return consumptionmonth;
    }

    public void setConsumptionmonth(double consumptionmonth) {
        this.consumptionmonth = consumptionmonth;
    }

    public double getTotalconsumption() {
        return totalconsumption;
    }

    public void setTotalconsumption(double totalconsumption) {
        this.totalconsumption = totalconsumption;
    }

    public String getHtemperature() {
        return htemperature;
    }

    public void setHtemperature(String htemperature) {
        this.htemperature = htemperature;
    }

    /**
     * Tap state and open mode are ints defaulting to 0, so an unset value reads as 0.
     */
    public int getHtapstate() {
        return htapstate;
    }

    public void setHtapstate(int htapstate) {
        this.htapstate = htapstate;
    }

    public int getHtapopenmode() {
        return htapopenmode;
    }

    public void setHtapopenmode(int htapopenmode) {
        this.htapopenmode = htapopenmode;
    }

    /**
     * consumptionday's accessors come last, apart from the other double fields, but work the same
     * way.
     */
    public double getConsumptionday() {
        return consumptionday;
    }

    public void setConsumptionday(double consumptionday) {
        this.consumptionday = consumptionday;
    }
}
