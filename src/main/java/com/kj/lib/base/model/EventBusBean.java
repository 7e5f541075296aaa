/*
 * Carries an int type code and an arbitrary payload. The no-argument constructor leaves type at 0
 * and data null until the setters fill them.
 */
package com.kj.lib.base.model;

/**
 * EventBus event: a type code plus an optional payload.
 */
public class EventBusBean {
    private int type;
    private Object data;

    public EventBusBean() {
    }

    public EventBusBean(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
