/*
 * Keeps the camera's state in static fields under the class lock and turns each intercepted Jni
 * call into bookkeeping plus queued callbacks. All answers run on one daemon executor thread, so
 * MyApplication receives them in the order they were issued, after the calling method returns.
 * Answers issued before init, or after deInit or reset clear the callback, are dropped. Each
 * playAudio call replaces the window's fixed-rate frame task, and disConnect stops that task
 * through playAudio. stopRecord appends to the file opened by startRecord and lists a clip of at
 * least one second on the card. reset shuts the executor down, and the next answer starts a new
 * one.
 */
package standin;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dratelor.Jni;
import com.md.smart.home.MyApplication;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the camera SDK (libnplayer, libplay, bound by com.dratelor.Jni) and for the lock's
 * camera behind it (stubs/, see README): a Robolectric shadow of Jni, listed in robolectric.properties.
 * Jni.init keeps the callback object (the app passes MyApplication); the camera answers from its own
 * thread through MyApplication.onJniNotify(main, sub, param, obj):
 * connect: 161 (param 1, connected), 162 (device info JSON), 169 (ready); disConnect: 161 (param 2);
 * octChatOpen: 232 (param 1) and 164 (param 66); octChatClose: 232 (param 2);
 * playAudio(i, true): 173 frames of 40 ms (8 kHz 16-bit PCM) until playAudio(i, false);
 * octRecFileList(i, offset, "yyyy-MM-dd"): 227 with the day's recordings on its SD card;
 * octRemoteConfig with an ivp_facercg_* method: 225 with that method's JSON answer; with text that
 * is not JSON: 225 with an error.
 * screenShot writes a small JPEG and startRecord/stopRecord an .mp4 at the given path; a clip so
 * recorded also lands on the card. Other calls answer success (0/true) and nothing more.
 * For tests and runners: addRecording seeds the card, playingBack tells what a window plays back,
 * calls and voiceSent tell what the app asked of the camera and how much talk it sent, reset forgets
 * everything (Robolectric does not call it: call it before a test that needs a fresh camera).
 */
@Implements(Jni.class)
public class ShadowJni {

    private static final byte[] MP4_HEAD = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1', 0, 0, 0, 8, 'm', 'd', 'a', 't'};

    private static ScheduledExecutorService camera;
    private static MyApplication callback;
    private static final Map<Integer, ScheduledFuture<?>> audio = new HashMap<>();
    private static final Map<Integer, String[]> recording = new HashMap<>(); // window -> path, start
    private static final Map<Integer, String> playBack = new HashMap<>();
    private static final List<JSONObject> card = new ArrayList<>();  // recordings on the SD card
    private static final List<JSONObject> faces = new ArrayList<>();
    private static int nextFaceRcgID = 1;
    private static final List<String> calls = new ArrayList<>();
    private static long voiceSent;

    /** The app's calls that steer a window, in order, e.g. "connect 0 HDVF20200002" (window, device number), "octSetStreamMode 0 2", "sendBytes 0 117". */
    public static synchronized List<String> calls() {
        return new ArrayList<>(calls);
    }

    /** Bytes of the phone's voice (talk data, command 0x41) the camera got since reset. */
    public static synchronized long voiceSent() {
        return voiceSent;
    }

    private static synchronized boolean voice(int bytes) {
        voiceSent += bytes;
        return true;
    }

    private static synchronized boolean call(String call) {
        calls.add(call);
        return true;
    }

    /** Puts a recording on the camera's card: start "yyyy-MM-dd HH:mm:ss", length in seconds. */
    public static synchronized void addRecording(String startTime, int seconds) {
        String name = startTime.replaceAll("\\D", "") + ".mp4";
        JSONObject file = new JSONObject();
        file.put("start_time", startTime);
        file.put("duration", seconds);
        file.put("file_name", name);
        file.put("file_path", "/mnt/sdcard/rec/" + name);
        file.put("file_size", seconds * 64000);
        file.put("rec_type", 0);
        card.add(file);
    }

    /** The recording window index plays back (octPlayBack), or null. */
    public static synchronized String playingBack(int index) {
        return playBack.get(index);
    }

    public static synchronized void reset() {
        if (camera != null) {
            camera.shutdownNow();
            camera = null;
        }
        callback = null;
        audio.clear();
        recording.clear();
        playBack.clear();
        card.clear();
        faces.clear();
        calls.clear();
        voiceSent = 0;
        nextFaceRcgID = 1;
    }

    private static synchronized void answer(final int main, final int sub, final int param, final Object obj) {
        final MyApplication app = callback;
        if (app != null) {
            camera().execute(new Runnable() {
                @Override
                public void run() {
                    app.onJniNotify(main, sub, param, obj);
                }
            });
        }
    }

