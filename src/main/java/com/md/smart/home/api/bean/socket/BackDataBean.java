/*
 * Two public fields with no accessors: terminalParm, and an int backSerNo that defaults to 0.
 */
package com.md.smart.home.api.bean.socket;

import com.kj.lib.base.model.BaseBean;

public class BackDataBean extends BaseBean {
    public String terminalParm;
    public int backSerNo;
}
