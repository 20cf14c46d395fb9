/*
 * Callback invoked with an event's type string and its typed payload.
 */
package com.lanmerio.base.event;

/**
 * 事件监听接口
 */

public interface IEventListener<P> {

    void onEvent(String type, P data);
}
