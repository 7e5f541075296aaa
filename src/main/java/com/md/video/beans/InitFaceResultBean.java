package com.md.video.beans;

/**
 * Device reply to a face import or delete: {"error":{"errorcode":0,"message":"..."}}; errorcode 0
 * means success, otherwise message says why.
 */
public class InitFaceResultBean {

    private ErrorDTO error;

    public ErrorDTO getError() {
        return error;
    }

    public void setError(ErrorDTO error) {
        this.error = error;
    }

    public static class ErrorDTO {
        private int errorcode;
        private String message;

        public int getErrorcode() {
            return errorcode;
        }

        public void setErrorcode(int errorcode) {
            this.errorcode = errorcode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
