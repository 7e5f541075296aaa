/*
 * Builds one JSON frame per device command and writes it to a single WebSocket shared by every
 * instance. Each frame holds cmd, tid, the logged-in phone, a fresh serial number and a data
 * object. Before each write the sender's callback is stored under that serial number. The listener
 * removes it when a reply carries the same number in backserno, so a callback fires at most once
 * per command. When the socket fails, the shared reference is cleared and the next send opens a
 * new connection.
 */
package com.md.smart.home.service;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.md.smart.home.api.bean.socket.Send80A0;
import com.md.smart.home.api.bean.socket.Send8103;
import com.md.smart.home.api.bean.socket.Send8105;
import com.md.smart.home.constants.ApiConstants;
import com.md.smart.home.utils.ShareUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 设备指令通道：每个指令以一条JSON经WebSocket（全应用共用一条连接）发给服务器，服务器转给设备；
 * 回复按流水号原样交给发送它的实例的callBack（在WebSocket线程上，调用方自行切回UI线程）。
 */
public class SocketService {

    //8103 参数ID
    public static final String PARAM_MUSIC = "0401";
    /**
     * Each PARAM_ value is the parameter id that send8103 puts in pararmid. Each setter below
     * pairs one id with one value.
     */
    public static final String PARAM_VOICE = "0402";
    public static final String PARAM_VALVE_DIRECTION = "0503";
    public static final String PARAM_COEFFICIENT = "0600";
    public static final String PARAM_DURATION_CONTINUOUS_WATER_USE = "0601";
    public static final String PARAM_CONTINUOUS_WATER_CONSUMPTION = "0602";
    public static final String PARAM_DAILY_WATER_CONSUMPTION = "0603";
    public static final String PARAM_MONTH_WATER_CONSUMPTION = "0604";

    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Shared across instances: incrementAndGet gives 1 for the first command, 2 for the next, and
     * so on, until the int wraps.
     */
    private static final AtomicInteger serno = new AtomicInteger();
    /** Callbacks waiting for their reply, by serial number (the reply's backserno). */
    private static final Map<String, SocketSendCallBack> waiting = new ConcurrentHashMap<>();
    /** One connection for all instances, opened on first use and again after it fails. */
    private static WebSocket webSocket;
    private final SocketSendCallBack callBack;

    public SocketService(Context context, SocketSendCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * synchronized so two threads cannot each open a connection. The same class lock guards the
     * reset in onFailure.
     */
    private static synchronized WebSocket webSocket() {
        if (webSocket == null) {
            // OkHttp queues what is sent before the connection opens.
            webSocket = client.newWebSocket(new Request.Builder().url(ApiConstants.wsUrl).build(), new WebSocketListener() {
                @Override
                public void onMessage(WebSocket socket, String text) {
                    // backserno is turned into text to match the keys, which come from
                    // String.valueOf of the serial number. A reply without backserno looks up
                    // "null" and finds nothing.
                    SocketSendCallBack callBack = waiting.remove(String.valueOf(JSON.parseObject(text).get("backserno")));
                    if (callBack != null) {
                        callBack.onMessage(text);
                    }
                }

                @Override
                public void onFailure(WebSocket socket, Throwable t, Response response) {
                    synchronized (SocketService.class) {
                        // The field is cleared only if it still holds the failed socket, so a
                        // newer connection opened meanwhile is kept.
                        if (webSocket == socket) {
                            webSocket = null;
                        }
                    }
                }
            });
        }
        return webSocket;
    }

    private void send(String cmd, String tid, Object data) {
        // The same text serves as the map key and the frame's serno, so the reply can be matched.
        String no = String.valueOf(serno.incrementAndGet());
        JSONObject json = new JSONObject();
        json.put("cmd", cmd);
        json.put("tid", tid);
        // Reads the saved login on each send, so the phone is whatever ShareUtils holds at that
        // moment.
        json.put("phone", ShareUtils.getLogin().getUser_phone());
        json.put("serno", no);
        json.put("data", data);
        // Registered before the frame is written, so a fast reply cannot arrive before its
        // callback is in the map.
        waiting.put(no, callBack);
        webSocket().send(JSON.toJSONString(json));
    }

    private void send8103(String pararmid, String paramvalue, String tid) {
        Send8103 send8103 = new Send8103();
        send8103.setPararmid(pararmid);
        send8103.setParamvalue(paramvalue);
        // The id and value travel inside data as a Send8103 object that fastjson serialises with
        // the rest of the frame.
        send("8103", tid, send8103);
    }

    /**
     * 读取设备参数，回复的backdata.terminalParm为TerminalParm列表
     */
    public void send8104(String tid) {
        // data is null here, and fastjson leaves null fields out by default, so the frame has no
        // data key.
        send("8104", tid, null);
    }

    public void send8105(String tid, String subcmd) {
        // Same as the three-argument form with no sub-command parameter.
        send8105(tid, subcmd, null);
    }

    public void send8105(String tid, String subcmd, String param) {
        Send8105 send8105 = new Send8105();
        send8105.setSubcmd(subcmd);
        send8105.setSubcmdparam(param);
        send("8105", tid, send8105);
    }

    /**
     * 密码/指纹/门禁卡
     */
    public void send80A0(Send80A0 bean, String tid) {
        send("80A0", tid, bean);
    }

    public void setMusic(String musicId, String tid) {
        send8103(PARAM_MUSIC, musicId, tid);
    }

    public void setVoice(int volume, String tid) {
        // The volume goes out as decimal text, so 5 becomes "5".
        send8103(PARAM_VOICE, String.valueOf(volume), tid);
    }

    public void setUpDurationCcontinuousWaterUse(String value, String tid) {
        send8103(PARAM_DURATION_CONTINUOUS_WATER_USE, value, tid);
    }

    public void setUpContinuousWaterConsumption(String value, String tid) {
        send8103(PARAM_CONTINUOUS_WATER_CONSUMPTION, value, tid);
    }

    public void setUpDailyWaterConsumption(String value, String tid) {
        send8103(PARAM_DAILY_WATER_CONSUMPTION, value, tid);
    }

    public void setUpMonthWaterConsumption(String value, String tid) {
        send8103(PARAM_MONTH_WATER_CONSUMPTION, value, tid);
    }

    public void setUpValveDirection(String direction, String tid) {
        send8103(PARAM_VALVE_DIRECTION, direction, tid);
    }

    public void setUpcoefficient(String value, String tid) {
        send8103(PARAM_COEFFICIENT, value, tid);
    }

    /**
     * Called on the OkHttp WebSocket thread with the raw reply text.
     */
    public interface SocketSendCallBack {
        void onMessage(String json);
    }
}
