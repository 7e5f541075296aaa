/*
 * Sends JSON requests through one shared Novate client set up with JSON headers and 60-second
 * timeouts, and uploads images through UploadManager. post and postList serialize the request
 * object with fastjson and post it to the command path. Each reply is read as a BaseRsp: result
 * "1" decodes obj and passes it to onSuccessful, "100" goes to the shared ErrorListener, and any
 * other result shows msg as a toast. The listener's onEnd runs after every reply or network error.
 * Each subscriber is registered in RxApiManager under its command, so cancle(command) can stop it.
 */
package com.evtetia.lib.base.net;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.LoadingDialog;
import com.tamic.novate.BaseSubscriber;
import com.tamic.novate.Novate;
import com.tamic.novate.RxApiManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpRequest {
    /**
     * Result code that is passed to errorListener and never shown as a toast.
     */
    public static final String NET_CODE_100 = "100";
    /**
     * Result code that means success; only then is obj decoded.
     */
    private static final String NET_CODE_1 = "1";
    private Context mContext;
    private String baseUrl;
    private Novate novate;
    private ErrorListener errorListener;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed object.
     */
    private static volatile HttpRequest instance;
    /**
     * Shared by every request made through the singleton, so one call to unDisplayToast silences
     * the toasts of all later requests.
     */
    private boolean showToast = true;
    private LoadingDialog loadingDialog;


    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Only the static reference is cleared. The next getInstance builds a new client from the
     * context and baseUrl passed at that point, and holders of the old instance keep using it.
     */
    public void resetInstance() {
        instance = null;
    }

    private HttpRequest(Context context, String baseUrl) {
        this.mContext = context;
        this.baseUrl = baseUrl;
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        // These headers and timeouts are fixed when the client is built, so they apply to every
        // request made through this instance.
        novate = new Novate.Builder(mContext)
                .connectTimeout(60)
                .writeTimeout(60)
                .readTimeout(60)
                .baseUrl(baseUrl)
                .addHeader(headers)
                .build();
    }

    /**
     * 单例
     */
    public static HttpRequest getInstance(Context context, String baseUrl) {
        // context and baseUrl matter only on the first call. For example, getInstance(ctx, "a/")
        // followed by getInstance(ctx, "b/") returns the client built for "a/".
        if (instance == null) {
            synchronized (HttpRequest.class) {
                if (instance == null)
                    instance = new HttpRequest(context, baseUrl);
            }
        }
        return instance;
    }

    public void unDisplayToast() {
        showToast = false;
    }

    public <T> void post(final NetRsponseListener<T> mListener, Object req, final Class<T> response, String command) {
        // The whole request object becomes the JSON body, and command is both the path relative to
        // baseUrl and the cancellation tag.
        String param = JSON.toJSONString(req);
        Log.e("请求参数:", command + "--" + param);
        BaseSubscriber<ResponseBody> body = new BaseSubscriber<ResponseBody>(mContext) {


            @Override
            public void onError(com.tamic.novate.Throwable e) {
                if (showToast)
                    ToastUtils.show(mContext, "请检查网络");
                if (mListener != null) {
                    mListener.onEnd();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Decoded with the platform default charset.
                    String ret = new String(responseBody.bytes());
                    Log.e("返回参数:", ret);
                    if (TextUtils.isEmpty(ret)) {
                        if (showToast)
                            ToastUtils.show(mContext, "服务器异常");
                        // Returning from the try still runs the finally block, so onEnd fires for
                        // an empty body as well.
                        return;
                    }
                    BaseRsp baseRsp = JSON.parseObject(ret, BaseRsp.class);
                    String netCode = baseRsp.getResult();
                    if (NET_CODE_1.equals(netCode)) {
                        // obj is itself a JSON string and is parsed a second time into the
                        // response class. A parse failure lands in the catch and shows the
                        // server-error toast.
                        mListener.onSuccessful(JSON.parseObject(baseRsp.getObj(), response));
                    } else if (NET_CODE_100.equals(netCode)) {
                        // This path shows no toast, whatever showToast says; handling depends
                        // entirely on errorListener being set.
                        if (errorListener != null) {
                            errorListener.onError(netCode);
                        }
                    } else {
                        if (showToast)
                            ToastUtils.show(mContext, baseRsp.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (showToast)
                        ToastUtils.show(mContext, "服务器异常");
                } finally {
                    if (mListener != null) {
                        mListener.onEnd();
                    }
                }
            }
        };
        // Two requests in flight with the same command share one tag, so cancelling that tag
        // affects both.
        RxApiManager.get().add(command, body);
        novate.json(command, param, body);
    }

    public <T> void postList(final NetRsponseListListener<T> mListener, Object req, final Class<T> response, final String command) {
        String param = JSON.toJSONString(req);
        Log.e("请求参数:", command + "--" + param);
        BaseSubscriber<ResponseBody> body = new BaseSubscriber<ResponseBody>(mContext) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                if (showToast)
                    ToastUtils.show(mContext, "请检查网络");
                if (mListener != null) {
                    mListener.onEnd();
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String ret = new String(responseBody.bytes());
                    Log.e("返回参数:", command + "--" + ret);
                    if (TextUtils.isEmpty(ret)) {
                        if (showToast)
                            ToastUtils.show(mContext, "服务器异常");
                        return;
                    }
                    BaseRsp baseRsp = JSON.parseObject(ret, BaseRsp.class);
                    String netCode = baseRsp.getResult();
                    if (NET_CODE_1.equals(netCode)) {
                        // obj is parsed as a JSON array, and each element becomes an instance of
                        // response.
                        List<T> list = JSON.parseArray(baseRsp.getObj(), response);
                        mListener.onSuccessful(list);
                    } else if (NET_CODE_100.equals(netCode)) {
                        if (errorListener != null) {
                            errorListener.onError(netCode);
                        }
                    } else {
                        if (showToast)
                            ToastUtils.show(mContext, baseRsp.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (showToast)
                        ToastUtils.show(mContext, "服务器异常");
                } finally {
                    if (mListener != null) {
                        mListener.onEnd();
                    }
                }
            }
        };
        RxApiManager.get().add(command, body);
        novate.json(command, param, body);
    }

    public interface ErrorListener {
        /**
         * 网络请求错误
         *
         * @param code 错误码
         */
        void onError(String code);
    }

    public interface NetRsponseListener<T> {
        /**
         * 请求成功
         */
        void onSuccessful(T t);

        /**
         * 请求结束
         */
        void onEnd();
    }

    public interface NetRsponseListListener<T> {
        /**
         * 请求成功
         */
        void onSuccessful(List<T> t);

        /**
         * 请求结束
         */
        void onEnd();
    }


    /**
     * The dialog is reused while the calls come from the same screen, and built again for another. A
     * null or empty list uploads a request with no file parts. Paths become Files without any
     * existence check.
     */
    public void uploadImage(ArrayList<String> urls, String url, Context context) {
        // The check unwraps the dialog's context with getBaseContext and compares it by identity
        // with the context argument, so the cast assumes that context is a ContextWrapper.
        if (loadingDialog == null || ((ContextWrapper) loadingDialog.getContext()).getBaseContext() != context)
            loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        ArrayList<File> files = new ArrayList<>();
        if (urls != null && urls.size() > 0) {
            for (String s : urls) {
                File file = new File(s);
                files.add(file);
            }
        }
        // No form fields are sent, only the file parts. The upload is subscribed on a new thread
        // and observed on the main thread, so dismiss and the toast run on the UI thread.
        UploadManager.getInstance().upload(url, null, files)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    //返回一个String类型
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        // This toast ignores showToast and uses the singleton's context, not the
                        // context argument.
                        ToastUtils.show(mContext, "上传失败");
                    }

                    public void onNext(String result) {
                        // The returned obj string is dropped; a successful upload only dismisses
                        // the dialog, and onCompleted then dismisses it again.
                        loadingDialog.dismiss();
                    }
                });

    }

    public void cancle(String Tag) {
        RxApiManager.get().cancel(Tag);
    }

    public void cancleAll() {
        RxApiManager.get().cancelAll();
    }
}
