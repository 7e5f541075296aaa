/*
 * Plain bean for the face-import request. It holds a method name, a ParamDTO carrying one picture
 * with its face-library details, and a UserDTO for the caller. Every field starts null, or 0 for
 * the ints, until a setter fills it before the object is serialised.
 */
package com.md.video.beans;

/**
 * Request that imports one face picture into the device (method ivp_facercg_import_jpeg). Same
 * shape as FaceListBean: method, param and the caller's user; fastjson writes it through the getters.
 */
public class InitFaceBean {

    private String method;
    private ParamDTO param;
    private UserDTO user;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public ParamDTO getParam() {
        return param;
    }

    public void setParam(ParamDTO param) {
        this.param = param;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    /**
     * Carries one face: the channel, the library type, the identity fields, and the picture as
     * base64 text with its MD5. Unset int fields go out as 0, and unset strings stay null.
     */
    public static class ParamDTO {
        private int channelid;        //通道号
        private int faceRcgLibType;   //人脸分类
        private String faceID;        //人脸底图编号
        private String faceRcgName;   //人脸姓名
        private int gender;           //性别
        private int age;              //年龄
        /**
         * The field comment makes the digest that of the base64 text itself, so jpegBase64 and
         * jpegBase64MD5 must be set from the same string.
         */
        private String jpegBase64;    //图片base64
        private String jpegBase64MD5; //图片base64的MD5

        public int getChannelid() {
            return channelid;
        }

        public void setChannelid(int channelid) {
            this.channelid = channelid;
        }

        public int getFaceRcgLibType() {
            return faceRcgLibType;
        }

        public void setFaceRcgLibType(int faceRcgLibType) {
            this.faceRcgLibType = faceRcgLibType;
        }

        public String getFaceID() {
            return faceID;
        }

        public void setFaceID(String faceID) {
            this.faceID = faceID;
        }

        public String getFaceRcgName() {
            return faceRcgName;
        }

        public void setFaceRcgName(String faceRcgName) {
            this.faceRcgName = faceRcgName;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getJpegBase64() {
            return jpegBase64;
        }

        public void setJpegBase64(String jpegBase64) {
            this.jpegBase64 = jpegBase64;
        }

        public String getJpegBase64MD5() {
            return jpegBase64MD5;
        }

        public void setJpegBase64MD5(String jpegBase64MD5) {
            this.jpegBase64MD5 = jpegBase64MD5;
        }
    }

    /** The device user: the same digest and name as FaceListBean's. */
    public static class UserDTO extends FaceListBean.UserDTO {
    }
}
