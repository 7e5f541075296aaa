/*
 * Holds the values of a face-list call in three parts: a method string, a ParamDTO with a channel
 * number, a face category, paging values and a picture type, and a UserDTO with a name and digest.
 * Each part is read and written only through plain getters and setters, with no checks and no
 * logic joining the parts.
 */
package com.md.video.beans;

public class FaceListBean {

    private String method;
    private ParamDTO param;
    private UserDTO user;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public UserDTO getUser() {
        return user;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public ParamDTO getParam() {
        return param;
    }

    public void setParam(ParamDTO param) {
        this.param = param;
    }

    /**
     * All five fields are primitive ints, so any field that is never set reads as 0 rather than
     * null. The setters store any value, negatives included, with no check on page number or page
     * size.
     */
    public static class ParamDTO {
        private int channelid;    //通道号
        private int faceRcgLibType;   //人脸分类
        private int faceRcgPageNum; //起始页
        private int faceRcgPageSize;  //每页显示数量
        private int facePicType;

        public int getFacePicType() {
            return facePicType;
        }

        public void setFacePicType(int facePicType) {
            this.facePicType = facePicType;
        }

        public int getChannelid() {
            return channelid;
        }

        public void setChannelid(int channelid) {
            this.channelid = channelid;
        }

        public int getFaceRcgPageNum() {
            return faceRcgPageNum;
        }

        public void setFaceRcgPageNum(int faceRcgPageNum) {
            this.faceRcgPageNum = faceRcgPageNum;
        }

        public int getFaceRcgPageSize() {
            return faceRcgPageSize;
        }

        public void setFaceRcgPageSize(int faceRcgPageSize) {
            this.faceRcgPageSize = faceRcgPageSize;
        }

        public int getFaceRcgLibType() {
            return faceRcgLibType;
        }

        public void setFaceRcgLibType(int faceRcgLibType) {
            this.faceRcgLibType = faceRcgLibType;
        }
    }

    /**
     * Has the same two fields as FaceListResultBean.UserDTO but is a separate type. Moving a user
     * between the two therefore means copying name and digest one by one.
     */
    public static class UserDTO {
        private String digest;
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDigest() {
            return digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }
    }
}
