/*
 * Immutable event holding a message string and an optional string payload; the one-argument
 * constructor leaves the payload null.
 */
package com.example.administrator.xuyiche_daijia.base;

public class MyEvent {

    private final String msg;
    private final String data;

    public MyEvent(String msg) {
        this(msg, null);
    }

    public MyEvent(String msg, String data) {
        this.msg = msg;
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
