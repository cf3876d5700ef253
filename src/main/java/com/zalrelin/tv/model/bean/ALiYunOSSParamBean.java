/*
 * Holds the data part of a reply that carries an upload directory and an upload token, both read
 * only through getters.
 */
package com.zalrelin.tv.model.bean;

/**
 * The reply's data part (the envelope is read through BaseBean).
 */
public class ALiYunOSSParamBean {

    public static class DataBean {
        private String dir;
        private String uptoken;

        public String getDir() {
            return dir;
        }

        public String getUptoken() {
            return uptoken;
        }
    }
}
