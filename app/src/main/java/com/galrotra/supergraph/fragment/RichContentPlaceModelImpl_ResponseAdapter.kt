/*
 * Converts place JSON to and from RichContentPlaceModel values, with one Adapter object for each
 * nested type. Each fromJson runs selectName over an object's keys against its own RESPONSE_NAMES
 * and keeps matches in local nullable variables. Once the object ends, it builds the value, and
 * missingField throws if a required key never arrived. Each toJson writes the same keys in the
 * same order. Parents reach children through obj(), list() and nullable() wrappers; Route is read
 * buffered so the route-kind adapter matching __typename can rewind and read the same object
 * again. No adapter keeps state between calls.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter

/**
 * Groups the adapters as nested singleton objects. Each is an Adapter for the nested type of
 * RichContentPlaceModel with the same name, except the first, which handles the model itself.
 * Adapters refer to each other by simple name, so Route inside these bodies means the adapter
 * object. The model classes are written with their full package path, which keeps the two apart.
 */
object RichContentPlaceModelImpl_ResponseAdapter {
  /**
   * Top-level adapter: it reads one place object and delegates route, attachments, attributes and
   * geometry to the adapters below, then writes the value back the same way. It never calls
   * beginObject or endObject, so the reader must already be inside the object, and opening and
   * closing it is up to the caller.
   */
  object RichContentPlaceModel : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel> {
    /**
     * Positional table. selectName returns the index of a matched key, and the when branches in
     * fromJson are keyed by these indexes. Inserting, removing or reordering a name therefore
     * means renumbering the branches. Example: a key "category" yields 2, which is stored into
     * _category.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "category", "source", "versionDate", "route", "attachments", "attributes", "geometry")

    /**
     * Collects each field into a local, then builds the model after the loop. The order of keys in
     * the input does not matter. If a key appears twice, the later value wins, because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel {
      // Every local starts as null, meaning not seen yet. Required fields are checked only after
      // the whole object has been consumed, not as each key arrives.
      var _id: String? = null
      var _name: String? = null
      var _category: String? = null
      var _source: String? = null
      var _versionDate: String? = null
      var _route: com.galrotra.supergraph.fragment.RichContentPlaceModel.Route? = null
      var _attachments: com.galrotra.supergraph.fragment.RichContentPlaceModel.Attachments? = null
      var _attributes: com.galrotra.supergraph.fragment.RichContentPlaceModel.Attributes? = null
      var _geometry: com.galrotra.supergraph.fragment.RichContentPlaceModel.Geometry? = null
      while (true) {
        // Any index without a branch, which is what selectName gives once the object has no keys
        // left, breaks out of the loop. Closing the object is left to the caller.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _category = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _source = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _versionDate = StringAdapter.fromJson(reader, customScalarAdapters)
          // Route is the only child here that may be null: nullable() turns a JSON null into a
          // null route. obj(true) buffers the route object so Route.fromJson can rewind over it
          // and read its type-specific parts.
          5 -> _route = Route.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // These three children are non-null object adapters, so a JSON null is not accepted in
          // their place. A key that is missing entirely is caught after the loop by missingField.
          6 -> _attachments = Attachments.obj().fromJson(reader, customScalarAdapters)
          7 -> _attributes = Attributes.obj().fromJson(reader, customScalarAdapters)
          8 -> _geometry = Geometry.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, so a required key that never appeared aborts decoding with an
      // error naming that key. route is passed as is, so a response with no route key, or with
      // route set to null, still decodes.
      return com.galrotra.supergraph.fragment.RichContentPlaceModel(
        id = _id ?: missingField(reader, "id"),
        name = _name ?: missingField(reader, "name"),
        category = _category ?: missingField(reader, "category"),
        source = _source ?: missingField(reader, "source"),
        versionDate = _versionDate ?: missingField(reader, "versionDate"),
        route = _route,
        attachments = _attachments ?: missingField(reader, "attachments"),
        attributes = _attributes ?: missingField(reader, "attributes"),
        geometry = _geometry ?: missingField(reader, "geometry")
      )
    }

    /**
     * Writes the keys in the same order as RESPONSE_NAMES, each name followed at once by its
     * value. Like fromJson, it does not open or close the surrounding object itself.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("category")
      StringAdapter.toJson(writer, customScalarAdapters, value.category)
      writer.name("source")
      StringAdapter.toJson(writer, customScalarAdapters, value.source)
      writer.name("versionDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.versionDate)
      writer.name("route")
      // For a null route, the nullable wrapper writes a JSON null under the key rather than
      // leaving the key out. fromJson reads that back as a null route.
      Route.obj(true).nullable().toJson(writer, customScalarAdapters, value.route)
      writer.name("attachments")
      Attachments.obj().toJson(writer, customScalarAdapters, value.attachments)
      writer.name("attributes")
      Attributes.obj().toJson(writer, customScalarAdapters, value.attributes)
      writer.name("geometry")
      Geometry.obj().toJson(writer, customScalarAdapters, value.geometry)
    }
  }

  /**
   * Adapter for the route child. Besides the fields every route shares, it decodes up to five
   * type-specific parts. Each part is filled only when __typename names its type; the others stay
   * null.
   */
  object Route : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.Route> {
    /**
     * __typename is first in the table, but reading does not depend on key order, because its
     * value is used only after the whole object has been read.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "promotionReasons")

    /**
     * Works in two phases. One pass over the object reads the shared fields and __typename. Then
     * each type check below rewinds the buffered reader and lets a specific adapter read the same
     * keys again. Example: a route with __typename "SnowRoute" ends with onSnowRoute filled and
     * the other four parts null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.Route {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var promotionReasons: List<RoutePromotionReason>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike id, name goes through the nullable adapter, so a JSON null is kept as null.
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A nullable list of non-null enum values. The whole list may be null, but each element
          // is decoded by RoutePromotionReason_ResponseAdapter.
          3 -> promotionReasons = RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment checks below need __typename. If it is absent, decoding fails here with an
      // IllegalStateException before any fragment is tried, whereas a missing id fails later
      // through missingField.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each check asks whether __typename is among the single type name given. The five names all
      // differ, so at most one of these blocks runs for a given route. falseVariables and
      // deferredFragmentIdentifiers from customScalarAdapters are passed into every evaluation.
      var onHikeRoute: com.galrotra.supergraph.fragment.RichContentPlaceModel.OnHikeRoute? = null
      if (possibleTypes("HikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop above already consumed the whole object, so the reader is reset to its start
        // before the fragment adapter reads. This works only because the parent read the route
        // through obj(true), which buffers it. Without the rewind, the fragment adapter would find
        // no keys left and then fail on its required id.
        reader.rewind()
        onHikeRoute = OnHikeRoute.fromJson(reader, customScalarAdapters)
      }

      var onOffroadRoute: com.galrotra.supergraph.fragment.RichContentPlaceModel.OnOffroadRoute? = null
      // Same rewind-and-read step for the off-road type; its adapter picks out only id, name and
      // favorited.
      if (possibleTypes("OffroadRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onOffroadRoute = OnOffroadRoute.fromJson(reader, customScalarAdapters)
      }

      var onSnowmobileRoute: com.galrotra.supergraph.fragment.RichContentPlaceModel.OnSnowmobileRoute? = null
      // Same step for the snowmobile type, kept apart from the snow type below because each name
      // is tested on its own.
      if (possibleTypes("SnowmobileRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onSnowmobileRoute = OnSnowmobileRoute.fromJson(reader, customScalarAdapters)
      }

      var onSnowRoute: com.galrotra.supergraph.fragment.RichContentPlaceModel.OnSnowRoute? = null
      // Same step for the snow type; a "SnowmobileRoute" value does not match here, because the
      // comparison is by the whole type name.
      if (possibleTypes("SnowRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onSnowRoute = OnSnowRoute.fromJson(reader, customScalarAdapters)
      }

      var onBikeRoute: com.galrotra.supergraph.fragment.RichContentPlaceModel.OnBikeRoute? = null
      // The bike check comes last, but the order of these blocks does not change the result: each
      // one rewinds before reading and writes only its own local.
      if (possibleTypes("BikeRoute").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onBikeRoute = OnBikeRoute.fromJson(reader, customScalarAdapters)
      }

      // id must be present, or missingField throws. name and promotionReasons may be null.
      // __typename passes without a fallback because the check above already proved it non-null.
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.Route(
        __typename = __typename,
        id = id ?: missingField(reader, "id"),
        name = name,
        promotionReasons = promotionReasons,
        onHikeRoute = onHikeRoute,
        onOffroadRoute = onOffroadRoute,
        onSnowmobileRoute = onSnowmobileRoute,
        onSnowRoute = onSnowRoute,
        onBikeRoute = onBikeRoute
      )
    }

    /**
     * Writes the shared fields as keys first. Then each fragment that is present writes its own
     * keys into the same object, with no key of its own to wrap them. This mirrors fromJson, where
     * fragments were read from that same object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.Route,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("promotionReasons")
      RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
      // Only non-null parts are written. A route decoded with one matching type therefore writes
      // just that part's keys, and those include id and name.
      if (value.onHikeRoute != null) {
        OnHikeRoute.toJson(writer, customScalarAdapters, value.onHikeRoute)
      }
      if (value.onOffroadRoute != null) {
        OnOffroadRoute.toJson(writer, customScalarAdapters, value.onOffroadRoute)
      }
      if (value.onSnowmobileRoute != null) {
        OnSnowmobileRoute.toJson(writer, customScalarAdapters, value.onSnowmobileRoute)
      }
      if (value.onSnowRoute != null) {
        OnSnowRoute.toJson(writer, customScalarAdapters, value.onSnowRoute)
      }
      if (value.onBikeRoute != null) {
        OnBikeRoute.toJson(writer, customScalarAdapters, value.onBikeRoute)
      }
    }
  }

  /**
   * Adapter for the hiking part of a route. Within this object it is called from Route.fromJson
   * after a rewind, so it sees every key of the route object. Keys not in its table, such as
   * __typename and promotionReasons, are passed over by selectName.
   */
  object OnHikeRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.OnHikeRoute> {
    /**
     * Nine keys with indexes 0 to 8. The four localExpert ratings are plain nullable doubles; the
     * community rating and the comment count arrive as nested objects.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "favorited", "communityQualityRating", "localExpertComplexityRating", "localExpertDifficultyRating", "localExpertQualityRating", "localExpertSolitudeRating", "commentsConnection")

    /**
     * Same collect-then-build pattern as the top-level adapter, but every field except id may be
     * missing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.OnHikeRoute {
      var _id: String? = null
      var _name: String? = null
      var _favorited: Boolean? = null
      var _communityQualityRating: com.galrotra.supergraph.fragment.RichContentPlaceModel.CommunityQualityRating? = null
      var _localExpertComplexityRating: Double? = null
      var _localExpertDifficultyRating: Double? = null
      var _localExpertQualityRating: Double? = null
      var _localExpertSolitudeRating: Double? = null
      var _commentsConnection: com.galrotra.supergraph.fragment.RichContentPlaceModel.CommentsConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // A nested object that may be null. Its own adapter treats both of its fields as
          // optional too, so an empty object decodes to a rating holding two nulls.
          3 -> _communityQualityRating = CommunityQualityRating.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _localExpertComplexityRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _localExpertDifficultyRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _localExpertQualityRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _localExpertSolitudeRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _commentsConnection = CommentsConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id is required. Every other field, including the nested objects, becomes null when
      // its key is missing or its value is JSON null.
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.OnHikeRoute(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        favorited = _favorited,
        communityQualityRating = _communityQualityRating,
        localExpertComplexityRating = _localExpertComplexityRating,
        localExpertDifficultyRating = _localExpertDifficultyRating,
        localExpertQualityRating = _localExpertQualityRating,
        localExpertSolitudeRating = _localExpertSolitudeRating,
        commentsConnection = _commentsConnection
      )
    }

    /**
     * Writes all nine keys in table order and emits JSON null for absent values, so the written
     * object has all nine keys.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.OnHikeRoute,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("favorited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
      writer.name("communityQualityRating")
      CommunityQualityRating.obj().nullable().toJson(writer, customScalarAdapters, value.communityQualityRating)
      writer.name("localExpertComplexityRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertComplexityRating)
      writer.name("localExpertDifficultyRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertDifficultyRating)
      writer.name("localExpertQualityRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertQualityRating)
      writer.name("localExpertSolitudeRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertSolitudeRating)
      writer.name("commentsConnection")
      CommentsConnection.obj().nullable().toJson(writer, customScalarAdapters, value.commentsConnection)
    }
  }

  /**
   * Same keys and handling as the hiking adapter. The nested rating and comment objects go through
   * CommunityQualityRating1 and CommentsConnection1, because the bike part's model declares those
   * nested types.
   */
  object OnBikeRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.OnBikeRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "favorited", "communityQualityRating", "localExpertComplexityRating", "localExpertDifficultyRating", "localExpertQualityRating", "localExpertSolitudeRating", "commentsConnection")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.OnBikeRoute {
      var _id: String? = null
      var _name: String? = null
      var _favorited: Boolean? = null
      var _communityQualityRating: com.galrotra.supergraph.fragment.RichContentPlaceModel.CommunityQualityRating1? = null
      var _localExpertComplexityRating: Double? = null
      var _localExpertDifficultyRating: Double? = null
      var _localExpertQualityRating: Double? = null
      var _localExpertSolitudeRating: Double? = null
      var _commentsConnection: com.galrotra.supergraph.fragment.RichContentPlaceModel.CommentsConnection1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // Reads the nested rating into the bike part's own rating type rather than the hiking
          // one.
          3 -> _communityQualityRating = CommunityQualityRating1.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _localExpertComplexityRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          5 -> _localExpertDifficultyRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> _localExpertQualityRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          7 -> _localExpertSolitudeRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _commentsConnection = CommentsConnection1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As for the hiking part, id is the only required field.
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.OnBikeRoute(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        favorited = _favorited,
        communityQualityRating = _communityQualityRating,
        localExpertComplexityRating = _localExpertComplexityRating,
        localExpertDifficultyRating = _localExpertDifficultyRating,
        localExpertQualityRating = _localExpertQualityRating,
        localExpertSolitudeRating = _localExpertSolitudeRating,
        commentsConnection = _commentsConnection
      )
    }

