/*
 * Pairs an lcid with its lcdesc string and a BaseReq in vdata, all exposed through plain getters
 * and setters with no defaults or checks.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

public class SetlockconfigdescReq extends BaseBean {
    private String lcid;
    private String lcdesc;
    private BaseReq vdata;

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public String getLcdesc() {
        return lcdesc;
    }

    public void setLcdesc(String lcdesc) {
        this.lcdesc = lcdesc;
    }

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }
}
