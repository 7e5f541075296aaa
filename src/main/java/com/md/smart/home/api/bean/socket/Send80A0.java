/*
 * Holds six string fields, operationtype through operationresult, each with a plain getter and
 * setter that store and return the reference unchanged. Socket80A0Rsp and Socket8103Bean both hold
 * an instance of this class as their backdata, so the same type serves as the nested payload in
 * both of those beans.
 */
package com.md.smart.home.api.bean.socket;

import com.kj.lib.base.model.BaseBean;

public class Send80A0 extends BaseBean {
    private String operationtype;
    private String operationaction;
    /**
     * Stored exactly as given; the bean does no masking or validation of this value.
     */
    private String passwordnumber;
    private String paramvalue;
    private String saveflag;
    private String operationresult;

    public String getOperationtype() {
        return operationtype;
    }

    public void setOperationtype(String operationtype) {
        this.operationtype = operationtype;
    }

    public String getOperationaction() {
        return operationaction;
    }

    public void setOperationaction(String operationaction) {
        this.operationaction = operationaction;
    }

    public String getPasswordnumber() {
        return passwordnumber;
    }

    public void setPasswordnumber(String passwordnumber) {
        this.passwordnumber = passwordnumber;
    }

    public String getParamvalue() {
        return paramvalue;
    }

    public void setParamvalue(String paramvalue) {
        this.paramvalue = paramvalue;
    }

    public String getSaveflag() {
        return saveflag;
    }

    public void setSaveflag(String saveflag) {
        this.saveflag = saveflag;
    }

    public String getOperationresult() {
        return operationresult;
    }

    public void setOperationresult(String operationresult) {
        this.operationresult = operationresult;
    }
}
