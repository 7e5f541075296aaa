/*
 * Shows a live video feed and voice intercom for one device, reading the device and channel from
 * MainPresenter's static fields and the lock record from the launching Intent. When the play
 * surface is created, the activity either connects the selected channel on a background thread or
 * resumes a paused one, and then hands the channel and presenter to the details view. Native
 * callbacks enter through onNotify and are posted to MyHandler, which dispatches them to onHandler
 * on the handler's thread. There, connection-state, audio, intercom and text-message events update
 * the shared Channel object. The static flags VOICECALLING, AUDIO_SINGLE and VOICECALL_LONG_CLICK
 * carry intercom state between these steps.
 */
package com.md.smart.home.activity;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratelor.Jni;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.IView.IDeviceDetailsView;
import com.md.smart.home.R;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.smart.home.presenter.DeviceDetailsPresenter;
import com.md.smart.home.presenter.MainPresenter;
import com.md.smart.home.utils.Router;
import com.md.smart.home.view.DeviceDetailsView;
import com.md.smart.home.view.RecordDialog;
import com.md.video.beans.Channel;
import com.md.video.tools.IHandlerLikeNotify;
import com.md.video.tools.IHandlerNotify;
import com.md.video.tools.PlayUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备详情
 */
public class DeviceDetailsActivity extends MVPBaseActivity<IDeviceDetailsView, DeviceDetailsPresenter> implements IDeviceDetailsView, IHandlerNotify, IHandlerLikeNotify {

    /**
     * The bound view fields are filled by DeviceDetailsActivity_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.titleview)
    public TitleView titleView;

    @BindView(R.id.playsurface)
    public SurfaceView playSurface;

    @BindView(R.id.ll_device)
    public DeviceDetailsView deviceView;

    /**
     * Holds the same instance that createPresenter returns; onCreate calls onMvpCreate on it, and
     * onHandler reads its playAudio, so createPresenter must run first.
     */
    private DeviceDetailsPresenter mPresenter;

    //对讲界面对象
    private RecordDialog recordDialog;

    //通道
    private Channel connectChannel;

    protected boolean realStop = false;

    //是否在语音对讲
    private boolean isVoiceCalling;

    private SurfaceHolder holder;

    //锁的信息
    private GetTerminalListRsp getTerminalListInfo;

    //是否处于语音对讲状态
    public static boolean VOICECALLING = false;
    //判断是否是单人语音对讲
    public static boolean AUDIO_SINGLE = false;
    //判断语音是否是长按触发
    public static boolean VOICECALL_LONG_CLICK = false;

    //回调函数
    private IHandlerNotify notify = this;

    /**
     * Keeps the presenter in mPresenter as well as returning it, so the rest of the activity can
     * use playAudio and pass the presenter to the details view.
     */
    @Override
    protected DeviceDetailsPresenter createPresenter() {

        mPresenter =new DeviceDetailsPresenter(this);

        return mPresenter;
    }

    @Override
    protected void onCreate() {

        mPresenter.onMvpCreate();

        // Precondition: the launching Intent must carry this extra, or the field stays null and
        // the title's right click dereferences null.
        getTerminalListInfo=(GetTerminalListRsp) getIntent().getSerializableExtra("getTerminalListInfo");

        initViewTitle();

        // Playback cannot start before a surface exists, so connecting is deferred to the holder
        // callback.
        initHolder();
    }


