/*
 * Contract for a channel query with string parameters.
 */
package com.zalrelin.tv.presenter.getchannel;

import java.util.Map;

public interface ChannelPresenterInfo {
    public void doGet(Map<String, String> map);
}
