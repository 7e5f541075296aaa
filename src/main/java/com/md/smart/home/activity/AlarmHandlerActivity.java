/*
 * Shows an alarm message passed in the "text" extra on top of the lock screen and closes itself
 * when tapped or after a short countdown. The countdown runs on a background thread, and the
 * shared field time is its only state. A tap sets time to zero, so the thread's loop ends at its
 * next check. When the screen is reported off, no countdown starts and only a tap closes the
 * screen.
 */
package com.md.smart.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.md.smart.home.R;
import com.md.smart.home.utils.MDUtils;

public class AlarmHandlerActivity extends Activity {
    /**
     * Seconds left before the activity closes itself; the click listener and the timer thread both
     * write it.
     */
    private int time = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Window window = this.getWindow();

        // These flags let the activity wake the screen, appear above the keyguard and keep the
        // display on while it is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |

                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        this.setContentView(R.layout.activity_alarm_toast);

        String text = this.getIntent().getStringExtra("text");
        TextView tv_content = findViewById(R.id.tv_content);
        tv_content.setText(text);
        click();
        timer();
    }

    private void click() {
        findViewById(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time = 0;
                AlarmHandlerActivity.this.finish();
            }
        });
    }

    private void timer() {
        if (MDUtils.isScreenOff(this))
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With the initial value 2, the loop decrements and sleeps twice, about two
                // seconds in all, before finish is reached.
                while (time > 0) {
                    time--;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
                AlarmHandlerActivity.this.finish();
            }
        }).start();
    }
}
