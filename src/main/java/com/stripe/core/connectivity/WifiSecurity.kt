/*
 * Classifies a saved Wi-Fi configuration as WPA2, WPA2_EAP or unsupported.
 */
package com.stripe.core.connectivity

import android.net.wifi.WifiConfiguration

internal fun WifiConfiguration.getWifiSecurity(): WifiSecurity {
    return when {
        // A non-empty pre-shared key selects WPA2 even if EAP key-management bits are also set.
        !preSharedKey.isNullOrEmpty() -> WifiSecurity.WPA2
        isWpa2Eap() -> WifiSecurity.WPA2_EAP
        else -> WifiSecurity.UNSUPPORTED
    }
}

private const val KeyMgmt_WPA_EAP = 2
private const val KeyMgmt_IEEE8021X = 3
internal fun WifiConfiguration.isWpa2Eap(): Boolean = allowedKeyManagement.get(KeyMgmt_WPA_EAP) ||
    allowedKeyManagement.get(KeyMgmt_IEEE8021X)
