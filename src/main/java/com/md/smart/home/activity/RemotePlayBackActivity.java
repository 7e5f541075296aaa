/*
 * Plays back a recorded file from a device channel. onCreate reads the channel index, file path
 * and duration from the intent and shows the path and duration. It enables playback on the channel
 * through Jni, starts it, and ties the SurfaceView's surface to that channel as the surface is
 * created and destroyed. Device notifications arrive through onNotify, are re-sent as Messages to
 * a Handler, and are handled in onHandler, where what 40 closes the page. onDestroy ends playback
 * and disables it before the base class tears down.
 */
package com.md.smart.home.activity;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.dratelor.Jni;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.MyApplication;
import com.md.smart.home.R;
import com.md.video.tools.IHandlerLikeNotify;
import com.md.video.tools.IHandlerNotify;

import java.util.Locale;

/**
 * 远程录像回放：在窗口IndexOfChannel上回放RemoteListActivity选中的设备录像（acBuffStr：录像文件路径，
 * duration：时长秒），画面接到本页的SurfaceView。设备发来40时关闭。
 */
public class RemotePlayBackActivity extends MVPBaseActivity implements IHandlerNotify, IHandlerLikeNotify {

    private int indexOfChannel;
    /**
     * Created in a field initializer, so the no-argument Handler binds to the looper of the thread
     * that constructs the activity, the main thread. onHandler therefore runs there.
     */
    private MyHandler handler = new MyHandler(this);

    @Override
    protected BasePresenter createPresenter() {
        // This page has no presenter.
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_remote_playback;
    }

    @Override
    protected void onCreate() {
        ((MyApplication) getApplication()).setCurrentNotifyer(this);
        // Uses channel 0 when the extra is absent.
        indexOfChannel = getIntent().getIntExtra("IndexOfChannel", 0);
        String acBuffStr = getIntent().getStringExtra("acBuffStr");
        // A missing duration gives 0. A duration of 125 seconds shows as 02:05 after the file
        // path.
        int duration = getIntent().getIntExtra("duration", 0);

        TitleView titleView = findViewById(R.id.titleview);
        titleView.setMiddleTextView("回放");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        ((TextView) findViewById(R.id.tv_time)).setText(String.format(Locale.getDefault(),
                "%s  时长 %02d:%02d", acBuffStr, duration / 60, duration % 60));

        ((SurfaceView) findViewById(R.id.playsurface)).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Passes the surface to the channel each time one is created, for example when the
                // page becomes visible again.
                Jni.resumeSurface(indexOfChannel, holder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Pairs with resumeSurface: each destroyed surface is reported to the same channel
                // index.
                Jni.pauseSurface(indexOfChannel);
            }
        });
        // Playback is enabled before the file is requested, and onDestroy undoes the two calls in
        // reverse order.
        Jni.enablePlayback(indexOfChannel, true);
        Jni.octPlayBack(indexOfChannel, acBuffStr, 0);
    }

    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        // obtainMessage takes a pooled Message, and sendMessage queues it, so the work moves onto
        // the handler's thread.
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));
    }

    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {
        if (what == 40) {//关闭
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Ends playback before disabling it, the reverse of the order in onCreate.
        Jni.octDisPlayBack(indexOfChannel);
        Jni.enablePlayback(indexOfChannel, false);
        super.onDestroy();
    }

    private static class MyHandler extends Handler {
        /**
         * Holds a strong reference to the activity so that messages can be routed back to
         * onHandler.
         */
        private RemotePlayBackActivity activity;

        public MyHandler(RemotePlayBackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            activity.onHandler(msg.what, msg.arg1, msg.arg2, msg.obj);
            super.handleMessage(msg);
        }
    }
}
