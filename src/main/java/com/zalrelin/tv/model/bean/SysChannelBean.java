package com.zalrelin.tv.model.bean;

/**
 * Declares no fields: nothing in the app reads the sysChannel object.
 */
public class SysChannelBean {
}
