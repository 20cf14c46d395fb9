package com.xk.maker;

import apistub.ApiStandIn;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app here: the API stand-in on a free port of this machine, then LaunchActivity under
 * Robolectric (StartApp). System.exit is needed: Robolectric's main thread is not a daemon.
 */
public class Start {
    public static void main(String[] args) {
        ApiStandIn api = ApiStandIn.start(0);
        System.setProperty("maker.api.url", api.baseUrl());
        System.out.println("API stand-in: " + api.baseUrl());
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        api.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
