/*
 * Holds one alarm-style device report as seventeen String fields, each reached through a plain
 * getter and setter pair with no checks or conversion. Callers fill it through the setters and
 * read it back through the getters. The object keeps no other state, and no field is derived from
 * or tied to another. Every field starts as null and stays null until its setter runs.
 */
package com.md.smart.home.api.rsp;

import com.kj.lib.base.model.BaseBean;

public class GetAlarmInfoRsp extends BaseBean {

    /**
     * Stored as text like every other field, so ordering rows by this String would put "10" before
     * "9"; numeric order needs the caller to parse it first.
     */
    private String rownum;
    private String hid;     //标识id
    private String htno;     //sim卡号
    private String htid;     //终端id
    private String hreporttype; //上报类别
    private String hdoorstate; //门状态
    /**
     * Both voltages are plain text with no unit or range enforced here, so any arithmetic or
     * threshold check has to parse them first.
     */
    private String hsupplyvoltage; //电源电压
    private String hbatteryvoltage; //电源电池
    private String hdoortemperature; //门内温度
    private String hsignalintensity; //信号强度
    /**
     * The raw time and hactiontimestr are two independent fields: setting one never updates the
     * other, so code that changes the action time must set both to keep them matching.
     */
    private String hactiontime; //动作时间戳
    /**
     * Same pairing as the action time: hinsqltime and hinsqltimestr are never synced by this
     * class.
     */
    private String hinsqltime;  //入库时间戳
    private String hopenmode;//开锁方式
    private String husertype;//用户类型
    private String hoperationid;//操作ID
    private String hactiontimestr;//动作时间
    private String hinsqltimestr;//入库时间

    public String getRownum() {
        return rownum;
    }

    /**
     * Stores the reference exactly as given, null or empty included, with no trimming or
     * validation; the same holds for every setter in this class.
     */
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
}
