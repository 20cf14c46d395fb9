/*
 * An empty public class that declares no fields or methods.
 */
package com.xk.maker.ui.widget;

public class AppToolBar {
}
