/*
 * Converts a backcountry trail report between JSON and a BackcountryTrailReportModel, in both
 * directions. The top adapter reads each key into a local and sends enums to per-enum adapters,
 * dates to dateAdapter, and nested objects to the smaller adapters below. ReporterProfile and
 * ReportedBy first read __typename, then rewind and read the same object again: ReporterProfile
 * hands it to the ReporterModel fragment adapter, and ReportedBy hands it to OnUser, but only when
 * the type is "User". Rewinding works because their callers wrap them in obj(true), which buffers
 * the object first. Writing mirrors reading and emits every key in a fixed order, nulls included.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.dateAdapter
import com.galrotra.supergraph.type.BackcountrySkinTrackCondition
import com.galrotra.supergraph.type.BackcountrySnowCondition
import com.galrotra.supergraph.type.BackcountrySnowDepth
import com.galrotra.supergraph.type.BackcountrySnowGear
import com.galrotra.supergraph.type.BackcountrySnowStatus
import com.galrotra.supergraph.type.BackcountryTrailActivityType
import com.galrotra.supergraph.type.BackcountryTrailObstruction
import com.galrotra.supergraph.type.BackcountryTrailStatus
import com.galrotra.supergraph.type.BackcountryTrailSurfaceCondition
import com.galrotra.supergraph.type.ParkingAvailability
import com.galrotra.supergraph.type.PeriodOfDay
import com.galrotra.supergraph.type.ReportModerationStatus
import com.galrotra.supergraph.type.TrafficLevel
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.adapter.BackcountrySkinTrackCondition_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountrySnowCondition_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountrySnowDepth_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountrySnowGear_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountrySnowStatus_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountryTrailActivityType_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountryTrailObstruction_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountryTrailStatus_ResponseAdapter
import com.galrotra.supergraph.type.adapter.BackcountryTrailSurfaceCondition_ResponseAdapter
import com.galrotra.supergraph.type.adapter.ParkingAvailability_ResponseAdapter
import com.galrotra.supergraph.type.adapter.PeriodOfDay_ResponseAdapter
import com.galrotra.supergraph.type.adapter.ReportModerationStatus_ResponseAdapter
import com.galrotra.supergraph.type.adapter.TrafficLevel_ResponseAdapter
import java.time.LocalDate

/**
 * Holds one adapter per object type the report contains. Each adapter keeps no state beyond its
 * list of key names, so one instance serves every read and write.
 */
