/*
 * Counts down on a TextView button once per second. It keeps the button disabled with the
 * remaining seconds shown, then re-enables it and restores the request label.
 */
package com.kj.lib.base.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时
 */
public class SmsTimer extends CountDownTimer {

    private final TextView button;

    public SmsTimer(TextView button, long millisInFuture) {
        super(millisInFuture, 1000);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates: with 59,500 ms left, the button shows 59.
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("获取验证码");
    }
}
