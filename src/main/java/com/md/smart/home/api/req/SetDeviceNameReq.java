/*
 * Rename request body: tid names the device, tname is the new name, and vdata carries the common
 * parameters. The bean stores them as given, with no trimming or length check.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

/**
 * 修改设备名称
 */
public class SetDeviceNameReq extends BaseBean {
    private BaseReq vdata;
    private String tid;
    private String tname;

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }
}
