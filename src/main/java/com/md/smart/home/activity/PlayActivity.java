/*
 * Shows live video from one camera channel and lets the user record, take snapshots, toggle sound,
 * open two-way talk, switch stream quality, open a remote-control panel, share, or send a
 * lock-open command over a socket service. onCreate registers the activity as the application's
 * notifier, builds the presenter, and wires views; the surface callback then picks the channel at
 * MainPresenter.channelIndex and connects or resumes it through Jni. Native events reach onNotify,
 * which posts them to MyHandler so onHandler runs on the activity's thread and updates
 * connectChannel and the status text. Static fields such as playAudio, isPlayingAudio and
 * GATHER_AUDIO_DATA are shared with the static helpers, which other screens also call. onPause
 * pauses the channel, and onDestroy disconnects and shuts the native layer down.
 */
package com.md.smart.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dratelor.Jni;
import com.kj.lib.base.BasePresenter;
import com.kj.lib.base.MVPBaseActivity;
import com.kj.lib.base.utils.ToastUtils;
import com.kj.lib.base.view.LoadingDialog;
import com.kj.lib.base.view.MdAlertDialog;
import com.kj.lib.base.view.TitleView;
import com.md.smart.home.MyApplication;
import com.md.smart.home.R;
import com.md.smart.home.api.bean.socket.Socket8103Rsp;
import com.md.smart.home.api.rsp.GetTerminalListRsp;
import com.md.smart.home.constants.Constants;
import com.md.smart.home.presenter.MainPresenter;
import com.md.smart.home.service.SocketService;
import com.md.smart.home.utils.MDUtils;
import com.md.smart.home.utils.Router;
import com.md.video.beans.Channel;
import com.md.video.beans.Device;
import com.md.video.tools.AppConsts;
import com.md.video.tools.IHandlerLikeNotify;
import com.md.video.tools.MyAudio;
import com.md.video.tools.MyLog;
import com.md.video.tools.PlayUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 画面播放类
 */
public class PlayActivity extends MVPBaseActivity implements IHandlerLikeNotify {

    private final static String TAG = "PlayActivity";

    private LinearLayout capture, record;
    private LinearLayout checkRemote;//遥控
    /**
     * Created in initSettings as a shared instance; the static helpers stopVoiceCall and
     * startAudio and talk case 66 dereference it, so initSettings must run before any of them.
     */
    public static MyAudio playAudio = null; // 声音采集
    /**
     * Handled in onHandler by hiding the status text; it shares the what-value space with the
     * native codes that arrive through onNotify, so it must not collide with them.
     */
    private static final int DISMISS_DIALOG = 1;
    private LoadingDialog speakLoading;
    private TextView voiceCall, linkState, recordText;
    public String params;
    public SurfaceView playSurface;
    /**
     * True while a recording started from the record button runs; together with videoPath it
     * decides whether the next click starts or stops.
     */
    public boolean recording = false;
    /**
     * Read only in talk case 67: when true it is cleared and the "other side is talking" toast is
     * skipped that one time.
     */
    protected boolean realStop = false;
    /**
     * Toggled by sound() and reset by freeMe; startAudio and stopAudio read it but never change
     * it.
     */
    public static boolean isPlayingAudio = false;
    private RadioGroup radioGroup;
    private RadioButton fRadio, sdRadio, hdRadio;
    private ImageView lockImage;
    private ImageView fullImage;
    private LinearLayout shareLayout;
    private PopupWindow streamPopWindow;
    /**
     * Set to false when the stream info reports both nPosition and nTimePosition as "4"; nothing
     * shown sets it back to true.
     */
    public static boolean showingOsd = true;
    private SurfaceHolder holder;
    /**
     * Gates whether incoming audio frames (what 173) are fed to playAudio; what 8 clears it and
     * what 9 sets it.
     */
    public static boolean GATHER_AUDIO_DATA = true;
    /**
     * Chosen in surfaceCreated from MainPresenter's channel list; the connection, device-info and
     * talk branches of onHandler dereference it, so those events presume the surface was created
     * first.
     */
    private Channel connectChannel;
    /**
     * Path of the recording in progress, or null when none; record() returns the new value.
     */
    private String videoPath;
    private LinearLayout voiceCallLayout;
    private ImageView voiceImage;
    /**
     * Permission bits of the "admin" user, taken from the user list (flag 20, extend type 3) only
     * when bit 4 is set.
     */
    private int power;
    public String descript = "";

    private MdAlertDialog.Builder mdAlertDialog;
    public TitleView titleView;
    /**
     * Read from the intent extra in onCreate; onCreate, the title's right click and the share and
     * lock clicks dereference it, so the extra must be present.
     */
    private GetTerminalListRsp getTerminalListInfo;
    private SocketService socketService;
    /**
     * Set when the talk-status event (what 232) reports any lParam other than 2, and cleared on
     * lParam 2 or by a successful closeCall.
     */
    private boolean isVoiceCalling = false;

    /**
     * Created during field initialization, so it is bound to the looper of the thread that
     * constructs the activity; onNotify posts every native event here.
     */
    protected MyHandler handler = new MyHandler(this);

