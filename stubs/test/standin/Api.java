/*
 * Stand-in for the app's server: the HTTP JSON API that BaseApi posts to, answering from Backend's
 * state in the envelope HttpRequest reads (stubs/, see README).
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import standin.Backend.Device;

/**
 * {result, msg, obj}: "1" with obj on success, "100" when vdata's token is unknown, "0" with a msg
 * for a refusal. Record types (hreporttype, what operationtype filters on): "0" an unlock, "1" a
 * password/fingerprint/card change, "2" another command; alarms ("3".."9") come from devices only.
 */
final class Api {

    private static final List<String> OPEN = Arrays.asList("getvcode", "register", "login", "resetpassword", "loginout");
    private static final List<String> SIGNED_IN = Arrays.asList("modifypassword", "updatedevicetoken", "feedback",
            "terminal/getterminalinfo", "terminal/gettermianlstate", "terminal/bindtermianl", "terminal/unbindtermianl",
            "terminal/setterminalname", "terminal/shareterminal", "terminal/getterminalsharelist",
            "terminal/cancelshareterminal", "terminal/getlockconfiginfo", "terminal/getlockconfignumbermax",
            "terminal/setlockconfigdesc", "terminal/addfaceid", "terminal/delclearfaceid",
            "terminal/getoperationrecord", "terminal/getalarminfo");

    /** A refusal: its result code and msg. */
    private static final class Refusal extends RuntimeException {
        final String result;

        Refusal(String result, String msg) {
            super(msg);
            this.result = result;
        }
    }

    private Api() {
    }

    /** The reply text to a POST of body to the path command, or null for a path it doesn't serve. */
    static String answer(String command, String body) {
        if (!OPEN.contains(command) && !SIGNED_IN.contains(command)) {
            return null;
        }
        JSONObject req = body.isEmpty() ? new JSONObject() : JSON.parseObject(body);
        JSONObject vdata = req.containsKey("vdata") ? req.getJSONObject("vdata") : new JSONObject();
        JSONObject envelope = new JSONObject(true);
        synchronized (Backend.class) {
            try {
                if (Backend.refused.contains(command)) {
                    throw no("服务器繁忙");
                }
                Object obj = handle(command, req, vdata);
                envelope.put("result", "1");
                envelope.put("msg", "成功");
                // HttpRequest parses obj's text again: a plain string goes as its JSON text
                envelope.put("obj", obj instanceof String ? JSON.toJSONString(obj) : obj);
            } catch (Refusal r) {
                envelope.put("result", r.result);
                envelope.put("msg", r.getMessage());
            }
        }
        return envelope.toJSONString();
    }

    private static Refusal no(String msg) {
        return new Refusal("0", msg);
    }

    private static Object handle(String command, JSONObject req, JSONObject vdata) {
        String ucode = vdata.getString("ucode");
        switch (command) {
            case "getvcode":
                if (empty(ucode)) {
                    throw no("请输入手机号");
                }
                if ("1".equals(req.getString("vtype")) && Backend.passwords.containsKey(ucode)) {
                    throw no("该手机号已注册");
                }
                if ("3".equals(req.getString("vtype")) && !Backend.passwords.containsKey(ucode)) {
                    throw no("该手机号未注册");
                }
                Backend.smsCodes.put(ucode, Backend.newSmsCode());
                return null;
            case "register":
                if (empty(ucode) || Backend.passwords.containsKey(ucode)) {
                    throw no("该手机号已注册");
                }
                checkSmsCode(ucode, req.getString("vcode"));
                if (empty(req.getString("pwd"))) {
                    throw no("请输入密码");
                }
                Backend.passwords.put(ucode, req.getString("pwd"));
                return login(ucode, req);
            case "login":
                if (!Backend.passwords.containsKey(ucode)) {
                    throw no("该手机号未注册");
                }
                if (!Backend.passwords.get(ucode).equals(req.getString("pwd"))) {
                    throw no("密码错误");
                }
                return login(ucode, req);
            case "resetpassword":
                if (!Backend.passwords.containsKey(ucode)) {
                    throw no("该手机号未注册");
                }
                checkSmsCode(ucode, req.getString("vcode"));
                if (empty(req.getString("newpwd"))) {
                    throw no("请输入密码");
                }
                Backend.passwords.put(ucode, req.getString("newpwd"));
                return null;
            case "loginout":
                // "1" even for an unknown token: the app logs out on "100" and posts this then
                Backend.tokens.remove(vdata.getString("token"));
                return null;
        }
        String phone = Backend.tokens.get(vdata.getString("token"));
        if (phone == null) {
            throw new Refusal("100", "登录已失效，请重新登录");
        }
        return terminal(command, req, phone);
    }

