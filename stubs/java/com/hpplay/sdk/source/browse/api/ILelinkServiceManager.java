/* Stand-in for the Lebo (hpplay) casting SDK (not served): the receiver search service. */
package com.hpplay.sdk.source.browse.api;

public interface ILelinkServiceManager {
    int TYPE_ALL = 0;

    void setDebug(boolean debug);

    void setLelinkSetting(LelinkSetting setting);

    void setOnBrowseListener(IBrowseListener listener);

    void browse(int type);
}
