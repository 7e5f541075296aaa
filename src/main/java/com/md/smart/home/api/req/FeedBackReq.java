/*
 * Feedback request body: the remark text plus the shared vdata block with time, user code and
 * token.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

/**
 * The remark is sent as typed; nothing here checks it.
 */
public class FeedBackReq extends BaseBean {
    private String remark;
    /**
     * Null unless the caller sets it, because nothing here fills in the common parameters.
     */
    private BaseReq vdata;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }
}
