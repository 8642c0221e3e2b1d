/*
 * Stand-in for the OpenVPN for Android library's OpenVPNThread (the registry doesn't serve the
 * library). There is no tunnel thread: stop() ends the stand-in's session, see StandInSession.
 */
package de.blinkt.openvpn.core;

public class OpenVPNThread {

    public OpenVPNThread() {
    }

    /** Ends the stats updates and, when a session was running, reports DISCONNECTED. */
    public static boolean stop() {
        StandInSession.stop();
        return true;
    }
}
