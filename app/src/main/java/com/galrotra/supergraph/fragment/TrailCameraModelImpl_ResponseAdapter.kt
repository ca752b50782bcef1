/*
 * Converts a trail camera between JSON and TrailCameraModel, with one adapter object for each
 * nested class. Each adapter reads fields by their index in its RESPONSE_NAMES list and writes
 * them back in that list's order. The camera adapter hands each object field to the matching
 * nested adapter. That adapter is wrapped by obj() to open and close the JSON object and by
 * nullable() to pass JSON null through as null, with list() added for the placement and note
 * arrays. Timestamps go through timeAdapter and the presentation colour through rgbaAdapter. Apart
 * from the camera id and each location's lat and lon, every field may be absent or null and then
 * stays null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.rgbaAdapter
import com.galrotra.core.supergraph.adapters.timeAdapter

// THIS FILE IS GENERATED. DO NOT MODIFY!
object TrailCameraModelImpl_ResponseAdapter {
  object TrailCameraModel : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel> {
    /**
     * The when in fromJson branches on indexes into this list, so names and branches must stay in
     * the same order. A name that is not listed is never stored.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "deviceInformation", "integrationInformation", "lastChangedBatteries", "sdCard", "removedFromInventoryAt", "inField", "currentPlacement", "historicalPlacements", "notes", "presentation")

    /**
     * Each local starts as null and keeps the last value read for its name. After the loop only id
     * is checked, so the JSON {"id":"c1"} yields a TrailCameraModel whose eleven other fields are
     * null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraModel {
      var _id: String? = null
      var _name: String? = null
      var _deviceInformation: com.galrotra.supergraph.fragment.TrailCameraModel.DeviceInformation? = null
      var _integrationInformation: com.galrotra.supergraph.fragment.TrailCameraModel.IntegrationInformation? = null
      var _lastChangedBatteries: java.time.ZonedDateTime? = null
      var _sdCard: com.galrotra.supergraph.fragment.TrailCameraModel.SdCard? = null
      var _removedFromInventoryAt: java.time.ZonedDateTime? = null
      var _inField: Boolean? = null
      var _currentPlacement: com.galrotra.supergraph.fragment.TrailCameraModel.CurrentPlacement? = null
      var _historicalPlacements: List<com.galrotra.supergraph.fragment.TrailCameraModel.HistoricalPlacement?>? = null
      var _notes: List<com.galrotra.supergraph.fragment.TrailCameraModel.Note?>? = null
      var _presentation: com.galrotra.supergraph.fragment.TrailCameraModel.Presentation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null here leaves deviceInformation null without entering
          // DeviceInformation.fromJson. An object is read by that adapter between the begin and
          // end calls that obj() adds.
          2 -> _deviceInformation = DeviceInformation.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _integrationInformation = IntegrationInformation.obj().nullable().fromJson(reader, customScalarAdapters)
          // timeAdapter turns the value into a ZonedDateTime, and the text format it accepts is
          // defined there. removedFromInventoryAt, placedAt, removedAt and the note timestamps
          // share the same adapter.
          4 -> _lastChangedBatteries = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> _sdCard = SdCard.obj().nullable().fromJson(reader, customScalarAdapters)
          6 -> _removedFromInventoryAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          7 -> _inField = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> _currentPlacement = CurrentPlacement.obj().nullable().fromJson(reader, customScalarAdapters)
          // There are two nullable() layers here. The outer one lets the whole list be null, and
          // the inner one lets each element be null. So [null, {"name":"A"}] reads as a two-item
          // list, in JSON order, whose first item is null.
          9 -> _historicalPlacements = HistoricalPlacement.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          // notes follows the same null rules as historicalPlacements: the list and each note may
          // be null.
          10 -> _notes = Note.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          11 -> _presentation = Presentation.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, so a camera without id stops here with an exception and no
      // model is built.
      return com.galrotra.supergraph.fragment.TrailCameraModel(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        deviceInformation = _deviceInformation,
        integrationInformation = _integrationInformation,
        lastChangedBatteries = _lastChangedBatteries,
        sdCard = _sdCard,
        removedFromInventoryAt = _removedFromInventoryAt,
        inField = _inField,
        currentPlacement = _currentPlacement,
        historicalPlacements = _historicalPlacements,
        notes = _notes,
        presentation = _presentation
      )
    }

    /**
     * Writes all twelve keys in RESPONSE_NAMES order and writes nulls as JSON null, so the output
     * of this method always carries every key. The enclosing obj() opens and closes the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraModel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("deviceInformation")
      DeviceInformation.obj().nullable().toJson(writer, customScalarAdapters, value.deviceInformation)
      writer.name("integrationInformation")
      IntegrationInformation.obj().nullable().toJson(writer, customScalarAdapters, value.integrationInformation)
      writer.name("lastChangedBatteries")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.lastChangedBatteries)
      writer.name("sdCard")
      SdCard.obj().nullable().toJson(writer, customScalarAdapters, value.sdCard)
      writer.name("removedFromInventoryAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.removedFromInventoryAt)
      writer.name("inField")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.inField)
      writer.name("currentPlacement")
      CurrentPlacement.obj().nullable().toJson(writer, customScalarAdapters, value.currentPlacement)
      writer.name("historicalPlacements")
      // The same two nullable layers as in fromJson write a null list, or a null element inside
      // it, as JSON null.
      HistoricalPlacement.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.historicalPlacements)
      writer.name("notes")
      Note.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.notes)
      writer.name("presentation")
      Presentation.obj().nullable().toJson(writer, customScalarAdapters, value.presentation)
    }
  }

  object DeviceInformation : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.DeviceInformation> {
    private val RESPONSE_NAMES: List<String> = listOf("make", "isCellular", "batteryInformation")

    /**
     * All three device fields are optional. make and batteryInformation are nested objects read by
     * their own adapters, so {"isCellular":true} yields DeviceInformation(null, true, null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraModel.DeviceInformation {
      var _make: com.galrotra.supergraph.fragment.TrailCameraModel.Make? = null
      var _isCellular: Boolean? = null
      var _batteryInformation: com.galrotra.supergraph.fragment.TrailCameraModel.BatteryInformation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _make = Make.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> _isCellular = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _batteryInformation = BatteryInformation.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.TrailCameraModel.DeviceInformation(
        make = _make,
        isCellular = _isCellular,
        batteryInformation = _batteryInformation
      )
    }

    /**
     * Writes all three keys even when their values are null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraModel.DeviceInformation) {
      writer.name("make")
      Make.obj().nullable().toJson(writer, customScalarAdapters, value.make)
      writer.name("isCellular")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCellular)
      writer.name("batteryInformation")
      BatteryInformation.obj().nullable().toJson(writer, customScalarAdapters, value.batteryInformation)
    }
  }

  object Make : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.Make> {
    private val RESPONSE_NAMES: List<String> = listOf("brand", "model")

    /**
     * brand and model are both optional, so an empty object {} gives Make(null, null) without an
     * error.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraModel.Make {
      var _brand: String? = null
      var _model: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _brand = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _model = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.TrailCameraModel.Make(
        brand = _brand,
        model = _model
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraModel.Make) {
      writer.name("brand")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.brand)
      writer.name("model")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.model)
    }
  }

  object BatteryInformation : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.BatteryInformation> {
    private val RESPONSE_NAMES: List<String> = listOf("numberOfBatteries")

    /**
     * numberOfBatteries is read as a Double, so a JSON 2 is stored as 2.0.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraModel.BatteryInformation {
      var _numberOfBatteries: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _numberOfBatteries = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.TrailCameraModel.BatteryInformation(
        numberOfBatteries = _numberOfBatteries
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraModel.BatteryInformation) {
      writer.name("numberOfBatteries")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.numberOfBatteries)
    }
  }

  object IntegrationInformation : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.IntegrationInformation> {
    private val RESPONSE_NAMES: List<String> = listOf("partnerBrand")

    /**
     * A missing partnerBrand and a JSON null one both end as null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraModel.IntegrationInformation {
      var _partnerBrand: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _partnerBrand = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.TrailCameraModel.IntegrationInformation(
        partnerBrand = _partnerBrand
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraModel.IntegrationInformation) {
      writer.name("partnerBrand")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.partnerBrand)
    }
  }

  object SdCard : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.SdCard> {
    private val RESPONSE_NAMES: List<String> = listOf("capacity", "replacedAt")

    /**
     * capacity is read as a Double and replacedAt through timeAdapter; neither one is required.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraModel.SdCard {
      var _capacity: Double? = null
      var _replacedAt: java.time.ZonedDateTime? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _capacity = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _replacedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.TrailCameraModel.SdCard(
        capacity = _capacity,
        replacedAt = _replacedAt
      )
    }

    /**
     * Writes both keys, with nulls written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraModel.SdCard) {
      writer.name("capacity")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.capacity)
      writer.name("replacedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.replacedAt)
    }
  }

  object CurrentPlacement : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.CurrentPlacement> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "placedAt", "location", "orientation")

    /**
     * This placement has no removedAt and reads through Location and Orientation, whereas
     * HistoricalPlacement uses Location1 and Orientation1. A change to one placement's nested
     * adapters therefore does not reach the other.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraModel.CurrentPlacement {
      var _name: String? = null
      var _placedAt: java.time.ZonedDateTime? = null
      var _location: com.galrotra.supergraph.fragment.TrailCameraModel.Location? = null
      var _orientation: com.galrotra.supergraph.fragment.TrailCameraModel.Orientation? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _placedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _location = Location.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _orientation = Orientation.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.TrailCameraModel.CurrentPlacement(
        name = _name,
        placedAt = _placedAt,
        location = _location,
        orientation = _orientation
      )
    }

    /**
     * Writes location and orientation through the same obj().nullable() chains that fromJson reads
     * with.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraModel.CurrentPlacement) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("placedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.placedAt)
      writer.name("location")
      Location.obj().nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("orientation")
      Orientation.obj().nullable().toJson(writer, customScalarAdapters, value.orientation)
    }
  }

  object Location : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.Location> {
    private val RESPONSE_NAMES: List<String> = listOf("lat", "lon")

    /**
     * lat and lon use the non-null DoubleAdapter, so a location object missing either key throws
     * through missingField. A JSON null location never gets here, because the caller's nullable()
     * has already turned it into null. For example {"lat":61.2,"lon":-149.9} gives Location(61.2,
     * -149.9).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraModel.Location {
      var _lat: Double? = null
      var _lon: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.TrailCameraModel.Location(
        lat = _lat ?: missingField(reader, "lat"),
        lon = _lon ?: missingField(reader, "lon")
      )
    }

    /**
     * Writes both coordinates with DoubleAdapter and no null handling, since a Location cannot
     * hold a null lat or lon.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraModel.Location) {
      writer.name("lat")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
      writer.name("lon")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
    }
  }

  object Orientation : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.Orientation> {
    private val RESPONSE_NAMES: List<String> = listOf("beginning", "end")

    /**
     * beginning and end are independent optional Ints, so one may be set without the other. For
     * example {"beginning":90} gives Orientation(90, null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraModel.Orientation {
      var _beginning: Int? = null
      var _end: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _beginning = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _end = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.TrailCameraModel.Orientation(
        beginning = _beginning,
        end = _end
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraModel.Orientation) {
      writer.name("beginning")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.beginning)
      writer.name("end")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.end)
    }
  }

  object HistoricalPlacement : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.HistoricalPlacement> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "placedAt", "removedAt", "location", "orientation")

    /**
     * Reads the current placement's fields plus removedAt, with location and orientation going
     * through Location1 and Orientation1. Every field is optional, so a list element of {} becomes
     * a placement with all fields null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraModel.HistoricalPlacement {
      var _name: String? = null
      var _placedAt: java.time.ZonedDateTime? = null
      var _removedAt: java.time.ZonedDateTime? = null
      var _location: com.galrotra.supergraph.fragment.TrailCameraModel.Location1? = null
      var _orientation: com.galrotra.supergraph.fragment.TrailCameraModel.Orientation1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _placedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _removedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _location = Location1.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _orientation = Orientation1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.TrailCameraModel.HistoricalPlacement(
        name = _name,
        placedAt = _placedAt,
        removedAt = _removedAt,
        location = _location,
        orientation = _orientation
      )
    }

    /**
     * Writes all five keys in RESPONSE_NAMES order, using the Location1 and Orientation1 adapters
     * for the nested objects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraModel.HistoricalPlacement) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("placedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.placedAt)
      writer.name("removedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.removedAt)
      writer.name("location")
      Location1.obj().nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("orientation")
      Orientation1.obj().nullable().toJson(writer, customScalarAdapters, value.orientation)
    }
  }

  object Location1 : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.Location1> {
    private val RESPONSE_NAMES: List<String> = listOf("lat", "lon")

    /**
     * Follows the same rules as Location: both coordinates must be present, or reading stops with
     * missingField.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraModel.Location1 {
      var _lat: Double? = null
      var _lon: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.TrailCameraModel.Location1(
        lat = _lat ?: missingField(reader, "lat"),
        lon = _lon ?: missingField(reader, "lon")
      )
    }

    /**
     * Writes both coordinates without null handling, as Location does.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraModel.Location1) {
      writer.name("lat")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
      writer.name("lon")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
    }
  }

  object Orientation1 : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.Orientation1> {
    private val RESPONSE_NAMES: List<String> = listOf("beginning", "end")

    /**
     * Reads the same two optional Ints as Orientation, into the separate type that
     * HistoricalPlacement uses.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraModel.Orientation1 {
      var _beginning: Int? = null
      var _end: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _beginning = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _end = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.TrailCameraModel.Orientation1(
        beginning = _beginning,
        end = _end
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraModel.Orientation1) {
      writer.name("beginning")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.beginning)
      writer.name("end")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.end)
    }
  }

  object Note : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.Note> {
    private val RESPONSE_NAMES: List<String> = listOf("content", "createdAt", "updatedAt")

    /**
     * Reads one note's text and its two timestamps. content, createdAt and updatedAt are each
     * optional and read independently, so a note may have text but no dates.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraModel.Note {
      var _content: String? = null
      var _createdAt: java.time.ZonedDateTime? = null
      var _updatedAt: java.time.ZonedDateTime? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _createdAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _updatedAt = timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.TrailCameraModel.Note(
        content = _content,
        createdAt = _createdAt,
        updatedAt = _updatedAt
      )
    }

    /**
     * Writes all three keys, with the timestamps going through timeAdapter as in fromJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraModel.Note) {
      writer.name("content")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)
      writer.name("createdAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  object Presentation : Adapter<com.galrotra.supergraph.fragment.TrailCameraModel.Presentation> {
    private val RESPONSE_NAMES: List<String> = listOf("color")

    /**
     * rgbaAdapter decodes the colour into an RGBAColor, and that adapter defines the colour's JSON
     * form. A missing or null colour stays null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.TrailCameraModel.Presentation {
      var _color: com.galrotra.galrotra.common.RGBAColor? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _color = rgbaAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.TrailCameraModel.Presentation(
        color = _color
      )
    }

    /**
     * Writes the colour through the same rgbaAdapter used for reading, so reading and writing
     * share one encoding.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.TrailCameraModel.Presentation) {
      writer.name("color")
      rgbaAdapter.nullable().toJson(writer, customScalarAdapters, value.color)
    }
  }
}
