package com.lanmerio.base.event;

/**
 * Event 接口
 */

public interface IEvent {

    /**
     * 初始化
     */
    void init();

    /**
     * 立即关闭
     */
    void shutdownNow();
}
