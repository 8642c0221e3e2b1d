/*
 * Converts routing priorities between the SDK enum and the proto REST model by writing one side to
 * JSON and reading it back as the other, using a single shared Moshi instance.
 */
package com.stripe.jvmcore.terminal.requestfactories

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.wire.WireJsonAdapterFactory
import com.stripe.proto.model.rest.PaymentMethodOptions
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.RoutingPriority
import java.io.IOException

internal object ProtoConverter {
    /**
     * Wire's factory handles the proto types and writes default values instead of omitting them;
     * unknown PaymentIntentStatus names read as null.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(WireJsonAdapterFactory(writeIdentityValues = true))
        .add(
            PaymentIntentStatus::class.java,
            EnumJsonAdapter.create(PaymentIntentStatus::class.java)
                .withUnknownFallback(null)
                .nullSafe()
        )
        .build()

    // Converts between model types by serializing to JSON and parsing it back.
    private inline fun <Input : Any, reified Output : Any> convert(input: Input): Output {
        // The adapter is looked up by the input's runtime class.
        val json = moshi.adapter(
            input.javaClass
        ).toJson(input)
        // Throws IllegalStateException if parsing yields null.
        return checkNotNull(
            moshi.adapter(Output::class.java).fromJson(json)
        )
    }

    @Throws(IOException::class)
    fun toProtoPriority(priority: RoutingPriority): PaymentMethodOptions.RoutingPriority {
        return convert(priority)
    }

    /**
     * Succeeds only when the JSON name written for the proto value is readable as an SDK value.
     */
    @Throws(IOException::class)
    fun toSdkPriority(priority: PaymentMethodOptions.RoutingPriority): RoutingPriority {
        return convert(priority)
    }
}