object BackcountryTrailReportModelImpl_ResponseAdapter {
  /**
   * Reads and writes the report's own fields without opening or closing a JSON object itself. When
   * reading, the caller must already be inside the object. When writing, the caller must wrap the
   * output in one.
   */
  object BackcountryTrailReportModel : Adapter<com.galrotra.supergraph.fragment.BackcountryTrailReportModel> {
    /**
     * selectName returns a position in this list, and that position picks the when branch in
     * fromJson. Index 19 is "snowLine", for example, and branch 19 reads a nullable double. The
     * names and the branches must stay in the same order, because inserting a name shifts every
     * later branch by one.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "observedOn", "activityType", "checkInDayPeriod", "expectedOpenDate", "primarySurfaceCondition", "trafficLevel", "trailObstructions", "trailStatus", "reporterProfile", "reportedBy", "photos", "details", "moderationStatus", "parkingAvailability", "snowStatus", "snowConditions", "skinTrackCondition", "snowDepth", "snowLine", "snowGear")

    /**
     * Keys can arrive in any order, because each one only fills its local and the model is built
     * after the loop. A key that appears twice keeps its last value. Only id is required. Every
     * other field is nullable, so an absent key and an explicit JSON null both come out as null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryTrailReportModel {
      // Null here only means the key has not been read yet. The constructor call below turns a
      // still-null id into a missingField error.
      var _id: String? = null
      var _observedOn: LocalDate?? = null
      var _activityType: BackcountryTrailActivityType?? = null
      var _checkInDayPeriod: PeriodOfDay?? = null
      var _expectedOpenDate: LocalDate?? = null
      var _primarySurfaceCondition: BackcountryTrailSurfaceCondition?? = null
      var _trafficLevel: TrafficLevel?? = null
      var _trailObstructions: List<BackcountryTrailObstruction>?? = null
      var _trailStatus: BackcountryTrailStatus?? = null
      var _reporterProfile: com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReporterProfile?? = null
      var _reportedBy: com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReportedBy?? = null
      var _photos: List<com.galrotra.supergraph.fragment.BackcountryTrailReportModel.Photo>?? = null
      var _details: String?? = null
      var _moderationStatus: ReportModerationStatus?? = null
      var _parkingAvailability: ParkingAvailability?? = null
      var _snowStatus: BackcountrySnowStatus?? = null
      var _snowConditions: List<BackcountrySnowCondition>?? = null
      var _skinTrackCondition: BackcountrySkinTrackCondition?? = null
      var _snowDepth: BackcountrySnowDepth?? = null
      var _snowLine: Double?? = null
      var _snowGear: List<BackcountrySnowGear>?? = null
      // The loop ends when selectName returns -1 at the end of the object, which falls into the
      // else branch. Keys that are not in RESPONSE_NAMES never reach a branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // observedOn and expectedOpenDate both go through dateAdapter, which yields a LocalDate.
          // The nullable() wrapper returns null for a JSON null without calling dateAdapter at
          // all.
          1 -> _observedOn = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
          2 -> _activityType = BackcountryTrailActivityType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          3 -> _checkInDayPeriod = PeriodOfDay_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          4 -> _expectedOpenDate = dateAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> _primarySurfaceCondition = BackcountryTrailSurfaceCondition_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> _trafficLevel = TrafficLevel_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // nullable() sits outside list(), so the whole obstruction list may be null, but each
          // element inside it is read as a non-null enum.
          7 -> _trailObstructions = BackcountryTrailObstruction_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          8 -> _trailStatus = BackcountryTrailStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the whole reporterProfile object before ReporterProfile reads it.
          // That adapter rewinds to read the object a second time, so it needs the buffer.
          9 -> _reporterProfile = ReporterProfile.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Buffered for the same reason as reporterProfile: ReportedBy rewinds before handing the
          // object to OnUser.
          10 -> _reportedBy = ReportedBy.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // Photo never rewinds, so obj() reads each element without a buffer. The photo list as a
          // whole may be null.
          11 -> _photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
          12 -> _details = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _moderationStatus = ReportModerationStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          14 -> _parkingAvailability = ParkingAvailability_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          15 -> _snowStatus = BackcountrySnowStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          16 -> _snowConditions = BackcountrySnowCondition_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          17 -> _skinTrackCondition = BackcountrySkinTrackCondition_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          18 -> _snowDepth = BackcountrySnowDepth_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          19 -> _snowLine = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          20 -> _snowGear = BackcountrySnowGear_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The model is built only after the loop has consumed the whole object. If id was absent,
      // missingField throws here, so a partial model is never returned.
      return com.galrotra.supergraph.fragment.BackcountryTrailReportModel(
        id = _id ?: missingField(reader, "id"),
        observedOn = _observedOn,
        activityType = _activityType,
        checkInDayPeriod = _checkInDayPeriod,
        expectedOpenDate = _expectedOpenDate,
        primarySurfaceCondition = _primarySurfaceCondition,
        trafficLevel = _trafficLevel,
        trailObstructions = _trailObstructions,
        trailStatus = _trailStatus,
        reporterProfile = _reporterProfile,
        reportedBy = _reportedBy,
        photos = _photos,
        details = _details,
        moderationStatus = _moderationStatus,
        parkingAvailability = _parkingAvailability,
        snowStatus = _snowStatus,
        snowConditions = _snowConditions,
        skinTrackCondition = _skinTrackCondition,
        snowDepth = _snowDepth,
        snowLine = _snowLine,
        snowGear = _snowGear
      )
    }

    /**
     * Writes all 21 keys in the same order as RESPONSE_NAMES. A null value is still written under
     * its name, so the output always carries every key.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.BackcountryTrailReportModel,
    ) {
      // Each writer.name call is followed directly by the value written for that name.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("observedOn")
      dateAdapter.nullable().toJson(writer, customScalarAdapters, value.observedOn)
      writer.name("activityType")
      BackcountryTrailActivityType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.activityType)
      writer.name("checkInDayPeriod")
      PeriodOfDay_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.checkInDayPeriod)
      writer.name("expectedOpenDate")
      dateAdapter.nullable().toJson(writer, customScalarAdapters, value.expectedOpenDate)
      writer.name("primarySurfaceCondition")
      BackcountryTrailSurfaceCondition_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.primarySurfaceCondition)
      writer.name("trafficLevel")
      TrafficLevel_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.trafficLevel)
      writer.name("trailObstructions")
      BackcountryTrailObstruction_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.trailObstructions)
      writer.name("trailStatus")
      BackcountryTrailStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.trailStatus)
      writer.name("reporterProfile")
      // Uses the same obj(true) wrapper as the reading side. The wrapper supplies the enclosing
      // object that ReporterProfile.toJson writes its keys into.
      ReporterProfile.obj(true).nullable().toJson(writer, customScalarAdapters, value.reporterProfile)
      writer.name("reportedBy")
      ReportedBy.obj(true).nullable().toJson(writer, customScalarAdapters, value.reportedBy)
      writer.name("photos")
      Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
      writer.name("details")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.details)
      writer.name("moderationStatus")
      ReportModerationStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.moderationStatus)
      writer.name("parkingAvailability")
      ParkingAvailability_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.parkingAvailability)
      writer.name("snowStatus")
      BackcountrySnowStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.snowStatus)
      writer.name("snowConditions")
      BackcountrySnowCondition_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.snowConditions)
      writer.name("skinTrackCondition")
      BackcountrySkinTrackCondition_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.skinTrackCondition)
      writer.name("snowDepth")
      BackcountrySnowDepth_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.snowDepth)
      writer.name("snowLine")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowLine)
      writer.name("snowGear")
      BackcountrySnowGear_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.snowGear)
    }
  }

  /**
   * Reads an object that carries a __typename next to the fields of the ReporterModel fragment.
   * All of these sit flat in one JSON object.
   */
  object ReporterProfile : Adapter<com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReporterProfile> {
    /**
     * Only __typename is listed here, so the loop below passes over the fragment's keys. Those
     * keys are read after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Needs a reader that can rewind. The obj(true) wrapper at the call site provides one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReporterProfile {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has read up to the end of the object. rewind returns to its first key, so the
      // fragment adapter sees every field, whether it came before or after __typename.
      reader.rewind()
      val _reporterModel = ReporterModelImpl_ResponseAdapter.ReporterModel.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment has been read. An object without it is
      // therefore fully parsed by ReporterModel before missingField throws.
      return com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReporterProfile(
        __typename = ___typename ?: missingField(reader, "__typename"),
        reporterModel = _reporterModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReporterProfile,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter appends its fields to the same open object right after __typename, so
      // the output stays one flat object rather than nesting the fragment.
      ReporterModelImpl_ResponseAdapter.ReporterModel.toJson(writer, customScalarAdapters, value.reporterModel)
    }
  }

  /**
   * Works like ReporterProfile, but the extra fields are conditional. They are read only when the
   * object's type is "User", and they go into onUser.
   */
  object ReportedBy : Adapter<com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReportedBy> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReportedBy {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If __typename never arrived, check throws an IllegalStateException with this message. It
      // also lets the compiler treat ___typename as a non-null String below.
      check(___typename != null) {
        "__typename was not found"
      }
      var _onUser: com.galrotra.supergraph.fragment.BackcountryTrailReportModel.OnUser? = null
      // The condition holds when ___typename is "User". For example,
      // {"__typename":"User","isCurrentUser":true} gives an onUser with isCurrentUser true. For
      // any other type name, onUser stays null.
      if (possibleTypes("User").evaluate(customScalarAdapters.falseVariables, ___typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinds so that OnUser finds isCurrentUser even when it appeared before __typename in
        // the object.
        reader.rewind()
        _onUser = OnUser.fromJson(reader, customScalarAdapters)
      }
      return com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReportedBy(
        __typename = ___typename,
        onUser = _onUser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.BackcountryTrailReportModel.ReportedBy,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When onUser is null, nothing follows __typename. isCurrentUser is written only in the
      // "User" case.
      if (value.onUser != null) {
        OnUser.toJson(writer, customScalarAdapters, value.onUser)
      }
    }
  }

