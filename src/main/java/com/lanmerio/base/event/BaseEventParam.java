package com.lanmerio.base.event;

/**
 * 事件参数: an int event type (code) and the payload data.
 */
public class BaseEventParam<T> {

    public int eventType;
    public T data;

    public BaseEventParam(int eventType, T data) {
        this.eventType = eventType;
        this.data = data;
    }
}
