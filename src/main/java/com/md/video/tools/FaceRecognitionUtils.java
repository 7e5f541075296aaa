/*
 * Builds JSON command texts for a device's face features and hands each one to
 * Jni.octRemoteConfig. The commands import, list, edit and delete face entries, query detection
 * history, and read or write the face-capture settings. Some texts come from fastjson serializing
 * InitFaceBean or FaceListBean, and the others from literal JSON with string values escaped
 * through JSON.toJSONString. The methods share no state and need no call order. Import, list and
 * history queries return the native int result, while the rest discard it. Two helpers convert
 * text to and from backslash-u escape sequences.
 */
package com.md.video.tools;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.dratelor.Jni;
import com.md.video.beans.FaceListBean;
import com.md.video.beans.InitFaceBean;

import java.io.UnsupportedEncodingException;

/**
 * All members are static, so instances carry no state.
 */
public class FaceRecognitionUtils {


    public FaceRecognitionUtils() {
    }


    //导入特征图片
    public static int initFacercg(int faceRcgLibType, String faceID, String faceRcgName, int gender, int age, String jpegBase64, String jpegBase64MD5, String digest, String name) {
        // The param part gets the face fields and channelid 0, and the user part gets name and
        // digest. Both are attached to a bean whose method is the import command. The whole JSON,
        // image data included, is logged at error level before sending.
        InitFaceBean initFaceBean = new InitFaceBean();
        InitFaceBean.ParamDTO param = new InitFaceBean.ParamDTO();
        InitFaceBean.UserDTO user = new InitFaceBean.UserDTO();
        user.setDigest(digest);
        user.setName(name);
        param.setAge(age);
        param.setChannelid(0);
        param.setFaceID(faceID);
        param.setJpegBase64(jpegBase64);
        param.setJpegBase64MD5(jpegBase64MD5);
        param.setFaceRcgLibType(faceRcgLibType);
        param.setFaceRcgName(faceRcgName);
        param.setGender(gender);

        initFaceBean.setMethod("ivp_facercg_import_jpeg");
        initFaceBean.setParam(param);
        initFaceBean.setUser(user);
        // fastjson writes the bean's properties through their getters, so the JSON keys follow the
        // bean classes and not this method.
        String str = JSON.toJSONString(initFaceBean);
        Log.e("------", str);
        // Every command in this class passes the leading arguments 0, 0, 1 and the text's char
        // count from length(). The native int result is returned unchanged.
        return Jni.octRemoteConfig(0, 0, 1, str, str.length());
    }

