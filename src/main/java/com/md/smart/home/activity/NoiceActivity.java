/*
 * Alert screen that plays a sound on arrival, wakes the device over the lock screen, and closes
 * itself after about fifteen seconds unless a button is pressed first. A background thread counts
 * the shared countdown field down once a second. Both buttons set countdown to zero so that thread
 * leaves its loop, and the open button also passes the terminal received in the intent to the main
 * screen. onDestroy stops the player.
 */
package com.md.smart.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.kj.lib.base.utils.ToastUtils;
import com.md.smart.home.R;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.smart.home.utils.HDMediaPlayer;
import com.md.smart.home.utils.Router;

/**
 * 播放提示音频，倒计时结束后关闭页面
 */
public class NoiceActivity extends Activity {

    private HDMediaPlayer player;
    /**
     * Seconds left before the screen closes. The button handlers write it on the UI thread and the
     * timer thread reads it.
     */
    private int countdown = 15;
    private GetTerminalListRsp terminalListRsp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_noice);
        player = new HDMediaPlayer(this);
        player.play();
        terminalListRsp = (GetTerminalListRsp) getIntent().getSerializableExtra("terminalInfo");
        timer();
        clickTrunOff();
        clickTrunOn();
    }

    /***
     * 创建计时关闭页面
     */
    private void timer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starting from 15, this runs fifteen one-second sleeps, so finish is reached
                // about 15 s after onCreate. A zero set by a button is only noticed after the
                // current sleep ends.
                while (countdown > 0) {
                    countdown--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                finish();
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
        }
    }

    /**
     * 点击打开
     */
    void clickTrunOn() {
        findViewById(R.id.iv_trun_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without terminal data the screen stays open and the timer keeps running toward
                // its own close.
                if (terminalListRsp == null) {
                    ToastUtils.show(NoiceActivity.this, "数据有误");
                    return;
                }
                countdown = 0;
                Router.startMain(NoiceActivity.this, terminalListRsp);
                finish();
            }
        });
    }

    void clickTrunOff() {
        findViewById(R.id.iv_turn_off).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countdown = 0;
                finish();
            }
        });
    }
}