    /**
     * Writes the same nine keys as the hiking adapter, using the bike part's nested adapters for
     * the two object fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.OnBikeRoute,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("favorited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
      writer.name("communityQualityRating")
      CommunityQualityRating1.obj().nullable().toJson(writer, customScalarAdapters, value.communityQualityRating)
      writer.name("localExpertComplexityRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertComplexityRating)
      writer.name("localExpertDifficultyRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertDifficultyRating)
      writer.name("localExpertQualityRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertQualityRating)
      writer.name("localExpertSolitudeRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertSolitudeRating)
      writer.name("commentsConnection")
      CommentsConnection1.obj().nullable().toJson(writer, customScalarAdapters, value.commentsConnection)
    }
  }

  /**
   * Off-road parts carry only id, name and favorited. id is required; the other two may be null.
   */
  object OnOffroadRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.OnOffroadRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "favorited")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.OnOffroadRoute {
      var _id: String? = null
      var _name: String? = null
      var _favorited: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Builds the off-road part; a missing id throws through missingField, and a missing name or
      // favorited gives null.
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.OnOffroadRoute(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        favorited = _favorited
      )
    }

    /**
     * Writes the three keys in table order, with JSON null for an absent name or favorited.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.OnOffroadRoute,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("favorited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
    }
  }

  /**
   * Same layout as OnOffroadRoute, for the snowmobile type. It has its own adapter because it
   * builds its own model class.
   */
  object OnSnowmobileRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.OnSnowmobileRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "favorited")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.OnSnowmobileRoute {
      var _id: String? = null
      var _name: String? = null
      var _favorited: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As with the other small parts, only id is required.
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.OnSnowmobileRoute(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        favorited = _favorited
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.OnSnowmobileRoute,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("favorited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
    }
  }

