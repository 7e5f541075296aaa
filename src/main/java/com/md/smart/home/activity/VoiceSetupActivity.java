/*
 * Lets the user set a device's volume with a seek bar and sends the chosen level over a socket
 * connection. onCreate sets up the title and seek bar listener, reads the device id and creates a
 * SocketService with a reply callback. The level is tracked while the thumb moves but only sent
 * when the user lets go, and a reply is parsed to decide whether to show a success message.
 */
package com.md.smart.home.activity;

import android.widget.SeekBar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.R;
import com.md.smart.home.api.bean.socket.Socket8103Rsp;
import com.md.smart.home.service.SocketService;

public class VoiceSetupActivity extends MVPBaseActivity {
    @BindView(R.id.seekbar)
    public SeekBar seekBar;
    @BindView(R.id.titleview)
    public TitleView titleView;
    /**
     * Latest progress of the seek bar, updated on every change and read when tracking stops.
     */
    private int pro;
    private String deviceId;
    private SocketService socketService;


    @Override
    protected int getContentView() {
        return R.layout.activity_voice_setup;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate() {
        initTitle();
        initSeekBar();
        deviceId = getIntent().getStringExtra("deviceId");
        // callBack is a field initializer, so it is already set when this line runs.
        socketService = new SocketService(this, callBack);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initTitle() {
        titleView.setMiddleTextView("声音设置");
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }

    private void initSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                pro = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // One send per drag: the last progress seen goes out when the user lifts their
                // finger.
                socketService.setVoice(pro, deviceId);
            }
        });
    }

    SocketService.SocketSendCallBack callBack = new SocketService.SocketSendCallBack() {
        @Override
        public void onMessage(String message) {
            Socket8103Rsp result = JSON.parseObject(message, Socket8103Rsp.class);
            // Only a reply whose getBackreault is "0" produces a message; other replies and a null
            // parse are ignored.
            if (result != null && "0".equals(result.getBackreault())) {
                // runOnUiThread shows the toast on the main thread whichever thread delivers the
                // message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show(VoiceSetupActivity.this, "设置成功");
                    }
                });
            }
        }
    };
}
