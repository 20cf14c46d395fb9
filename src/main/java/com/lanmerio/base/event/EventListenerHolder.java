/*
 * Keeps a listener and its priority in reusable holders drawn from a shared pool of up to 50.
 * obtain takes a pooled holder or creates a new one when the pool is empty, then sets the fields.
 * recycle clears both fields before returning the holder, so callers must drop their reference
 * once they recycle it.
 */
package com.lanmerio.base.event;

import android.support.v4.util.Pools;

/**
 * 消息监听器
 */
public class EventListenerHolder {

    public IEventListener listener;
    /**
     * The synchronized pool lets threads obtain and recycle concurrently, and it holds at most 50
     * idle holders.
     */
    private static final Pools.Pool<EventListenerHolder> holderPool = new Pools.SynchronizedPool<>(50);
    public int priority = 0;

    public static EventListenerHolder obtain() {
        EventListenerHolder effectConfig = holderPool.acquire();
        return effectConfig == null ? new EventListenerHolder() : effectConfig;
    }

    public static EventListenerHolder obtain(IEventListener listener) {
        EventListenerHolder pool = obtain();
        pool.listener = listener;
        return pool;
    }

    public static EventListenerHolder obtain(int priority, IEventListener listener) {
        EventListenerHolder pool = obtain();
        pool.priority = priority;
        pool.listener = listener;
        return pool;
    }

    public void recycle() {
        priority = 0;
        listener = null;
        holderPool.release(this);
    }

}
