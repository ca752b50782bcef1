/*
 * Converts a hike route between JSON and a HikeRouteDetailsModel, in both directions. The top
 * adapter reads 29 keys into locals and builds the model. Scalars go to library or custom scalar
 * adapters, enums to per-enum adapters, and nested objects to the adapters below. Six of those
 * adapters (CommentsConnection, CommunityQualityRating, Node, Photo, Publisher, ReportsConnection)
 * read __typename, rewind, and pass the same object to a fragment adapter, so their callers wrap
 * them in obj(true) to buffer it. Amenity, NearbyRoutesConnection, Edge, RichPlace and Attributes
 * read their object once. Writing mirrors reading key by key, nulls included.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.type.FormattedString
import com.galrotra.supergraph.type.HikeRouteDifficultyRating
import com.galrotra.supergraph.type.RoutePathKind
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.adapter.HikeRouteDifficultyRating_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePathKind_ResponseAdapter
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter
import com.mapbox.geojson.Geometry
import com.mapbox.geojson.Point

/**
 * Holds one adapter per object type in the route. Each keeps only its list of key names, so one
 * instance serves every read and write.
 */
object HikeRouteDetailsModelImpl_ResponseAdapter {
  /**
   * Fills the model from an object the caller has already opened. It neither begins nor ends the
   * object itself, on reading or on writing.
   */
  object HikeRouteDetailsModel : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel> {
    /**
     * Each position ties a name to its when branch below, from 0 for id to 28 for
     * trailRunInformation. Adding a name anywhere but the end shifts every later branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "accessInformation", "amenities", "commentsConnection", "communityQualityRating", "description", "difficultyRating", "elevationGain", "elevationLoss", "elevationMax", "elevationMin", "elevationProfile", "favorited", "length", "location", "localExpertComplexityRating", "localExpertDifficultyRating", "localExpertQualityRating", "localExpertSolitudeRating", "name", "nearbyRoutesConnection", "pathKind", "photos", "promotionReasons", "publisher", "reportsConnection", "richPlace", "summary", "trailRunInformation")

    /**
     * Three fields are required: id, nearbyRoutesConnection and photos. If any of them is absent,
     * missingField throws after the object has been consumed. Every other field is nullable, so an
     * absent key and a JSON null both give null. If a key appears twice, the later value
     * overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteDetailsModel {
      var _id: String? = null
      var _accessInformation: String?? = null
      var _amenities: List<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Amenity>?? = null
      var _commentsConnection: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommentsConnection?? = null
      var _communityQualityRating: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommunityQualityRating?? = null
      var _description: String?? = null
      var _difficultyRating: HikeRouteDifficultyRating?? = null
      var _elevationGain: Double?? = null
      var _elevationLoss: Double?? = null
      var _elevationMax: Double?? = null
      var _elevationMin: Double?? = null
      var _elevationProfile: Geometry?? = null
      var _favorited: Boolean?? = null
      var _length: Double?? = null
      var _location: Point?? = null
      var _localExpertComplexityRating: Double?? = null
      var _localExpertDifficultyRating: Double?? = null
      var _localExpertQualityRating: Double?? = null
      var _localExpertSolitudeRating: Double?? = null
      var _name: String?? = null
      // Null here only means the key has not been read yet. The constructor call turns that into
      // missingField.
      var _nearbyRoutesConnection: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.NearbyRoutesConnection? = null
      var _pathKind: RoutePathKind?? = null
      var _photos: List<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Photo>? = null
      var _promotionReasons: List<RoutePromotionReason>?? = null
      var _publisher: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Publisher?? = null
      var _reportsConnection: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.ReportsConnection?? = null
      var _richPlace: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.RichPlace?? = null
      var _summary: String?? = null
      var _trailRunInformation: String?? = null
      // The loop ends when selectName returns -1 after the last key. Keys that are not listed
      // never reach a branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // accessInformation is a FormattedString custom scalar. Its adapter is looked up in
          // customScalarAdapters on each read and yields a String, so how the text comes out
          // depends on the adapter the caller registered.
          1 -> _accessInformation = customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().fromJson(reader, customScalarAdapters)
          // Amenities form a nullable list of plain objects. Amenity does not rewind, so obj()
          // reads each one without a buffer.
          2 -> _amenities = Amenity.obj().list().nullable().fromJson(reader, customScalarAdapters)
          // obj(true) buffers the commentsConnection object, which gives CommentsConnection an
          // object it can rewind and read a second time.
          3 -> _commentsConnection = CommentsConnection.obj(true).nullable().fromJson(reader, customScalarAdapters)
          4 -> _communityQualityRating = CommunityQualityRating.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _difficultyRating = HikeRouteDifficultyRating_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          7 -> _elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          9 -> _elevationMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          10 -> _elevationMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // elevationProfile goes through geometryAdapter and comes out as a Geometry. location,
          // below, goes through pointAdapter and comes out as a Point. Both are wrapped in
          // nullable(), so a JSON null never reaches those adapters.
          11 -> _elevationProfile = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
          12 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> _length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          14 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
          15 -> _localExpertComplexityRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          16 -> _localExpertDifficultyRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          17 -> _localExpertQualityRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          18 -> _localExpertSolitudeRating = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          19 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nearbyRoutesConnection is required, so it has no nullable() wrapper. It must arrive as
          // an object.
          20 -> _nearbyRoutesConnection = NearbyRoutesConnection.obj().fromJson(reader, customScalarAdapters)
          21 -> _pathKind = RoutePathKind_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // Each photo gets its own buffer because Photo rewinds inside it. The list has no
          // nullable() wrapper because photos is required.
          22 -> _photos = Photo.obj(true).list().fromJson(reader, customScalarAdapters)
          // The whole list may be null, but each promotion reason inside it is a non-null enum.
          23 -> _promotionReasons = RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          24 -> _publisher = Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
          25 -> _reportsConnection = ReportsConnection.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // RichPlace reads attributes only once and never rewinds, so plain obj() is enough.
          26 -> _richPlace = RichPlace.obj().nullable().fromJson(reader, customScalarAdapters)
          27 -> _summary = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          28 -> _trailRunInformation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Built after the loop, so the order of keys in the JSON does not matter. The three elvis
      // calls are where missing required fields are reported.
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel(
        id = _id ?: missingField(reader, "id"),
        accessInformation = _accessInformation,
        amenities = _amenities,
        commentsConnection = _commentsConnection,
        communityQualityRating = _communityQualityRating,
        description = _description,
        difficultyRating = _difficultyRating,
        elevationGain = _elevationGain,
        elevationLoss = _elevationLoss,
        elevationMax = _elevationMax,
        elevationMin = _elevationMin,
        elevationProfile = _elevationProfile,
        favorited = _favorited,
        length = _length,
        location = _location,
        localExpertComplexityRating = _localExpertComplexityRating,
        localExpertDifficultyRating = _localExpertDifficultyRating,
        localExpertQualityRating = _localExpertQualityRating,
        localExpertSolitudeRating = _localExpertSolitudeRating,
        name = _name,
        nearbyRoutesConnection = _nearbyRoutesConnection ?: missingField(reader, "nearbyRoutesConnection"),
        pathKind = _pathKind,
        photos = _photos ?: missingField(reader, "photos"),
        promotionReasons = _promotionReasons,
        publisher = _publisher,
        reportsConnection = _reportsConnection,
        richPlace = _richPlace,
        summary = _summary,
        trailRunInformation = _trailRunInformation
      )
    }

    /**
     * Writes all 29 keys in list order, including those whose value is null. Each nested adapter
     * is wrapped the same way as when reading, because the wrapper writes the braces that the
     * nested toJson leaves out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.HikeRouteDetailsModel,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("accessInformation")
      // Uses the same registry lookup as reading, so writing also needs the FormattedString
      // adapter registered.
      customScalarAdapters.responseAdapterFor<String>(FormattedString.type).nullable().toJson(writer, customScalarAdapters, value.accessInformation)
      writer.name("amenities")
      Amenity.obj().list().nullable().toJson(writer, customScalarAdapters, value.amenities)
      writer.name("commentsConnection")
      CommentsConnection.obj(true).nullable().toJson(writer, customScalarAdapters, value.commentsConnection)
      writer.name("communityQualityRating")
      CommunityQualityRating.obj(true).nullable().toJson(writer, customScalarAdapters, value.communityQualityRating)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("difficultyRating")
      HikeRouteDifficultyRating_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.difficultyRating)
      writer.name("elevationGain")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
      writer.name("elevationLoss")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
      writer.name("elevationMax")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMax)
      writer.name("elevationMin")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMin)
      writer.name("elevationProfile")
      geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.elevationProfile)
      writer.name("favorited")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
      writer.name("length")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
      writer.name("location")
      pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
      writer.name("localExpertComplexityRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertComplexityRating)
      writer.name("localExpertDifficultyRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertDifficultyRating)
      writer.name("localExpertQualityRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertQualityRating)
      writer.name("localExpertSolitudeRating")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.localExpertSolitudeRating)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("nearbyRoutesConnection")
      NearbyRoutesConnection.obj().toJson(writer, customScalarAdapters, value.nearbyRoutesConnection)
      writer.name("pathKind")
      RoutePathKind_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.pathKind)
      writer.name("photos")
      Photo.obj(true).list().toJson(writer, customScalarAdapters, value.photos)
      writer.name("promotionReasons")
      RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
      writer.name("publisher")
      Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
      writer.name("reportsConnection")
      ReportsConnection.obj(true).nullable().toJson(writer, customScalarAdapters, value.reportsConnection)
      writer.name("richPlace")
      RichPlace.obj().nullable().toJson(writer, customScalarAdapters, value.richPlace)
      writer.name("summary")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.summary)
      writer.name("trailRunInformation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.trailRunInformation)
    }
  }

  /**
   * Reads one amenity. An object with no name key, or with a null name, gives Amenity(name =
   * null).
   */
  object Amenity : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Amenity> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Amenity {
      var _name: String?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Amenity(
        name = _name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Amenity,
    ) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Pairs __typename with a full CommentConnection read from the same object.
   */
  object CommentsConnection : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommentsConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommentsConnection {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has read to the end of the object. rewind returns to its start, so
      // CommentConnectionImpl_ResponseAdapter finds edges and pageInfo wherever they sit relative
      // to __typename.
      reader.rewind()
      val _commentConnection = CommentConnectionImpl_ResponseAdapter.CommentConnection.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment has been read, so a missing edges or
      // pageInfo is reported before a missing __typename.
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommentsConnection(
        __typename = ___typename ?: missingField(reader, "__typename"),
        commentConnection = _commentConnection
      )
    }

