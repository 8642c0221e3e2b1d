/*
 * Defines the reply to a stop-speaker-session request as a protobuf message. It holds a success
 * flag (tag 1) and an optional talkback session status (tag 2), plus any unknown-field bytes.
 * ADAPTER measures, writes, reads and redacts these values, and skips fields that hold their
 * defaults. The Builder, copy and newBuilder move the same three values between a message and a
 * mutable form.
 */
package com.stripe.proto.api.ipc

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Response to StopSpeakerSessionRequest.
 */
class StopSpeakerSessionResponse : Message<StopSpeakerSessionResponse, StopSpeakerSessionResponse.Builder> {
  /**
   * With OMIT_IDENTITY, a false value is not written, so false and an absent field decode the same
   * way.
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  @JvmField
  public val success: Boolean

  /**
   * used to send the new talkback state
   */
  @WireField(
    tag = 2,
    adapter = "com.stripe.proto.api.ipc.AccessibilityUpdate${'$'}TalkbackSessionStatus#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  /**
   * A null value writes nothing for tag 2, and decoding a message with no tag 2 gives null.
   */
  @JvmField
  public val sessionStatus: AccessibilityUpdate.TalkbackSessionStatus?

  public constructor(
    success: Boolean = false,
    sessionStatus: AccessibilityUpdate.TalkbackSessionStatus? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : super(ADAPTER, unknownFields) {
    this.success = success
    this.sessionStatus = sessionStatus
  }

  /**
   * The builder starts from this message's values and unknown bytes, so calling build() without
   * changes returns an equal message.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.success = success
    builder.sessionStatus = sessionStatus
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StopSpeakerSessionResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (success != other.success) return false
    if (sessionStatus != other.sessionStatus) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, and 0 means not yet computed. A hash
   * that really is 0 is recomputed on each call. For example, with success true and sessionStatus
   * null the result is (u*37 + 1231)*37, where u is the hash of the unknown bytes.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + success.hashCode()
      result = result * 37 + (sessionStatus?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * success is always printed, while sessionStatus appears only when it is non-null, so a default
   * message prints success=false alone.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """success=$success"""
    if (sessionStatus != null) result += """sessionStatus=$sessionStatus"""
    return result.joinToString(prefix = "StopSpeakerSessionResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(
    success: Boolean = this.success,
    sessionStatus: AccessibilityUpdate.TalkbackSessionStatus? = this.sessionStatus,
    unknownFields: ByteString = this.unknownFields,
  ): StopSpeakerSessionResponse = StopSpeakerSessionResponse(success, sessionStatus, unknownFields)

  public class Builder : Message.Builder<StopSpeakerSessionResponse, Builder>() {
    @JvmField
    public var success: Boolean = false

    /**
     * used to send the new talkback state
     */
    @JvmField
    public var sessionStatus: AccessibilityUpdate.TalkbackSessionStatus? = null

    public fun success(success: Boolean): Builder {
      this.success = success
      return this
    }

    public fun sessionStatus(sessionStatus: AccessibilityUpdate.TalkbackSessionStatus?): Builder {
      this.sessionStatus = sessionStatus
      return this
    }

    // The unknown bytes come from the builder's own buffer, which newBuilder fills.
    public override fun build(): StopSpeakerSessionResponse = StopSpeakerSessionResponse(
      success = success,
      sessionStatus = sessionStatus,
      unknownFields = buildUnknownFields()
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StopSpeakerSessionResponse> = object :
        ProtoAdapter<StopSpeakerSessionResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      StopSpeakerSessionResponse::class, 
      "type.googleapis.com/com.stripe.proto.api.ipc.StopSpeakerSessionResponse", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      override fun encodedSize(`value`: StopSpeakerSessionResponse): Int {
        var size = value.unknownFields.size
        // This must skip the same fields that encode skips. For example, success true with no
        // status adds two bytes: one byte for the tag-1 key and one byte for the value.
        if (value.success != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
        if (value.sessionStatus != null) size +=
            AccessibilityUpdate.TalkbackSessionStatus.ADAPTER.encodedSizeWithTag(2, value.sessionStatus)
        return size
      }

      // The forward writer emits tag 1, then tag 2, then the unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: StopSpeakerSessionResponse) {
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
        if (value.sessionStatus != null)
            AccessibilityUpdate.TalkbackSessionStatus.ADAPTER.encodeWithTag(writer, 2, value.sessionStatus)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so it writes the fields in the opposite
      // order. The output bytes then match the forward writer's.
      override fun encode(writer: ReverseProtoWriter, `value`: StopSpeakerSessionResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.sessionStatus != null)
            AccessibilityUpdate.TalkbackSessionStatus.ADAPTER.encodeWithTag(writer, 2, value.sessionStatus)
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
      }

      // Missing fields keep false and null. If a tag appears more than once, each read overwrites
      // the last, so the final value wins.
      override fun decode(reader: ProtoReader): StopSpeakerSessionResponse {
        var success: Boolean = false
        var sessionStatus: AccessibilityUpdate.TalkbackSessionStatus? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> success = ProtoAdapter.BOOL.decode(reader)
            2 -> sessionStatus = AccessibilityUpdate.TalkbackSessionStatus.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        } 
        return StopSpeakerSessionResponse(
          success = success,
          sessionStatus = sessionStatus,
          unknownFields = unknownFields
        )
      }

      // success stays as it is and a non-null status is redacted by its own adapter, while the
      // unknown bytes are dropped.
      override fun redact(`value`: StopSpeakerSessionResponse): StopSpeakerSessionResponse = value.copy(
        sessionStatus = value.sessionStatus?.let(AccessibilityUpdate.TalkbackSessionStatus.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Runs the lambda on a fresh Builder and then builds, so fields the lambda does not set stay
     * false and null.
     */
    public fun build(body: Builder.() -> Unit): StopSpeakerSessionResponse = Builder().apply(body).build()
  }
}
