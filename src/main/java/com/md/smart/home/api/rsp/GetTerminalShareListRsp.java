/*
 * Holds one share or binding entry as eleven String fields with plain getters and setters that
 * store and return values unchanged. Unset fields are null, and no field is derived from another.
 */
package com.md.smart.home.api.rsp;

import com.kj.lib.base.model.BaseBean;

public class GetTerminalShareListRsp extends BaseBean {

    private String bindid;
    private String binducode;
    private String bindtid;
    /**
     * bindtime and bindendtime are raw text, and the class never compares them, so nothing here
     * ensures the end comes after the start.
     */
    private String bindtime;
    private String bindendtime;
    private String bindstate;
    private String bindprivilegetype;
    /**
     * These two keep the underscore in their names, so their accessors are getUser_name,
     * setUser_name, getUser_phone and setUser_phone.
     */
    private String user_name;
    private String user_phone;

    /**
     * bindtimestr and bindendtimestr are stored separately from bindtime and bindendtime, and
     * setting either form never updates the other.
     */
    private String bindtimestr;
    private String bindendtimestr;

    public String getBindid() {
        return bindid;
    }

    public void setBindid(String bindid) {
        this.bindid = bindid;
    }

    public String getBinducode() {
        return binducode;
    }

    public void setBinducode(String binducode) {
        this.binducode = binducode;
    }

    public String getBindtid() {
        return bindtid;
    }

    public void setBindtid(String bindtid) {
        this.bindtid = bindtid;
    }

    public String getBindtime() {
        return bindtime;
    }

    public void setBindtime(String bindtime) {
        this.bindtime = bindtime;
    }

    public String getBindendtime() {
        return bindendtime;
    }

    public void setBindendtime(String bindendtime) {
        this.bindendtime = bindendtime;
    }

    public String getBindstate() {
        return bindstate;
    }

    public void setBindstate(String bindstate) {
        this.bindstate = bindstate;
    }

    public String getBindprivilegetype() {
        return bindprivilegetype;
    }

    public void setBindprivilegetype(String bindprivilegetype) {
        this.bindprivilegetype = bindprivilegetype;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_phone() {
        return user_phone;
    }

    /**
     * Stores the phone value exactly as given; no format or length is checked.
     */
    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getBindtimestr() {
        return bindtimestr;
    }

    public void setBindtimestr(String bindtimestr) {
        this.bindtimestr = bindtimestr;
    }

    public String getBindendtimestr() {
        return bindendtimestr;
    }

    public void setBindendtimestr(String bindendtimestr) {
        this.bindendtimestr = bindendtimestr;
    }
}
