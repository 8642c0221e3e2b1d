/*
 * Maps an exception from the shared multiplatform layer onto the Android exception type, one error
 * code at a time. The conversion is a single exhaustive when over the common error codes, and each
 * branch picks the Android constant with the same name. The message string is passed over
 * unchanged. A caller gets a new Android exception for each call. The transformer keeps no state,
 * so one instance can serve any number of calls.
 */
package com.stripe.stripeterminal.internal.common.terminalsession.transform

import com.stripe.kmpcore.jackrabbitclient.models.KmpTerminalException
import com.stripe.kmpcore.jackrabbitclient.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

/**
 * A transformer for converting a common [KmpTerminalException] into the Android specific
 * [TerminalException].
 */
internal class TerminalExceptionTransformer {
    /**
     * Transforms a common [KmpTerminalException] into the Android specific [TerminalException].
     */
    fun transform(kmpTerminalException: KmpTerminalException): TerminalException {
        // Only the error code and the error message are passed to the constructor; no other value
        // from the source exception is handed over here.
        return TerminalException(
            errorCode = when (kmpTerminalException.errorCode) {
                // The when is used as an expression and has no else branch, so every common code
                // must be listed. A code added to the common enum without a branch here stops the
                // build, which keeps the two code sets from drifting apart silently.
                TerminalErrorCode.CANCEL_FAILED -> TerminalException.TerminalErrorCode.CANCEL_FAILED
                TerminalErrorCode.NOT_CONNECTED_TO_READER -> TerminalException.TerminalErrorCode.NOT_CONNECTED_TO_READER
                TerminalErrorCode.ALREADY_CONNECTED_TO_READER -> TerminalException.TerminalErrorCode.ALREADY_CONNECTED_TO_READER
                TerminalErrorCode.CONFIRM_INVALID_PAYMENT_INTENT -> TerminalException.TerminalErrorCode.CONFIRM_INVALID_PAYMENT_INTENT
                TerminalErrorCode.INVALID_CLIENT_SECRET -> TerminalException.TerminalErrorCode.INVALID_CLIENT_SECRET
                // Each of the 59 branches names a different Android constant. An Android code
                // therefore points back to exactly one common code. Two sources must not be merged
                // onto one target here without checking callers that compare codes.
                TerminalErrorCode.UNSUPPORTED_OPERATION -> TerminalException.TerminalErrorCode.UNSUPPORTED_OPERATION
                TerminalErrorCode.UNEXPECTED_OPERATION -> TerminalException.TerminalErrorCode.UNEXPECTED_OPERATION
                TerminalErrorCode.UNSUPPORTED_SDK -> TerminalException.TerminalErrorCode.UNSUPPORTED_SDK
                TerminalErrorCode.MISSING_REQUIRED_PARAMETER -> TerminalException.TerminalErrorCode.MISSING_REQUIRED_PARAMETER
                TerminalErrorCode.INVALID_REQUIRED_PARAMETER -> TerminalException.TerminalErrorCode.INVALID_REQUIRED_PARAMETER
                TerminalErrorCode.INVALID_TIP_PARAMETER -> TerminalException.TerminalErrorCode.INVALID_TIP_PARAMETER
                // Branches are matched by value, not by position, so their order here has no
                // effect on the result and new branches can go anywhere in the list.
                TerminalErrorCode.CANCELED -> TerminalException.TerminalErrorCode.CANCELED
                TerminalErrorCode.LOCATION_SERVICES_DISABLED -> TerminalException.TerminalErrorCode.LOCATION_SERVICES_DISABLED
                // The card-reading codes map name for name. A target whose name differs from its
                // source would be the only place where a caller sees a different code than the
                // shared layer reported.
                TerminalErrorCode.CARD_INSERT_NOT_READ -> TerminalException.TerminalErrorCode.CARD_INSERT_NOT_READ
                TerminalErrorCode.CARD_SWIPE_NOT_READ -> TerminalException.TerminalErrorCode.CARD_SWIPE_NOT_READ
                TerminalErrorCode.CARD_READ_TIMED_OUT -> TerminalException.TerminalErrorCode.CARD_READ_TIMED_OUT
                TerminalErrorCode.CARD_REMOVED -> TerminalException.TerminalErrorCode.CARD_REMOVED
                TerminalErrorCode.CUSTOMER_CONSENT_REQUIRED -> TerminalException.TerminalErrorCode.CUSTOMER_CONSENT_REQUIRED
                TerminalErrorCode.CARD_LEFT_IN_READER -> TerminalException.TerminalErrorCode.CARD_LEFT_IN_READER
                // Reader-side codes are also passed through unchanged. Nothing here inspects the
                // message text to refine the code, so the Android code depends only on the common
                // code.
                TerminalErrorCode.READER_BUSY -> TerminalException.TerminalErrorCode.READER_BUSY
                TerminalErrorCode.READER_COMMUNICATION_ERROR -> TerminalException.TerminalErrorCode.READER_COMMUNICATION_ERROR
                TerminalErrorCode.UNSUPPORTED_READER_VERSION -> TerminalException.TerminalErrorCode.UNSUPPORTED_READER_VERSION
                TerminalErrorCode.UNEXPECTED_SDK_ERROR -> TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR
                // The decline and API codes keep their distinct constants rather than being folded
                // into one general error. Callers can then tell them apart by code alone.
                TerminalErrorCode.DECLINED_BY_STRIPE_API -> TerminalException.TerminalErrorCode.DECLINED_BY_STRIPE_API
                TerminalErrorCode.DECLINED_BY_READER -> TerminalException.TerminalErrorCode.DECLINED_BY_READER
                TerminalErrorCode.REQUEST_TIMED_OUT -> TerminalException.TerminalErrorCode.REQUEST_TIMED_OUT
                TerminalErrorCode.STRIPE_API_CONNECTION_ERROR -> TerminalException.TerminalErrorCode.STRIPE_API_CONNECTION_ERROR
                TerminalErrorCode.STRIPE_API_ERROR -> TerminalException.TerminalErrorCode.STRIPE_API_ERROR
                TerminalErrorCode.STRIPE_API_RESPONSE_DECODING_ERROR -> TerminalException.TerminalErrorCode.STRIPE_API_RESPONSE_DECODING_ERROR
                TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR -> TerminalException.TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR
                TerminalErrorCode.SESSION_EXPIRED -> TerminalException.TerminalErrorCode.SESSION_EXPIRED
                // The offline codes from here down map one to one like the rest. Any code added to
                // this family in the common layer needs its own Android constant before a branch
                // can be written.
                TerminalErrorCode.AMOUNT_EXCEEDS_MAX_OFFLINE_AMOUNT -> TerminalException.TerminalErrorCode.AMOUNT_EXCEEDS_MAX_OFFLINE_AMOUNT
                TerminalErrorCode.OFFLINE_PAYMENTS_DATABASE_TOO_LARGE -> TerminalException.TerminalErrorCode.OFFLINE_PAYMENTS_DATABASE_TOO_LARGE
                TerminalErrorCode.READER_CONNECTION_NOT_AVAILABLE_OFFLINE -> TerminalException.TerminalErrorCode.READER_CONNECTION_NOT_AVAILABLE_OFFLINE
                TerminalErrorCode.LOCATION_CONNECTION_NOT_AVAILABLE_OFFLINE -> TerminalException.TerminalErrorCode.LOCATION_CONNECTION_NOT_AVAILABLE_OFFLINE
                TerminalErrorCode.NO_LAST_SEEN_ACCOUNT -> TerminalException.TerminalErrorCode.NO_LAST_SEEN_ACCOUNT
                TerminalErrorCode.INVALID_OFFLINE_CURRENCY -> TerminalException.TerminalErrorCode.INVALID_OFFLINE_CURRENCY
                TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT -> TerminalException.TerminalErrorCode.FEATURE_NOT_ENABLED_ON_ACCOUNT
                TerminalErrorCode.CARD_SWIPE_NOT_AVAILABLE -> TerminalException.TerminalErrorCode.CARD_SWIPE_NOT_AVAILABLE
                TerminalErrorCode.INTERAC_NOT_SUPPORTED_OFFLINE -> TerminalException.TerminalErrorCode.INTERAC_NOT_SUPPORTED_OFFLINE
                TerminalErrorCode.ONLINE_PIN_NOT_SUPPORTED_OFFLINE -> TerminalException.TerminalErrorCode.ONLINE_PIN_NOT_SUPPORTED_OFFLINE
                TerminalErrorCode.OFFLINE_AND_CARD_EXPIRED -> TerminalException.TerminalErrorCode.OFFLINE_AND_CARD_EXPIRED
                TerminalErrorCode.OFFLINE_TRANSACTION_DECLINED -> TerminalException.TerminalErrorCode.OFFLINE_TRANSACTION_DECLINED
                TerminalErrorCode.OFFLINE_COLLECT_AND_CONFIRM_MISMATCH -> TerminalException.TerminalErrorCode.OFFLINE_COLLECT_AND_CONFIRM_MISMATCH
                TerminalErrorCode.OFFLINE_TESTMODE_PAYMENT_IN_LIVEMODE -> TerminalException.TerminalErrorCode.OFFLINE_TESTMODE_PAYMENT_IN_LIVEMODE
                TerminalErrorCode.OFFLINE_LIVEMODE_PAYMENT_IN_TESTMODE -> TerminalException.TerminalErrorCode.OFFLINE_LIVEMODE_PAYMENT_IN_TESTMODE
                TerminalErrorCode.OFFLINE_PAYMENT_INTENT_NOT_FOUND -> TerminalException.TerminalErrorCode.OFFLINE_PAYMENT_INTENT_NOT_FOUND
                TerminalErrorCode.MISSING_EMV_DATA -> TerminalException.TerminalErrorCode.MISSING_EMV_DATA
                // The two forwarding codes stay separate from CONNECTION_TOKEN_PROVIDER_ERROR
                // above even though their names overlap. Merging them would change what callers
                // receive.
                TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR_WHILE_FORWARDING -> TerminalException.TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR_WHILE_FORWARDING
                TerminalErrorCode.ACCOUNT_ID_MISMATCH_WHILE_FORWARDING -> TerminalException.TerminalErrorCode.ACCOUNT_ID_MISMATCH_WHILE_FORWARDING
                TerminalErrorCode.FORCE_OFFLINE_WITH_FEATURE_DISABLED -> TerminalException.TerminalErrorCode.FORCE_OFFLINE_WITH_FEATURE_DISABLED
                TerminalErrorCode.TEST_CARD_IN_LIVEMODE -> TerminalException.TerminalErrorCode.TEST_CARD_IN_LIVEMODE
                TerminalErrorCode.NOT_CONNECTED_TO_INTERNET_AND_REQUIRE_ONLINE_SET -> TerminalException.TerminalErrorCode.NOT_CONNECTED_TO_INTERNET_AND_REQUIRE_ONLINE_SET
                // The four collect-inputs codes map to four distinct Android codes, so no detail
                // is lost for this group.
                TerminalErrorCode.COLLECT_INPUTS_APPLICATION_ERROR -> TerminalException.TerminalErrorCode.COLLECT_INPUTS_APPLICATION_ERROR
                TerminalErrorCode.COLLECT_INPUTS_TIMED_OUT -> TerminalException.TerminalErrorCode.COLLECT_INPUTS_TIMED_OUT
                TerminalErrorCode.COLLECT_INPUTS_INVALID_PARAMETER -> TerminalException.TerminalErrorCode.COLLECT_INPUTS_INVALID_PARAMETER
                TerminalErrorCode.COLLECT_INPUTS_UNSUPPORTED -> TerminalException.TerminalErrorCode.COLLECT_INPUTS_UNSUPPORTED
                // These last two branches close the list. Removing any branch makes the when
                // non-exhaustive and the file no longer compiles.
                TerminalErrorCode.READER_SETTINGS_ERROR -> TerminalException.TerminalErrorCode.READER_SETTINGS_ERROR
                TerminalErrorCode.READER_MISSING_ENCRYPTION_KEYS -> TerminalException.TerminalErrorCode.READER_MISSING_ENCRYPTION_KEYS
            },
            errorMessage = kmpTerminalException.errorMessage
        )
    }
}
