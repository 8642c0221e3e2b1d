/*
 * Stand-in for the Stripe Terminal SDK's TerminalApplicationDelegate (com.stripe.stripeterminal),
 * which can't be had here: the registry doesn't serve it. It only records that the application
 * set it up; there is no reader lifecycle to follow.
 */
package com.stripe.stripeterminal;

import android.app.Application;

public class TerminalApplicationDelegate {

    private static Application application;

    public static void onCreate(Application app) {
        application = app;
    }
}
