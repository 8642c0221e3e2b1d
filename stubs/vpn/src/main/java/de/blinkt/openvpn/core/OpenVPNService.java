/*
 * Stand-in for the OpenVPN for Android library's OpenVPNService (the registry doesn't serve the
 * library). It runs no service: setDefaultStatus() clears the stand-in's session state.
 */
package de.blinkt.openvpn.core;

public class OpenVPNService {

    public OpenVPNService() {
    }

    public void setDefaultStatus() {
        StandInSession.clear();
    }
}
