/*
 * Holds one terminal entry as nineteen private String fields with plain accessors, plus a public
 * field that can carry a GetDeviceRecordRsp. The String fields start as null and are stored and
 * returned unchanged. No method here reads or writes the attached record, so it stays null until a
 * caller assigns it directly.
 */
package com.md.smart.home.api.rsp;

import com.kj.lib.base.model.BaseBean;

public class GetTerminalListRsp extends BaseBean {

    private String tid;
    private String tname;
    private String ttype;
    /**
     * Creation and registration times are two distinct Strings; nothing here parses them or checks
     * their order.
     */
    private String tcreatetime;
    private String tregtime;
    /**
     * Version fields are text, so a String comparison puts "10" before "9"; comparing versions
     * needs their parts parsed as numbers.
     */
    private String thardver;
    private String tbootver;
    private String twifiver;
    private String tbluetootver;
    private String videover;
    private String tmcuid;
    private String tsoftver;
    private String tvideoid;
    private String privilegetype;
    private String onlinestate;
    /**
     * Door state is stored apart from onlinestate, and neither is derived from the other.
     */
    private String dstate;  //锁门状态
    private String tfingersoftver;
    private String tfingermodel;
    /**
     * Not derived from any time inside mDeviceRecordRsp; it holds whatever the caller sets.
     */
    private String actiontime; //最新事件时间

    /**
     * Public with no getter or setter, unlike every other field, so it is read and assigned
     * directly; it holds a reference, so changes made through it show in the same
     * GetDeviceRecordRsp object anywhere else it is held.
     */
    public GetDeviceRecordRsp mDeviceRecordRsp;

    public String getActiontime() {
        return actiontime;
    }

    public void setActiontime(String actiontime) {
        this.actiontime = actiontime;
    }

    public String getTfingermodel() {
        return tfingermodel;
    }

    public void setTfingermodel(String tfingermodel) {
        this.tfingermodel = tfingermodel;
    }

    public String getTfingersoftver() {
        return tfingersoftver;
    }

    public void setTfingersoftver(String tfingersoftver) {
        this.tfingersoftver = tfingersoftver;
    }

    public String getTid() {
        return tid;
    }

    /**
     * Stores the id as given, null included; no setter in this class validates or trims its input.
     */
    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public String getTtype() {
        return ttype;
    }

    public void setTtype(String ttype) {
        this.ttype = ttype;
    }

    public String getTcreatetime() {
        return tcreatetime;
    }

    public void setTcreatetime(String tcreatetime) {
        this.tcreatetime = tcreatetime;
    }

    public String getTregtime() {
        return tregtime;
    }

    public void setTregtime(String tregtime) {
        this.tregtime = tregtime;
    }

    public String getThardver() {
        return thardver;
    }

    public void setThardver(String thardver) {
        this.thardver = thardver;
    }

    public String getTbootver() {
        return tbootver;
    }

    public void setTbootver(String tbootver) {
        this.tbootver = tbootver;
    }

    public String getTwifiver() {
        return twifiver;
    }

    public void setTwifiver(String twifiver) {
        this.twifiver = twifiver;
    }

    public String getTbluetootver() {
        return tbluetootver;
    }

    public void setTbluetootver(String tbluetootver) {
        this.tbluetootver = tbluetootver;
    }

    public String getVideover() {
        return videover;
    }

    public void setVideover(String videover) {
        this.videover = videover;
    }

    public String getTmcuid() {
        return tmcuid;
    }

    public void setTmcuid(String tmcuid) {
        this.tmcuid = tmcuid;
    }

    public String getTsoftver() {
        return tsoftver;
    }

    public void setTsoftver(String tsoftver) {
        this.tsoftver = tsoftver;
    }

    public String getTvideoid() {
        return tvideoid;
    }

    public void setTvideoid(String tvideoid) {
        this.tvideoid = tvideoid;
    }

    public String getPrivilegetype() {
        return privilegetype;
    }

    public void setPrivilegetype(String privilegetype) {
        this.privilegetype = privilegetype;
    }

    public String getOnlinestate() {
        return onlinestate;
    }

    public void setOnlinestate(String onlinestate) {
        this.onlinestate = onlinestate;
    }

    public String getDstate() {
        return dstate;
    }

    public void setDstate(String dstate) {
        this.dstate = dstate;
    }
}
