/*
 * Posts request objects to a remote service through one shared HttpRequest and relays each parsed
 * result, and the end of each call, to the caller's listener. Login and register store the
 * returned LoginRsp, together with the password the user typed, through ShareUtils. Most other
 * calls first attach session data built by baseReq from that stored login, so they depend on a
 * login or register having succeeded earlier. Before posting, most calls also install an error
 * listener on the shared HttpRequest, and that listener stays in place until the next call
 * replaces it.
 */
package com.md.smart.home.api;

import com.evtetia.lib.base.net.HttpRequest;
import com.md.smart.home.MyApplication;
import com.md.smart.home.api.bean.BaseReq;
import com.md.smart.home.api.req.AddFaceIdReq;
import com.md.smart.home.api.req.BindDeviceReq;
import com.md.smart.home.api.req.CancelShareReq;
import com.md.smart.home.api.req.FeedBackReq;
import com.md.smart.home.api.req.GetAlertReq;
import com.md.smart.home.api.req.GetDeviceRecordReq;
import com.md.smart.home.api.req.GetDeviceStatusReq;
import com.md.smart.home.api.req.GetLockConfigInfoReq;
import com.md.smart.home.api.req.GetLockConfignumbermaxreq;
import com.md.smart.home.api.req.GetSmsReq;
import com.md.smart.home.api.req.GetTerminalListReq;
import com.md.smart.home.api.req.GetTerminalShareListReq;
import com.md.smart.home.api.req.LoginRegisterReq;
import com.md.smart.home.api.req.LogoutReq;
import com.md.smart.home.api.req.ModifypswdReq;
import com.md.smart.home.api.req.ResetPswdReq;
import com.md.smart.home.api.req.SetDeviceNameReq;
import com.md.smart.home.api.req.SetlockconfigdescReq;
import com.md.smart.home.api.req.ShareTerminalReq;
import com.md.smart.home.api.req.UnBindDeviceReq;
import com.md.smart.home.api.req.UpdateDeviceTokenReq;
import com.md.smart.home.api.rsp.GetAlertRsp;
import com.md.smart.home.api.rsp.GetDeviceRecordRsp;
import com.md.smart.home.api.rsp.GetLockConfigInfoRsp;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.smart.home.api.rsp.GetTerminalShareListRsp;
import com.md.smart.home.api.rsp.LoginRsp;
import com.md.smart.home.constants.ApiConstants;
import com.md.smart.home.utils.MDUtils;
import com.md.smart.home.utils.ShareUtils;

import java.util.List;

public class BaseApi {

    /**
     * Shared error handler installed by most session-bearing calls; it reacts only to error code
     * "100" by calling MDUtils.logout(), and every other code is left unhandled here.
     */
    HttpRequest.ErrorListener errorListener = new HttpRequest.ErrorListener() {
        @Override
        public void onError(String errorCode) {
            if ("100".equals(errorCode)) {
                //失效
                MDUtils.logout();
            }
        }
    };

    /**
     * volatile makes a fully constructed instance visible to threads that read it in the
     * unsynchronized first check of getInstance.
     */
    private volatile static BaseApi instance;
    /**
     * Created once for each BaseApi from the application context and a fixed base address; every
     * method passes a relative path such as "login" or "terminal/getterminalinfo" alongside this
     * base address.
     */
    private HttpRequest mRequest = HttpRequest.getInstance(MyApplication.getInstance(),
            "http://www.smarthome.example:8089/doorlock/api/");

    /**
     * Double-checked lazy singleton: the common path returns the existing instance without
     * locking, and the lock is taken only while the instance is still null.
     */
    public static BaseApi getInstance() {
        if (instance == null) {
            synchronized (HttpRequest.class) {
                // The second check stops two threads that both passed the first check from each
                // creating an instance, since only one holds the monitor of HttpRequest.class at a
                // time.
                if (instance == null) {
                    instance = new BaseApi();
                }
            }
        }
        return instance;
    }


