/*
 * Tells a Fragment which group position has just been selected.
 */
package com.lanmerio.base.listener;

/**
 * 通知Fragment选中
 */
public interface IFragmentNotify {
    void onItemSelect(int groupPosition);
}