    @Override
    public void initViewTitle() {
        titleView.setMiddleTextView("详情");
        // An empty label with the setup icon makes the right side of the title icon-only.
        titleView.setRightTextView("", R.drawable.device_video_setup);
        titleView.setVisibility(View.VISIBLE);

        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {

                // Opens device setup with the lock record and its privilege type.
                Router.startDeviceSetup(DeviceDetailsActivity.this,getTerminalListInfo,getTerminalListInfo.getPrivilegetype());

            }
        });
    }

    /**
     * Toggles the intercom. When a call is open, it stops the audio monitor on channel 0 and
     * closes the call. Otherwise it requests an open and appends the raw return value of
     * octChatOpen to the toast. isVoiceCalling becomes true only when event 232 later arrives.
     */
    @OnClick(R.id.ll_long_click)
    public void clickRecord() {

        if (isVoiceCalling) {
            PlayUtil.stopAudioMonitor(0);
            closeCall();
        } else {
            Toast.makeText(
                    this,
                    "正在打开对讲..."
                            + PlayUtil.octChatOpen(0), Toast.LENGTH_SHORT
            ).show();
        }

    }

    private void initHolder() {

        holder = playSurface.getHolder();

        holder.addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {

                // With no device selected, there is nothing to play, and initDevice is skipped, so
                // the details view gets no data.
                if(MainPresenter.device==null){
                    return;
                }

                ArrayList<Channel> channels = MainPresenter.device
                        .getChannelList();
                if (channels == null || channels.size() == 0) {
                    return;
                }

                // channelIndex must lie within the list; an out-of-range index throws here.
                connectChannel = channels.get(MainPresenter.channelIndex);

                // Connecting runs off the UI thread; the outcome comes back through events 161/225
                // and 162, which set the connected flag.
                if (!connectChannel.isConnected()) {
                    new Thread(new Runnable() {

                        @Override
                        public void run() {

                            // The parent must be set before connecting, because event 162 later
                            // writes the device type and flags through getParent().
                            connectChannel.setParent(MainPresenter.device);
                            PlayActivity.connect(MainPresenter.device, connectChannel,
                                    holder.getSurface(), null);

                        }
                    }).start();

                } else {
                    if (connectChannel.isConnected()
                            && connectChannel.isPaused()) {
                        // For a connected but paused channel, this sends command byte 112 with an
                        // empty payload and clears the paused flag whatever the result. It
                        // reattaches the new surface only when the send succeeded.
                        boolean result = Jni.sendBytes(
                                connectChannel.getIndex(), (byte) 112,
                                new byte[]{}, 8);
                        connectChannel.setPaused(false);
                        if (result) {
                            Jni.resumeSurface(connectChannel.getIndex(),
                                    holder.getSurface());
                        }
                    }
                }

                // Runs right after the connect thread starts, so the details view may receive the
                // channel before it is connected.
                initDevice();

            }

            // Size changes and destruction are not handled here; pausing happens in onPause
            // instead.
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    /**
     * Acts only when the channel is single-voice and a call is active. It sets the long-click
     * flag, which makes event 173 drop incoming audio in single mode, then sends talkSwitch=1 on a
     * worker thread.
     */
    private void startSendVoice() {

        if (connectChannel.isSingleVoice() && VOICECALLING) {

            VOICECALL_LONG_CLICK=true;

            new TalkThread(connectChannel.getIndex(), 1).start();
        }
    }

    /**
     * Sends "talkSwitch=<param>" three times on the given channel index; for example, param 1
     * gives talkSwitch=1. Running on its own thread keeps the three native sends off the UI
     * thread.
     */
    class TalkThread extends Thread {
        private int index = 0;
        private int param = 0;

        TalkThread(int index, int param) {
            this.index = index;
            this.param = param;
        }

        @Override
        public void run() {

            for (int i = 0; i < 3; i++) {
                Jni.sendString(
                        index,
                        (byte) 0x51,
                        false,
                        0,
                        3,
                        String.format("talkSwitch=%d", param));
            }
            super.run();
        }
    }

    /**
     * Created in a field initializer, so it binds to the Looper of the thread that constructs the
     * activity; onDestroy empties its queue.
     */
    protected MyHandler handler = new MyHandler(this);

    /**
     * Callback entry point: it packs the four values into a Message, so onHandler runs on the
     * handler's thread rather than the caller's.
     */
    @Override
    public void onNotify(int what, int arg1, int arg2, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, arg1, arg2, obj));

    }

    /**
     * Dispatches on the event code in what. arg2 carries a sub-status, arg1 is a channel index in
     * the 0x52 case, and obj is the payload, either audio bytes or JSON text. Most branches
     * dereference connectChannel, so they require surfaceCreated to have chosen a channel.
     */
    @Override
    public void onHandler(int what, int arg1, int arg2, Object obj) {

        switch (what) {
            // Event 40 closes the screen.
            case 40:
                finish();
                break;
            case 173:
                // 接收音频数据
                if (obj != null && mPresenter.playAudio!= null) {

                    // In single-voice mode, incoming frames are dropped while the long-press flag
                    // is set; otherwise every non-null frame is queued to playAudio.
                    if (AUDIO_SINGLE) {
                        if(!VOICECALL_LONG_CLICK) { //非长按触发时播放
                            mPresenter.playAudio.put((byte[]) obj);
                        }
                    } else {
                        mPresenter.playAudio.put((byte[]) obj);
                    }

                }
                break;
            case 161:
            // Both codes share this status handling. arg2 1 marks the channel connected, statuses
            // 2 through 9 mark it disconnected, and every listed status clears the pause flag. Any
            // other arg2 leaves the channel unchanged.
            case 225:// 连接状态
                switch (arg2) {

                    // 连接成功
                    case 1:
                        connectChannel.setConnected(true);
                        connectChannel.setPaused(false);

                        if ("abc".equalsIgnoreCase(MainPresenter.device.getUser())
                                && "123".equalsIgnoreCase(MainPresenter.device
                                .getPwd())) {

                        }
                        break;
                    // 连接断开
                    case 2:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        try {
                            // obj must hold JSON text; a parse failure is only logged, since the
                            // status is already updated above.
                            JSONObject jsonObject = new JSONObject(obj.toString());
                            jsonObject.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        break;
                    case 4:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        break;
                    case 5:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        break;
                    case 6:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        break;
                    case 7:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        break;
                    case 8:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        break;
                    case 9:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        break;
                }
                break;

            // 视频连接
            case 162:
                // The channel is marked connected before the arg2 check, so a result of 10000
                // skips only the parsing of device and audio parameters.
                connectChannel.setConnected(true);
                connectChannel.setPaused(false);
                if (arg2 == 10000) {
                    break;
                }
                // Keys read with optInt/optBoolean default to 0/false. The three getInt keys are
                // required: a missing one throws, so the remaining audio fields, the single-voice
                // flag and the support-voice flag keep their old values.
                try {
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    int deviceType = jsonObject.optInt("device_type");
                    connectChannel.getParent().setType(deviceType);
                    connectChannel.getParent().setJFH(jsonObject.optBoolean("is_jfh"));
                    // 判断是否05的设备
                    connectChannel.getParent().set05(jsonObject.optBoolean("is05"));
                    connectChannel.setAudioType(jsonObject.getInt("audio_type"));
                    connectChannel.setAudioByte(jsonObject.getInt("audio_bit"));
                    connectChannel.setAudioEncType(jsonObject.getInt("audio_enc_type"));
                    connectChannel.setSingleVoice(true);
                    // Example: audio_bit 8 with device_type 1 turns intercom support off, while
                    // audio_bit 16 with type 1, or 8 with type 2, leaves it on.
                    if (8 == connectChannel.getAudioByte() && 1 == deviceType) {
                        // 8位音频且设备类型为1时不支持对讲
                        connectChannel.setSupportVoice(false);
                    } else {
                        connectChannel.setSupportVoice(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // 对讲
            case 164:

                switch (arg2) {

                    // Intercom opened: playback and recording start with the channel's audio
                    // settings. With encoding type 3, both are forced to 16 bits; for example, enc
                    // 3 with audio_bit 8 still plays at 16. The channel's voice-call flag and
                    // VOICECALLING are then set.
                    case 66:
                        connectChannel.isSingleVoice();

                        if (3 == connectChannel.getAudioEncType()) {
                            mPresenter.playAudio.startPlay(16, true);
                            mPresenter.playAudio.startRec(
                                    connectChannel.getIndex(),
                                    connectChannel.getAudioEncType(), 16,
                                    connectChannel.getAudioBlock(), true
                            );
                        } else {
                            mPresenter.playAudio
                                    .startPlay(connectChannel.getAudioByte(), true);
                            mPresenter.playAudio.startRec(
                                    connectChannel.getIndex(),
                                    connectChannel.getAudioEncType(),
                                    connectChannel.getAudioByte(),
                                    connectChannel.getAudioBlock(), true
                            );
                        }

                        connectChannel.setVoiceCall(true);
                        VOICECALLING = true;
                        break;

                    case 67:
                        if (realStop) {
                            realStop = false;
                        }
                        break;

                }
                break;

            //文字消息处理
            case 165:
                switch (arg2) {
                    // The text payload is JSON with an integer flag. Flag 3 answers with a
                    // sendString on connectChannel's index, while the other flags only read
                    // fields. Any exception, including a missing flag, is logged and ignored.
                    case 0x51:
                        String temp = obj.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(temp);
                            int flag = jsonObject.getInt("flag");
                            switch (flag) {
                                case 0:
                                    if (jsonObject.getInt("extend_type") == 39) {
                                        jsonObject.getString("msg");
                                        jsonObject.getInt("extend_arg3");
                                    }
                                    break;
                                case 1:
                                case 2:
                                    break;
                                case 3:
                                    jsonObject.getString("msg");
                                    Jni.sendString(
                                            connectChannel.getIndex(), (byte) 0x51,
                                            true, 2, 8, null
                                    );
                                    break;
                                case 20:
                                    jsonObject.getInt("extend_type");
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;

                    // 同意接收文本数据
                    case 0x52:
                        // The sleep blocks this handler thread for 50 ms before the two replies go
                        // out on channel arg1 rather than connectChannel's index.
                        try {
                            Thread.sleep(50L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        Jni.sendTextData(
                                arg1, (byte) 0x51,
                                8, 3
                        );
                        Jni.sendSuperBytes(
                                arg1,
                                (byte) 0x51,
                                true,
                                4,
                                0x03, 0x4,
                                0,
                                0,
                                new byte[]{},
                                0);

                        // Records that text data was accepted; 0x53 sets the same flag to false.
                        connectChannel.setAgreeTextData(true);
                        break;

                    // 不同意接收文本数据
                    case 0x53:
                        connectChannel.setAgreeTextData(false);
                        break;
                }

                break;
            // arg2 2 marks the call closed. Any other value marks it open, shows the record dialog
            // (created once, then reused) and starts audio monitoring on channel arg1.
            case 232:
                if (arg2 == 2) {
                    isVoiceCalling = false;
                    break;
                }

                isVoiceCalling = true;

                if (recordDialog == null) {
                    recordDialog = new RecordDialog(this);
                }
                recordDialog.show();

                PlayUtil.startAudioMonitor(arg1);
                break;

        }
    }

    /**
     * A static nested class holding a strong reference to the activity. It forwards every message
     * to the activity's notify field, which is the activity itself, so onHandler does the work.
     */
    protected static class MyHandler extends Handler {
        private DeviceDetailsActivity activity;

        public MyHandler(DeviceDetailsActivity act) {
            this.activity = act;
        }

        @Override
        public void handleMessage(Message msg) {
            activity.notify.onHandler(msg.what, msg.arg1, msg.arg2, msg.obj);
            super.handleMessage(msg);
        }
    }

    /**
     * Passes the presenter, the chosen channel and the lock record to the details view; it is
     * reached only from surfaceCreated.
     */
    private void initDevice() {
        deviceView.setData(mPresenter, connectChannel,getTerminalListInfo);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_device_details;
    }

    /**
     * Sent from onBackPressed before disconnecting; its value 1 matches none of onHandler's cases.
     */
    private static final int DISMISS_DIALOG = 0x001;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {

        // surfaceCreated's resume branch covers a channel that is connected and marked paused when
        // the screen returns.
        PlayActivity.pauseChannel(connectChannel);

        super.onPause();
    }

    @Override
    protected void onDestroy() {

        // Closes an open call, then drops pending messages so no queued callback reaches onHandler
        // after destruction.
        if (isVoiceCalling) {
            closeCall();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Disconnecting runs on a new thread, using MainPresenter.channelIndex, the same index
        // that selected connectChannel.
        new Thread() {
            @Override
            public void run() {
                handler.sendEmptyMessage(DISMISS_DIALOG);
                Jni.disConnect(MainPresenter.channelIndex);
                super.run();
            }
        }.start();

        super.onBackPressed();
    }

    private void closeCall() {

        // State and audio are torn down only when octChatClose(0) reports success; otherwise
        // isVoiceCalling stays true, and the next click or onDestroy tries again. Every call here
        // targets channel 0.
        if (PlayUtil.octChatClose(0)) {
            isVoiceCalling = false;
            Jni.setTalkBackDataSource(0, false);
            PlayUtil.stopRecordSendAudio(0);
            Jni.playAudio(0, false);
            ToastUtils.show(this, "对讲已关闭");
        }

    }
}