    /**
     * Writes __typename and then the fragment's keys into the same open object, so the output is
     * one flat object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommentsConnection,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommentConnectionImpl_ResponseAdapter.CommentConnection.toJson(writer, customScalarAdapters, value.commentConnection)
    }
  }

  /**
   * Follows the same pattern for the community rating, whose fields belong to the
   * ActivityDetailsCommunityRatingModel fragment.
   */
  object CommunityQualityRating : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommunityQualityRating> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommunityQualityRating {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered object so the fragment adapter reads its fields from
      // the beginning.
      reader.rewind()
      val _activityDetailsCommunityRatingModel = ActivityDetailsCommunityRatingModelImpl_ResponseAdapter.ActivityDetailsCommunityRatingModel.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommunityQualityRating(
        __typename = ___typename ?: missingField(reader, "__typename"),
        activityDetailsCommunityRatingModel = _activityDetailsCommunityRatingModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.CommunityQualityRating,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ActivityDetailsCommunityRatingModelImpl_ResponseAdapter.ActivityDetailsCommunityRatingModel.toJson(writer, customScalarAdapters, value.activityDetailsCommunityRatingModel)
    }
  }

  /**
   * Holds only edges, which is required. {"edges":[]} gives an empty list, while an object with no
   * edges key makes missingField throw.
   */
  object NearbyRoutesConnection : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.NearbyRoutesConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteDetailsModel.NearbyRoutesConnection {
      var _edges: List<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.NearbyRoutesConnection(
        edges = _edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.NearbyRoutesConnection,
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  /**
   * node is optional here. The nullable() wrapper returns null for a JSON null node, so
   * {"node":null} gives Edge(node = null). Any non-null node is buffered so that Node can rewind.
   */
  object Edge : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Edge {
      var _node: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Node?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _node = Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Edge(
        node = _node
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Edge,
    ) {
      writer.name("node")
      Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
  }

  /**
   * Reads __typename, then reads the RouteDetailsPreviewModel fragment from the same rewound
   * object.
   */
  object Node : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Node {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind, the fragment adapter would start at the end of the object and find
      // none of its fields.
      reader.rewind()
      val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Node(
        __typename = ___typename ?: missingField(reader, "__typename"),
        routeDetailsPreviewModel = _routeDetailsPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
    }
  }

  /**
   * Each photo is a BackcountryPhotoModel fragment plus its __typename, read inside the buffer
   * that the list element's obj(true) provides.
   */
  object Photo : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Photo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Photo {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of this photo's object only, so the other photos in the list are
      // unaffected.
      reader.rewind()
      val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Photo(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPhotoModel = _backcountryPhotoModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Photo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
    }
  }

  /**
   * Follows the same pattern for the publisher, whose fields belong to the
   * BackcountryPublisherPreviewModel fragment.
   */
  object Publisher : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Publisher> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Publisher {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered publisher object before the fragment adapter reads
      // it.
      reader.rewind()
      val _backcountryPublisherPreviewModel = BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Publisher(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPublisherPreviewModel = _backcountryPublisherPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Publisher,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.toJson(writer, customScalarAdapters, value.backcountryPublisherPreviewModel)
    }
  }

  /**
   * Follows the same pattern for the condition preview, read and written by the
   * ActivityDetailsConditionPreviewModel fragment adapter.
   */
  object ReportsConnection : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.ReportsConnection> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteDetailsModel.ReportsConnection {
      var ___typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered reports object so the fragment adapter sees every
      // key.
      reader.rewind()
      val _activityDetailsConditionPreviewModel = ActivityDetailsConditionPreviewModelImpl_ResponseAdapter.ActivityDetailsConditionPreviewModel.fromJson(reader, customScalarAdapters)
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.ReportsConnection(
        __typename = ___typename ?: missingField(reader, "__typename"),
        activityDetailsConditionPreviewModel = _activityDetailsConditionPreviewModel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.ReportsConnection,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ActivityDetailsConditionPreviewModelImpl_ResponseAdapter.ActivityDetailsConditionPreviewModel.toJson(writer, customScalarAdapters, value.activityDetailsConditionPreviewModel)
    }
  }

  /**
   * attributes is required inside a richPlace object. A richPlace without that key makes
   * missingField throw, while a null richPlace is already handled by nullable() at the call site.
   */
  object RichPlace : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.RichPlace> {
    private val RESPONSE_NAMES: List<String> = listOf("attributes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteDetailsModel.RichPlace {
      var _attributes: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Attributes? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Attributes is a plain object with no fragment, so obj() without a buffer is enough.
          0 -> _attributes = Attributes.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.RichPlace(
        attributes = _attributes ?: missingField(reader, "attributes")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.RichPlace,
    ) {
      writer.name("attributes")
      Attributes.obj().toJson(writer, customScalarAdapters, value.attributes)
    }
  }

  /**
   * All 14 fields are optional, so any subset of keys, including none at all, builds an
   * Attributes.
   */
  object Attributes : Adapter<com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Attributes> {
    /**
     * Each position must match its when branch, from 0 for bestTime to 13 for cons.
     */
    private val RESPONSE_NAMES: List<String> = listOf("bestTime", "congestion", "parkingPass", "trailheadElevation", "pets", "eBikes", "averageGradient", "maxSlopeDegrees", "overview", "history", "floraAndFauna", "needToKnow", "pros", "cons")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Attributes {
      var _bestTime: String?? = null
      var _congestion: String?? = null
      var _parkingPass: String?? = null
      var _trailheadElevation: Double?? = null
      var _pets: String?? = null
      var _eBikes: String?? = null
      var _averageGradient: String?? = null
      var _maxSlopeDegrees: Double?? = null
      var _overview: String?? = null
      var _history: String?? = null
      var _floraAndFauna: String?? = null
      var _needToKnow: String?? = null
      var _pros: String?? = null
      var _cons: String?? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _bestTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _congestion = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _parkingPass = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // trailheadElevation and maxSlopeDegrees are the only numeric attributes. The other
          // twelve are strings, passed through unchanged.
          3 -> _trailheadElevation = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          4 -> _pets = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _eBikes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _averageGradient = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _maxSlopeDegrees = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          8 -> _overview = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _history = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _floraAndFauna = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _needToKnow = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _pros = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _cons = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Attributes(
        bestTime = _bestTime,
        congestion = _congestion,
        parkingPass = _parkingPass,
        trailheadElevation = _trailheadElevation,
        pets = _pets,
        eBikes = _eBikes,
        averageGradient = _averageGradient,
        maxSlopeDegrees = _maxSlopeDegrees,
        overview = _overview,
        history = _history,
        floraAndFauna = _floraAndFauna,
        needToKnow = _needToKnow,
        pros = _pros,
        cons = _cons
      )
    }

    /**
     * Writes every attribute, so an Attributes whose values are all null still produces 14 keys,
     * each with a null value.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.HikeRouteDetailsModel.Attributes,
    ) {
      writer.name("bestTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.bestTime)
      writer.name("congestion")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.congestion)
      writer.name("parkingPass")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parkingPass)
      writer.name("trailheadElevation")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.trailheadElevation)
      writer.name("pets")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pets)
      writer.name("eBikes")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.eBikes)
      writer.name("averageGradient")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.averageGradient)
      writer.name("maxSlopeDegrees")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxSlopeDegrees)
      writer.name("overview")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.overview)
      writer.name("history")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.history)
      writer.name("floraAndFauna")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.floraAndFauna)
      writer.name("needToKnow")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.needToKnow)
      writer.name("pros")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.pros)
      writer.name("cons")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cons)
    }
  }
}
