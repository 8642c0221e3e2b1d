/*
 * Handles the INTERSTITIAL payment-collection state. On entry it yields a present-interstitial
 * event and then a completion event flagged as interstitial. While in the state, data updates
 * either move it to manual entry or start collection. Leaving the state starts the collection
 * event logger.
 */
package com.stripe.core.paymentcollection

import com.stripe.core.hardware.paymentcollection.CollectionCompletedModel
import com.stripe.jvmcore.logging.terminal.log.Log

internal class InterstitialHandler(timer: PaymentCollectionStateTimer) :
    PaymentCollectionStateHandler(
        state = PaymentCollectionState.INTERSTITIAL,
        timer = timer,
        logger = Log.getLogger<InterstitialHandler>()
    ) {

    // Present the interstitial and report the collection as completed right away.
    override fun onEnter(current: PaymentCollectionData?, from: PaymentCollectionState?) {
        // The base onEnter runs first. If the current data is null, no events are yielded.
        super.onEnter(current, from)
        current?.let {
            yieldEvent(PresentInterstitialEvent(it.selectedLanguage))
            yieldEvent(
                CollectionCompleteEvent(
                    CollectionCompletedModel(
                        collectionType = it.collectionResultType,
                        amount = it.amount,
                        isInterstitial = true
                    )
                )
            )
        }
    }

    override fun onPaymentCollectionDataUpdate(
        data: PaymentCollectionData,
        old: PaymentCollectionData?
    ) {
        super.onPaymentCollectionDataUpdate(data, old)

        // Manual entry takes precedence. Otherwise startCollectionIfNeeded decides from the data
        // whether to begin collecting.
        when {
            data.shouldStartManualEntry -> transitionTo(
                PaymentCollectionState.MANUAL_ENTRY,
                "Manual entry required."
            )
            else -> startCollectionIfNeeded(data)
        }
    }

    override fun onExit(to: PaymentCollectionState) {
        super.onExit(to)
        // The logger starts after the base exit handling, whatever the target state is.
        collectionEventLogger.start()
    }
}
