/*
 * Base activity that registers itself with the application as the current notifier on create. It
 * hands notifications to subclasses through an Android Handler, so every onNotify call is queued
 * and later delivered to onHandler on the Handler's looper thread.
 */
package com.md.smart.home.activity;

import android.os.Handler;
import android.os.Message;

import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.view.LoadingDialog;
import com.md.smart.home.MyApplication;
import com.md.video.tools.IHandlerLikeNotify;

public abstract class BaseFaceActivity extends MVPBaseActivity implements IHandlerLikeNotify {

    private LoadingDialog loadingDialog;
    private String imgUrl = "";
    private String face_name;
    @Override
    protected void onCreate() {
        ((MyApplication) getApplication()).setCurrentNotifyer(this);
    }

    private class MyHandler extends Handler {
        private BaseFaceActivity activity;

        public MyHandler(BaseFaceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Unpacks the message fields back into the activity's onHandler call.
            activity.onHandler(msg.what, msg.arg1, msg.arg2, msg.obj);
            super.handleMessage(msg);
        }
    }

    private MyHandler handler = new MyHandler(this);

    @Override
    public void onNotify(int id, int arg1, int arg2, Object obj) {
        // The notification id travels as Message.what, with arg1, arg2 and obj carried unchanged.
        handler.sendMessage(handler.obtainMessage(id, arg1, arg2, obj));
    }


    /**
     * Hook for subclasses; by default it ignores every notification.
     */
    public void onHandler(int id, int arg1, int arg2, Object obj) {

    }
}
