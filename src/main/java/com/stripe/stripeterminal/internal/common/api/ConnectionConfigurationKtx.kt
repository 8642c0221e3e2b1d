/*
 * Decides whether activation uses an expanded location: embedded configurations answer with their
 * own flag, and every other listed kind answers true.
 */
package com.stripe.stripeterminal.internal.common.api

import com.stripe.stripeterminal.external.models.ConnectionConfiguration

internal fun ConnectionConfiguration.shouldActivateWithExpandedLocation(): Boolean {
    // This when has no else branch, so a new configuration subtype fails to compile until it gets
    // a branch here.
    return when (this) {
        is ConnectionConfiguration.EmbeddedConnectionConfiguration -> shouldActivateWithExpandedLocation
        is ConnectionConfiguration.InternetConnectionConfiguration,
        is ConnectionConfiguration.LocalMobileConnectionConfiguration,
        is ConnectionConfiguration.BluetoothConnectionConfiguration,
        is ConnectionConfiguration.HandoffConnectionConfiguration,
        is ConnectionConfiguration.UsbConnectionConfiguration -> true
    }
}
