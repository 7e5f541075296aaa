package com.evtetia.lib.base.net;

/**
 * 接口返回外层：result ("1" 成功, "100" 登录失效), msg, obj.
 * obj is a String, so fastjson keeps the server's obj as its raw JSON text (object, array or scalar)
 * for the second parse in HttpRequest.
 */
public class BaseRsp {
    private String result;
    private String msg;
    private String obj;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