    /**
     * 连接设备
     *
     * @param device                设备对象
     * @param channel               通道对象
     * @param surface               播放画面
     * @param realOrPlay            当前播放的对象类型,主要是区分实时还是回放
     * @return 连接结果，设备或通道为空时返回-1
     */
    public static int connect(Device device, Channel channel, Surface surface, String realOrPlay) {
        // A null device or channel returns -1 without touching the native layer.
        if (device == null || channel == null) {
            return -1;
        }
        // The direct IP branch is taken only when the IP is non-empty and the port non-zero; for
        // example an empty IP or port 0 falls through to the branch that sends the device's full
        // number.
        if (!"".equalsIgnoreCase(device.getIp()) && 0 != device.getPort()) {
           // This branch passes 0 as the second argument with the device's IP, port and gid; the
           // else branch passes 1, an empty IP, port 0, an empty gid and the full number instead.
           return Jni.connect(channel.getIndex(), 0, channel.getChannel(),
                    device.getIp(), device.getPort(), device.getUser(),
                    device.getPwd(), -1, device.getGid(), 1, 5,
                    surface, false, realOrPlay, 1,
                    3, true, "", 2);
        } else {
           return Jni.connect(channel.getIndex(), 1, channel.getChannel(), "", 0,
                    device.getUser(), device.getPwd(), 0, "", 1, 5,
                    surface, false, realOrPlay, 1,
                    3, true, device.getFullNo(), 2);
        }
    }

    /**
     * 仅仅连接服务器
     *
     * @param index         窗口号，可以对应设备，由调用者定义
     * @param channel       通道号
     * @param ystNum        云视通号
     * @param user          用户名
     * @param pwd           密码
     * @param ip            IP，若IP为空，则只使用云视通号连接设备
     * @param port          端口号，若为0，则只使用云视通号连接设备
     * @return 连接结果
     */
    public static int octConnectOnly(int index, int channel,
                                      String ystNum, String user, String pwd, String ip, int port) {
        // Logs the window, channel, number, user, IP and port before connecting, then logs the
        // result again after the call.
        MyLog.e(TAG, "octConnectOnly:windowIndex=" + index + ";channelIndex="
                + channel +";deviceFullNo=" + ystNum+";user=" + user +";ip=" + ip + ";port=" + port);
        int nRet;
        if (!"".equalsIgnoreCase(ip) && 0 != port) {
            nRet = Jni.connectOnly(index, 0, channel, ip, port, user, pwd,
                    -1, "", 1, 5, null, false, "", 1,
                    3, true, ystNum, 2);
            MyLog.e(TAG, "octConnectOnly-by-ip=" + ip + ";port=" + port + ";user=" + user
                    +";result=" + nRet);
        } else {
            nRet = Jni.connectOnly(index, 1, channel, "",
                    0, user, pwd, 0, "", 1, 5, null, false, "",
                    1, 3, true, ystNum, 2);
            MyLog.e(TAG, "octConnectOnly-by-ystNum=" + ystNum + ";user=" + user
                    +";result=" + nRet);
        }
        return nRet;
    }

    /**
     * Registers this activity as the application's current notifier so native events reach
     * onNotify, reads the terminal info extra, gives MainPresenter that terminal's video id, then
     * builds the screen; the extra must be non-null or the presenter line throws.
     */
    @Override
    protected void onCreate() {
        ((MyApplication) getApplication()).setCurrentNotifyer(this);
        getTerminalListInfo = (GetTerminalListRsp) getIntent().getSerializableExtra("getTerminalListInfo");
        mPresenter = new MainPresenter(getTerminalListInfo.getTvideoid());
        initView();
    }

    /**
     * Order matters: initSettings creates playAudio and socketService before any click can use
     * them, and the surface holder is set up only after initSurfaceView has found playSurface.
     */
    public void initView() {
        initSettings();
        initUi();
        initSurfaceView();
        initSurfaceHolder();
    }

    @Override
    public void onNotify(int what, int wParam, int lParam, Object obj) {
        // wParam and lParam travel as arg1 and arg2 and come back unchanged in
        // MyHandler.handleMessage, so onHandler sees the same four values on the handler's thread.
        handler.sendMessage(handler.obtainMessage(what, wParam, lParam, obj));
    }

