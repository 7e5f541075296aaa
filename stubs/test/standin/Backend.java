/*
 * Stand-in for the app's server, run inside the test JVM: the HTTP JSON API (Api) on 127.0.0.1:8089
 * and the device websocket (DeviceSocket) on 127.0.0.1:9999, over okhttp's MockWebServer, with the
 * state both build from the requests they get. It also plays the SMS gateway and the devices
 * (stubs/, see README).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * start() before use (see start), reset() between tests. All state is guarded by Backend.class.
 */
public final class Backend {

    /** One device: its terminal-list fields, owner, shares, parameters, lock configs, records. */
    static final class Device {
        final JSONObject info = new JSONObject(true);
        String owner;
        final List<JSONObject> shares = new ArrayList<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final List<JSONObject> configs = new ArrayList<>();
        final List<JSONObject> records = new ArrayList<>();
        /** The commands it got over the websocket, as commands() gives them. */
        final List<String> commands = new ArrayList<>();
        /** The last readings the device reported; each record starts from them. */
        final JSONObject readings = new JSONObject();
        long lastRecord;
    }

    /** Record fields that describe one event, not kept as the device's readings. */
    private static final List<String> EVENT_FIELDS = Arrays.asList("reportname", "statename", "openmode",
            "usertype", "operation", "hreporttype", "hopenmode", "husertype", "hoperationid");

    static final Map<String, String> passwords = new HashMap<>();     // phone -> password
    static final Map<String, String> deviceTokens = new HashMap<>();  // phone -> push token
    static final Map<String, String> tokens = new HashMap<>();        // login token -> phone
    static final Map<String, String> smsCodes = new HashMap<>();      // phone -> code issued
    static final Map<String, Device> devices = new LinkedHashMap<>(); // tid -> device
    static final Map<String, List<String>> feedbacks = new HashMap<>(); // phone -> remarks sent
    static final Set<String> refused = new HashSet<>();                // paths answered "0" for now
    static int seq;
    private static final Random random = new Random();
    private static MockWebServer http, socket;
    /** MockWebServer logs each request at INFO; held here so that the level stays set. */
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    private Backend() {
    }