  /**
   * Reads the fields that exist only for the "User" type. It is called on the rewound ReportedBy
   * object, so it skips over __typename.
   */
  object OnUser : Adapter<com.galrotra.supergraph.fragment.BackcountryTrailReportModel.OnUser> {
    private val RESPONSE_NAMES: List<String> = listOf("isCurrentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryTrailReportModel.OnUser {
      var _isCurrentUser: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // isCurrentUser is nullable, so an absent key and a JSON null both give null, while true
          // and false pass through unchanged.
          0 -> _isCurrentUser = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.BackcountryTrailReportModel.OnUser(
        isCurrentUser = _isCurrentUser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.BackcountryTrailReportModel.OnUser,
    ) {
      writer.name("isCurrentUser")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrentUser)
    }
  }

  /**
   * Reads one photo. Both fields are required, and since neither is a fragment, this adapter
   * neither rewinds nor needs a buffer.
   */
  object Photo : Adapter<com.galrotra.supergraph.fragment.BackcountryTrailReportModel.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("contentUrl", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryTrailReportModel.Photo {
      var _contentUrl: String? = null
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // contentUrl is a URL custom scalar. Its adapter is looked up in customScalarAdapters on
          // every read, so the resulting string depends on the adapter the caller registered for
          // URL.
          0 -> _contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If either key is missing, missingField throws, even when the other key was read.
      return com.galrotra.supergraph.fragment.BackcountryTrailReportModel.Photo(
        contentUrl = _contentUrl ?: missingField(reader, "contentUrl"),
        id = _id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.BackcountryTrailReportModel.Photo,
    ) {
      writer.name("contentUrl")
      // Uses the same registry lookup as reading, so writing also needs an adapter registered for
      // URL.
      customScalarAdapters.responseAdapterFor<String>(URL.type).toJson(writer, customScalarAdapters, value.contentUrl)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
