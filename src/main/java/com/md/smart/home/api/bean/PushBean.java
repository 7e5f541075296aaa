/*
 * Groups a push type string, a GetTerminalListRsp payload and a push time into one bean, with
 * plain accessors that do no checking.
 */
package com.md.smart.home.api.bean;

import com.kj.lib.base.model.BaseBean;
import com.md.smart.home.api.rsp.GetTerminalListRsp;

public class PushBean extends BaseBean {
    private String pushType;
    private GetTerminalListRsp pushObj;
    /**
     * Because this is a primitive long, an instance whose setPushTime was never called reports 0
     * rather than null.
     */
    private long pushTime;

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public GetTerminalListRsp getPushObj() {
        return pushObj;
    }

    public void setPushObj(GetTerminalListRsp pushObj) {
        this.pushObj = pushObj;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }
}