    /**
     * Starts both servers once, where stubs/hosts points the app's hostnames; later calls do nothing.
     * Each Robolectric sandbox (SDK, graphics mode) has its own Backend: the one whose servers run
     * is kept JVM-wide, and a start in another sandbox closes those servers and starts its own.
     */
    public static synchronized void start() throws IOException {
        Object[] running = (Object[]) System.getProperties().get(Backend.class.getName());
        if (running != null && running[0] == http) {
            return;
        }
        for (int i = 0; running != null && i < running.length; i++) {
            ((java.io.Closeable) running[i]).close();
        }
        LOG.setLevel(Level.WARNING);
        http = new MockWebServer();
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String prefix = "/doorlock/api/";
                String answer = path.startsWith(prefix) ? Api.answer(path.substring(prefix.length()),
                        request.getBody().readUtf8()) : null;
                return answer == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(answer);
            }
        });
        http.start(InetAddress.getByName("www.smarthome.example"), 8089);
        socket = new MockWebServer();
        socket.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return "/websocket".equals(request.getPath())
                        ? new MockResponse().withWebSocketUpgrade(new DeviceSocket())
                        : new MockResponse().setResponseCode(404);
            }
        });
        socket.start(InetAddress.getByName("www.smartlock.example"), 9999);
        System.getProperties().put(Backend.class.getName(), new Object[]{http, socket});
    }

    /** Forgets every user, login, SMS code, device and feedback. */
    public static synchronized void reset() {
        passwords.clear();
        deviceTokens.clear();
        tokens.clear();
        smsCodes.clear();
        devices.clear();
        feedbacks.clear();
        refused.clear();
        seq = 0;
    }

    /** The SMS code last sent to this phone by getvcode (null when none is pending). */
    public static synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The feedback remarks this user has sent, oldest first. */
    /** While refuse holds, the server turns down every request to the path command ("0", 服务器繁忙). */
    public static synchronized void refuse(String command, boolean refuse) {
        if (refuse) {
            refused.add(command);
        } else {
            refused.remove(command);
        }
    }

    public static synchronized List<String> feedbacks(String phone) {
        return new ArrayList<>(feedbacks.getOrDefault(phone, new ArrayList<>()));
    }

    /** The push token the server holds for this user (from login or updatedevicetoken). */
    public static synchronized String deviceToken(String phone) {
        return deviceTokens.get(phone);
    }

    /** The commands the device got over the websocket, oldest first, as "cmd {field=value, ...}" (fields sorted). */
    public static synchronized List<String> commands(String tid) {
        return new ArrayList<>(devices.get(tid).commands);
    }

    /**
     * Plays a device switched on and known to the server, by its Bluetooth name: the type from
     * the prefix (HDKS water meter "16", HDMQ gas valve "17", HDVF a lock "1"), the tid after the
     * fifth character, as BluetoothActivity reads them. Returns the tid; it can then be bound.
     */
    public static synchronized String device(String bleName) {
        String prefix = bleName.substring(0, 4);
        String tid = bleName.substring(5);
        if (!devices.containsKey(tid)) {
            Device d = new Device();
            String ttype = "HDKS".equals(prefix) ? "16" : "HDMQ".equals(prefix) ? "17" : "1";
            d.info.put("tid", tid);
            d.info.put("tname", "16".equals(ttype) ? "智能水表" : "17".equals(ttype) ? "智能燃气阀" : "智能门锁");
            d.info.put("ttype", ttype);
            d.info.put("tcreatetime", time(System.currentTimeMillis()));
            d.info.put("tvideoid", "1".equals(ttype) ? tid : null);
            d.info.put("onlinestate", "1");
            d.info.put("dstate", "1"); // lock closed, valve open
            d.readings.put("warningsignsdesc", "00000000");
            devices.put(tid, d);
        }
        return tid;
    }

    /** Plays the device going offline (power or network lost). */
    public static synchronized void switchOff(String tid) {
        devices.get(tid).info.put("onlinestate", "0");
    }

    /**
     * Plays the device sending a report (readings, alarms, a local unlock): the fields are those of
     * GetDeviceRecordRsp, as JSON text, e.g. {"hreporttype":"3","consumptionday":2}. The readings
     * among them stay the device's current ones; the report is kept as one record.
     */
    public static synchronized void deviceReports(String tid, String fieldsJson) {
        Device d = devices.get(tid);
        JSONObject fields = JSON.parseObject(fieldsJson);
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            if (!EVENT_FIELDS.contains(e.getKey())) {
                d.readings.put(e.getKey(), e.getValue());
            }
        }
        record(d, fields);
    }

    /** Keeps one record of the device: its readings, then the event's fields, stamped now. */
    static void record(Device d, JSONObject fields) {
        // One second apart at least: the record screens page by the time text, to the second.
        long t = Math.max(System.currentTimeMillis() / 1000 * 1000, d.lastRecord + 1000);
        d.lastRecord = t;
        JSONObject r = new JSONObject();
        r.putAll(d.readings);
        r.putAll(fields);
        r.put("hid", String.valueOf(++seq));
        r.put("htid", d.info.getString("tid"));
        r.put("hactiontime", String.valueOf(t));
        r.put("hinsqltime", String.valueOf(t));
        r.put("hactiontimestr", time(t));
        r.put("hinsqltimestr", time(t));
        d.records.add(r);
        d.info.put("actiontime", time(t));
    }

    /** The user's permission on the device: "0000" owner, the share's while shared, else null. */
    static String privilege(String phone, Device d) {
        if (phone == null) {
            return null;
        }
        if (phone.equals(d.owner)) {
            return "0000";
        }
        for (JSONObject s : d.shares) {
            if (phone.equals(s.getString("binducode")) && s.getLongValue("bindendtime") > System.currentTimeMillis()) {
                return s.getString("bindprivilegetype");
            }
        }
        return null;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static String newSmsCode() {
        return String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
    }
}
