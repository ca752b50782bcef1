/*
 * Converts LocationTrackerSessionMemberFragment between JSON and Kotlin, plus a Location adapter
 * for each entry in its location array. Member fields are read in one loop over selectName. Each
 * location object is buffered by obj(true), so Location can take __typename, rewind, and hand the
 * same object to LocationTrackerLocationFragmentImpl_ResponseAdapter. On writing, each location
 * becomes one flat object holding __typename and the fragment's keys. No member field goes through
 * missingField; only a location's __typename is required.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.timeAdapter
import java.time.ZonedDateTime

object LocationTrackerSessionMemberFragmentImpl_ResponseAdapter {
  object LocationTrackerSessionMemberFragment :
      Adapter<com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment> {
    /**
     * Each name's index is what the fromJson branches 0 to 8 match on, so this list and those
     * branches must change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("accountId", "deviceId", "joinDate",
        "exitDate", "mostRecentUpdate", "pollingFrequency", "uploadFrequency", "isActive", "location")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment {
      var accountId: String? = null
      var deviceId: String? = null
      var joinDate: ZonedDateTime? = null
      var exitDate: ZonedDateTime? = null
      var mostRecentUpdate: ZonedDateTime? = null
      var pollingFrequency: Int? = null
      var uploadFrequency: Int? = null
      var isActive: Boolean? = null
      var location: List<com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Location?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> accountId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> deviceId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The three dates share one chain: JSON null gives null, and anything else goes through
          // timeAdapter into a ZonedDateTime.
          2 -> joinDate = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> exitDate = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> mostRecentUpdate = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> pollingFrequency = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> uploadFrequency = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // A missing or JSON-null isActive gives null, a third state alongside true and false.
          7 -> isActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // This is a nullable array of nullable, buffered location objects. For example,
          // "location": null gives null, while [] gives an empty list.
          8 -> location = LocationTrackerSessionMemberFragmentImpl_ResponseAdapter.Location.obj(true)
              .nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No field is required, so an empty object {} yields a fragment with all nine properties
      // null.
      return com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment(
        accountId = accountId,
        deviceId = deviceId,
        joinDate = joinDate,
        exitDate = exitDate,
        mostRecentUpdate = mostRecentUpdate,
        pollingFrequency = pollingFrequency,
        uploadFrequency = uploadFrequency,
        isActive = isActive,
        location = location
      )
    }

    /**
     * Writes all nine keys in RESPONSE_NAMES order, with JSON null for null values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment
    ) {
      writer.name("accountId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accountId)

      writer.name("deviceId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.deviceId)

      writer.name("joinDate")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.joinDate)

      writer.name("exitDate")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.exitDate)

      writer.name("mostRecentUpdate")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.mostRecentUpdate)

      writer.name("pollingFrequency")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pollingFrequency)

      writer.name("uploadFrequency")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.uploadFrequency)

      writer.name("isActive")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)

      writer.name("location")
      LocationTrackerSessionMemberFragmentImpl_ResponseAdapter.Location.obj(true).nullable().list()
          .nullable().toJson(writer, customScalarAdapters, value.location)
    }
  }

  /**
   * Splits a location object into its __typename and a LocationTrackerLocationFragment parsed from
   * the same keys.
   */
  object Location : Adapter<com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Location> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Location {
      var __typename: String? = null
      // The first pass takes only __typename and skips every other key.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Works only on the buffered reader that obj(true) provides in the member adapter's chain.
      // It restarts reading at the first key of the location object.
      reader.rewind()
      val locationTrackerLocationFragment = LocationTrackerLocationFragmentImpl_ResponseAdapter.LocationTrackerLocationFragment.fromJson(reader, customScalarAdapters)
      // missingField throws here if no __typename was read, and by then the fragment has already
      // been parsed.
      return com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Location(
        __typename = __typename ?: missingField(reader, "__typename"),
        locationTrackerLocationFragment = locationTrackerLocationFragment
      )
    }

    /**
     * The output is one object: __typename followed by the fragment adapter's keys, with no nested
     * object for the fragment.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerSessionMemberFragment.Location
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LocationTrackerLocationFragmentImpl_ResponseAdapter.LocationTrackerLocationFragment.toJson(writer, customScalarAdapters, value.locationTrackerLocationFragment)
    }
  }
}
