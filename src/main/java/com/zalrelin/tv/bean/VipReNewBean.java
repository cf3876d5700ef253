/*
 * Holds one plan as three values fixed at construction, with no setters. price stays a String, so
 * it must be parsed before it is summed or compared as a number.
 */
package com.zalrelin.tv.bean;

/**
 * One membership plan of the renew list: its type, shown name and price (in cents) for the renew
 * page.
 */
public class VipReNewBean {

    private int type;
    private String name;
    private String price;

    public VipReNewBean(int type, String name, String price) {
        this.type = type;
        this.name = name;
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