    /**
     * Sends the credentials to "login" and, on success, stores the returned login so that later
     * baseReq calls can read its token and user code.
     */
    public void login(final LoginRegisterReq req, final HttpRequest.NetRsponseListener<LoginRsp> callBack) {
        mRequest.post(new HttpRequest.NetRsponseListener<LoginRsp>() {

            @Override
            public void onSuccessful(LoginRsp loginRsp) {
                // The response is stored only when the caller supplied a callback; with a null
                // callBack the login succeeds on the server but nothing is saved locally.
                if (loginRsp != null && callBack != null) {
                    // The password is copied from the request into the response, so the stored
                    // login keeps the password the user entered.
                    loginRsp.setPswd(req.getPwd());
                    // Stored before the callback runs, so code in the callback that calls
                    // ShareUtils.getLogin or any session-bearing method already sees the new
                    // token.
                    ShareUtils.setLogin(loginRsp);
                    callBack.onSuccessful(loginRsp);
                }
            }

            // Forwarded whether the call succeeded or not, so callers can end progress indicators
            // here.
            @Override
            public void onEnd() {
                if (callBack != null) {
                    callBack.onEnd();
                }
            }
        }, req, LoginRsp.class, "login");
    }

    /**
     * Same flow as login but posts to "register"; a successful registration also stores the
     * returned login and password, which logs the user in.
     */
    public void register(final LoginRegisterReq registerReq, final HttpRequest.NetRsponseListener<LoginRsp> listener) {
        mRequest.post(new HttpRequest.NetRsponseListener<LoginRsp>() {

            @Override
            public void onSuccessful(LoginRsp loginRsp) {
                if (loginRsp != null && listener != null) {
                    loginRsp.setPswd(registerReq.getPwd());
                    ShareUtils.setLogin(loginRsp);
                    listener.onSuccessful(loginRsp);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, registerReq, LoginRsp.class, "register");
    }


    /**
     * Sends no session data and installs no error listener, so a failure runs through whichever
     * error listener the most recent other call left on the shared HttpRequest.
     */
    public void getSms(GetSmsReq smsReq, final HttpRequest.NetRsponseListener<String> listener) {
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, smsReq, String.class, "getvcode");
    }

    /**
     * Like getSms, this runs without a stored login: the request carries no session data and the
     * error listener is left as it was.
     */
    public void resetPswd(ResetPswdReq pswdReq, final HttpRequest.NetRsponseListener<String> listener) {
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, pswdReq, String.class, "resetpassword");
    }

    /**
     * Attaches session data, so a login must be stored first, but unlike the later calls it does
     * not install an error listener before posting to "loginout".
     */
    public void logout(LogoutReq req, final HttpRequest.NetRsponseListener<String> listener) {
        req.setVdata(baseReq());
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                // A null result is not forwarded, so the listener then receives only onEnd.
                if (s != null && listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, String.class, "loginout");
    }

    /**
     * Uses postList, which parses the response as a list of GetTerminalListRsp and hands the whole
     * list to the listener.
     */
    public void getTerminalList(GetTerminalListReq req, final HttpRequest.NetRsponseListListener<GetTerminalListRsp> listener) {
        req.setVdata(baseReq());
        // The error listener has to be set again before each post because it lives on the shared
        // HttpRequest and bindtermianl may have swapped it for its own handler.
        mRequest.setErrorListener(errorListener);
        mRequest.postList(new HttpRequest.NetRsponseListListener<GetTerminalListRsp>() {

            @Override
            public void onSuccessful(List<GetTerminalListRsp> objects) {
                if (listener != null) {
                    listener.onSuccessful(objects);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, GetTerminalListRsp.class, "terminal/getterminalinfo");
    }

    /**
     * Same list flow as getTerminalList, with GetTerminalShareListRsp elements from
     * "terminal/getterminalsharelist".
     */
    public void getTerminalShareList(GetTerminalShareListReq req, final HttpRequest.NetRsponseListListener<GetTerminalShareListRsp> listener) {
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.postList(new HttpRequest.NetRsponseListListener<GetTerminalShareListRsp>() {

            @Override
            public void onSuccessful(List<GetTerminalShareListRsp> objects) {
                if (listener != null) {
                    listener.onSuccessful(objects);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, GetTerminalShareListRsp.class, "terminal/getterminalsharelist");
    }

    /**
     * Posts the share request with session data and passes the server's string result through
     * unchanged.
     */
    public void shareTermial(ShareTerminalReq req, final HttpRequest.NetRsponseListener<String> listener) {
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, String.class, "terminal/shareterminal");
    }

    /**
     * Posts to "terminal/cancelshareterminal" with session data; the result string is passed
     * through as is.
     */
    public void cancelShare(CancelShareReq req, final HttpRequest.NetRsponseListener<String> listener) {
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, String.class, "terminal/cancelshareterminal");
    }

    /**
     * The endpoint path comes from ApiConstants.api_feedback rather than a literal, so changing
     * that constant moves this call.
     */
    public void feedback(FeedBackReq req, final HttpRequest.NetRsponseListener<String> listener) {
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, String.class, ApiConstants.api_feedback);
    }

    /**
     * Posts the new name with session data to "terminal/setterminalname" and forwards the string
     * result.
     */
    public void setDeviceName(SetDeviceNameReq req, final HttpRequest.NetRsponseListener<String> listener) {
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, String.class, "terminal/setterminalname");
    }

    /**
     * List call: each element of the response is parsed into GetLockConfigInfoRsp.
     */
    public void getLockConfigInfo(GetLockConfigInfoReq req, final HttpRequest.NetRsponseListListener<GetLockConfigInfoRsp> listener) {
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.postList(new HttpRequest.NetRsponseListListener<GetLockConfigInfoRsp>() {

            @Override
            public void onSuccessful(List<GetLockConfigInfoRsp> objects) {
                if (listener != null) {
                    listener.onSuccessful(objects);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, GetLockConfigInfoRsp.class, "terminal/getlockconfiginfo");
    }

    /**
     * List call on "terminal/getoperationrecord", parsed into GetDeviceRecordRsp; getAlertList
     * posts to the same path but parses the elements as GetAlertRsp.
     */
    public void getDeviceRecordList(GetDeviceRecordReq req, final HttpRequest.NetRsponseListListener<GetDeviceRecordRsp> listener) {
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.postList(new HttpRequest.NetRsponseListListener<GetDeviceRecordRsp>() {

            @Override
            public void onSuccessful(List<GetDeviceRecordRsp> objects) {
                if (listener != null) {
                    listener.onSuccessful(objects);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, GetDeviceRecordRsp.class, "terminal/getoperationrecord");
    }

    /**
     * Binds a device with session data, but uses its own error handler so that some error codes
     * reach the caller as results.
     */
    public void bindtermianl(final BindDeviceReq req, final HttpRequest.NetRsponseListener<String> listener) {
        req.setVdata(baseReq());
        // This replaces the shared errorListener on the HttpRequest and stays active until the
        // next method that sets its own listener, so getSms, resetPswd, login, register or logout
        // called afterwards run with this handler.
        mRequest.setErrorListener(new HttpRequest.ErrorListener() {
            @Override
            public void onError(String errorCode) {
                if ("100".equals(errorCode)) {
                    //失效
                    MDUtils.logout();
                }
                // Codes "3", "4" and "0" are delivered through onSuccessful as the code string
                // itself, so for example a server error "3" arrives at the caller as
                // onSuccessful("3") and the caller must tell it apart from a normal result by its
                // value.
                if ("3".equals(errorCode) || "4".equals(errorCode) || "0".equals(errorCode)) {
                    if (listener != null) {
                        listener.onSuccessful(errorCode);
                    }
                }
            }
        });
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, String.class, "terminal/bindtermianl");
    }

    /**
     * Posts to "terminal/unbindtermianl" with session data, using the shared logout-on-"100" error
     * handler.
     */
    public void unbindtermianl(UnBindDeviceReq req, final HttpRequest.NetRsponseListener<String> listener) {
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, String.class, "terminal/unbindtermianl");
    }

    /**
     * The device state comes back as a raw string from "terminal/gettermianlstate"; parsing it is
     * left to the caller.
     */
    public void getDeviceStatus(GetDeviceStatusReq req, final HttpRequest.NetRsponseListener<String> listener) {
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, String.class, "terminal/gettermianlstate");
    }

    /**
     * Sends the password change with session data; the password held in the stored login is not
     * updated by this method.
     */
    public void modifypassword(ModifypswdReq req, final HttpRequest.NetRsponseListener<String> listener) {
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, String.class, "modifypassword");
    }


    /**
     * Posts a lock configuration description to "terminal/setlockconfigdesc" with session data and
     * forwards the string result.
     */
    public void setLockconfigdesc(SetlockconfigdescReq req, final HttpRequest.NetRsponseListener<String> listener) {
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, String.class, "terminal/setlockconfigdesc");
    }


    /**
     * Returns the server's answer from "terminal/getlockconfignumbermax" as an unparsed string.
     */
    public void getLockConfignumbermax(GetLockConfignumbermaxreq req, final HttpRequest.NetRsponseListener<String> listener) {
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, String.class, "terminal/getlockconfignumbermax");
    }

    /**
     * 更新token
     */
    public void updateDeviceToken(UpdateDeviceTokenReq req, final HttpRequest.NetRsponseListener<String> listener) {
        // Session-bearing post to "updatedevicetoken", with the shared logout-on-"100" error
        // handler installed first.
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, String.class, "updatedevicetoken");
    }

    /**
     * 警告列表
     */
    public void getAlertList(GetAlertReq req, final HttpRequest.NetRsponseListListener<GetAlertRsp> listener) {
        // Posts to the same "terminal/getoperationrecord" path as getDeviceRecordList; what the
        // list holds depends on the fields of GetAlertReq, and the elements are parsed as
        // GetAlertRsp.
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.postList(new HttpRequest.NetRsponseListListener<GetAlertRsp>() {

            @Override
            public void onSuccessful(List<GetAlertRsp> objects) {
                if (listener != null) {
                    listener.onSuccessful(objects);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, GetAlertRsp.class, "terminal/getoperationrecord");
    }

    /**
     * Posts a face entry to "terminal/addfaceid" with session data and forwards the string result.
     */
    public void addFace(AddFaceIdReq req, final HttpRequest.NetRsponseListener<String> listener) {
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, String.class, "terminal/addfaceid");
    }


    /**
     * Takes the same AddFaceIdReq type as addFace but posts it to "terminal/delclearfaceid", so
     * the same request fields identify the entry to remove.
     */
    public void deleteFace(AddFaceIdReq req, final HttpRequest.NetRsponseListener<String> listener) {
        req.setVdata(baseReq());
        mRequest.setErrorListener(errorListener);
        mRequest.post(new HttpRequest.NetRsponseListener<String>() {

            @Override
            public void onSuccessful(String s) {
                if (listener != null) {
                    listener.onSuccessful(s);
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.onEnd();
                }
            }
        }, req, String.class, "terminal/delclearfaceid");
    }


    /**
     * Builds the session block attached to authenticated requests from the login stored by login
     * or register; if ShareUtils.getLogin() returned null, the getToken call would throw
     * NullPointerException.
     */
    private BaseReq baseReq() {
        LoginRsp rsp = ShareUtils.getLogin();
        BaseReq base = new BaseReq();
        // The current time in milliseconds as a decimal string, so a clock reading of 1234 ms is
        // sent as "1234"; each call gets a fresh value.
        base.setDtime(String.valueOf(System.currentTimeMillis()));
        // Token and user code are read from the stored login at the moment of each call, so a
        // later login is picked up by the next request without any other step.
        base.setToken(rsp.getToken());
        base.setUcode(rsp.getUser_code());
        return base;
    }
}
