/*
 * Holds one shared OkHttpClient and turns a multipart image upload into an rx Observable. upload
 * adds each param as a form field and each file as a part named "files". The reply is parsed as a
 * BaseRsp and its obj string is emitted. HttpRequest.uploadImage is the caller shown here, and it
 * chooses the threads the work runs on.
 */
package com.evtetia.lib.base.net;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;

public class UploadManager {
    private static final String NET_CODE_ZERO = "0";
    private static UploadManager manager;
    /**
     * Static, yet every constructor call replaces it, and the constructor is public, so a direct
     * new UploadManager() also swaps the client used by the singleton.
     */
    private static OkHttpClient client;

    /**
     * The first call creates the instance, and every later call returns that same object.
     */
    public static UploadManager getInstance() {
        if (manager == null)
            synchronized (UploadManager.class) {
                if (manager == null)
                    manager = new UploadManager();
            }
        return manager;
    }

    public UploadManager() {
        client = new OkHttpClient();
    }

    /**
     * 上传
     *
     * @param url    地址
     * @param params 参数
     * @param files  文件集合
     */
    public Observable<String> upload(final String url, final Map<String, String> params,
                                     final List<File> files) {
        // Nothing is sent until subscription, and each subscription builds and sends a fresh
        // request. The reply's obj reaches the subscriber through onNext, then onCompleted; a
        // network failure or a body that fails to parse reaches it as onError.
        return Observable.create(new Observable.OnSubscribe<String>() {
            public void call(Subscriber<? super String> subscriber) {
                final MultipartBody.Builder builder = new MultipartBody.Builder();
                // FORM makes the body multipart/form-data.
                builder.setType(MultipartBody.FORM);
                if (params != null) {
                    for (String key : params.keySet()) {
                        builder.addFormDataPart(key, params.get(key));
                    }
                }
                if (files != null) {
                    RequestBody fileBody = null;
                    for (File file : files) {
                        fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                        builder.addFormDataPart("files", file.getName(), fileBody);
                    }
                }
                MultipartBody body = builder.build();
                final Request.Builder rBuilder = new Request.Builder();
                rBuilder.url(url);
                rBuilder.post(body);
                Request request = rBuilder.build();
                Call call = client.newCall(request);
                // enqueue runs the call on OkHttp's own threads, so the subscriber's callbacks
                // arrive there unless the caller moves them with observeOn.
                call.enqueue(new Callback() {
                    public void onFailure(Call call, IOException e) {
                        subscriber.onError(e);
                        call.cancel();
                    }

                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            String str = response.body().string();
                            // Unlike HttpRequest, the result code is not checked here: whatever
                            // obj holds is emitted, even on a non-success result.
                            BaseRsp baseRsp = JSON.parseObject(str, BaseRsp.class);
                            subscriber.onNext(baseRsp.getObj());
                            subscriber.onCompleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                            subscriber.onError(e);
                        }
                        call.cancel();
                    }
                });
            }
        });
    }


}
