package com.zalrelin.network.response;

/**
 * Listener for raw text replies, declaring String as its result type.
 */
public abstract class StringResponse extends AbstractResponse<String> {

    public StringResponse() {
        this.mType = String.class;
    }


}
