/*
 * Wraps a single SysChannelBean reference with a getter and a setter; it is null until set.
 */
package com.zalrelin.tv.model.bean;

public class HomeSysChannelBean {

    private SysChannelBean sysChannel;

    public SysChannelBean getSysChannel() {
        return sysChannel;
    }

    public void setSysChannel(SysChannelBean sysChannel) {
        this.sysChannel = sysChannel;
    }
}
