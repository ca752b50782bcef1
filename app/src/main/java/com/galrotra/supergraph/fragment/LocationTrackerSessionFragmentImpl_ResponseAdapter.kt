/*
 * Converts LocationTrackerSessionFragment between JSON and Kotlin, with a second adapter, Member,
 * for each entry of the members array. Scalars are read directly. Each member object is wrapped in
 * obj(true), which buffers it so Member can read it twice: first for __typename, then, after
 * rewind, in full through LocationTrackerSessionMemberFragmentImpl_ResponseAdapter. Writing takes
 * the same path and puts a member's __typename and fragment fields into one flat object. Only id
 * and each member's __typename are required.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import com.galrotra.supergraph.type.LocationTrackerSessionPermission
import com.galrotra.supergraph.type.adapter.LocationTrackerSessionPermission_ResponseAdapter
import java.time.ZonedDateTime

object LocationTrackerSessionFragmentImpl_ResponseAdapter {
  object LocationTrackerSessionFragment :
      Adapter<com.galrotra.supergraph.fragment.LocationTrackerSessionFragment> {
    /**
     * The when branches in fromJson test positions in this list, so reordering or adding a name
     * means renumbering those branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "startDate", "endDate",
        "pollingFrequency", "uploadFrequency", "maxActiveUsers", "members", "permissions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerSessionFragment {
      var id: String? = null
      var startDate: ZonedDateTime? = null
      var endDate: ZonedDateTime? = null
      var pollingFrequency: Int? = null
      var uploadFrequency: Int? = null
      var maxActiveUsers: Int? = null
      var members: List<com.galrotra.supergraph.fragment.LocationTrackerSessionFragment.Member?>? = null
      var permissions: List<LocationTrackerSessionPermission?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This is the only field read without nullable(), matching the non-null id in
          // LocationTrackerSessionFragment.
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into null before timeAdapter sees it. endDate uses the
          // same chain.
          1 -> startDate = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> endDate = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> pollingFrequency = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> uploadFrequency = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> maxActiveUsers = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // Read the chain inside out: a buffered object that may be null, inside an array that
          // may be null. For example, [null, {...}] gives a two-entry list whose first entry is
          // null.
          6 -> members = LocationTrackerSessionFragmentImpl_ResponseAdapter.Member.obj(true).nullable()
              .list().nullable().fromJson(reader, customScalarAdapters)
          7 -> permissions = LocationTrackerSessionPermission_ResponseAdapter.nullable().list().nullable()
              .fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.LocationTrackerSessionFragment(
        id = id ?: missingField(reader, "id"),
        startDate = startDate,
        endDate = endDate,
        pollingFrequency = pollingFrequency,
        uploadFrequency = uploadFrequency,
        maxActiveUsers = maxActiveUsers,
        members = members,
        permissions = permissions
      )
    }

    /**
     * Writes every field, nulls included, in RESPONSE_NAMES order, into an object whose braces the
     * caller supplies.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerSessionFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("startDate")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.startDate)

      writer.name("endDate")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.endDate)

      writer.name("pollingFrequency")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pollingFrequency)

      writer.name("uploadFrequency")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.uploadFrequency)

      writer.name("maxActiveUsers")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxActiveUsers)

      writer.name("members")
      LocationTrackerSessionFragmentImpl_ResponseAdapter.Member.obj(true).nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.members)

      writer.name("permissions")
      LocationTrackerSessionPermission_ResponseAdapter.nullable().list().nullable()
          .toJson(writer, customScalarAdapters, value.permissions)
    }
  }

  /**
   * A member's JSON object holds __typename alongside the fields of
   * LocationTrackerSessionMemberFragment. This adapter splits them into the two Member properties.
   */
  object Member : Adapter<com.galrotra.supergraph.fragment.LocationTrackerSessionFragment.Member> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerSessionFragment.Member {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the member object. This depends on the buffering that obj(true)
      // does in the session adapter's chain.
      reader.rewind()
      // Reads the whole object again and skips __typename, which is not among that adapter's
      // names.
      val locationTrackerSessionMemberFragment = LocationTrackerSessionMemberFragmentImpl_ResponseAdapter.LocationTrackerSessionMemberFragment.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.LocationTrackerSessionFragment.Member(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerSessionMemberFragment = locationTrackerSessionMemberFragment
      )
    }

    /**
     * Writes __typename, then lets the fragment adapter add its keys to the same object, so the
     * output is flat, not nested.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerSessionFragment.Member
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocationTrackerSessionMemberFragmentImpl_ResponseAdapter.LocationTrackerSessionMemberFragment.toJson(writer, customScalarAdapters, value.locationTrackerSessionMemberFragment)
    }
  }
}