    private static Object terminal(String command, JSONObject req, String phone) {
        String tid = req.getString("tid");
        switch (command) {
            case "modifypassword":
                if (!Backend.passwords.get(phone).equals(req.getString("oldpwd"))) {
                    throw no("原密码错误");
                }
                if (empty(req.getString("newpwd"))) {
                    throw no("请输入新密码");
                }
                Backend.passwords.put(phone, req.getString("newpwd"));
                return null;
            case "feedback":
                Backend.feedbacks.computeIfAbsent(phone, p -> new ArrayList<>()).add(req.getString("remark"));
                return null;
            case "updatedevicetoken":
                Backend.deviceTokens.put(phone, req.getString("devicetoken"));
                return null;
            case "terminal/getterminalinfo": {
                String ttype = req.getString("ttype");
                String tinfo = req.getString("tinfo");
                List<JSONObject> rows = new ArrayList<>();
                for (Device d : Backend.devices.values()) {
                    String privilege = Backend.privilege(phone, d);
                    if (privilege != null && (empty(ttype) || "-1".equals(ttype) || ttype.equals(d.info.getString("ttype")))
                            && (empty(tinfo) || d.info.getString("tid").contains(tinfo) || d.info.getString("tname").contains(tinfo))) {
                        rows.add(row(d, privilege));
                    }
                }
                return rows;
            }
            case "terminal/gettermianlstate": {
                Device d = device(phone, tid);
                return row(d, Backend.privilege(phone, d));
            }
            case "terminal/bindtermianl": {
                // BluetoothActivity: "3" toasts registration failed, "4" bound to another phone, else goes on
                Device d = Backend.devices.get(tid);
                if (d == null) {
                    return "3";
                }
                if (d.owner != null && !d.owner.equals(phone)) {
                    return "4";
                }
                d.owner = phone;
                d.info.put("tregtime", Backend.time(System.currentTimeMillis()));
                return "0";
            }
            case "terminal/unbindtermianl": {
                // saveflag "0" clears all, "1" keeps the records, "2" the settings, "3" both
                Device d = owned(phone, tid);
                String saveflag = req.getString("saveflag");
                d.owner = null;
                d.shares.clear();
                if (!"1".equals(saveflag) && !"3".equals(saveflag)) {
                    d.records.clear();
                    d.info.remove("actiontime");
                }
                if (!"2".equals(saveflag) && !"3".equals(saveflag)) {
                    d.params.clear();
                    d.configs.clear();
                }
                return null;
            }
            case "terminal/setterminalname":
                if (empty(req.getString("tname"))) {
                    throw no("请输入设备名称");
                }
                device(phone, tid).info.put("tname", req.getString("tname"));
                return null;
            case "terminal/shareterminal":
                return share(phone, owned(phone, tid), req);
            case "terminal/getterminalsharelist": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject s : owned(phone, tid).shares) {
                    if (s.getLongValue("bindendtime") > System.currentTimeMillis()) {
                        rows.add(s);
                    }
                }
                return rows;
            }
            case "terminal/cancelshareterminal": {
                Iterator<JSONObject> it = owned(phone, tid).shares.iterator();
                while (it.hasNext()) {
                    if (it.next().getString("binducode").equals(req.getString("toucode"))) {
                        it.remove();
                        return null;
                    }
                }
                throw no("分享不存在");
            }
            case "terminal/getlockconfiginfo": {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject c : device(phone, tid).configs) {
                    if (c.getString("lctype").equals(req.getString("lctype"))) {
                        rows.add(c);
                    }
                }
                rows.sort(Comparator.comparingInt(c -> c.getIntValue("lcnumber")));
                return rows;
            }
            case "terminal/getlockconfignumbermax":
                return String.valueOf(nextNumber(device(phone, tid), req.getString("lctype")));
            case "terminal/setlockconfigdesc":
                for (Device d : Backend.devices.values()) {
                    for (JSONObject c : d.configs) {
                        if (c.getString("lcid").equals(req.getString("lcid")) && Backend.privilege(phone, d) != null) {
                            c.put("lcdesc", req.getString("lcdesc"));
                            // FingerList/CardListActivity show the reply as the new name
                            return req.getString("lcdesc");
                        }
                    }
                }
                throw no("配置不存在");
            case "terminal/addfaceid": {
                Device d = device(phone, tid);
                String faceid = req.getString("faceid");
                if (empty(faceid)) {
                    throw no("人脸ID不能为空");
                }
                removeConfigs(d, "3", faceid);
                addConfig(d, phone, "3", faceid, faceid).put("lcdesc", req.getString("facedesc"));
                return null;
            }
            case "terminal/delclearfaceid":
                // one face by its id, all of them without one
                removeConfigs(device(phone, tid), "3", req.getString("faceid"));
                return null;
            default: { // terminal/getoperationrecord, terminal/getalarminfo
                Device d = device(phone, tid);
                if (!empty(req.getString("ttype")) && !req.getString("ttype").equals(d.info.getString("ttype"))) {
                    return new ArrayList<>(); // records are kept by device type
                }
                return records(d, req.getString(req.containsKey("alarmtype") ? "alarmtype" : "operationtype"),
                        req.getString("turntype"), req.getString("ctime"), req.getIntValue("pagesize"));
            }
        }
    }

    private static JSONObject login(String phone, JSONObject req) {
        if (!empty(req.getString("devicetoken"))) {
            Backend.deviceTokens.put(phone, req.getString("devicetoken"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Backend.tokens.put(token, phone);
        JSONObject rsp = new JSONObject();
        rsp.put("user_code", phone);
        rsp.put("user_phone", phone);
        rsp.put("token", token);
        return rsp;
    }

    private static void checkSmsCode(String phone, String code) {
        if (code == null || !code.equals(Backend.smsCodes.get(phone))) {
            throw no("验证码错误");
        }
        Backend.smsCodes.remove(phone);
    }

    private static JSONObject row(Device d, String privilege) {
        JSONObject row = new JSONObject(true);
        row.putAll(d.info);
        row.put("privilegetype", privilege);
        return row;
    }

    /** The device, if this user owns it or has it shared. */
    private static Device device(String phone, String tid) {
        Device d = tid == null ? null : Backend.devices.get(tid);
        if (d == null || Backend.privilege(phone, d) == null) {
            throw no("设备不存在");
        }
        return d;
    }

    private static Device owned(String phone, String tid) {
        if (!"0000".equals(Backend.privilege(phone, device(phone, tid)))) {
            throw no("无权限操作");
        }
        return Backend.devices.get(tid);
    }

    private static Object share(String phone, Device d, JSONObject req) {
        String to = req.getString("toucode");
        if (!Backend.passwords.containsKey(to)) {
            throw no("分享用户不存在");
        }
        if (to.equals(phone)) {
            throw no("不能分享给自己");
        }
        long hours = req.getLongValue("duration");
        if (hours <= 0) {
            throw no("请选择有效期");
        }
        Iterator<JSONObject> it = d.shares.iterator();
        while (it.hasNext()) {
            if (it.next().getString("binducode").equals(to)) {
                it.remove();
            }
        }
        long now = System.currentTimeMillis();
        long end = now + hours * 3600 * 1000;
        // ShareActivity sends the sharer's own privilege ("0000"): a share is never an owner
        String privilege = req.getString("privilegetype");
        JSONObject s = new JSONObject(true);
        s.put("bindid", String.valueOf(++Backend.seq));
        s.put("binducode", to);
        s.put("bindtid", d.info.getString("tid"));
        s.put("bindtime", String.valueOf(now));
        s.put("bindendtime", String.valueOf(end));
        s.put("bindstate", "1");
        s.put("bindprivilegetype", empty(privilege) || "0000".equals(privilege) ? "0001" : privilege);
        s.put("user_name", to);
        s.put("user_phone", to);
        s.put("bindtimestr", Backend.time(now));
        s.put("bindendtimestr", Backend.time(end));
        d.shares.add(s);
        return null;
    }

    static int nextNumber(Device d, String lctype) {
        for (int n = 1; ; n++) {
            boolean used = false;
            for (JSONObject c : d.configs) {
                used |= c.getString("lctype").equals(lctype) && String.valueOf(n).equals(c.getString("lcnumber"));
            }
            if (!used) {
                return n;
            }
        }
    }

    static JSONObject addConfig(Device d, String phone, String lctype, String number, String value) {
        long now = System.currentTimeMillis();
        JSONObject c = new JSONObject(true);
        c.put("lcid", String.valueOf(++Backend.seq));
        c.put("lcucode", phone);
        c.put("lctid", d.info.getString("tid"));
        c.put("lctime", String.valueOf(now));
        c.put("lctimestr", Backend.time(now));
        c.put("lctype", lctype);
        c.put("lcnumber", number);
        c.put("lcvalue", value);
        d.configs.add(c);
        return c;
    }

    /** Removes the configs of a type whose number is number (all of them when number is empty). */
    static boolean removeConfigs(Device d, String lctype, String number) {
        return d.configs.removeIf(c -> c.getString("lctype").equals(lctype)
                && (empty(number) || number.equals(c.getString("lcnumber"))));
    }

    /**
     * A page of the device's records, newest first: of the given types (all when empty), "up" older
     * than ctime, "down" newer than ctime (ctime, a record's hactiontimestr; none for the head).
     */
    private static List<JSONObject> records(Device d, String types, String turntype, String ctime, int pagesize) {
        List<String> wanted = empty(types) ? null : Arrays.asList(types.split(","));
        List<JSONObject> page = new ArrayList<>();
        for (int i = d.records.size() - 1; i >= 0 && page.size() < (pagesize > 0 ? pagesize : 50); i--) {
            JSONObject r = d.records.get(i);
            int order = empty(ctime) ? 0 : r.getString("hactiontimestr").compareTo(ctime);
            if ((wanted == null || wanted.contains(r.getString("hreporttype")))
                    && (empty(ctime) || ("down".equals(turntype) ? order > 0 : order < 0))) {
                JSONObject row = new JSONObject();
                row.putAll(r);
                row.put("rownum", String.valueOf(page.size() + 1));
                page.add(row);
            }
        }
        return page;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
