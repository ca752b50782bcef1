/*
 * Converts the guide-details query response between JSON and its model. Data holds a required list
 * of guides, and each guide has a cover photo, a publisher with a logo, and URL strings read
 * through the adapter registered for the URL custom scalar. The cover photo's fields come from
 * BackcountryPhotoModelImpl_ResponseAdapter, which reads the same buffered object again after
 * CoverPhoto has taken its __typename. Reads accept keys in any order and skip unknown ones, while
 * writes emit every key in a fixed order with nulls included.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SkiTourGuideDetailsByIdQuery
import com.galrotra.supergraph.fragment.BackcountryPhotoModelImpl_ResponseAdapter
import com.galrotra.supergraph.type.URL

object SkiTourGuideDetailsByIdQuery_ResponseAdapter {
  /**
   * Top-level adapter, and guides is its only key.
   */
  object Data : Adapter<SkiTourGuideDetailsByIdQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("guides")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourGuideDetailsByIdQuery.Data {
      var _guides: List<SkiTourGuideDetailsByIdQuery.Guide?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable().list() means the list itself is required but its entries may be null. For
          // example, guides: [null, {...}] yields a two-element list whose first entry is null,
          // while a JSON null for guides does not parse as a list.
          0 -> _guides = Guide.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A guides key that never appears throws through missingField.
      return SkiTourGuideDetailsByIdQuery.Data(guides = _guides ?: missingField(reader, "guides"))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SkiTourGuideDetailsByIdQuery.Data) {
      writer.name("guides")
      Guide.obj().nullable().list().toJson(writer, customScalarAdapters, value.guides)
    }
  }

  object Guide : Adapter<SkiTourGuideDetailsByIdQuery.Guide> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "coverPhoto", "description", "name", "publisher", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourGuideDetailsByIdQuery.Guide {
      var _id: String? = null
      var _coverPhoto: SkiTourGuideDetailsByIdQuery.CoverPhoto? = null
      var _description: String? = null
      var _name: String? = null
      var _publisher: SkiTourGuideDetailsByIdQuery.Publisher? = null
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is the only required guide field, and missingField in the constructor below throws
          // if it is absent.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the cover photo object because CoverPhoto.fromJson rewinds the
          // reader to read it a second time.
          1 -> _coverPhoto = CoverPhoto.obj(true).nullable().fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _publisher = Publisher.obj().nullable().fromJson(reader, customScalarAdapters)
          // responseAdapterFor looks up the adapter registered for the URL scalar in
          // customScalarAdapters on every call, and the value is carried as a String.
          5 -> _url = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourGuideDetailsByIdQuery.Guide(
        id = _id ?: missingField(reader, "id"),
        coverPhoto = _coverPhoto,
        description = _description,
        name = _name,
        publisher = _publisher,
        url = _url,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SkiTourGuideDetailsByIdQuery.Guide) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("coverPhoto")
      CoverPhoto.obj(true).nullable().toJson(writer, customScalarAdapters, value.coverPhoto)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("publisher")
      Publisher.obj().nullable().toJson(writer, customScalarAdapters, value.publisher)
      writer.name("url")
      // Writing uses the same registered URL adapter as reading, so both directions agree on the
      // string form.
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Holds the __typename next to the photo fragment. The fragment adapter, not this object,
   * handles the photo's other fields.
   */
  object CoverPhoto : Adapter<SkiTourGuideDetailsByIdQuery.CoverPhoto> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourGuideDetailsByIdQuery.CoverPhoto {
      var ___typename: String? = null
      while (true) {
        // The first pass looks only at __typename and skips everything else.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the first key of the buffered object so the fragment adapter sees every field,
      // __typename included. A reader that is not buffered cannot rewind.
      reader.rewind()
      // The fragment is parsed whatever the __typename is.
      val _backcountryPhotoModel = BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.fromJson(reader, customScalarAdapters)
      // missingField is evaluated only here, so a missing __typename throws after the fragment has
      // already been read.
      return SkiTourGuideDetailsByIdQuery.CoverPhoto(
        __typename = ___typename ?: missingField(reader, "__typename"),
        backcountryPhotoModel = _backcountryPhotoModel,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SkiTourGuideDetailsByIdQuery.CoverPhoto) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its fields into the same JSON object, right after __typename.
      BackcountryPhotoModelImpl_ResponseAdapter.BackcountryPhotoModel.toJson(writer, customScalarAdapters, value.backcountryPhotoModel)
    }
  }

  /**
   * Every publisher field is optional, and logo is a nested object read in one pass without
   * buffering.
   */
  object Publisher : Adapter<SkiTourGuideDetailsByIdQuery.Publisher> {
    private val RESPONSE_NAMES: List<String> = listOf("description", "logo", "name", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourGuideDetailsByIdQuery.Publisher {
      var _description: String? = null
      var _logo: SkiTourGuideDetailsByIdQuery.Logo? = null
      var _name: String? = null
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _logo = Logo.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _url = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourGuideDetailsByIdQuery.Publisher(description = _description, logo = _logo, name = _name, url = _url)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SkiTourGuideDetailsByIdQuery.Publisher) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("logo")
      Logo.obj().nullable().toJson(writer, customScalarAdapters, value.logo)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("url")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * id is required and contentUrl uses the URL scalar adapter, while caption may be absent or
   * null.
   */
  object Logo : Adapter<SkiTourGuideDetailsByIdQuery.Logo> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "caption", "contentUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SkiTourGuideDetailsByIdQuery.Logo {
      var _id: String? = null
      var _caption: String? = null
      var _contentUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SkiTourGuideDetailsByIdQuery.Logo(id = _id ?: missingField(reader, "id"), caption = _caption, contentUrl = _contentUrl)
    }

    /**
     * Writes id, caption and contentUrl in that order, with nulls included.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SkiTourGuideDetailsByIdQuery.Logo) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
      writer.name("contentUrl")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.contentUrl)
    }
  }
}
