/*
 * Holds a proto3 response with two fields, a boolean success flag under tag 1 and a
 * TalkbackSessionStatus enum under tag 2, and converts it to and from protobuf bytes through the
 * Wire library. The flag is left out of the output when false and the status when null, so either
 * default reads back as the same default after decoding. The Builder gathers both fields, and the
 * unknown fields, before build() makes an immutable instance; the companion ADAPTER sizes,
 * encodes, decodes and redacts. encodedSize has to count exactly what the two encoders write, and
 * the forward and reverse encoders have to put the fields in the same order.
 */
package com.stripe.proto.api.ipc

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.stripe.proto.api.ipc.AccessibilityUpdate.TalkbackSessionStatus
import okio.ByteString

public class StartSpeakerSessionResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  @JvmField
  public val success: Boolean = false,
  @field:WireField(
    tag = 2,
    adapter = "com.stripe.proto.api.ipc.AccessibilityUpdate${'$'}TalkbackSessionStatus#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  @JvmField
  public val sessionStatus: AccessibilityUpdate.TalkbackSessionStatus? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<StartSpeakerSessionResponse, StartSpeakerSessionResponse.Builder>(ADAPTER,
    unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers, who use copy instead; both fields and the unknown bytes are
   * carried over, so build() on the result gives an equal message.
   */
  public override fun newBuilder(): Builder {
    val builder = Builder()
    builder.success = success
    builder.sessionStatus = sessionStatus
    builder.addUnknownFields(unknownFields)
    return builder
  }

  /**
   * Both fields and the unknown bytes must match; a null status only equals another null status.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StartSpeakerSessionResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (success != other.success) return false
    if (sessionStatus != other.sessionStatus) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + success.hashCode()
      // A null status adds 0 after the running value is multiplied by 37, the same step every
      // field takes.
      result = result * 37 + (sessionStatus?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """success=$success"""
    // A null status is left out of the text entirely, while success is always printed, for example
    // StartSpeakerSessionResponse{success=false}.
    if (sessionStatus != null) result += """sessionStatus=$sessionStatus"""
    return result.joinToString(", ", prefix = "StartSpeakerSessionResponse{", postfix = "}")
  }

  /**
   * Passing null for sessionStatus clears it; arguments left out keep their current values,
   * unknown fields included.
   */
  public fun copy(
    success: Boolean = this.success,
    sessionStatus: AccessibilityUpdate.TalkbackSessionStatus? = this.sessionStatus,
    unknownFields: ByteString = this.unknownFields,
  ): StartSpeakerSessionResponse = StartSpeakerSessionResponse(success, sessionStatus, unknownFields)

  public class Builder : Message.Builder<StartSpeakerSessionResponse, Builder>() {
    @JvmField
    public var success: Boolean = false

    // Null means the status is absent, and encode will skip it.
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

    public override fun build(): StartSpeakerSessionResponse =
        StartSpeakerSessionResponse(success, sessionStatus, buildUnknownFields())
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<StartSpeakerSessionResponse> = object :
        ProtoAdapter<StartSpeakerSessionResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      StartSpeakerSessionResponse::class,
      "type.googleapis.com/com.stripe.proto.api.ipc.StartSpeakerSessionResponse",
      PROTO_3,
      null,
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      public override fun encodedSize(`value`: StartSpeakerSessionResponse): Int {
        var size = value.unknownFields.size
        if (value.success != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
        // Any non-null status is sized through the enum adapter, and a null one adds nothing; with
        // success true and no status, the total is 2 plus the unknown-field length.
        if (value.sessionStatus != null) size += TalkbackSessionStatus.ADAPTER.encodedSizeWithTag(2, value.sessionStatus)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: StartSpeakerSessionResponse) {
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
        // The output order is field 1, then field 2, then the unknown bytes; the reverse encoder
        // below must produce this same order.
        if (value.sessionStatus != null) TalkbackSessionStatus.ADAPTER.encodeWithTag(writer, 2, value.sessionStatus)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          `value`: StartSpeakerSessionResponse) {
        // Written back to front so the output matches the forward encoder byte for byte. Swapping
        // the two field lines below would put field 2 before field 1.
        writer.writeBytes(value.unknownFields)
        if (value.sessionStatus != null) TalkbackSessionStatus.ADAPTER.encodeWithTag(writer, 2, value.sessionStatus)
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
      }

      public override fun decode(reader: ProtoReader): StartSpeakerSessionResponse {
        var success: Boolean = false
        var sessionStatus: TalkbackSessionStatus? = null
        // Each tag seen overwrites its local, so a repeated tag keeps its last value; tags other
        // than 1 and 2 end up in the returned unknown bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> success = ProtoAdapter.BOOL.decode(reader)
            2 -> sessionStatus = TalkbackSessionStatus.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Fields missing from the input keep the defaults set above, false and null.
        return StartSpeakerSessionResponse(
          success = success,
          sessionStatus = sessionStatus,
          unknownFields = unknownFields
        )
      }

      // The flag passes through unchanged, a non-null status goes through the enum adapter's
      // redact, a null status stays null, and the unknown fields are dropped.
      public override fun redact(`value`: StartSpeakerSessionResponse): StartSpeakerSessionResponse =
          value.copy(
        sessionStatus = value.sessionStatus?.let(TalkbackSessionStatus.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Fields not touched in the lambda stay at false and null.
     */
    public fun build(body: Builder.() -> Unit): StartSpeakerSessionResponse =
        Builder().apply(body).build()
  }
}
