/*
 * Carries an int type code and a text message in two public mutable fields, both set by the one
 * constructor.
 */
package com.belvetor.houseapp.bean;

public class EventBusBean {
    public int eventType;
    public String msg;

    public EventBusBean(int eventType, String msg) {
        this.eventType = eventType;
        this.msg = msg;
    }
}
