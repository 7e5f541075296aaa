/*
 * Logout request body whose only content is the shared vdata block, which stays null on a new
 * instance.
 */
package com.md.smart.home.api.req;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.bean.BaseReq;

/**
 * 退出登录
 */
public class LogoutReq extends BaseBean {
    private BaseReq vdata;

    public BaseReq getVdata() {
        return vdata;
    }

    public void setVdata(BaseReq vdata) {
        this.vdata = vdata;
    }
}
