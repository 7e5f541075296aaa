/*
 * Stand-in for the app's server: the device websocket SocketService talks to. Each command gets one
 * reply, played for the device from Backend's state (stubs/, see README).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import standin.Backend.Device;

/**
 * A command {cmd, tid, phone, serno, data} gets {backcmd, backphone, backreault, backserno, backtid,
 * backdata}: backreault "0" done, "1" refused (unknown device, no permission, unknown command).
 */
final class DeviceSocket extends WebSocketListener {

    private static final String[] CREDENTIALS = {"密码", "指纹", "门禁卡"};
    private static final String[] ACTIONS = {"设置", "删除", "清空"};

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        webSocket.send(reply(JSON.parseObject(text)));
    }

    static String reply(JSONObject command) {
        String cmd = command.getString("cmd");
        String tid = command.getString("tid");
        String phone = command.getString("phone");
        String serno = command.getString("serno");
        JSONObject data = command.containsKey("data") ? command.getJSONObject("data") : new JSONObject();
        JSONObject backdata = new JSONObject(true);
        boolean done;
        synchronized (Backend.class) {
            Device d = tid == null ? null : Backend.devices.get(tid);
            String privilege = d == null ? null : Backend.privilege(phone, d);
            done = privilege != null;
            if (d != null) {
                d.commands.add(cmd + " " + new TreeMap<>(data));
            }
            if (done && "8103".equals(cmd)) {
                d.params.put(data.getString("pararmid"), data.getString("paramvalue"));
            } else if (done && "8104".equals(cmd)) {
                List<JSONObject> parms = new ArrayList<>();
                for (Map.Entry<String, String> p : d.params.entrySet()) {
                    JSONObject parm = new JSONObject(true);
                    parm.put("subid", p.getKey());
                    parm.put("value", p.getValue());
                    parms.add(parm);
                }
                // BackDataBean.terminalParm is a String: fastjson gives it this array's text
                backdata.put("terminalParm", parms);
            } else if (done && "8105".equals(cmd)) {
                command8105(d, data, phone, privilege);
            } else if (done && "80A0".equals(cmd)) {
                done = command80A0(d, data, phone, privilege);
            } else {
                done = false;
            }
        }
        if ("80A0".equals(cmd)) {
            backdata.putAll(data);
            backdata.put("operationresult", done ? "0" : "1");
        } else {
            backdata.put("backSerNo", serno != null && serno.matches("\\d{1,9}") ? Integer.parseInt(serno) : 0);
        }
        JSONObject reply = new JSONObject(true);
        reply.put("backcmd", cmd);
        reply.put("backphone", phone);
        reply.put("backreault", done ? "0" : "1");
        reply.put("backserno", serno);
        reply.put("backtid", tid);
        reply.put("backdata", backdata);
        return reply.toJSONString();
    }

    /** "0F" unlock, "20" valve 1 open / 0 close / 2 clear gas time, "21" clear data, "4" reboot, "5" reset, "7" forget BLE, "9" direction. */
    private static void command8105(Device d, JSONObject data, String phone, String privilege) {
        String subcmd = String.valueOf(data.getString("subcmd")).toUpperCase(Locale.ROOT);
        String param = data.getString("subcmdparam");
        String name;
        JSONObject event = new JSONObject();
        if ("0F".equals(subcmd)) {
            d.info.put("dstate", "0");
            name = "远程开锁";
            event.put("hreporttype", "0");
            event.put("hopenmode", "4");
            event.put("openmode", "手机远程");
        } else if ("20".equals(subcmd) && ("1".equals(param) || "0".equals(param))) {
            d.info.put("dstate", param);
            name = "1".equals(param) ? "远程开阀" : "远程关阀";
        } else {
            name = "20".equals(subcmd) ? "清除用气时长" : "21".equals(subcmd) ? "清除数据" : "4".equals(subcmd) ? "重启"
                    : "5".equals(subcmd) ? "恢复出厂设置" : "7".equals(subcmd) ? "删除蓝牙" : "9".equals(subcmd) ? "设置开门方向" : "指令" + subcmd;
        }
        event.putIfAbsent("hreporttype", "2");
        record(d, event, name, phone, privilege);
    }

    /** operationtype 0 password / 1 fingerprint / 2 card; operationaction 0 add or set, 1 delete, 2 clear. */
    private static boolean command80A0(Device d, JSONObject data, String phone, String privilege) {
        String type = data.getString("operationtype");
        String action = data.getString("operationaction");
        String number = data.getString("passwordnumber");
        if (!"0".equals(type) && !"1".equals(type) && !"2".equals(type)) {
            return false;
        }
        if ("0".equals(action)) {
            String value = data.getString("paramvalue");
            if ("2".equals(type)) {
                // the lock reads the card held to it: a number of its own, the card's id as value
                number = String.valueOf(Api.nextNumber(d, type));
                value = String.format(Locale.ROOT, "%08d", ++Backend.seq);
            } else if (Api.empty(number) || Api.empty(value)) {
                return false;
            }
            Api.removeConfigs(d, type, number);
            Api.addConfig(d, phone, type, number, value);
        } else if ("1".equals(action)) {
            // CardListActivity names a card by its value, the others by number
            final String key = number;
            if (Api.empty(key) || !d.configs.removeIf(c -> c.getString("lctype").equals(type)
                    && key.equals(c.getString("2".equals(type) ? "lcvalue" : "lcnumber")))) {
                return false;
            }
        } else if ("2".equals(action)) {
            Api.removeConfigs(d, type, null);
        } else {
            return false;
        }
        JSONObject event = new JSONObject();
        event.put("hreporttype", "1");
        record(d, event, ACTIONS[Integer.parseInt(action)] + CREDENTIALS[Integer.parseInt(type)], phone, privilege);
        return true;
    }

    private static void record(Device d, JSONObject event, String name, String phone, String privilege) {
        boolean owner = "0000".equals(privilege);
        boolean open = "0".equals(d.info.getString("dstate"));
        boolean lock = !"16".equals(d.info.getString("ttype")) && !"17".equals(d.info.getString("ttype"));
        event.put("reportname", name);
        event.put("statename", lock == open ? "开" : "关"); // a lock's "0" is open, a valve's "0" closed
        event.put("operation", phone);
        event.put("husertype", owner ? "0" : "1");
        event.put("usertype", owner ? "管理员" : "普通");
        Backend.record(d, event);
    }
}
