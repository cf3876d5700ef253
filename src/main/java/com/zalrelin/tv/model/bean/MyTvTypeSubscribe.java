/*
 * Pairs a type name, which setTypeName can replace, with a numeric id that can only be read. There
 * is no constructor, so both start from deserialization.
 */
package com.zalrelin.tv.model.bean;

public class MyTvTypeSubscribe {
    private String typeName;
    private int tvTypeNewId;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public int getTvTypeNewId() {
        return tvTypeNewId;
    }
}
