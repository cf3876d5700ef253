/*
 * Response wrapper whose data part carries a video path, a file size and a tk string. getTkPath2
 * turns tk into an address by keeping the text after a fixed marker and Base64-decoding it, and it
 * falls back to videoPath when tk is null or empty.
 */
package com.zalrelin.tv.bean;

import android.text.TextUtils;
import android.util.Base64;

public class ScreenMirrorUrlBean {

    private DataBean data;
    private String msg;
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        private String videoPath;
        /**
         * Typed as Object, so the parsed value may be a number or a string; callers must check it
         * before use.
         */
        private Object fileSize;
        private String tk;

        public String getVideoPath() {
            return videoPath;
        }

        // tk holds a marker followed by the Base64-encoded address
        public String getTkPath2() {
            if (TextUtils.isEmpty(this.tk)) {
                return videoPath;
            }
            int index = this.tk.indexOf("f9A8n7T6a5S4y");
            String url = "";
            // If the marker is missing, url stays empty and the result is decoded from nothing
            // rather than taken from videoPath.
            if (index >= 0) {
                String s = this.tk.substring(index + "f9A8n7T6a5S4y".length());
                url = s;
            }
            String dqurl = null;
            try {
                // Invalid Base64 makes decode throw, which is caught, so the method then returns
                // null. Decoded bytes become text with the platform default charset.
                dqurl = new String(Base64.decode(url.getBytes(), Base64.DEFAULT));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return dqurl;
        }


        public void setVideoPath(String videoPath) {
            this.videoPath = videoPath;
        }

        public Object getFileSize() {
            return fileSize;
        }

        public void setFileSize(Object fileSize) {
            this.fileSize = fileSize;
        }

        public String getTk() {
            return tk;
        }

        public void setTk(String tk) {
            this.tk = tk;
        }
    }
}
