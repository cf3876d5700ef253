/*
 * Lists four fetch policies, each carrying an int code from 0 to 3.
 */
package com.zalrelin.network;

public enum FetchType {
    Normal(0),
    FailThenStale(1),
    PreferRemote(2),
    OnlyRemote(3);

    final int value;

    private FetchType(int v){
        this.value = v;
    }
}
