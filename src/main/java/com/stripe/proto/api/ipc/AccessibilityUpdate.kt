/*
 * Defines protobuf message types for an accessibility update, which optionally carries a talkback
 * session status holding a session type enum. Each message is immutable, is built through a
 * mutable Builder and has a companion ADAPTER that sizes, encodes, decodes and redacts it. The
 * outer adapter hands tag 1 to the nested status adapter, which in turn hands its own tag 1 to the
 * enum adapter. Fields that decode does not recognise are kept in unknownFields and written back
 * on encode, so their bytes survive a decode and re-encode round trip. Hash codes are cached in
 * the inherited hashCode field.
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
import okio.ByteString
import kotlin.jvm.JvmStatic

/**
 * talkbackSessionStatus is the only member of the updateMessage oneof, so null means no update
 * member is set.
 */
class AccessibilityUpdate(
  @WireField(
    tag = 1,
    adapter = "com.stripe.proto.api.ipc.AccessibilityUpdate${'$'}TalkbackSessionStatus#ADAPTER",
    oneofName = "updateMessage",
    schemaIndex = 0,
  )
  val talkbackSessionStatus: AccessibilityUpdate.TalkbackSessionStatus? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AccessibilityUpdate, AccessibilityUpdate.Builder>(ADAPTER, unknownFields) {
  /**
   * Copies both the field and the preserved unknown bytes, so build() on the result gives a
   * message equal to this one.
   */
  override fun newBuilder(): Builder {
    val builder = Builder()
    builder.talkbackSessionStatus = talkbackSessionStatus
    builder.addUnknownFields(unknownFields)
    return builder
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AccessibilityUpdate) return false
    // Unknown bytes take part in equality, so two messages with the same status but different
    // preserved unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (talkbackSessionStatus != other.talkbackSessionStatus) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero means not yet computed; a hash that really works out to zero is recomputed on each call
    // but gives the same value.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null status adds 0, so an empty message with no unknown fields hashes to
      // ByteString.EMPTY.hashCode() * 37.
      result = result * 37 + (talkbackSessionStatus?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null status is left out entirely, so an empty message prints as AccessibilityUpdate{}.
    if (talkbackSessionStatus != null) result +=
        """talkbackSessionStatus=$talkbackSessionStatus"""
    return result.joinToString(prefix = "AccessibilityUpdate{", separator = ", ", postfix = "}")
  }

  fun copy(talkbackSessionStatus: AccessibilityUpdate.TalkbackSessionStatus? =
      this.talkbackSessionStatus, unknownFields: ByteString = this.unknownFields):
      AccessibilityUpdate = AccessibilityUpdate(talkbackSessionStatus, unknownFields)

  /**
   * Holds mutable state until build(); unknown fields added through addUnknownFields are gathered
   * by buildUnknownFields().
   */
  class Builder : Message.Builder<AccessibilityUpdate, Builder>() {
    var talkbackSessionStatus: AccessibilityUpdate.TalkbackSessionStatus? = null

    /**
     * Sets the value of [talkbackSessionStatus].
     */
    fun talkbackSessionStatus(talkbackSessionStatus: AccessibilityUpdate.TalkbackSessionStatus?):
        Builder {
      this.talkbackSessionStatus = talkbackSessionStatus
      return this
    }

    override fun build(): AccessibilityUpdate = AccessibilityUpdate(talkbackSessionStatus,
        buildUnknownFields())
  }

  /**
   * OMIT_IDENTITY means the identity value NONE is never written, so a status set to NONE encodes
   * to an empty body.
   */
  class TalkbackSessionStatus(
    @WireField(
      tag = 1,
      adapter =
          "com.stripe.proto.api.ipc.AccessibilityUpdate${'$'}TalkbackSessionStatus${'$'}SessionType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val sessionType: AccessibilityUpdate.TalkbackSessionStatus.SessionType =
        AccessibilityUpdate.TalkbackSessionStatus.SessionType.NONE,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : Message<TalkbackSessionStatus, TalkbackSessionStatus.Builder>(ADAPTER, unknownFields) {
    override fun newBuilder(): Builder {
      val builder = Builder()
      builder.sessionType = sessionType
      builder.addUnknownFields(unknownFields)
      return builder
    }

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TalkbackSessionStatus) return false
      if (unknownFields != other.unknownFields) return false
      if (sessionType != other.sessionType) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        // sessionType is non-null, so no null fallback is needed here, unlike the outer hashCode.
        result = result * 37 + sessionType.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // sessionType is printed even when it is NONE, e.g. TalkbackSessionStatus{sessionType=NONE}.
      result += """sessionType=$sessionType"""
      return result.joinToString(prefix = "TalkbackSessionStatus{", separator = ", ", postfix =
          "}")
    }

    fun copy(sessionType: AccessibilityUpdate.TalkbackSessionStatus.SessionType = this.sessionType,
        unknownFields: ByteString = this.unknownFields): TalkbackSessionStatus =
        TalkbackSessionStatus(sessionType, unknownFields)

    /**
     * Each constant's value is its number on the wire, and NONE = 0 doubles as the proto3 default.
     */
    enum class SessionType(
      override val `value`: Int,
    ) : WireEnum {
      NONE(0),
      HEADPHONES(1),
      SPEAKER(2),
      ;

      companion object {
        /**
         * NONE is passed as the identity value that proto3 treats as the unset default.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<SessionType> = object : EnumAdapter<SessionType>(
          SessionType::class, 
          Syntax.PROTO_3, 
          NONE
        ) {
          override fun fromValue(`value`: Int): SessionType? = SessionType.fromValue(`value`)
        }

        /**
         * Maps wire numbers back to constants; any number other than 0, 1 or 2, e.g. 3, yields
         * null, and decode below handles such numbers as unknown fields.
         */
        @JvmStatic
        fun fromValue(`value`: Int): SessionType? = when (value) {
          0 -> NONE
          1 -> HEADPHONES
          2 -> SPEAKER
          else -> null
        }
      }
    }

    class Builder : Message.Builder<TalkbackSessionStatus, Builder>() {
      var sessionType: AccessibilityUpdate.TalkbackSessionStatus.SessionType =
          AccessibilityUpdate.TalkbackSessionStatus.SessionType.NONE

      /**
       * Sets the value of [sessionType].
       */
      fun sessionType(sessionType: AccessibilityUpdate.TalkbackSessionStatus.SessionType): Builder {
        this.sessionType = sessionType
        return this
      }

      override fun build(): TalkbackSessionStatus = TalkbackSessionStatus(sessionType,
          buildUnknownFields())
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<TalkbackSessionStatus> = object :
          ProtoAdapter<TalkbackSessionStatus>(
        FieldEncoding.LENGTH_DELIMITED, 
        TalkbackSessionStatus::class, 
        "type.googleapis.com/com.stripe.proto.api.ipc.AccessibilityUpdate.TalkbackSessionStatus", 
        Syntax.PROTO_3, 
        null, 
        "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
      ) {
        // Must agree with what encode writes: both skip NONE, so a NONE status with no unknown
        // fields sizes to 0.
        override fun encodedSize(`value`: TalkbackSessionStatus): Int {
          var size = value.unknownFields.size
          if (value.sessionType != AccessibilityUpdate.TalkbackSessionStatus.SessionType.NONE)
              size += AccessibilityUpdate.TalkbackSessionStatus.SessionType.ADAPTER.encodedSizeWithTag(1,
              value.sessionType)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: TalkbackSessionStatus) {
          if (value.sessionType != AccessibilityUpdate.TalkbackSessionStatus.SessionType.NONE) AccessibilityUpdate.TalkbackSessionStatus.SessionType.ADAPTER.encodeWithTag(writer,
              1, value.sessionType)
          writer.writeBytes(value.unknownFields)
        }

        // The reverse writer fills from the end, so writing unknown fields first places them after
        // tag 1, giving the same byte order as the forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: TalkbackSessionStatus) {
          writer.writeBytes(value.unknownFields)
          if (value.sessionType != AccessibilityUpdate.TalkbackSessionStatus.SessionType.NONE) AccessibilityUpdate.TalkbackSessionStatus.SessionType.ADAPTER.encodeWithTag(writer,
              1, value.sessionType)
        }

        override fun decode(reader: ProtoReader): TalkbackSessionStatus {
          var sessionType: AccessibilityUpdate.TalkbackSessionStatus.SessionType =
              AccessibilityUpdate.TalkbackSessionStatus.SessionType.NONE
          // forEachTag runs the block once for each field tag and returns the unknown field bytes
          // recorded along the way.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // When tag 1 repeats, the last decoded value wins.
              1 -> try {
                sessionType = AccessibilityUpdate.TalkbackSessionStatus.SessionType.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                // An unrecognised enum number, e.g. 7, is kept as a varint unknown field so
                // re-encoding writes it back, while sessionType keeps its earlier value.
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return TalkbackSessionStatus(sessionType, unknownFields)
        }

        // sessionType is not sensitive here, so redaction only drops the unknown bytes.
        override fun redact(`value`: TalkbackSessionStatus): TalkbackSessionStatus =
            value.copy(unknownFields = ByteString.EMPTY)
      }

      private const val serialVersionUID: Long = 0L

      /**
       * Lets callers write TalkbackSessionStatus.build { sessionType = SessionType.SPEAKER }
       * instead of chaining builder calls.
       */
      fun build(body: Builder.() -> Unit): TalkbackSessionStatus = Builder().apply(body).build()
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AccessibilityUpdate> = object :
        ProtoAdapter<AccessibilityUpdate>(
      FieldEncoding.LENGTH_DELIMITED, 
      AccessibilityUpdate::class, 
      "type.googleapis.com/com.stripe.proto.api.ipc.AccessibilityUpdate", 
      Syntax.PROTO_3, 
      null, 
      "proto/modules/source-internal/src/main/proto/com/stripe/terminal/proto/api/ipc/ipc_service.proto"
    ) {
      override fun encodedSize(`value`: AccessibilityUpdate): Int {
        var size = value.unknownFields.size
        // No null check is made here; the status is sized as a length-delimited field, so a
        // non-null status with an empty body still costs a tag and a zero length.
        size += AccessibilityUpdate.TalkbackSessionStatus.ADAPTER.encodedSizeWithTag(1,
            value.talkbackSessionStatus)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AccessibilityUpdate) {
        // A non-null status is always written, even when its body is empty, unlike the NONE check
        // used for the enum.
        AccessibilityUpdate.TalkbackSessionStatus.ADAPTER.encodeWithTag(writer, 1,
            value.talkbackSessionStatus)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: AccessibilityUpdate) {
        writer.writeBytes(value.unknownFields)
        AccessibilityUpdate.TalkbackSessionStatus.ADAPTER.encodeWithTag(writer, 1,
            value.talkbackSessionStatus)
      }

      override fun decode(reader: ProtoReader): AccessibilityUpdate {
        var talkbackSessionStatus: AccessibilityUpdate.TalkbackSessionStatus? = null
        // Any tag other than 1 is stored as raw unknown bytes and not parsed.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // When tag 1 repeats, each occurrence is decoded on its own and replaces the previous
            // one.
            1 -> talkbackSessionStatus = AccessibilityUpdate.TalkbackSessionStatus.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AccessibilityUpdate(talkbackSessionStatus, unknownFields)
      }

      // Redaction recurses into the nested status through its own adapter, so unknown bytes are
      // cleared at both levels.
      override fun redact(`value`: AccessibilityUpdate): AccessibilityUpdate = value.copy(
        talkbackSessionStatus = value.talkbackSessionStatus?.let
            {
            AccessibilityUpdate.TalkbackSessionStatus.ADAPTER.redact(it) 
            },
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Applies the block to a fresh Builder and builds it, e.g. AccessibilityUpdate.build {
     * talkbackSessionStatus = status }.
     */
    fun build(body: Builder.() -> Unit): AccessibilityUpdate = Builder().apply(body).build()
  }
}
