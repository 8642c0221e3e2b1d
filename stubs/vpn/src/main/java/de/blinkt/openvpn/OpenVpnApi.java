/*
 * Stand-in for the OpenVPN for Android library (de.blinkt.openvpn), which can't be had here: the
 * registry doesn't serve it. It opens no tunnel: startVpn starts a local session that reports
 * "connectionState" broadcasts (CONNECTED, then a stats update once a second) until
 * OpenVPNThread.stop() ends it.
 */
package de.blinkt.openvpn;

import android.content.Context;
import android.os.RemoteException;

import de.blinkt.openvpn.core.StandInSession;

import java.util.List;

public class OpenVpnApi {

    /**
     * Refuses an empty profile; otherwise starts the stand-in's session. No tunnel is made, so the
     * allowed apps, server address and credentials are not used.
     */
    public static void startVpn(List<String> allowedApps, Context context, String config, String serverIp,
                                String userName, String password) throws RemoteException {
        if (config == null || config.isEmpty()) {
            throw new RemoteException("empty profile");
        }
        StandInSession.start(context);
    }
}
