/* Stand-in for the Lebo (hpplay) casting SDK (not served): playback events of the receiver. */
package com.hpplay.sdk.source.api;

public interface ILelinkPlayerListener {

    void onLoading();

    void onStart();

    void onError(int what, int extra);
}