    /**
     * Dispatches on the what code; inner switches on lParam (and on the JSON "flag" for text data)
     * pick the sub-case, and unknown codes fall through to the default and are ignored.
     */
    public void onHandler(int what, int wParam, int lParam, Object obj) {
        switch (what) {
            case DISMISS_DIALOG:
                linkState.setVisibility(View.GONE);
                break;
            // Also posted to itself with a one-second delay after an AP or STA switch command,
            // which closes this screen.
            case 40://关闭
                finish();
                break;
            case 169://准备完毕
                linkState.setVisibility(View.GONE);
                break;
            case 173://音频数据
                // Frames are dropped when gathering is off, the payload is null, or playAudio is
                // missing; in the single-talk mode they are also dropped while the long-press flag
                // is set.
                if (GATHER_AUDIO_DATA && null != obj && null != playAudio) {
                    if (!AUDIO_SINGLE) {
                        playAudio.put((byte[]) obj);
                    } else {
                        if (!VOICECALL_LONG_CLICK) {
                            playAudio.put((byte[]) obj);
                        }
                    }
                }
                break;
            case 232://对讲状态
                // lParam 2 is treated as talk closed; any other value opens the talk path on
                // window 0: the loading dialog closes, echo cancellation is set, local audio
                // starts being sent, and remote audio is resumed and played.
                if (lParam == 2) {
                    voiceCall.setText("点击打开对讲");
                    isVoiceCalling = false;
                } else {
                    if (speakLoading != null && speakLoading.isShowing()) {
                        speakLoading.dismiss();
                    }
                    isVoiceCalling = true;
                    voiceCall.setText("对讲功能开启");
                    Jni.setAecDenoise(0, true, false);
                    PlayUtil.startRecordSendAudio(0, false);
                    Jni.setTalkBackDataSource(0, true);
                    Jni.resumeAudio(0);
                    Jni.playAudio(0, true);
                }
                break;
            case 8:
                GATHER_AUDIO_DATA = false;
                break;
            case 9:
                GATHER_AUDIO_DATA = true;
                break;
            // Every failure case below clears connected and paused and shows a message; only case
            // 1 marks the channel connected.
            case 161://连接结果,其中窗口号索引是wParam
                switch (lParam) {
                    // The break inside the credential check leaves this inner switch with the
                    // status text hidden; for any other user or password it is shown again as
                    // "buffering".
                    case 1://连接成功
                        connectChannel.setConnected(true);
                        connectChannel.setPaused(false);
                        linkState.setVisibility(View.GONE);
                        if ("abc".equalsIgnoreCase(MainPresenter.device.getUser())
                                && "123".equalsIgnoreCase(MainPresenter.device.getPwd())) {
                            break;
                        }
                        linkState.setVisibility(View.VISIBLE);
                        linkState.setText(R.string.buffering);
                        break;
                    // The reason comes from the "msg" field of the JSON in obj; if parsing fails
                    // the channel flags are already reset but the status text keeps its old
                    // contents.
                    case 2:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        try {
                            String msg = new JSONObject(obj.toString()).getString("msg");
                            linkState.setVisibility(View.VISIBLE);
                            linkState.setText(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        linkState.setVisibility(View.VISIBLE);
                        linkState.setText(getResources().getString(R.string.abnormal_closed3));
                        break;
                    case 4://连接失败
                        // Known failure messages are matched case-insensitively to localized
                        // strings; an unknown non-empty message is also toasted, and unparsable
                        // JSON shows the "closed" string. The flags are reset and the status shown
                        // in every path.
                        try {
                            JSONObject connFailedMsg = new JSONObject(obj.toString());
                            String filedMsg = connFailedMsg.getString("msg");
                            if ("password is wrong!".equalsIgnoreCase(filedMsg) || "pass word is wrong!".equalsIgnoreCase(filedMsg)) {
                                linkState.setText(getResources().getString(R.string.connfailed_auth));
                            } else if ("channel is not open!".equalsIgnoreCase(filedMsg)) {
                                linkState.setText(getResources().getString(R.string.connfailed_channel_notopen));
                            } else if ("connect type invalid!".equalsIgnoreCase(filedMsg)) {
                                linkState.setText(getResources().getString(R.string.connfailed_type_invalid));
                            } else if ("client count limit!".equalsIgnoreCase(filedMsg)) {
                                linkState.setText(getResources().getString(R.string.connfailed_maxcount));
                            } else if ("connect timeout!".equalsIgnoreCase(filedMsg)) {
                                linkState.setText(getResources().getString(R.string.connfailed_timeout));
                            } else if ("check password timeout!".equalsIgnoreCase(filedMsg)) {
                                linkState.setText(getResources().getString(R.string.connfailed_checkpass_timout));
                            } else {
                                if (!TextUtils.isEmpty(filedMsg)) {
                                    Toast.makeText(this, filedMsg, Toast.LENGTH_LONG).show();
                                }
                                linkState.setText(getResources().getString(R.string.connect_failed));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            linkState.setText(getResources().getString(R.string.closed));
                        }
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        linkState.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        linkState.setVisibility(View.VISIBLE);
                        linkState.setText(getResources().getString(R.string.abnormal_closed4));
                        break;
                    case 6:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        linkState.setVisibility(View.VISIBLE);
                        linkState.setText(getResources().getString(R.string.abnormal_closed1));
                        break;
                    case 7:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        linkState.setVisibility(View.VISIBLE);
                        linkState.setText(getResources().getString(R.string.abnormal_closed2));
                        break;
                    case 8:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        linkState.setVisibility(View.VISIBLE);
                        linkState.setText(getResources().getString(R.string.abnormal_closed5));
                        break;
                    case 9:
                        connectChannel.setConnected(false);
                        connectChannel.setPaused(false);
                        linkState.setVisibility(View.VISIBLE);
                        linkState.setText("其他错误");
                        break;
                    default:
                        break;
                }
                break;
            case 162: {//设备信息
                // Device info also counts as proof of connection; lParam 10000 skips parsing and
                // only sets the flags.
                connectChannel.setConnected(true);
                connectChannel.setPaused(false);
                if (lParam != 10000) {
                    try {
                        JSONObject jsonObject = new JSONObject(obj.toString());
                        // optInt and optBoolean give 0 or false for missing keys, while getInt for
                        // the three audio fields throws; the catch then leaves the fields set so
                        // far in place and skips the voice-support decision.
                        int type = jsonObject.optInt("device_type");
                        connectChannel.getParent().setType(type);
                        boolean isJFH = jsonObject.optBoolean("is_jfh");
                        connectChannel.getParent().setJFH(isJFH);
                        boolean is05 = jsonObject.optBoolean("is05");
                        connectChannel.getParent().set05(is05);
                        connectChannel.setAudioType(jsonObject.getInt("audio_type"));
                        connectChannel.setAudioByte(jsonObject.getInt("audio_bit"));
                        connectChannel.setAudioEncType(jsonObject.getInt("audio_enc_type"));
                        connectChannel.setSingleVoice(true);
                        // 单通道，8bit对讲，不显示语音图标
                        if (8 == connectChannel.getAudioByte() && 1 == type) {
                            connectChannel.setSupportVoice(false);
                        } else {
                            connectChannel.setSupportVoice(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 164://对讲数据
                Log.i(TAG, "CALL_CHAT_DATA:arg1=" + wParam + ",arg2=" + lParam);
                switch (lParam) {
                    case 65:
                        Log.i(TAG, "JVN_RSP_CHATDATA");
                        break;
                    // Starts local playback and recording for talk; encoding type 3 forces 16 bits
                    // whatever audio_bit says, for example 8-bit audio with type 3 still starts at
                    // 16, while other types use the reported bit depth.
                    case 66:
                        if (connectChannel.isSingleVoice()) {
                            voiceCall.setText(R.string.voice_send);
                            showTextToast(R.string.voice_tips2);
                        }
                        if (3 == connectChannel.getAudioEncType()) {
                            playAudio.startPlay(16, true);
                            playAudio.startRec(connectChannel.getIndex(), connectChannel.getAudioEncType(), 16, connectChannel.getAudioBlock(), true);
                        } else {
                            playAudio.startPlay(connectChannel.getAudioByte(), true);
                            playAudio.startRec(connectChannel.getIndex(), connectChannel.getAudioEncType(), connectChannel.getAudioByte(), connectChannel.getAudioBlock(), true);
                        }
                        connectChannel.setVoiceCall(true);
                        // Static and public, so code elsewhere can see that a talk session began;
                        // nothing shown resets it.
                        PlayActivity.VOICECALLING = true;
                        break;
                    case 67://对方正在对讲
                        if (realStop) {
                            realStop = false;
                        } else {
                            showTextToast(R.string.has_calling);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Text-channel events: 81 carries JSON data, 82 is the device asking whether text may
            // be sent, and 83 records a refusal.
            case 165:
                switch (lParam) {
                    case 81: {//文本数据
                        String allStr = obj.toString();
                        Log.v(TAG, "文本数据--" + allStr);
                        try {
                            // Every exception in parsing or handling is caught and printed below,
                            // so a malformed message ends only this event.
                            JSONObject jsonObject = new JSONObject(allStr);
                            Log.i("TAG", "   allStr   " + allStr);
                            int flag = jsonObject.getInt("flag");
                            switch (flag) {
                                case 20: {
                                    int extendType = jsonObject.getInt("extend_type");
                                    if (3 == extendType) {
                                        // 解析用户列表，取管理员的权限与描述
                                        String[] allStrs = jsonObject.getString("extend_msg").replaceAll("ID", "+ID").split("\\+");
                                        for (int i = 1; i < allStrs.length; i++) {
                                            if (allStrs[i] != null && !allStrs[i].equals("")) {
                                                HashMap<String, String> userMap = genMsgMap(allStrs[i]);
                                                // A record without POWER counts as power 0 and is
                                                // skipped.
                                                int userPower = userMap.get("POWER") == null ? 0 : Integer.parseInt(userMap.get("POWER"));
                                                String userDescript = userMap.get("DESCRIPT");

                                                // Only the admin record with bit 4 set is kept:
                                                // POWER=6 gives 6&4=4 and is taken, POWER=3 gives 0
                                                // and is skipped; the log prints the previous power
                                                // before it is replaced.
                                                if (userMap.get("ID").equals("admin") && 4 == (userPower & 4)) {
                                                    Log.e("power-", "" + power);
                                                    power = userPower;
                                                    // A missing or empty description is stored as "" so
                                                    // descript never becomes null.
                                                    if (userDescript == null || "".equals(userDescript)) {
                                                        descript = "";

                                                    } else {
                                                        descript = userDescript;
                                                    }
                                                }
                                            }
                                        }
                                    } else if (6 == extendType) {
                                        showTextToast(R.string.modifypass_success);
                                    }
                                    break;
                                }
                                case 11:
                                    // Result 0 counts as success; any other value shows the
                                    // failure toast.
                                    if (jsonObject.getInt("result") == 0) {
                                        showTextToast(R.string.set_success);
                                    } else {
                                        showTextToast(R.string.set_failed);
                                    }
                                    break;
                                case 3: {
                                    Log.i("PlayActivity", "JVN_STREAM_INFO:TEXT_DATA: " + what + ", " + wParam + ", " + lParam + ", " + obj);
                                    // genMsgMap returns null for an empty msg, and the lookups
                                    // below would then throw into the catch, which also skips the
                                    // reply sent at the end of this case.
                                    HashMap<String, String> msgMap = genMsgMap(jsonObject.getString("msg"));
                                    if (null != msgMap.get("MobileQuality") && !"".equalsIgnoreCase(msgMap.get("MobileQuality"))) {
                                        Log.v(TAG, "MobileQuality=" + msgMap.get("MobileQuality"));
                                        Integer.parseInt(msgMap.get("MobileQuality"));
                                    }
                                    // The OSD is marked hidden only when both position keys are
                                    // present and equal "4"; any other combination leaves
                                    // showingOsd unchanged.
                                    if (null != msgMap.get("nPosition")
                                                && "4".equalsIgnoreCase(msgMap.get("nPosition"))
                                                && null != msgMap.get("nTimePosition")
                                                && "4".equalsIgnoreCase(msgMap.get("nTimePosition"))) {
                                        showingOsd = false;
                                    }
                                    // Sent after every successfully parsed stream-info message on
                                    // this channel.
                                    Jni.sendString(connectChannel.getIndex(), (byte) 81, true, 2, 8, null);
                                    break;
                                }
                                case 0: {
                                    int extendType = jsonObject.getInt("extend_type");
                                    if (extendType == 39) {
                                        Log.v(TAG, "透传回调数据--" + jsonObject.getString("msg")
                                                + "；透传回调长度--" + jsonObject.getInt("extend_arg3"));
                                    } else if (extendType == 12) {
                                        int nParam1 = jsonObject.getInt("extend_arg1");
                                        Log.v(TAG, "nParam1=" + nParam1);
                                        // For the AP check, both 0 and 2 allow the switch: the
                                        // command is sent and the screen closes one second later
                                        // through what 40; 1 reports AP already on and -1 no
                                        // Wi-Fi.
                                        switch (nParam1) {
                                            case -1:
                                                showTextToast("不支持wifi");
                                                break;
                                            case 0:
                                            case 2:
                                                showTextToast("可以开启AP");
                                                Jni.sendSuperBytes(connectChannel.getIndex(), (byte) 81,
                                                            true, 2, 12, 1, 0, 0, null, 0);
                                                handler.sendMessageDelayed(handler.obtainMessage(40), 1000);
                                                break;
                                            case 1:
                                                showTextToast("AP模式已经开启");
                                                break;
                                            default:
                                                break;
                                        }
                                    } else if (extendType == 13) {
                                        int nParam1 = jsonObject.getInt("extend_arg1");
                                        Log.v(TAG, "nParam1=" + nParam1);
                                        // For the STA check only 2 sends the switch command and
                                        // schedules the close; 0 just reports that no Wi-Fi is
                                        // configured.
                                        switch (nParam1) {
                                            case -1:
                                                showTextToast("不支持wifi");
                                                break;
                                            case 0:
                                                showTextToast("目前尚未配置wifi，无法开启STA（开启了也没用）");
                                                break;
                                            case 2:
                                                showTextToast("可以开启STA");
                                                Jni.sendSuperBytes(connectChannel.getIndex(), (byte) 81,
                                                            true, 2, 13, 1, 0, 0, null, 0);
                                                handler.sendMessageDelayed(handler.obtainMessage(40), 1000);
                                                break;
                                            case 1:
                                                showTextToast("STA模式已经开启");
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 82://设备请求客户端是否发送文本消息
                        try {
                            // Blocks the handler's thread for 50 ms before replying to the device;
                            // an interrupt only prints the stack trace and the replies still go
                            // out.
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // 调用JNI返回告诉设备对方是否能接收文本消息
                        Jni.sendTextData(wParam, (byte) 81, 8, 3);
                        // Replies to the window in wParam, not to connectChannel's index, then
                        // records that text data was agreed.
                        Jni.sendSuperBytes(wParam, (byte) 81, true, 4, 3, 4, 0, 0, new byte[0], 0);
                        connectChannel.setAgreeTextData(true);
                        break;
                    case 83://不同意接收文本消息
                        connectChannel.setAgreeTextData(false);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    protected void initSettings() {
        // Replaces the static playAudio each time an instance starts, so the static helpers always
        // use the most recently created one.
        playAudio = MyAudio.getIntance(38, this, 8000);
        socketService = new SocketService(this, new SocketService.SocketSendCallBack() {
            @Override
            public void onMessage(String msg) {
                // Only a parsed response whose backreault is "0" shows the success toast; other
                // results and unparsable messages are silent.
                Socket8103Rsp rsp = JSON.parseObject(msg, Socket8103Rsp.class);

                if (rsp != null && "0".equals(rsp.getBackreault())) {
                    // The toast is posted with runOnUiThread so it is shown on the main thread
                    // whichever thread delivers onMessage.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(PlayActivity.this, "操作成功");
                        }
                    });
                }

            }
        });
    }

    private void initViewTitle() {
        titleView = findViewById(R.id.titleview);
        titleView.setMiddleTextView("详情");
        titleView.setRightTextView("", R.drawable.device_video_setup);
        titleView.setVisibility(View.VISIBLE);
        titleView.setTitleClickListener(new TitleView.TitleClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                // Opens device setup with the terminal info and its privilege type so the next
                // screen can limit what the user may change.
                Router.startDeviceSetup(PlayActivity.this, getTerminalListInfo, getTerminalListInfo.getPrivilegetype());
            }
        });
    }

    protected void initUi() {
        initViewTitle();

        linkState = findViewById(R.id.linkstate);
        linkState.setTextColor(Color.GREEN);

        voiceCall = findViewById(R.id.voicecall);

        capture = findViewById(R.id.capture);
        record = findViewById(R.id.record);
        checkRemote = findViewById(R.id.checkremote);
        recordText = findViewById(R.id.tv_record);

        shareLayout = findViewById(R.id.ll_share);
        lockImage = findViewById(R.id.iv_lock);
        radioGroup = findViewById(R.id.radio_group);
        voiceImage = findViewById(R.id.iv_voice);
        fullImage = findViewById(R.id.iv_full);
        voiceCallLayout = findViewById(R.id.ll_voicecall);
        // All these views share myOnClickListener, which dispatches on the view id.
        capture.setOnClickListener(myOnClickListener);
        record.setOnClickListener(myOnClickListener);
        checkRemote.setOnClickListener(myOnClickListener);
        voiceCallLayout.setOnClickListener(myOnClickListener);
        lockImage.setOnClickListener(myOnClickListener);
        voiceImage.setOnClickListener(myOnClickListener);
        fullImage.setOnClickListener(myOnClickListener);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching needs a connected channel; otherwise only a toast is shown, though the
                // newly checked button stays checked.
                if (connectChannel == null || !connectChannel.isConnected()) {
                    Toast.makeText(PlayActivity.this, R.string.wait_connect, Toast.LENGTH_LONG).show();
                    return;
                }
                // HD requests stream 1 and SD stream 2; any other checked id changes nothing.
                switch (checkedId) {
                    case R.id.rb_hd:
                        PlayUtil.octChangeStream(connectChannel.getIndex(), connectChannel.getChannel(), 1);
                        break;
                    case R.id.rb_sd:
                        PlayUtil.octChangeStream(connectChannel.getIndex(), connectChannel.getChannel(), 2);
                        break;
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing is allowed only when the privilege type equals
                // Constants.permission_main.
                if (!Constants.permission_main.equals(getTerminalListInfo.getPrivilegetype())) {
                    ToastUtils.show(PlayActivity.this, "无分享权限");
                    return;
                }
                Router.startShare(PlayActivity.this, getTerminalListInfo);
            }
        });
    }

    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The lock dialog is handled before the connection check, so it works even without a
            // video connection; confirming sends the open command through the socket service, and
            // its reply is shown by the callback set in initSettings.
            if (R.id.iv_lock == view.getId()) {
                if (mdAlertDialog == null) {
                    mdAlertDialog = new MdAlertDialog.Builder(PlayActivity.this);
                }
                mdAlertDialog.setTitle("确定打开").setLeftContent("确定").setRightContent("取消").setClickListner(new MdAlertDialog.DialogClickListner() {
                    @Override
                    public void onLeftClick() {
                        socketService.send8105(getTerminalListInfo.getTid(), Constants.sbcmd_0f);
                    }

                    @Override
                    public void onRightClick() {

                    }
                }).build();
                return;
            }
            // Every other button below needs a connected channel.
            if (connectChannel == null || !connectChannel.isConnected()) {
                Toast.makeText(PlayActivity.this, R.string.wait_connect, Toast.LENGTH_LONG).show();
                return;
            }
            switch (view.getId()) {
                case R.id.record:
                    // First click passes null, so record starts and returns the new .mp4 path and
                    // recording becomes true; the next click passes that path, record stops it and
                    // returns null, and recording becomes false.
                    videoPath = record(PlayActivity.this, connectChannel.getIndex(), recording ? videoPath : null);
                    recording = videoPath != null;
                    recordText.setText(recording ? R.string.recording : R.string.record);
                    break;
                case R.id.iv_voice:
                    boolean isPlaying = sound(connectChannel.getIndex());
                    if (isPlaying) {
                        voiceImage.setImageResource(R.drawable.play_voice);
                    } else {
                        voiceImage.setImageResource(R.drawable.play_no_voice);
                    }
                    break;
                case R.id.capture:// 抓拍
                    capture(connectChannel.getIndex());
                    break;
                // Opening only asks the device; the loading dialog stays up until the talk-status
                // event (what 232) arrives and dismisses it.
                case R.id.ll_voicecall:
                    if (isVoiceCalling) {
                        PlayUtil.stopAudioMonitor(0);
                        closeCall();
                    } else {
                        PlayUtil.octChatOpen(0);
                        if (speakLoading == null) {
                            speakLoading = new LoadingDialog(PlayActivity.this,"正在打开对讲");
                        }
                        speakLoading.show();
                    }
                    break;
                case R.id.checkremote://遥控面板
                    // Opens an extra connection on the same window and channel using
                    // MainPresenter's device, then opens the remote panel.
                    octConnectOnly(connectChannel.getIndex(), connectChannel.getChannel(), MainPresenter.device.getFullNo(), MainPresenter.device.getUser(), MainPresenter.device.getPwd(), MainPresenter.device.getIp(), MainPresenter.device.getPort());
                    startRemote();
                    break;

            }
        }
    };

    /**
     * On release (or hover move) it returns to listening and stops sending local audio; returning
     * false lets other listeners still receive the event.
     */
    View.OnTouchListener callOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
                //停止采集语音数据，通知采集语音线程停止发数据等待字
                PlayUtil.startAudioMonitor(0);
                PlayUtil.stopRecordSendAudio(0);
            }

            return false;
        }
    };
    /**
     * Stops listening before sending so local audio is not played back while speaking; returning
     * true consumes the long press.
     */
    View.OnLongClickListener callOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            PlayUtil.stopAudioMonitor(0);

            // 开启采集语音数据
            PlayUtil.startRecordSendAudio(0, false);

            return true;
        }
    };


    public void initSurfaceView() {
        playSurface = findViewById(R.id.playsurface);
    }

    /**
     * Registers the surface callback, so connecting happens only once the surface exists and has a
     * valid Surface to pass to the native player.
     */
    public void initSurfaceHolder() {

        holder = playSurface.getHolder();
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                linkState.setVisibility(View.VISIBLE);
                linkState.setText(R.string.connectting);
                // A null device, or a device without channels, leaves the "connecting" text
                // visible and connectChannel unset.
                if (MainPresenter.device != null) {
                    Log.i(TAG, "device:   " + MainPresenter.device.toString());
                    if (MainPresenter.device.getChannelList().size() > 0) {
                        // The channel is picked by MainPresenter.channelIndex, which must be
                        // within the device's channel list.
                        connectChannel = MainPresenter.device.getChannelList().get(MainPresenter.channelIndex);
                        if (!connectChannel.isConnected()) {
                            // An unconnected channel is connected on a new thread, keeping the
                            // native connect off the main thread; its result arrives later as
                            // event 161.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    connectChannel.setParent(MainPresenter.device);
                                    connect(MainPresenter.device, connectChannel, holder.getSurface(), null);
                                }
                            }).start();
                        } else {
                            // A connected, paused channel (for example after onPause) is resumed
                            // instead: the resume bytes are sent, paused is cleared even if the
                            // send fails, the surface is resumed only if the send succeeded, and
                            // the status text is hidden only if that resume succeeded.
                            if (connectChannel.isConnected() && connectChannel.isPaused()) {
                                boolean resume = Jni.sendBytes(connectChannel.getIndex(),
                                        (byte) 112, new byte[0], 8);
                                connectChannel.setPaused(false);
                                if (resume) {
                                    boolean nRet = Jni.resumeSurface(connectChannel.getIndex(), holder.getSurface());
                                    Log.v(TAG, "JNI-Play-Resume=" + nRet);
                                    if (nRet) {
                                        linkState.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } else {
                        Log.i(TAG, "getChannelList<0");
                    }
                }else {
                    Log.i(TAG, "device  null");
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });

        // Starts each screen with talk considered closed, so the first talk click opens it.
        isVoiceCalling = false;

    }
    /**
     * 进入遥控面板
     */

    public void startRemote() {
       // The extras include the parent device's type, JFH and 05 flags, which are filled in by the
       // device-info event (what 162), so they keep their defaults if that event never arrived.
       if ((connectChannel != null) && connectChannel.isConnected()) {
            Intent remoteListintent = new Intent();
            remoteListintent.setClass(PlayActivity.this, RemoteListActivity.class);
            remoteListintent.putExtra("IndexOfChannel",connectChannel.getIndex());
            remoteListintent.putExtra("ChannelOfChannel",connectChannel.getChannel());
            remoteListintent.putExtra("is05", connectChannel.getParent().is05());
            remoteListintent.putExtra("DeviceType", connectChannel.getParent().getType());
            remoteListintent.putExtra("isJFH", connectChannel.getParent().isJFH());
            startActivity(remoteListintent);
        } else {
            Toast.makeText(this, R.string.not_connected, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Teardown order: stop the broadcast, delete the native log, close any open talk, disconnect
     * the current channel index, then deinit the native layer last, since the calls before it
     * still use it.
     */
    protected void freeMe() {
        PlayUtil.stopBroadCast();
        Jni.deleteLog();//退出前删除日志
        if (isVoiceCalling) {
            closeCall();
        }
        Jni.disConnect(MainPresenter.channelIndex);
        Jni.deInit();
        isPlayingAudio = false;
    }

    @Override
    protected void onDestroy() {
        // finish and freeMe run after the superclass has been destroyed; DISMISS_DIALOG is posted
        // last and only hides the status text.
        super.onDestroy();
        finish();
        freeMe();
        handler.sendEmptyMessage(DISMISS_DIALOG);

        Log.e("-------", "DeviceActivityDeviceActivityDeviceActivityDeviceActivity");
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses before the superclass so the channel is marked paused, which lets surfaceCreated
        // resume it when the screen returns.
        pauseChannel(connectChannel);
        super.onPause();
    }

    /**
     * Pauses the channel's video (also used by DeviceDetailsActivity); the channel may be null.
     */
    public static void pauseChannel(Channel connectChannel) {
        // The pause bytes are sent only once, for a connected channel not yet paused; the surface
        // pause runs for any non-null channel, even one not connected.
        if (connectChannel != null && connectChannel.isConnected()
                && !connectChannel.isPaused()) {
            connectChannel.setPaused(true);
            boolean nRet = Jni.sendBytes(connectChannel.getIndex(), (byte) 117, new byte[0], 8);
            Log.v(TAG, "onPause=" + nRet);
        }
        if (connectChannel != null) {
            boolean pauseRes = Jni.pauseSurface(connectChannel.getIndex());
            Log.v(TAG, "pauseRes=" + pauseRes);
        }
    }

    @Override
    public void onBackPressed() {
        // The disconnect runs on a new thread; onDestroy's freeMe disconnects the same index again
        // afterwards.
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



    public void capture(int index) {
        capture(this, index);
    }

    /**
     * 抓拍 (also used by DeviceDetailsView).
     */
    public static void capture(Context context, int index) {
        // Ensures the capture directory exists, then asks PlayUtil for a snapshot; an empty
        // returned path counts as failure, yet refreshPic is called with the path in both cases.
        Log.i(TAG, "   index   " + index);
        MDUtils.createFile(AppConsts.CAPTURE_PATH);
        String capturePath = PlayUtil.capture(index);
        if (!"".equalsIgnoreCase(capturePath)) {
            Toast.makeText(context, context.getResources().getString(R.string.capture_path) + capturePath, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, R.string.capture_error, Toast.LENGTH_LONG).show();
        }
        MDUtils.refreshPic(context, capturePath);
    }

    /**
     * 录像开关 (also used by DeviceDetailsView): with no videoPath it starts recording and returns
     * the new file's path; otherwise it stops that recording and returns null.
     */
    public static String record(Context context, int index, String videoPath) {
        // The new file is named from the current time in milliseconds plus ".mp4" inside
        // VIDEO_PATH; the stop toast shows that directory, not the file.
        MDUtils.createFile(AppConsts.VIDEO_PATH);
        String recordPath = AppConsts.VIDEO_PATH;
        if (videoPath == null) {
            videoPath = recordPath + System.currentTimeMillis()
                    + ".mp4";
            Jni.startRecord(index, videoPath, true, true, 0);// 开始录像
            return videoPath;
        }
        Jni.stopRecord(index);// 停止录像
        ToastUtils.show(context, context.getResources().getString(R.string.record_savedas) + recordPath);
        MDUtils.refreshPic(context, videoPath);
        return null;
    }




    public static void startVoiceCall(int index, Channel connectChannel) {
        // Sends the talk-start request on the given window; the device's answer arrives later as
        // talk event 164.
        Jni.sendBytes(index, (byte) 64, new byte[0], 8);
    }



    public static void stopVoiceCall(int index) {
        // Sends the talk-stop request, then stops local playback and recording; playAudio must
        // already exist.
        Jni.sendBytes(index, (byte) 67, new byte[0], 8);
        playAudio.stopPlay();
        playAudio.stopRec();
    }

    /**
     * Collects key=value pairs separated by ";": "A=1;B=2;C" gives A→1 and B→2 and skips "C"; a
     * repeated key keeps its last value. A null or empty message returns null, so callers must
     * check before reading.
     */
    public HashMap<String, String> genMsgMap(String msg) {
        if (null != msg && !"".equalsIgnoreCase(msg)) {
            HashMap<String, String> valueMap = new HashMap<>();
            Pattern pattern = Pattern.compile("([^=;]+)=([^=;]+)");
            Matcher matcher = pattern.matcher(msg);
            while (matcher.find()) {
                valueMap.put(matcher.group(1), matcher.group(2));
            }
            return valueMap;
        } else {
            return null;
        }
    }

    /**
     * Starts listening and playback only when isPlayingAudio is false, but never sets the flag,
     * and always returns true.
     */
    public static boolean startAudio(int indexOfChannel, int audioByteCount) {
        if (!isPlayingAudio) {
            PlayUtil.startAudioMonitor(indexOfChannel);
            playAudio.startPlay(audioByteCount, true);
        }
        return true;
    }

    /**
     * Stops listening only when isPlayingAudio is true, leaves the flag unchanged, and always
     * returns true.
     */
    public static boolean stopAudio(int indexOfChannel) {
        if (isPlayingAudio) {
            PlayUtil.stopAudioMonitor(indexOfChannel);
        }
        return true;
    }
    /**
     * Toggles listening on window index and returns the new state, which the sound button uses to
     * pick its icon.
     */
    public boolean sound(int index) {
        if (!PlayActivity.isPlayingAudio) {
            PlayUtil.startAudioMonitor(index);
            PlayActivity.isPlayingAudio = true;
        } else {
            PlayUtil.stopAudioMonitor(index);
            PlayActivity.isPlayingAudio = false;
        }
        return PlayActivity.isPlayingAudio;
    }

    private void closeCall() {
        // Local talk state is torn down only when the native close succeeds; on failure
        // isVoiceCalling stays true and the label is unchanged.
        if (PlayUtil.octChatClose(0)) {
            isVoiceCalling = false;
            Jni.setTalkBackDataSource(0, false);
            PlayUtil.stopRecordSendAudio(0);
            playAudio.stopRec();
            Jni.playAudio(0, false);
            voiceCall.setText("点击打开对讲");
            Toast.makeText(this, "对讲已关闭", Toast.LENGTH_SHORT).show();
        }
    }


    public void showTextToast(int pStrResourceId) {
        ToastUtils.show(this, pStrResourceId);
    }

    public void showTextToast(String pString) {
        ToastUtils.show(this, pString);
    }

    /**
     * Sends "talkSwitch=<param>" on the window three times in a row, for example "talkSwitch=1"
     * for param 1.
     */
    class TalkThread extends Thread {
        private int index = 0;
        private int param = 0;

        TalkThread(int indexOfChannel, int nParam){
            index = indexOfChannel;
            param = nParam;
        }
        @Override
        public void run() {
            for(int i = 0; i < 3; i++){
                Jni.sendString(index,
                        (byte) 81, false,
                        0, 3,
                        String.format("talkSwitch=%d", param));
            }
            super.run();
        }
    }

    /**
     * Holds a strong reference to its activity and forwards what, arg1, arg2 and obj unchanged to
     * onHandler.
     */
    protected static class MyHandler extends Handler {
        private PlayActivity activity;

        public MyHandler(PlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            activity.onHandler(msg.what, msg.arg1, msg.arg2, msg.obj);
            super.handleMessage(msg);
        }
    }

    /**
     * Set true by talk case 66 when local talk starts; nothing shown sets it back.
     */
    public static boolean VOICECALLING = false;
    public static boolean AUDIO_SINGLE = false;// 特殊对讲，只允许本端说话，不允许对端说话
    public static boolean VOICECALL_LONG_CLICK = false;// 语音长按标志

    /**
     * Supplies the layout that holds every view id looked up in initUi and initSurfaceView.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_play;
    }

    /**
     * Returns no presenter here; onCreate assigns mPresenter itself with the terminal's video id.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
