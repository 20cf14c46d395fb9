/*
 * Lifecycle contract of start and destroy hooks for managers.
 */
package com.xk.maker.manager;

public interface IManager {
    void onStart();
    void onDestory();
}