  /**
   * Same layout again, for the snow type, which Route tests separately from the snowmobile type.
   */
  object OnSnowRoute : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.OnSnowRoute> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "name", "favorited")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.OnSnowRoute {
      var _id: String? = null
      var _name: String? = null
      var _favorited: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As with the other small parts, only id is required.
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.OnSnowRoute(
        id = _id ?: missingField(reader, "id"),
        name = _name,
        favorited = _favorited
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.OnSnowRoute,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("favorited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
    }
  }

  /**
   * Rating object used by the hiking part: a count and a value, both optional. Example:
   * {"ratingCount": 12} decodes to ratingCount 12 and ratingValue null.
   */
  object CommunityQualityRating : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.CommunityQualityRating> {
    private val RESPONSE_NAMES: List<String> = listOf("ratingCount", "ratingValue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.CommunityQualityRating {
      var _ratingCount: Int? = null
      var _ratingValue: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ratingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _ratingValue = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // No missingField here, so an object with neither key still yields a rating with both fields
      // null.
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.CommunityQualityRating(
        ratingCount = _ratingCount,
        ratingValue = _ratingValue
      )
    }

    /**
     * Writes both keys, with JSON null for whichever one is absent.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.CommunityQualityRating,
    ) {
      writer.name("ratingCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingCount)
      writer.name("ratingValue")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingValue)
    }
  }

  /**
   * Comment count object used by the hiking part. totalCount may be null or missing, so an object
   * with no keys still decodes.
   */
  object CommentsConnection : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.CommentsConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.CommentsConnection {
      var _totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.CommentsConnection(
        totalCount = _totalCount
      )
    }

