/*
 * Defines a Wire proto3 message that carries a text message and a processing mode, along with its
 * builder, an enum and a ProtoAdapter that sizes, encodes, decodes and redacts it. Fields holding
 * their defaults (empty string, NONE) are left off the wire, and decoding falls back to those
 * defaults when a tag is absent. Unknown tags and unrecognized enum numbers are kept as
 * unknown-field bytes. They are written back out on encode, so data from a newer schema survives a
 * decode/encode round trip.
 */
package com.stripe.proto.api.ipc

import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class SpeakInstructionalMessageRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val message: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.stripe.proto.api.ipc.SpeakInstructionalMessageRequest${'$'}ProcessingMode#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val processingMode: ProcessingMode = ProcessingMode.NONE,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<SpeakInstructionalMessageRequest, SpeakInstructionalMessageRequest.Builder>(ADAPTER, unknownFields) {
    /**
     * Unknown fields are carried over as well as the known ones, so build() on an untouched
     * builder gives a message equal to this one.
     */
    public override fun newBuilder(): Builder {
        val builder = Builder()
        builder.message = message
        builder.processingMode = processingMode
        builder.addUnknownFields(unknownFields())
        return builder
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SpeakInstructionalMessageRequest) return false
        // Unknown bytes count toward equality, so two messages with the same text and mode but
        // different unrecognized fields are not equal.
        if (unknownFields() != other.unknownFields()) return false
        if (message != other.message) return false
        if (processingMode != other.processingMode) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the inherited field, where 0 means not yet computed; a hash that
        // really is 0 is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields().hashCode()
            result = result * 37 + message.hashCode()
            result = result * 37 + processingMode.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // The message text goes through sanitize before it is placed in the string form.
        result += """message=${sanitize(message)}"""
        result += """processingMode=$processingMode"""
        return result.joinToString(prefix = "SpeakInstructionalMessageRequest{", separator = ", ", postfix = "}")
    }

    public fun copy(
        message: String = this.message,
        processingMode: ProcessingMode = this.processingMode,
        unknownFields: ByteString = this.unknownFields(),
    ): SpeakInstructionalMessageRequest =
        SpeakInstructionalMessageRequest(message, processingMode, unknownFields)

    /**
     * Properties start at the proto defaults, and build() attaches whatever unknown fields were
     * added through addUnknownFields.
     */
    public class Builder : Message.Builder<SpeakInstructionalMessageRequest, Builder>() {
        @JvmField
        public var message: String = ""

        @JvmField
        public var processingMode: ProcessingMode = ProcessingMode.NONE

        public fun message(message: String): Builder = apply {
            this.message = message
        }

        public fun processingMode(processingMode: ProcessingMode): Builder = apply {
            this.processingMode = processingMode
        }

        public override fun build(): SpeakInstructionalMessageRequest =
            SpeakInstructionalMessageRequest(message, processingMode, buildUnknownFields())
    }

    /**
     * Each constant's value is its wire number, and 0 (NONE) is the proto3 default.
     */
    public enum class ProcessingMode(
        public override val `value`: Int,
    ) : WireEnum {
        NONE(0),
        ASSERTIVE(1),
        POLITE(2),
        ;

        public companion object {
            @JvmField
            public val ADAPTER: ProtoAdapter<ProcessingMode> = object : EnumAdapter<ProcessingMode>(
                ProcessingMode::class,
                Syntax.PROTO_3,
                ProcessingMode.NONE,
            ) {
                // A number without a constant yields null here; the message decoder handles this
                // case by catching EnumConstantNotFoundException.
                protected override fun fromValue(`value`: Int): ProcessingMode? = ProcessingMode.fromValue(value)
            }

            @JvmStatic
            public fun fromValue(`value`: Int): ProcessingMode? = when (value) {
                0 -> NONE
                1 -> ASSERTIVE
                2 -> POLITE
                else -> null
            }
        }
    }

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<SpeakInstructionalMessageRequest> = object :
            ProtoAdapter<SpeakInstructionalMessageRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                SpeakInstructionalMessageRequest::class,
                "type.googleapis.com/com.stripe.proto.api.ipc.SpeakInstructionalMessageRequest",
                Syntax.PROTO_3,
                null,
                "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
            ) {
            public override fun encodedSize(`value`: SpeakInstructionalMessageRequest): Int {
                var size = value.unknownFields().size
                // For example, message "hi" with POLITE takes 4 bytes for tag 1 (tag, length, two
                // bytes) plus 2 for tag 2 (tag, varint), giving 6 plus any unknown bytes.
                if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.message)
                if (value.processingMode != ProcessingMode.NONE) size +=
                    ProcessingMode.ADAPTER.encodedSizeWithTag(2, value.processingMode)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: SpeakInstructionalMessageRequest): Unit {
                if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message)
                // The tag order and the default checks must match encodedSize, otherwise the
                // computed length would disagree with the bytes actually written.
                if (value.processingMode != ProcessingMode.NONE) ProcessingMode.ADAPTER.encodeWithTag(writer, 2,
                        value.processingMode)
                writer.writeBytes(value.unknownFields())
            }

            // The reverse writer fills its buffer from the end, so steps run opposite to the
            // forward encoder (unknown fields, then tag 2, then tag 1) to produce the same byte
            // order.
            public override fun encode(writer: ReverseProtoWriter, `value`: SpeakInstructionalMessageRequest): Unit {
                writer.writeBytes(value.unknownFields())
                if (value.processingMode != ProcessingMode.NONE)
                    ProcessingMode.ADAPTER.encodeWithTag(writer, 2, value.processingMode)
                if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.message)
            }

            public override fun decode(reader: ProtoReader): SpeakInstructionalMessageRequest {
                var message: String = ""
                var processingMode: ProcessingMode = ProcessingMode.NONE
                // forEachTag runs the block once per tag and returns the unknown-field bytes
                // gathered by readUnknownField and addUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 repeats, the last value read wins.
                        1 -> message = ProtoAdapter.STRING.decode(reader)
                        2 ->
                            try {
                                // An unrecognized number such as 5 leaves processingMode at its
                                // previous value and is stored as a varint unknown field with tag
                                // 2.
                                processingMode = ProcessingMode.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                // Unrecognized enum values are kept as unknown fields.
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SpeakInstructionalMessageRequest(
                  message = message,
                  processingMode = processingMode,
                  unknownFields = unknownFields
                )
            }

            // Only unknown fields are dropped; the message text and mode are kept as they are.
            public override fun redact(`value`: SpeakInstructionalMessageRequest): SpeakInstructionalMessageRequest =
                value.copy(
                  unknownFields = ByteString.EMPTY
                )
        }

        /**
         * Runs the lambda on a fresh Builder and then builds, for example build { message("hi") }.
         */
        @JvmSynthetic
        public inline fun build(body: Builder.() -> Unit): SpeakInstructionalMessageRequest = Builder().apply(body).build()
    }
}
