/*
 * Stores five update-related Strings and, through needUpdate, compares the received version
 * against a version fixed in the code.
 */
package com.zalrelin.tv.model.bean;

import android.text.TextUtils;

public class MyUpdateInfoBean {
    private String path;
    private String desc;
    private String version;
    private String pathApk;
    /**
     * Kept as a String and never read by needUpdate, so any forcing decision has to call
     * getIsforce() on its own.
     */
    private String isforce;


    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPathApk() {
        return pathApk;
    }

    public void setPathApk(String pathApk) {
        this.pathApk = pathApk;
    }

    public String getIsforce() {
        return isforce;
    }

    public void setIsforce(String isforce) {
        this.isforce = isforce;
    }

    public boolean needUpdate() {
        if (TextUtils.isEmpty(getVersion()) || TextUtils.isEmpty(getPathApk())) {
            return false;
        }
        try {
            String[] array1 = getVersion().split("\\.");  //注意此处为正则匹配，不能用"."；
            String[] array2 = "1.3.8".split("\\.");       //当前版本号
            for (int index = 0; index < array1.length && index < array2.length; index++) {
                try {
                    int remote = Integer.parseInt(array1[index]);
                    int local = Integer.parseInt(array2[index]);
                    if (remote > local) {
                        return true;
                    }
                    if (remote < local) {
                        return false;
                    }
                } catch (NumberFormatException e) {
                    // 非数字的段跳过
                }
            }
        } catch (Exception e) {
            // Any unexpected failure is printed and treated as meaning that no update is needed.
            e.printStackTrace();
            return false;
        }
        return false;
    }
}
