/*
 * Holds a reply with the same method and user parts as FaceListBean, plus a ResultDTO and an
 * ErrorDTO. The ResultDTO carries a total face count and a list of per-face records, and the
 * ErrorDTO carries one integer code. Result and error are independent fields: nothing here
 * requires one to be set and the other to be null, so readers must check each. Per-face records
 * extend BaseBean and hold IDs, a name and a level, int fields for gender, age, temperature alarm
 * and mask, and string fields for a JPEG URL and Base64 text.
 */
package com.md.video.beans;

import com.kj.lib.base.model.BaseBean;

import java.util.List;

public class FaceListResultBean {

    private String method;
    private UserDTO user;
    private ResultDTO result;
    private ErrorDTO error;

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

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public ErrorDTO getError() {
        return error;
    }

    public void setError(ErrorDTO error) {
        this.error = error;
    }

    /**
     * String concatenation turns null fields into the text "null". ResultDTO and ErrorDTO do not
     * override toString, so they print in Object's class-name-and-hash form rather than showing
     * their contents. To see the records, log getResult().getFaceRcgList() directly.
     */
    @Override
    public String toString() {
        return "FaceListResultBean{" +
                "method='" + method + '\'' +
                ", user=" + user +
                ", result=" + result +
                ", error=" + error +
                '}';
    }

    /**
     * Distinct from FaceListBean.UserDTO despite having the same fields, so the two types are not
     * assignable to each other. toString wraps both strings in single quotes, so a null field
     * prints as 'null' inside the quotes.
     */
    public static class UserDTO {
        private String digest;
        private String name;

        public String getDigest() {
            return digest;
        }

        public void setDigest(String digest) {
            this.digest = digest;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "UserDTO{" +
                    "digest='" + digest + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    public static class ResultDTO {
        /**
         * Kept as its own value, and nothing ties it to faceRcgList.size(). The two can differ, so
         * code should not derive either one from the other.
         */
        private int faceRcgCount;  //人脸总数
        /**
         * The getter hands back the stored list itself, not a copy, so changes made through it
         * alter this bean. The field is null until a list is assigned.
         */
        private List<FaceRcgListDTO> faceRcgList; //人脸数组

        public int getFaceRcgCount() {
            return faceRcgCount;
        }

        public void setFaceRcgCount(int faceRcgCount) {
            this.faceRcgCount = faceRcgCount;
        }

        public List<FaceRcgListDTO> getFaceRcgList() {
            return faceRcgList;
        }

        public void setFaceRcgList(List<FaceRcgListDTO> faceRcgList) {
            this.faceRcgList = faceRcgList;
        }

        public static class FaceRcgListDTO extends BaseBean{
            private int faceRcgID;    //人脸索引
            private String faceID;    //人脸底图编号
            private String faceRcgName;   //人脸姓名
            private String faceLevel;  //人脸级别
            private int gender;   //性别
            private int age;  //年龄
            private int tempalarm;   //是否体温异常
            private int mask;     //是否带口罩
            private String jpegURL;    //人脸URL
            /**
             * Left out of the toString below, so logged records never include the Base64 text.
             */
            private String jpegBase64;
            public String getJpegBase64() {
                return jpegBase64;
            }

            public void setJpegBase64(String jpegBase64) {
                this.jpegBase64 = jpegBase64;
            }

            public int getFaceRcgID() {
                return faceRcgID;
            }

            public void setFaceRcgID(int faceRcgID) {
                this.faceRcgID = faceRcgID;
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

            public String getFaceLevel() {
                return faceLevel;
            }

            public void setFaceLevel(String faceLevel) {
                this.faceLevel = faceLevel;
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

            public int getTempalarm() {
                return tempalarm;
            }

            public void setTempalarm(int tempalarm) {
                this.tempalarm = tempalarm;
            }

            public int getMask() {
                return mask;
            }

            public void setMask(int mask) {
                this.mask = mask;
            }

            public String getJpegURL() {
                return jpegURL;
            }

            public void setJpegURL(String jpegURL) {
                this.jpegURL = jpegURL;
            }

            @Override
            public String toString() {
                return "FaceRcgListDTO{" +
                        "faceRcgID=" + faceRcgID +
                        ", faceID='" + faceID + '\'' +
                        ", faceRcgName='" + faceRcgName + '\'' +
                        ", faceLevel='" + faceLevel + '\'' +
                        ", gender=" + gender +
                        ", age=" + age +
                        ", tempalarm=" + tempalarm +
                        ", mask=" + mask +
                        ", jpegURL='" + jpegURL + '\'' +
                        '}';
            }
        }
    }

    /**
     * errorcode is a primitive int, so an ErrorDTO created without a value reads 0. Separately,
     * getError() itself returns null when no error block was set.
     */
    public static class ErrorDTO {
        private int errorcode;

        public int getErrorcode() {
            return errorcode;
        }

        public void setErrorcode(int errorcode) {
            this.errorcode = errorcode;
        }
    }
}
