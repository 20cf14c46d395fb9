/*
 * Listeners are kept per type string in lists ordered by priority, highest first, and the list map
 * is shared state guarded by the instance lock. The add and remove methods edit that map;
 * distribute only decides the thread and leaves the listener lookup to dispatch. defaultAgent is
 * the usual way in because it also runs init, which creates the main-thread Handler; distribute
 * from a background thread needs that Handler. shutdownNow drops queued dispatches and every
 * listener.
 */
package com.lanmerio.base.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件管理器: listeners register per event type; distribute calls every listener of that type,
 * higher priority first, on the main thread (at once when already on it, else posted to it).
 */
public class EventManager implements IEventDispatcher {

    /**
     * Created on the first defaultAgent call and shared after that.
     */
    private static EventManager defaultAgent;

    /**
     * Each list is sorted by descending priority, and equal priorities keep the order they were
     * added in. It is read and written only under the lock on this.
     */
    private final Map<String, List<EventListenerHolder>> mListeners = new HashMap<>();
    /**
     * Null until init runs. The background-thread path of distribute posts through it.
     */
    private Handler mMainHandler;

    public static EventManager defaultAgent() {
        if (defaultAgent == null) {
            defaultAgent = new EventManager();
            defaultAgent.init();
        }
        return defaultAgent;
    }

    @Override
    public synchronized void init() {
        // A second init keeps the existing Handler, so calling init again is harmless.
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    public synchronized void shutdownNow() {
        if (mMainHandler != null) {
            // A null token removes every callback and message on this Handler. Dispatches posted
            // from other threads that have not run yet are therefore dropped.
            mMainHandler.removeCallbacksAndMessages(null);
        }
        removeAllEventListeners();
    }

    @Override
    public void addEventListener(String type, IEventListener listener) {
        // Listeners added without a priority get 0.
        addEventListener(type, 0, listener);
    }

    @Override
    public synchronized void addEventListener(String type, int priority, IEventListener listener) {
        List<EventListenerHolder> holders = mListeners.get(type);
        if (holders == null) {
            holders = new ArrayList<>();
            mListeners.put(type, holders);
        }
        int index = 0;
        // The new holder goes after every holder whose priority is greater than or equal to its
        // own. With priorities [5, 0, 0], adding 0 ends at index 3 and adding 3 ends at index 1,
        // giving [5, 3, 0, 0]. A listener added twice is held twice.
        while (index < holders.size() && holders.get(index).priority >= priority) {
            index++;
        }
        holders.add(index, EventListenerHolder.obtain(priority, listener));
    }

    @Override
    public synchronized boolean hasEventListener(String type) {
        List<EventListenerHolder> holders = mListeners.get(type);
        return holders != null && !holders.isEmpty();
    }

    @Override
    public synchronized void removeEventListenerByType(String type) {
        // The whole list leaves the map in one step, and then each holder in it is recycled.
        List<EventListenerHolder> holders = mListeners.remove(type);
        if (holders != null) {
            for (EventListenerHolder holder : holders) {
                holder.recycle();
            }
        }
    }

    @Override
    public synchronized void removeEventListener(String type, IEventListener lstener) {
        List<EventListenerHolder> holders = mListeners.get(type);
        if (holders == null) {
            return;
        }
        // The loop walks backward so that removing an entry does not shift entries it has not
        // visited yet. Listeners are matched by identity, and every holder of that listener is
        // removed.
        for (int i = holders.size() - 1; i >= 0; i--) {
            EventListenerHolder holder = holders.get(i);
            if (holder.listener == lstener) {
                holders.remove(i);
                holder.recycle();
            }
        }
        // An emptied list is dropped from the map, so hasEventListener then returns false for this
        // type.
        if (holders.isEmpty()) {
            mListeners.remove(type);
        }
    }

    @Override
    public synchronized void removeAllEventListeners() {
        for (List<EventListenerHolder> holders : mListeners.values()) {
            for (EventListenerHolder holder : holders) {
                holder.recycle();
            }
        }
        mListeners.clear();
    }

    @Override
    public <P> void distribute(final String type, final P data) {
        // On the main thread, listeners run before distribute returns. From any other thread they
        // run later, when the main looper reaches the posted Runnable.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(type, data);
        } else {
            // The listeners are looked up when the Runnable runs, not when it is posted. A
            // listener added or removed in between is therefore already counted.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(type, data);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private <P> void dispatch(String type, P data) {
        // Copied first, so a listener may add or remove listeners while it is called.
        List<IEventListener> listeners = new ArrayList<>();
        // The lock is held only while copying the list, and the listeners are called after it is
        // released. Other threads can therefore add or remove listeners while callbacks are
        // running.
        synchronized (this) {
            List<EventListenerHolder> holders = mListeners.get(type);
            // With no list for this type, nothing is called.
            if (holders == null) {
                return;
            }
            for (EventListenerHolder holder : holders) {
                listeners.add(holder.listener);
            }
        }
        for (IEventListener listener : listeners) {
            listener.onEvent(type, data);
        }
    }
}
