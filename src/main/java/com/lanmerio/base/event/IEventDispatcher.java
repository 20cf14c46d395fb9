package com.lanmerio.base.event;

/**
 * 消息分发管理者
 */

public interface IEventDispatcher  extends IEvent {

    /**
     * 添加监听
     */
    void addEventListener(String type, IEventListener listener);

    /**
     * 添加监听
     */
    void addEventListener(String type, int priority, IEventListener listener);

    /**
     * 是否有这个监听
     */
    boolean hasEventListener(String type);

    /**
     * 移除某类监听
     */
    void removeEventListenerByType(String type);

    /**
     * 移除某一个监听
     */
    void removeEventListener(String type, IEventListener lstener);

    /**
     * 移除所有监听
     */
    void removeAllEventListeners();

    /**
     * 分发事件
     */
    <P> void distribute(String type, P data);

}