    /**
     * Returns each UTF-16 code unit of s as a backslash-u followed by four lowercase hex digits.
     * The big-endian encoding without a byte-order mark yields bytes in pairs, high byte first.
     * Null is returned only if that encoding is unsupported.
     */
    static String getUnicode(String s) {
        try {
            StringBuffer out = new StringBuffer("");
            //直接获取字符串的unicode二进制
            byte[] bytes = s.getBytes("UnicodeBigUnmarked");
            //然后将其byte转换成对应的16进制表示即可
            for (int i = 0; i < bytes.length - 1; i += 2) {
                out.append("\\u");
                // For "A" the pair is 0x00, 0x41: highHex is "0" and is padded to "00", lowHex is
                // "41", so the digits appended are 0041.
                String lowHex = Integer.toHexString(bytes[i + 1] & 0xff);
                String highHex = Integer.toHexString(bytes[i] & 0xff);
                // Each byte of the pair is padded to two hex digits.
                for (int j = highHex.length(); j < 2; j++) {
                    out.append("0");
                }
                out.append(highHex);
                for (int j = lowHex.length(); j < 2; j++) {
                    out.append("0");
                }
                out.append(lowHex);
            }
            return out.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses getUnicode: the text is split at each backslash-u, and every piece is read as a hex
     * number and cast to one char. A piece that is not pure hex throws NumberFormatException.
     */
    public static String unicodeToCn(String unicode) {
        /** 以 \ u 分割，因为java注释也能识别unicode，因此中间加了一个空格*/
        String[] strs = unicode.split("\\\\u");
        String returnStr = "";
        // 由于unicode字符串以 \ u 开头，因此分割出的第一个字符是""。
        for (int i = 1; i < strs.length; i++) {
            // Starting at 1 drops whatever came before the first backslash-u. For the escapes of
            // "AB" the pieces are "", "0041" and "0042", and the result is "AB".
            returnStr += (char) Integer.valueOf(strs[i], 16).intValue();
        }
        return returnStr;
    }


    //删除特征
    public static void deleteFacerct(int faceRcgLibType, int faceRcgID, String faceID) {
        // faceID is written as a JSON string, quoted and escaped.
        String cmdStr = " {\n" +
                "\"method\": \"ivp_facercg_face_rcg_del\",\n" +
                "\"param\": {\n" +
                "\"channelid\": 0,\n" +
                "\"faceRcgLibType\":" + faceRcgLibType + ",\n" +
                "\"faceRcgID\": " + faceRcgID + ",\n" +
                " \"faceID\": " + JSON.toJSONString(faceID) + "\n" +
                "}\n" +
                " }";
        // The full command is logged before it is sent. The native result is not kept, so the
        // caller gets no sign whether the entry was removed.
        Log.i("TAG", "    cmdStr deleteFacerct   " + cmdStr);
        Jni.octRemoteConfig(0, 0, 1, cmdStr, cmdStr.length());
    }


    //查询特征列表
    public static int getFacercgList(int faceRcgLibType, String faceRcgName, String faceID, int facePageNum, int facePageSize, int facePicType, String digest, String name) {
        // Puts channelid 0, the library type, the picture type and the page number and size into
        // param, and name and digest into user. The bean is then serialized with fastjson, logged
        // and sent, and the native int result is returned.
        FaceListBean faceListBean = new FaceListBean();
        FaceListBean.UserDTO user = new FaceListBean.UserDTO();
        FaceListBean.ParamDTO param = new FaceListBean.ParamDTO();
        user.setName(name);
        user.setDigest(digest);
        param.setChannelid(0);
        param.setFaceRcgLibType(faceRcgLibType);
        param.setFacePicType(facePicType);
        param.setFaceRcgPageNum(facePageNum);
        param.setFaceRcgPageSize(facePageSize);

        faceListBean.setMethod("ivp_facercg_get_face_rcg_list");
        faceListBean.setParam(param);
        faceListBean.setUser(user);
        String str = JSON.toJSONString(faceListBean);

        Log.i("YBLLL_LIST", "   cmdStr  getFacercgList   " + str);

        return Jni.octRemoteConfig(0, 0, 1, str, str.length());
    }

    //编辑特征信息
    public static void modifyFacercg(int faceRcgLibType, int faceRcgID, String faceID, String faceRcgName, int gender, int age, String jpegBase64) {
        // The string arguments are written as JSON strings, quoted and escaped. The result of
        // octRemoteConfig is discarded.
        String cmdStr = "  {\n" +
                "        \"method\": \"ivp_facercg_face_rcg_mod\",\n" +
                "        \"param\": {\n" +
                "            \"channelid\": 0,\n" +
                "            \"faceRcgLibType\":" + faceRcgLibType + ",\n" +
                "            \"faceRcgID\": " + faceRcgID + ",\n" +
                "            \"faceID\": " + JSON.toJSONString(faceID) + ",\n" +
                "            \"faceRcgName\": " + JSON.toJSONString(faceRcgName) + ",  \n" +
                "            \"gender\": " + gender + ",\n" +
                "            \"age\": " + age + ",\n" +
                "            \"jpegBase64\":" + JSON.toJSONString(jpegBase64) + " \n" +
                "       }\n" +
                "    }  ";
        Jni.octRemoteConfig(0, 0, 1, cmdStr, cmdStr.length());
    }

    //特征统计查询
    public static int facercgDet(int pageNum, int pageSize, String personName, String idNumber, int faceVector, int faceRcg, int faceRcgLibType,
                                 String startTime, String endTime, String minTemp, String maxTemp, boolean bSearchDb, int facePicType) {
        // The texts (name, id number, times) are written as JSON strings, quoted and escaped; the
        // temperatures go in as they are, bSearchDb as the literal true or false, the ints as
        // decimal numbers.
        String cmdStr = "{\n" +
                "    \"method\": \"ivp_facercg_get_face_det_history_list\",\n" +
                "    \"param\": {\n" +
                "        \"channelid\": 0,\n" +
                "        \"pageNum\": " + pageNum + ",\n" +
                "        \"pageSize\": " + pageSize + ",\n" +
                "        \"personname\": " + JSON.toJSONString(personName) + ",\n" +
                "        \"idnumber\": " + JSON.toJSONString(idNumber) + ",\n" +
                "        \"faceVector\": " + faceVector + ",\n" +
                "        \"faceRcg\": " + faceRcg + ",\n" +
                "        \"faceRcgLibType\": " + faceRcgLibType + ",\n" +
                "        \"startTime\": " + JSON.toJSONString(startTime) + ",\n" +
                "        \"endTime\": " + JSON.toJSONString(endTime) + ",\n" +
                "        \"min_temp\": " + minTemp + ",\n" +
                "        \"max_temp\": " + maxTemp + ",\n" +
                "        \"bSearchDb\": " + bSearchDb + ",\n" +
                "        \"facePicType\": " + facePicType + "\n" +
                "    }\n" +
                "}";
        // min_temp and max_temp are inserted as raw text, so each must already be valid JSON, such
        // as 36.5. An empty string would leave the value missing and break the JSON. The command
        // is logged before the send.
        Log.i("TAG", "    cmdStr facercgDet   " + cmdStr);
        return Jni.octRemoteConfig(0, 0, 1, cmdStr, cmdStr.length());
    }

    //特征标框
    public static void getDcface() {
        // A fixed read request for channel 0 with no other parameters. The int result is dropped,
        // so this method returns nothing to its caller.
        String cmdStr = "{\n" +
                "    \"method\": \"ivp_dcface_get_param\",\n" +
                "    \"param\": {\n" +
                "        \"channelid\": 0\n" +
                "    }\n" +
                "}";
        Jni.octRemoteConfig(0, 0, 1, cmdStr, cmdStr.length());
    }

    //特征标框
    public static void setDcface() {
        // cmdStr is only logged. sendStr is the text actually sent, and it carries the same parameters.
        // Change both together or the log will no longer match what is sent.
        String cmdStr = "{" +
                "\"method\": \"ivp_dcface_set_param\"," +
                "\n\t\"param\": {\n" +
                "\t\t\"bEnable\": true,\n" +
                "\t\t\"bDrawFrame\": true,\n" +
                "\t\t\"bFtpUpload\": false,\n" +
                "\t\t\"faceFtpServer\": \"\",\n" +
                "\t\t\"faceFtpPort\": 0,\n" +
                "\t\t\"faceFtpUser\": \"\",\n" +
                "\t\t\"faceFtpPasswd\": \"\",\n" +
                "\t\t\"bHttpUpload\": true,\n" +
                "\t\t\"faceHttpServer\": \"172.20.8.139\",\n" +
                "\t\t\"faceHttpPort\": 8127,\n" +
                "\t\t\"faceHttpPath\": \"\",\n" +
                "\t\t\"faceHttpUser\": \"\",\n" +
                "\t\t\"faceHttpPwd\": \"\",\n" +
                "\t\t\"faceHttpProtocol\": 1,\n" +
                "\t\t\"saverawframe\": false,\n" +
                "\t\t\"minfacesize\": 40,\n" +
                "\t\t\"sensitivity\": 4,\n" +
                "\t\t\"snapratio\": 10,\n" +
                "\t\t\"snapmode\": 0,\n" +
                "\t\t\"filtnum\": 0,\n" +
                "\t\t\"snapnum\": 1,\n" +
                "\t\t\"picquality\": 40,\n" +
                "\t\t\"facepicquality\": 80,\n" +
                "\t\t\"bHbUpEnable\": true,\n" +
                "\t\t\"faceHbServer\": \"172.20.8.139\",\n" +
                "\t\t\"faceHbPort\": 8127,\n" +
                "\t\t\"faceHbPath\": \"\",\n" +
                "\t\t\"faceHbInterval\": 0,\n" +
                "\t\t\"bDCFaceRcgSup\": true,\n" +
                "\t\t\"bFaceRcgEn\": false,\n" +
                "\t\t\"WhiteListThreshold\": 75,\n" +
                "\t\t\"BlcakListThreshold\": 90,\n" +
                "\t\t\"VipThreshold\": 90,\n" +
                "\t\t\"maskdet\": true,\n" +
                "\t\t\"tempdet\": 6,\n" +
                "\t\t\"unrcgupload\": true,\n" +
                "\t\t\"tempinfo\": {\n" +
                "\t\t\t\"check_model\": 0,\n" +
                "\t\t\t\"temp_value\": \"\",\n" +
                "\t\t\t\"alarm_temp\": \"37.3\",\n" +
                "\t\t\t\"temp_unit\": 0\n" +
                "\t\t},\n" +
                "\t\t\"task\": {\n" +
                "\t\t\t\"bsos\": false,\n" +
                "\t\t\t\"bAllTime\": true,\n" +
                "\t\t\t\"maxTime\": 4\n" +
                "\t\t},\n" +
                "\t\t\"bOutClient\": false,\n" +
                "\t\t\"bOutEmail\": false,\n" +
                "\t\t\"bEnableRecord\": false,\n" +
                "\t\t\"WhiteLight\": {\n" +
                "\t\t\t\"bEnable\": false,\n" +
                "\t\t\t\"Strength\": 0\n" +
                "\t\t},\n" +
                "\t\t\"alarmout\": [{\n" +
                "\t\t\t\"almout_id\": 0,\n" +
                "\t\t\t\"type\": \"door\",\n" +
                "\t\t\t\"bNormallyClosed\": false\n" +
                "\t\t}]\n" +
                "\t}\n" +
                "}\n";
        // The log line is written before the send, so it appears even if the native call then
        // fails.
        Log.i("TAG", "    cmdStr setDcface   " + cmdStr);
        String sendStr = "{\"method\": \"ivp_dcface_set_param\",\n" +
                "\t\"param\": {\n" +
                "\t\t\"bEnable\": true,\n" +
                "\t\t\"bDrawFrame\": true,\n" +
                "\t\t\"bFtpUpload\": false,\n" +
                "\t\t\"faceFtpServer\": \"\",\n" +
                "\t\t\"faceFtpPort\": 0,\n" +
                "\t\t\"faceFtpUser\": \"\",\n" +
                "\t\t\"faceFtpPasswd\": \"\",\n" +
                "\t\t\"bHttpUpload\": true,\n" +
                "\t\t\"faceHttpServer\": \"172.20.8.139\",\n" +
                "\t\t\"faceHttpPort\": 8127,\n" +
                "\t\t\"faceHttpPath\": \"\",\n" +
                "\t\t\"faceHttpUser\": \"\",\n" +
                "\t\t\"faceHttpPwd\": \"\",\n" +
                "\t\t\"faceHttpProtocol\": 1,\n" +
                "\t\t\"saverawframe\": false,\n" +
                "\t\t\"minfacesize\": 40,\n" +
                "\t\t\"sensitivity\": 4,\n" +
                "\t\t\"snapratio\": 10,\n" +
                "\t\t\"snapmode\": 0,\n" +
                "\t\t\"filtnum\": 0,\n" +
                "\t\t\"snapnum\": 1,\n" +
                "\t\t\"picquality\": 40,\n" +
                "\t\t\"facepicquality\": 80,\n" +
                "\t\t\"bHbUpEnable\": true,\n" +
                "\t\t\"faceHbServer\": \"172.20.8.139\",\n" +
                "\t\t\"faceHbPort\": 8127,\n" +
                "\t\t\"faceHbPath\": \"\",\n" +
                "\t\t\"faceHbInterval\": 0,\n" +
                "\t\t\"bDCFaceRcgSup\": true,\n" +
                "\t\t\"bFaceRcgEn\": false,\n" +
                "\t\t\"WhiteListThreshold\": 75,\n" +
                "\t\t\"BlcakListThreshold\": 90,\n" +
                "\t\t\"VipThreshold\": 90,\n" +
                "\t\t\"maskdet\": true,\n" +
                "\t\t\"tempdet\": 6,\n" +
                "\t\t\"unrcgupload\": true,\n" +
                "\t\t\"tempinfo\": {\n" +
                "\t\t\t\"check_model\": 0,\n" +
                "\t\t\t\"temp_value\": \"\",\n" +
                "\t\t\t\"alarm_temp\": \"37.3\",\n" +
                "\t\t\t\"temp_unit\": 0\n" +
                "\t\t},\n" +
                "\t\t\"task\": {\n" +
                "\t\t\t\"bsos\": false,\n" +
                "\t\t\t\"bAllTime\": true,\n" +
                "\t\t\t\"maxTime\": 4\n" +
                "\t\t},\n" +
                "\t\t\"bOutClient\": false,\n" +
                "\t\t\"bOutEmail\": false,\n" +
                "\t\t\"bEnableRecord\": false,\n" +
                "\t\t\"WhiteLight\": {\n" +
                "\t\t\t\"bEnable\": false,\n" +
                "\t\t\t\"Strength\": 0\n" +
                "\t\t},\n" +
                "\t\t\"alarmout\": [{\n" +
                "\t\t\t\"almout_id\": 0,\n" +
                "\t\t\t\"type\": \"door\",\n" +
                "\t\t\t\"bNormallyClosed\": false\n" +
                "\t\t}]\n" +
                "\t}\n" +
                "}\n";
        // Sends sendStr, not the logged cmdStr.
        Jni.octRemoteConfig(0, 0, 1, sendStr, sendStr.length());
    }

}