    /**
     * Writes totalCount as a number or as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.CommentsConnection,
    ) {
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  /**
   * Same two optional fields as CommunityQualityRating, producing the nested type used by the bike
   * part.
   */
  object CommunityQualityRating1 : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.CommunityQualityRating1> {
    private val RESPONSE_NAMES: List<String> = listOf("ratingCount", "ratingValue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.CommunityQualityRating1 {
      var _ratingCount: Int? = null
      var _ratingValue: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ratingCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _ratingValue = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.CommunityQualityRating1(
        ratingCount = _ratingCount,
        ratingValue = _ratingValue
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.CommunityQualityRating1,
    ) {
      writer.name("ratingCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.ratingCount)
      writer.name("ratingValue")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ratingValue)
    }
  }

  /**
   * Same single optional totalCount as CommentsConnection, for the bike part's nested type.
   */
  object CommentsConnection1 : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.CommentsConnection1> {
    private val RESPONSE_NAMES: List<String> = listOf("totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.CommentsConnection1 {
      var _totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _totalCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.CommentsConnection1(
        totalCount = _totalCount
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.CommentsConnection1,
    ) {
      writer.name("totalCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  /**
   * Adapter for the attachments child, which must carry a photos list.
   */
  object Attachments : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.Attachments> {
    private val RESPONSE_NAMES: List<String> = listOf("photos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.Attachments {
      var _photos: List<com.galrotra.supergraph.fragment.RichContentPlaceModel.Photo>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A non-null list of non-null photo objects. The list must be present and each element
          // must be an object. An empty array gives an empty list, not a missing field.
          0 -> _photos = Photo.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent photos key throws through missingField, while a present but empty array passes.
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.Attachments(
        photos = _photos ?: missingField(reader, "photos")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.Attachments,
    ) {
      writer.name("photos")
      // Writes the list as a JSON array with one object per photo, in list order.
      Photo.obj().list().toJson(writer, customScalarAdapters, value.photos)
    }
  }

  /**
   * Photo with one optional url; a photo object without url becomes a Photo whose url is null.
   */
  object Photo : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.Photo {
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.Photo(
        url = _url
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.Photo,
    ) {
      writer.name("url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Adapter for the attributes child: a flat object of 62 optional fields, 60 of them scalars and
   * two of them lists. None is required, so any subset of the keys, including none, decodes.
   */
  object Attributes : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.Attributes> {
    /**
     * Indexes run from 0 to 61, and each branch number in fromJson must equal the position of its
     * name here. For example, "elevationPreview" sits at 31 and "width" at 61.
     */
    private val RESPONSE_NAMES: List<String> = listOf("accessDescription", "areaIds", "averageGradient", "bestTime", "bike", "blurb", "description", "difficultyRating", "difficultySymbol", "dirtBike", "eBikes", "fiftyInch", "history", "hikeHours", "hikeDifficultyDisplay", "elevationMax", "modified", "overview", "floraAndFauna", "pets", "needToKnow", "sixtyInch", "snowmobile", "submittedBy", "suv", "technicalRating", "technicalRatingAggregate", "motorHours", "elevationGain", "elevationLoss", "elevationMin", "elevationPreview", "riddenWith", "routeType", "cons", "congestion", "parkingPass", "pros", "lengthInMeters", "maxSlopeDegrees", "primaryAspect", "verticalDescent", "trailheadElevation", "hikeBackpack", "mountaineer", "backcountrySkiBoard", "crossCountrySki", "snowshoeMicrospike", "features", "specialConsiderations", "primarySurface", "itinerary", "otherActivities", "sideTrips", "colorRating", "parking", "maintenance", "maintenanceFrequency", "maintenanceSeason", "maintenanceBy", "maintenanceWebsite", "width")

    /**
     * Same collect-then-build pattern as the other adapters, but with no required checks, so the
     * result depends only on which keys were present and their values.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.Attributes {
      var _accessDescription: String? = null
      var _areaIds: List<String>? = null
      var _averageGradient: String? = null
      var _bestTime: String? = null
      var _bike: Boolean? = null
      var _blurb: String? = null
      var _description: String? = null
      var _difficultyRating: String? = null
      var _difficultySymbol: String? = null
      var _dirtBike: Boolean? = null
      var _eBikes: String? = null
      var _fiftyInch: Boolean? = null
      var _history: String? = null
      var _hikeHours: Double? = null
      var _hikeDifficultyDisplay: String? = null
      var _elevationMax: Double? = null
      var _modified: Boolean? = null
      var _overview: String? = null
      var _floraAndFauna: String? = null
      var _pets: String? = null
      var _needToKnow: String? = null
      var _sixtyInch: Boolean? = null
      var _snowmobile: Boolean? = null
      var _submittedBy: String? = null
      var _suv: Boolean? = null
      var _technicalRating: Int? = null
      var _technicalRatingAggregate: Int? = null
      var _motorHours: Double? = null
      var _elevationGain: Double? = null
      var _elevationLoss: Double? = null
      var _elevationMin: Double? = null
      var _elevationPreview: List<Double>? = null
      var _riddenWith: String? = null
      var _routeType: String? = null
      var _cons: String? = null
      var _congestion: String? = null
      var _parkingPass: String? = null
      var _pros: String? = null
      var _lengthInMeters: Double? = null
      var _maxSlopeDegrees: Double? = null
      var _primaryAspect: String? = null
      var _verticalDescent: Int? = null
      var _trailheadElevation: Double? = null
      var _hikeBackpack: Boolean? = null
      var _mountaineer: Boolean? = null
      var _backcountrySkiBoard: Boolean? = null
      var _crossCountrySki: Boolean? = null
      var _snowshoeMicrospike: Boolean? = null
      var _features: String? = null
      var _specialConsiderations: String? = null
      var _primarySurface: String? = null
      var _itinerary: String? = null
      var _otherActivities: String? = null
      var _sideTrips: String? = null
      var _colorRating: String? = null
      var _parking: String? = null
      var _maintenance: String? = null
      var _maintenanceFrequency: String? = null
      var _maintenanceSeason: String? = null
      var _maintenanceBy: String? = null
      var _maintenanceWebsite: String? = null
      var _width: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accessDescription = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // areaIds may be null as a whole, but each element goes through the non-null
          // StringAdapter, so a null inside the array is not accepted.
          1 -> _areaIds = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _averageGradient = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _bestTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _bike = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _blurb = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _difficultyRating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _difficultySymbol = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _dirtBike = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _eBikes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _fiftyInch = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> _history = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _hikeHours = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> _hikeDifficultyDisplay = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _elevationMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          16 -> _modified = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> _overview = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> _floraAndFauna = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          19 -> _pets = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> _needToKnow = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          21 -> _sixtyInch = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          22 -> _snowmobile = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          23 -> _submittedBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          24 -> _suv = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // technicalRating, technicalRatingAggregate and verticalDescent are the only fields read
          // as Int. The other numeric attributes are doubles.
          25 -> _technicalRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          26 -> _technicalRatingAggregate = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          27 -> _motorHours = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          28 -> _elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          29 -> _elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          30 -> _elevationMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // elevationPreview follows the same rule with doubles: the list may be null, but its
          // entries may not.
          31 -> _elevationPreview = DoubleAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          32 -> _riddenWith = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          33 -> _routeType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          34 -> _cons = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          35 -> _congestion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          36 -> _parkingPass = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          37 -> _pros = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          38 -> _lengthInMeters = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          39 -> _maxSlopeDegrees = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          40 -> _primaryAspect = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          41 -> _verticalDescent = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          42 -> _trailheadElevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          43 -> _hikeBackpack = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          44 -> _mountaineer = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          45 -> _backcountrySkiBoard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          46 -> _crossCountrySki = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          47 -> _snowshoeMicrospike = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          48 -> _features = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          49 -> _specialConsiderations = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          50 -> _primarySurface = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          51 -> _itinerary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          52 -> _otherActivities = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          53 -> _sideTrips = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          54 -> _colorRating = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          55 -> _parking = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          56 -> _maintenance = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          57 -> _maintenanceFrequency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          58 -> _maintenanceSeason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          59 -> _maintenanceBy = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          60 -> _maintenanceWebsite = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Last index, 61. A new attribute needs its name appended to RESPONSE_NAMES and a branch
          // with the next index.
          61 -> _width = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field is passed straight through with no fallback, so a missing key and a JSON null
      // both end up as null.
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.Attributes(
        accessDescription = _accessDescription,
        areaIds = _areaIds,
        averageGradient = _averageGradient,
        bestTime = _bestTime,
        bike = _bike,
        blurb = _blurb,
        description = _description,
        difficultyRating = _difficultyRating,
        difficultySymbol = _difficultySymbol,
        dirtBike = _dirtBike,
        eBikes = _eBikes,
        fiftyInch = _fiftyInch,
        history = _history,
        hikeHours = _hikeHours,
        hikeDifficultyDisplay = _hikeDifficultyDisplay,
        elevationMax = _elevationMax,
        modified = _modified,
        overview = _overview,
        floraAndFauna = _floraAndFauna,
        pets = _pets,
        needToKnow = _needToKnow,
        sixtyInch = _sixtyInch,
        snowmobile = _snowmobile,
        submittedBy = _submittedBy,
        suv = _suv,
        technicalRating = _technicalRating,
        technicalRatingAggregate = _technicalRatingAggregate,
        motorHours = _motorHours,
        elevationGain = _elevationGain,
        elevationLoss = _elevationLoss,
        elevationMin = _elevationMin,
        elevationPreview = _elevationPreview,
        riddenWith = _riddenWith,
        routeType = _routeType,
        cons = _cons,
        congestion = _congestion,
        parkingPass = _parkingPass,
        pros = _pros,
        lengthInMeters = _lengthInMeters,
        maxSlopeDegrees = _maxSlopeDegrees,
        primaryAspect = _primaryAspect,
        verticalDescent = _verticalDescent,
        trailheadElevation = _trailheadElevation,
        hikeBackpack = _hikeBackpack,
        mountaineer = _mountaineer,
        backcountrySkiBoard = _backcountrySkiBoard,
        crossCountrySki = _crossCountrySki,
        snowshoeMicrospike = _snowshoeMicrospike,
        features = _features,
        specialConsiderations = _specialConsiderations,
        primarySurface = _primarySurface,
        itinerary = _itinerary,
        otherActivities = _otherActivities,
        sideTrips = _sideTrips,
        colorRating = _colorRating,
        parking = _parking,
        maintenance = _maintenance,
        maintenanceFrequency = _maintenanceFrequency,
        maintenanceSeason = _maintenanceSeason,
        maintenanceBy = _maintenanceBy,
        maintenanceWebsite = _maintenanceWebsite,
        width = _width
      )
    }

    /**
     * Writes all 62 keys in table order, using JSON null for nulls, so the output always holds the
     * full set of keys.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.Attributes,
    ) {
      writer.name("accessDescription")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accessDescription)
      writer.name("areaIds")
      // List fields use the same wrapped adapters as reading, so what is written here can be read
      // back by fromJson.
      StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.areaIds)
      writer.name("averageGradient")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.averageGradient)
      writer.name("bestTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bestTime)
      writer.name("bike")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.bike)
      writer.name("blurb")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.blurb)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("difficultyRating")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficultyRating)
      writer.name("difficultySymbol")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.difficultySymbol)
      writer.name("dirtBike")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.dirtBike)
      writer.name("eBikes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.eBikes)
      writer.name("fiftyInch")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.fiftyInch)
      writer.name("history")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.history)
      writer.name("hikeHours")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.hikeHours)
      writer.name("hikeDifficultyDisplay")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.hikeDifficultyDisplay)
      writer.name("elevationMax")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMax)
      writer.name("modified")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.modified)
      writer.name("overview")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.overview)
      writer.name("floraAndFauna")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.floraAndFauna)
      writer.name("pets")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pets)
      writer.name("needToKnow")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.needToKnow)
      writer.name("sixtyInch")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sixtyInch)
      writer.name("snowmobile")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.snowmobile)
      writer.name("submittedBy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.submittedBy)
      writer.name("suv")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.suv)
      writer.name("technicalRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.technicalRating)
      writer.name("technicalRatingAggregate")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.technicalRatingAggregate)
      writer.name("motorHours")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.motorHours)
      writer.name("elevationGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
      writer.name("elevationLoss")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
      writer.name("elevationMin")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMin)
      writer.name("elevationPreview")
      // A null elevationPreview is written as JSON null; otherwise each entry is written as a
      // number.
      DoubleAdapter.list().nullable().toJson(writer, customScalarAdapters, value.elevationPreview)
      writer.name("riddenWith")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.riddenWith)
      writer.name("routeType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.routeType)
      writer.name("cons")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cons)
      writer.name("congestion")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.congestion)
      writer.name("parkingPass")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parkingPass)
      writer.name("pros")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pros)
      writer.name("lengthInMeters")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.lengthInMeters)
      writer.name("maxSlopeDegrees")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxSlopeDegrees)
      writer.name("primaryAspect")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryAspect)
      writer.name("verticalDescent")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.verticalDescent)
      writer.name("trailheadElevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.trailheadElevation)
      writer.name("hikeBackpack")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hikeBackpack)
      writer.name("mountaineer")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mountaineer)
      writer.name("backcountrySkiBoard")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.backcountrySkiBoard)
      writer.name("crossCountrySki")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.crossCountrySki)
      writer.name("snowshoeMicrospike")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.snowshoeMicrospike)
      writer.name("features")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.features)
      writer.name("specialConsiderations")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.specialConsiderations)
      writer.name("primarySurface")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.primarySurface)
      writer.name("itinerary")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.itinerary)
      writer.name("otherActivities")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.otherActivities)
      writer.name("sideTrips")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sideTrips)
      writer.name("colorRating")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorRating)
      writer.name("parking")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parking)
      writer.name("maintenance")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.maintenance)
      writer.name("maintenanceFrequency")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.maintenanceFrequency)
      writer.name("maintenanceSeason")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.maintenanceSeason)
      writer.name("maintenanceBy")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.maintenanceBy)
      writer.name("maintenanceWebsite")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.maintenanceWebsite)
      writer.name("width")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.width)
    }
  }

  /**
   * Adapter for the geometry child. It has a required type string, required coordinates of any
   * JSON shape, an optional geobuf of any shape, and a required point object.
   */
  object Geometry : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.Geometry> {
    private val RESPONSE_NAMES: List<String> = listOf("type", "coordinates", "geobuf", "pointOnSurface")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.Geometry {
      var _type: String? = null
      var _coordinates: Any? = null
      var _geobuf: Any? = null
      var _pointOnSurface: com.galrotra.supergraph.fragment.RichContentPlaceModel.PointOnSurface? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps the coordinates as a generic JSON value rather than a typed model.
          // Being the non-null variant, it does not accept a JSON null.
          1 -> _coordinates = AnyAdapter.fromJson(reader, customScalarAdapters)
          // geobuf uses the nullable variant and has no missingField fallback, so it may be absent
          // or null.
          2 -> _geobuf = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // pointOnSurface must be an object, and PointOnSurface requires both lat and lon inside
          // it.
          3 -> _pointOnSurface = PointOnSurface.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Three of the four fields are required. Example: an object with type and coordinates but no
      // pointOnSurface fails with missingField naming pointOnSurface.
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.Geometry(
        type = _type ?: missingField(reader, "type"),
        coordinates = _coordinates ?: missingField(reader, "coordinates"),
        geobuf = _geobuf,
        pointOnSurface = _pointOnSurface ?: missingField(reader, "pointOnSurface")
      )
    }

    /**
     * Writes the four keys in table order; geobuf is the only one that may come out as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.Geometry,
    ) {
      writer.name("type")
      StringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("coordinates")
      // Writes coordinates back through AnyAdapter as the same kind of generic value that fromJson
      // produced.
      AnyAdapter.toJson(writer, customScalarAdapters, value.coordinates)
      writer.name("geobuf")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.geobuf)
      writer.name("pointOnSurface")
      PointOnSurface.obj().toJson(writer, customScalarAdapters, value.pointOnSurface)
    }
  }

  /**
   * A latitude and longitude pair, both required doubles.
   */
  object PointOnSurface : Adapter<com.galrotra.supergraph.fragment.RichContentPlaceModel.PointOnSurface> {
    private val RESPONSE_NAMES: List<String> = listOf("lat", "lon")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RichContentPlaceModel.PointOnSurface {
      var _lat: Double? = null
      var _lon: Double? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // DoubleAdapter does not accept a JSON null, and a missing key is caught by missingField
          // below, so a decoded PointOnSurface holds two numbers.
          0 -> _lat = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lon = DoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Either coordinate missing aborts decoding of the point and, through the non-null obj() in
      // Geometry, of the whole geometry.
      return com.galrotra.supergraph.fragment.RichContentPlaceModel.PointOnSurface(
        lat = _lat ?: missingField(reader, "lat"),
        lon = _lon ?: missingField(reader, "lon")
      )
    }

    /**
     * Writes lat and then lon as plain numbers; neither can be null here.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.RichContentPlaceModel.PointOnSurface,
    ) {
      writer.name("lat")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
      writer.name("lon")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.lon)
    }
  }
}
