/** Stand-in for the unavailable com.tamic.novate library: an rx.Subscriber whose errors arrive as com.tamic.novate.Throwable (stubs/, see README). */
package com.tamic.novate;

import android.content.Context;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {

    protected Context context;

    public BaseSubscriber(Context context) {
        this.context = context;
    }

    @Override
    public void onError(java.lang.Throwable e) {
        onError(e instanceof com.tamic.novate.Throwable
                ? (com.tamic.novate.Throwable) e : new com.tamic.novate.Throwable(e));
    }

    public abstract void onError(com.tamic.novate.Throwable e);

    @Override
    public void onCompleted() {
    }
}