    private static ScheduledExecutorService camera() {
        if (camera == null) {
            camera = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "camera");
                t.setDaemon(true);
                return t;
            });
        }
        return camera;
    }

    @Implementation
    protected static synchronized boolean init(Object cbMessage, int ki, String kk, String pa, int port, String sb) {
        callback = (MyApplication) cbMessage;
        return true;
    }

    @Implementation
    protected static synchronized void deInit() {
        call("deInit");
        for (ScheduledFuture<?> f : audio.values()) {
            f.cancel(false);
        }
        audio.clear();
        callback = null;
    }

    @Implementation
    protected static int connect(int index, int connectType, int connectPro, String deviceId, int channel,
                                 String playType, String monitorId, int factoryId, String password, int deviceType,
                                 int accessType, Object o, boolean isStream, String token, int total, int channelType,
                                 boolean hasAudioHSF, String nativeParamJson, int keyID) {
        call("connect " + index + " " + nativeParamJson);
        answer(161, index, 1, null);
        answer(162, index, 0, "{\"device_type\":4,\"is_jfh\":false,\"is05\":true,"
                + "\"audio_type\":1,\"audio_bit\":16,\"audio_enc_type\":0}");
        answer(169, index, 0, null);
        return 0;
    }

    @Implementation
    protected static synchronized boolean disConnect(int index) {
        call("disConnect " + index);
        playAudio(index, false);
        answer(161, index, 2, "{\"msg\":\"连接已断开\"}");
        return true;
    }

    @Implementation
    protected static int octChatOpen(int nUserID) {
        call("octChatOpen " + nUserID);
        answer(232, nUserID, 1, null);
        answer(164, nUserID, 66, null);
        return 0;
    }

    @Implementation
    protected static int octChatClose(int nUserID) {
        call("octChatClose " + nUserID);
        answer(232, nUserID, 2, null);
        return 0;
    }

    @Implementation
    protected static synchronized boolean playAudio(final int index, boolean play) {
        call("playAudio " + index + " " + play);
        ScheduledFuture<?> running = audio.remove(index);
        if (running != null) {
            running.cancel(false);
        }
        if (play && callback != null) {
            final MyApplication app = callback;
            audio.put(index, camera().scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    app.onJniNotify(173, index, 0, new byte[640]);
                }
            }, 0, 40, TimeUnit.MILLISECONDS));
        }
        return true;
    }

    @Implementation
    protected static boolean screenShot(int index, String filePath, int saveType) {
        Bitmap bitmap = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            return false;
        }
    }

    @Implementation
    protected static synchronized boolean startRecord(int index, String filePath, boolean isPlayingBack,
                                                      boolean recordInLocal, int settingTime) {
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            out.write(MP4_HEAD);
        } catch (IOException e) {
            return false;
        }
        recording.put(index, new String[]{filePath, now()});
        return true;
    }

    @Implementation
    protected static synchronized boolean stopRecord(int index) {
        String[] rec = recording.remove(index);
        if (rec == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(rec[0], true)) {
            out.write(new byte[512]);
        } catch (IOException e) {
            return false;
        }
        try {
            long ms = System.currentTimeMillis() - format().parse(rec[1]).getTime();
            addRecording(rec[1], (int) Math.max(1, ms / 1000));
        } catch (java.text.ParseException ignored) {
        }
        return true;
    }

    @Implementation
    protected static synchronized int octRecFileList(int nUserID, int offset, String date) {
        JSONArray list = new JSONArray();
        for (JSONObject file : card) {
            if (file.getString("start_time").startsWith(date)) {
                list.add(file);
            }
        }
        JSONObject reply = new JSONObject();
        reply.put("file_num", list.size());
        reply.put("file_list", list);
        answer(227, nUserID, 0, reply.toJSONString());
        return 0;
    }

    @Implementation
    protected static synchronized int octPlayBack(int nUserID, String time, int index) {
        playBack.put(nUserID, time);
        return 0;
    }

    @Implementation
    protected static synchronized int octDisPlayBack(int nUserID) {
        playBack.remove(nUserID);
        return 0;
    }

    /** The face methods: the command is JSON, {method, param: {...}}; one that is not gets an error. */
    @Implementation
    protected static synchronized int octRemoteConfig(int nUserID, int index, int msgId, String jsonStr, int size) {
        JSONObject reply = new JSONObject();
        JSONObject error = new JSONObject();
        error.put("errorcode", 0);
        reply.put("error", error);
        JSONObject command;
        try {
            command = JSON.parseObject(jsonStr);
        } catch (JSONException e) {
            error.put("errorcode", 1);
            error.put("message", "命令格式错误");
            answer(225, nUserID, 0, JSON.toJSONString(reply));
            return 0;
        }
        String method = command.getString("method");
        if (method == null || !method.startsWith("ivp_facercg_")) {
            return 0;
        }
        reply.put("method", method);
        JSONObject in = command.containsKey("param") ? command.getJSONObject("param") : new JSONObject();
        JSONObject face = find(in.getString("faceRcgID"));
        if ("ivp_facercg_import_jpeg".equals(method)) {
            if (!md5(in.getString("jpegBase64")).equalsIgnoreCase(in.getString("jpegBase64MD5"))) {
                error.put("errorcode", 4);
                error.put("message", "图片校验失败");
            } else {
                face = new JSONObject();
                face.put("faceRcgID", nextFaceRcgID++);
                face.put("faceID", in.getString("faceID"));
                face.put("faceRcgName", in.getString("faceRcgName"));
                face.put("gender", in.getIntValue("gender"));
                face.put("age", in.getIntValue("age"));
                face.put("jpegBase64", in.getString("jpegBase64"));
                faces.add(face);
            }
        } else if ("ivp_facercg_face_rcg_mod".equals(method) || "ivp_facercg_face_rcg_del".equals(method)) {
            if (face == null) {
                error.put("errorcode", 3);
                error.put("message", "人脸不存在");
            } else if (method.endsWith("del")) {
                faces.remove(face);
            } else {
                face.put("faceRcgName", in.getString("faceRcgName"));
            }
        } else if ("ivp_facercg_get_face_rcg_list".equals(method)) {
            int size0 = Math.max(1, in.getIntValue("faceRcgPageSize"));
            int from = Math.min(faces.size(), (Math.max(1, in.getIntValue("faceRcgPageNum")) - 1) * size0);
            JSONObject result = new JSONObject();
            result.put("faceRcgCount", faces.size());
            result.put("faceRcgList", new ArrayList<>(faces.subList(from, Math.min(faces.size(), from + size0))));
            reply.put("result", result);
        }
        answer(225, nUserID, 0, JSON.toJSONString(reply));
        return 0;
    }

    // the SDK's other calls that report a result: success
    @Implementation protected static boolean startLinkHelper(int port, int filter) { return true; }
    @Implementation protected static boolean setLinkHelper(String servIP, int port) { return true; }
    @Implementation protected static boolean setLocalNetCard(String IP) { return true; }
    @Implementation protected static boolean sendInteger(int index, byte cmd, int value) { return true; }
    @Implementation protected static boolean sendString(int index, byte cmd, boolean useRc4, int isIOTC, int formatIndex, String sendStr) { return true; }
    @Implementation protected static boolean sendBytes(int index, byte cmd, byte[] optValue, int valueLen) { return cmd == 0x41 ? voice(valueLen) : call("sendBytes " + index + " " + cmd); }
    @Implementation protected static boolean sendSuperBytes(int index, byte cmd, boolean useRc4, int isIOTC, int index2, int index3, int formatIndex, int realChannelNum, byte[] sendValue, int sendLen) { return true; }
    @Implementation protected static boolean sendPrimaryBytes(int index, byte cmd, int dwFourCC, int wParam, int format, int index2, int index3, int formatIndex, byte[] sendValue, int sendLen) { return true; }
    @Implementation protected static boolean sendTextData(int index, byte cmd, int type, int formatIndex) { return true; }
    @Implementation protected static boolean recordAndsendAudioData(int index, boolean start) { return call("recordAndsendAudioData " + index + " " + start); }
    @Implementation protected static boolean stopRecordAudioData(int index) { return true; }
    @Implementation protected static boolean isPlayAudio(int index) { return true; }
    @Implementation protected static boolean setTalkBackDataSource(int index, boolean open) { return true; }
    @Implementation protected static boolean resumeSurface(int index, Object o) { return call("resumeSurface " + index); }
    @Implementation protected static boolean pauseSurface(int index) { return call("pauseSurface " + index); }
    @Implementation protected static int octSetStreamMode(int nUserID, int nStreamMode) { return call("octSetStreamMode " + nUserID + " " + nStreamMode) ? 0 : -1; }
    @Implementation protected static boolean pauseAudio(int index) { return true; }
    @Implementation protected static boolean resumeAudio(int index) { return true; }
    @Implementation protected static boolean stopRecord() { return true; }
    @Implementation protected static boolean setViewPort(int index, int x, int y, int width, int height) { return true; }
    @Implementation protected static boolean searchLocalLanDevice(int deviceType) { return true; }
    @Implementation protected static boolean enablePlayback(int index, boolean enable) { return true; }
    @Implementation protected static boolean setAccessPoint(int index, byte cmd, String strAccessPoint) { return true; }
    @Implementation protected static boolean setDownloadFileName(int index, String fileName) { return true; }
    @Implementation protected static boolean cancelDownload(int index) { return true; }
    @Implementation protected static boolean setMTU(int value) { return true; }
    @Implementation protected static boolean initAudioEncoder(int channels, int bitDepth, int samplerate, int mode, int nsmp) { return true; }
    @Implementation protected static boolean deinitAudioEncoder() { return true; }
    @Implementation protected static boolean octStopSearchDevice() { return true; }
    @Implementation protected static boolean octStartSearchDevice(int first, int second, String jsonStr) { return true; }

    private static JSONObject find(String faceRcgID) {
        for (JSONObject face : faces) {
            if (String.valueOf(face.get("faceRcgID")).equals(faceRcgID)) {
                return face;
            }
        }
        return null;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    private static String now() {
        return format().format(new Date());
    }
}
