/*
 * Maps the JSON result of OnboardingResponseQuery to its model types and back. Data holds one
 * OnboardingResponse, which carries a list of OnboardingPage objects and a separate list of page
 * strings; each page has a key and an optional polymorphic body. Body reads __typename first.
 * Then, for each concrete onboarding type whose test passes, it rewinds the buffered object and
 * parses it again with that type's adapter, leaving the other branches null. Below the branches
 * sit nested object adapters for feature sets, comparison matrices, image sets and assets.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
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
import com.galrotra.supergraph.OnboardingResponseQuery
import com.galrotra.supergraph.type.AssetType
import com.galrotra.supergraph.type.ComparisonCellState
import com.galrotra.supergraph.type.MultiselectOption
import com.galrotra.supergraph.type.SelectionStyle
import com.galrotra.supergraph.type.adapter.AssetType_ResponseAdapter
import com.galrotra.supergraph.type.adapter.ComparisonCellState_ResponseAdapter
import com.galrotra.supergraph.type.adapter.MultiselectOption_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SelectionStyle_ResponseAdapter

object OnboardingResponseQuery_ResponseAdapter {
  object Data : Adapter<OnboardingResponseQuery.Data> {
    /**
     * Every adapter here keeps its RESPONSE_NAMES list and its when branches in step: the position
     * of a key in the list is the number selectName returns for it. Reordering one without the
     * other puts values into the wrong fields, or the wrong adapter reads them.
     */
    private val RESPONSE_NAMES: List<String> = listOf("onboardingResponse")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Data {
      var _onboardingResponse: OnboardingResponseQuery.OnboardingResponse? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This object is required. If the key never appears, _onboardingResponse stays null and
          // missingField below throws with the name onboardingResponse.
          0 -> _onboardingResponse = OnboardingResponse.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.Data(
        onboardingResponse = _onboardingResponse ?: missingField(reader, "onboardingResponse")
      )
    }

    /**
     * Each toJson writes only names and values. The obj() and list() wrappers at each call site
     * open and close the nested objects and arrays around them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.Data,
    ) {
      writer.name("onboardingResponse")
      OnboardingResponse.obj().toJson(writer, customScalarAdapters, value.onboardingResponse)
    }
  }

  object OnboardingResponse : Adapter<OnboardingResponseQuery.OnboardingResponse> {
    /**
     * There are two required lists here. onboardingPages holds full page objects, while pages is a
     * plain string list read independently of it. Nothing here ties the two lists together or
     * compares their lengths.
     */
    private val RESPONSE_NAMES: List<String> = listOf("onboardingPages", "pages")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnboardingResponse {
      var _onboardingPages: List<OnboardingResponseQuery.OnboardingPage>? = null
      var _pages: List<String>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Every element of the array goes through OnboardingPage wrapped by obj(), so each page
          // must be its own JSON object. An empty array gives an empty list rather than reaching
          // missingField.
          0 -> _onboardingPages = OnboardingPage.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _pages = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both lists are required. If either key never appeared, missingField throws with that key's
      // name and no partial model is returned. onboardingPages is checked first because the
      // arguments are evaluated in order.
      return OnboardingResponseQuery.OnboardingResponse(
        onboardingPages = _onboardingPages ?: missingField(reader, "onboardingPages"),
        pages = _pages ?: missingField(reader, "pages")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.OnboardingResponse,
    ) {
      // Keys are written in the same order as RESPONSE_NAMES. Reading does not rely on that order,
      // since the loop above maps each key to its branch by index whatever position it arrives in.
      writer.name("onboardingPages")
      OnboardingPage.obj().list().toJson(writer, customScalarAdapters, value.onboardingPages)
      writer.name("pages")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.pages)
    }
  }

  object OnboardingPage : Adapter<OnboardingResponseQuery.OnboardingPage> {
    private val RESPONSE_NAMES: List<String> = listOf("key", "body")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnboardingPage {
      var _key: String? = null
      var _body: OnboardingResponseQuery.Body? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _key = StringAdapter.fromJson(reader, customScalarAdapters)
          // body is read through obj(true) so that Body can rewind inside the buffered object.
          // nullable() lets a JSON null body become null instead of failing, and a page without a
          // body key also ends up with a null body.
          1 -> _body = Body.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // key is required and body is optional. For example, a page object holding only
      // {"key":"intro"} yields OnboardingPage(key = "intro", body = null).
      return OnboardingResponseQuery.OnboardingPage(
        key = _key ?: missingField(reader, "key"),
        body = _body
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.OnboardingPage,
    ) {
      writer.name("key")
      StringAdapter.toJson(writer, customScalarAdapters, value.key)
      writer.name("body")
      // This uses the same obj(true).nullable() chain as fromJson. A null body writes a JSON null,
      // and a present one writes __typename plus the fields of whichever branch slots are set.
      Body.obj(true).nullable().toJson(writer, customScalarAdapters, value.body)
    }
  }

  /**
   * Body is polymorphic page content: a single JSON object whose fields depend on __typename. The
   * model therefore keeps the type name plus one nullable slot for each of the six concrete
   * onboarding types.
   */
  object Body : Adapter<OnboardingResponseQuery.Body> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Body {
      var __typename: String? = null
      // The first pass collects only __typename. The fields that belong to the concrete type are
      // read later by the branch adapters, after a rewind to the start of the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike the other required fields, a missing __typename fails through check, throwing
      // IllegalStateException with this message. Every branch test below needs the type name to
      // decide which adapters run.
      check(__typename != null) {
        "__typename was not found"
      }

      var onOnboardingNotification: OnboardingResponseQuery.OnOnboardingNotification? = null
      // The branch test passes when __typename is OnboardingNotification. The extra arguments pass
      // on the false variables and deferred fragment identifiers that customScalarAdapters holds.
      if (possibleTypes("OnboardingNotification").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // rewind returns to the first key of the object buffered by Body.obj(true). Without it,
        // the branch adapter would start where the __typename loop stopped, see none of its keys,
        // and its required fields would throw in missingField.
        reader.rewind()
        onOnboardingNotification = OnOnboardingNotification.fromJson(reader, customScalarAdapters)
      }

      var onOnboardingSelection: OnboardingResponseQuery.OnOnboardingSelection? = null
      if (possibleTypes("OnboardingSelection").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onOnboardingSelection = OnOnboardingSelection.fromJson(reader, customScalarAdapters)
      }

      // Example: with __typename "OnboardingEducation", only this third test passes.
      // OnOnboardingEducation then reads the object from its start, and the resulting Body has
      // onOnboardingEducation set while the other five slots stay null.
      var onOnboardingEducation: OnboardingResponseQuery.OnOnboardingEducation? = null
      if (possibleTypes("OnboardingEducation").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onOnboardingEducation = OnOnboardingEducation.fromJson(reader, customScalarAdapters)
      }

      var onOnboardingLocationPrompt: OnboardingResponseQuery.OnOnboardingLocationPrompt? = null
      if (possibleTypes("OnboardingLocationPrompt").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onOnboardingLocationPrompt = OnOnboardingLocationPrompt.fromJson(reader, customScalarAdapters)
      }

      // The trial timeline and comparison chart adapters have only nullable fields. Once their
      // test passes, they always build a model, even when the object carries nothing but
      // __typename.
      var onOnboardingTrialTimeline: OnboardingResponseQuery.OnOnboardingTrialTimeline? = null
      if (possibleTypes("OnboardingTrialTimeline").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onOnboardingTrialTimeline = OnOnboardingTrialTimeline.fromJson(reader, customScalarAdapters)
      }

      var onOnboardingComparisonChart: OnboardingResponseQuery.OnOnboardingComparisonChart? = null
      if (possibleTypes("OnboardingComparisonChart").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onOnboardingComparisonChart = OnOnboardingComparisonChart.fromJson(reader, customScalarAdapters)
      }

      // Slots whose type test failed stay null. A __typename matching none of the six names still
      // yields a Body in which only the type name is set.
      return OnboardingResponseQuery.Body(
        __typename = __typename,
        onOnboardingNotification = onOnboardingNotification,
        onOnboardingSelection = onOnboardingSelection,
        onOnboardingEducation = onOnboardingEducation,
        onOnboardingLocationPrompt = onOnboardingLocationPrompt,
        onOnboardingTrialTimeline = onOnboardingTrialTimeline,
        onOnboardingComparisonChart = onOnboardingComparisonChart
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.Body,
    ) {
      // The type name is written first, and then each non-null slot writes its own fields into
      // this same object. No extra names or nested objects are added for the slots, so their
      // fields sit beside __typename as they do in the response.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onOnboardingNotification != null) {
        OnOnboardingNotification.toJson(writer, customScalarAdapters, value.onOnboardingNotification)
      }
      if (value.onOnboardingSelection != null) {
        OnOnboardingSelection.toJson(writer, customScalarAdapters, value.onOnboardingSelection)
      }
      if (value.onOnboardingEducation != null) {
        OnOnboardingEducation.toJson(writer, customScalarAdapters, value.onOnboardingEducation)
      }
      if (value.onOnboardingLocationPrompt != null) {
        OnOnboardingLocationPrompt.toJson(writer, customScalarAdapters, value.onOnboardingLocationPrompt)
      }
      if (value.onOnboardingTrialTimeline != null) {
        OnOnboardingTrialTimeline.toJson(writer, customScalarAdapters, value.onOnboardingTrialTimeline)
      }
      if (value.onOnboardingComparisonChart != null) {
        OnOnboardingComparisonChart.toJson(writer, customScalarAdapters, value.onOnboardingComparisonChart)
      }
    }
  }

  object OnOnboardingNotification : Adapter<OnboardingResponseQuery.OnOnboardingNotification> {
    /**
     * All four strings are required. The list order gives the title index 0, the subtitle 1,
     * ctaTitle 2 and cancel 3, matching the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("onboardingNotificationTitle", "onboardingNotificationSubtitle", "ctaTitle", "cancel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnOnboardingNotification {
      var _onboardingNotificationTitle: String? = null
      var _onboardingNotificationSubtitle: String? = null
      var _ctaTitle: String? = null
      var _cancel: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _onboardingNotificationTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _onboardingNotificationSubtitle = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _ctaTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _cancel = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Arguments are evaluated in order. If several keys are absent, the exception names the
      // first missing one in this sequence; for example, with only cancel present it reports
      // onboardingNotificationTitle.
      return OnboardingResponseQuery.OnOnboardingNotification(
        onboardingNotificationTitle = _onboardingNotificationTitle ?: missingField(reader, "onboardingNotificationTitle"),
        onboardingNotificationSubtitle = _onboardingNotificationSubtitle ?: missingField(reader, "onboardingNotificationSubtitle"),
        ctaTitle = _ctaTitle ?: missingField(reader, "ctaTitle"),
        cancel = _cancel ?: missingField(reader, "cancel")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.OnOnboardingNotification,
    ) {
      writer.name("onboardingNotificationTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.onboardingNotificationTitle)
      writer.name("onboardingNotificationSubtitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.onboardingNotificationSubtitle)
      writer.name("ctaTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.ctaTitle)
      writer.name("cancel")
      StringAdapter.toJson(writer, customScalarAdapters, value.cancel)
    }
  }

  object OnOnboardingSelection : Adapter<OnboardingResponseQuery.OnOnboardingSelection> {
    /**
     * Nine keys with indices 0 to 8. Only featureSet (7) and analyticsId (8) are required; the
     * other seven fall back to null when absent.
     */
    private val RESPONSE_NAMES: List<String> = listOf("onboardingSelectionTitle", "onboardingSelectionSubtitle", "showStepCount", "onboardingSelectionConfirmLabel", "skipSelectionLabel", "selectionMode", "selectionStyle", "featureSet", "analyticsId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnOnboardingSelection {
      var _onboardingSelectionTitle: String? = null
      var _onboardingSelectionSubtitle: String? = null
      var _showStepCount: Boolean? = null
      var _onboardingSelectionConfirmLabel: String? = null
      var _skipSelectionLabel: String? = null
      var _selectionMode: MultiselectOption? = null
      var _selectionStyle: SelectionStyle? = null
      var _featureSet: OnboardingResponseQuery.FeatureSet? = null
      var _analyticsId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable adapters accept an explicit JSON null as well as an absent key, and both
          // leave the field null.
          0 -> _onboardingSelectionTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _onboardingSelectionSubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _showStepCount = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _onboardingSelectionConfirmLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _skipSelectionLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The enum fields go through their response adapters wrapped in nullable(), so a JSON
          // null gives a null selectionMode or selectionStyle instead of failing.
          5 -> _selectionMode = MultiselectOption_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          6 -> _selectionStyle = SelectionStyle_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          // featureSet uses obj() without nullable(), so it is typed non-null and must be a JSON
          // object. Its features list is required as well, through FeatureSet.
          7 -> _featureSet = FeatureSet.obj().fromJson(reader, customScalarAdapters)
          8 -> _analyticsId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: an object holding only featureSet and analyticsId builds a selection whose seven
      // other fields are null. Dropping analyticsId from it makes missingField throw instead.
      return OnboardingResponseQuery.OnOnboardingSelection(
        onboardingSelectionTitle = _onboardingSelectionTitle,
        onboardingSelectionSubtitle = _onboardingSelectionSubtitle,
        showStepCount = _showStepCount,
        onboardingSelectionConfirmLabel = _onboardingSelectionConfirmLabel,
        skipSelectionLabel = _skipSelectionLabel,
        selectionMode = _selectionMode,
        selectionStyle = _selectionStyle,
        featureSet = _featureSet ?: missingField(reader, "featureSet"),
        analyticsId = _analyticsId ?: missingField(reader, "analyticsId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.OnOnboardingSelection,
    ) {
      // Every key is written, and the nullable ones are written as JSON null. A value read from a
      // response where an optional key was absent is therefore written back with that key present
      // and set to null.
      writer.name("onboardingSelectionTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.onboardingSelectionTitle)
      writer.name("onboardingSelectionSubtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.onboardingSelectionSubtitle)
      writer.name("showStepCount")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showStepCount)
      writer.name("onboardingSelectionConfirmLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.onboardingSelectionConfirmLabel)
      writer.name("skipSelectionLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.skipSelectionLabel)
      writer.name("selectionMode")
      MultiselectOption_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.selectionMode)
      writer.name("selectionStyle")
      SelectionStyle_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.selectionStyle)
      writer.name("featureSet")
      FeatureSet.obj().toJson(writer, customScalarAdapters, value.featureSet)
      writer.name("analyticsId")
      StringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
    }
  }

  object OnOnboardingEducation : Adapter<OnboardingResponseQuery.OnOnboardingEducation> {
    /**
     * Only analyticsId is required. The three text fields and imageSet may be missing or null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("onboardingEducationTitle", "description", "buttonTitle", "imageSet", "analyticsId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnOnboardingEducation {
      var _onboardingEducationTitle: String? = null
      var _description: String? = null
      var _buttonTitle: String? = null
      var _imageSet: OnboardingResponseQuery.ImageSet1? = null
      var _analyticsId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _onboardingEducationTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _buttonTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // imageSet goes through ImageSet1, whose assets are Asset1 entries. The JSON shape
          // matches ImageSet, but the model types differ, so the adapters cannot be swapped
          // without changing the model.
          3 -> _imageSet = ImageSet1.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _analyticsId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"analyticsId":"a1"} with no other keys yields an education model whose title,
      // description, buttonTitle and imageSet are all null.
      return OnboardingResponseQuery.OnOnboardingEducation(
        onboardingEducationTitle = _onboardingEducationTitle,
        description = _description,
        buttonTitle = _buttonTitle,
        imageSet = _imageSet,
        analyticsId = _analyticsId ?: missingField(reader, "analyticsId")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.OnOnboardingEducation,
    ) {
      writer.name("onboardingEducationTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.onboardingEducationTitle)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("buttonTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.buttonTitle)
      writer.name("imageSet")
      ImageSet1.obj().nullable().toJson(writer, customScalarAdapters, value.imageSet)
      writer.name("analyticsId")
      StringAdapter.toJson(writer, customScalarAdapters, value.analyticsId)
    }
  }

  object OnOnboardingLocationPrompt : Adapter<OnboardingResponseQuery.OnOnboardingLocationPrompt> {
    /**
     * Required here are onboardingLocationTitle, contentBullets and
     * onboardingLocationConfirmLabel. imageSet and skipSelectionLabel are optional.
     */
    private val RESPONSE_NAMES: List<String> = listOf("onboardingLocationTitle", "imageSet", "contentBullets", "onboardingLocationConfirmLabel", "skipSelectionLabel")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnOnboardingLocationPrompt {
      var _onboardingLocationTitle: String? = null
      var _imageSet: OnboardingResponseQuery.ImageSet2? = null
      var _contentBullets: List<String>? = null
      var _onboardingLocationConfirmLabel: String? = null
      var _skipSelectionLabel: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _onboardingLocationTitle = StringAdapter.fromJson(reader, customScalarAdapters)
          // imageSet goes through ImageSet2, whose assets are Asset2 entries. It is kept separate
          // from the image set types used by Feature and OnOnboardingEducation.
          1 -> _imageSet = ImageSet2.obj().nullable().fromJson(reader, customScalarAdapters)
          // contentBullets is a required list of non-null strings. An empty array is accepted and
          // gives an empty list; only an absent key throws.
          2 -> _contentBullets = StringAdapter.list().fromJson(reader, customScalarAdapters)
          3 -> _onboardingLocationConfirmLabel = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _skipSelectionLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.OnOnboardingLocationPrompt(
        onboardingLocationTitle = _onboardingLocationTitle ?: missingField(reader, "onboardingLocationTitle"),
        imageSet = _imageSet,
        contentBullets = _contentBullets ?: missingField(reader, "contentBullets"),
        onboardingLocationConfirmLabel = _onboardingLocationConfirmLabel ?: missingField(reader, "onboardingLocationConfirmLabel"),
        skipSelectionLabel = _skipSelectionLabel
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.OnOnboardingLocationPrompt,
    ) {
      writer.name("onboardingLocationTitle")
      StringAdapter.toJson(writer, customScalarAdapters, value.onboardingLocationTitle)
      writer.name("imageSet")
      ImageSet2.obj().nullable().toJson(writer, customScalarAdapters, value.imageSet)
      writer.name("contentBullets")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.contentBullets)
      writer.name("onboardingLocationConfirmLabel")
      StringAdapter.toJson(writer, customScalarAdapters, value.onboardingLocationConfirmLabel)
      writer.name("skipSelectionLabel")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.skipSelectionLabel)
    }
  }

  object OnOnboardingTrialTimeline : Adapter<OnboardingResponseQuery.OnOnboardingTrialTimeline> {
    /**
     * Every field is optional, so this adapter never calls missingField. trialDays comes through
     * NullableIntAdapter as either an Int or null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("title", "ctaText", "trialDays")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnOnboardingTrialTimeline {
      var _title: String? = null
      var _ctaText: String? = null
      var _trialDays: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _ctaText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _trialDays = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: {"trialDays":7} gives title = null, ctaText = null, trialDays = 7.
      return OnboardingResponseQuery.OnOnboardingTrialTimeline(
        title = _title,
        ctaText = _ctaText,
        trialDays = _trialDays
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.OnOnboardingTrialTimeline,
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("ctaText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaText)
      writer.name("trialDays")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.trialDays)
    }
  }

  object OnOnboardingComparisonChart : Adapter<OnboardingResponseQuery.OnOnboardingComparisonChart> {
    private val RESPONSE_NAMES: List<String> = listOf("title", "ctaText", "matrix")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.OnOnboardingComparisonChart {
      var _title: String? = null
      var _ctaText: String? = null
      var _matrix: OnboardingResponseQuery.Matrix? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _ctaText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // matrix is optional, so a null or absent value leaves the chart without a table. A
          // present matrix must contain both columns and rows, or Matrix throws through
          // missingField.
          2 -> _matrix = Matrix.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.OnOnboardingComparisonChart(
        title = _title,
        ctaText = _ctaText,
        matrix = _matrix
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.OnOnboardingComparisonChart,
    ) {
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("ctaText")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.ctaText)
      writer.name("matrix")
      Matrix.obj().nullable().toJson(writer, customScalarAdapters, value.matrix)
    }
  }

  object Matrix : Adapter<OnboardingResponseQuery.Matrix> {
    /**
     * columns holds header strings and rows holds Row objects, and the two lists are read
     * independently. The adapter does not compare each row's number of cells with the number of
     * columns.
     */
    private val RESPONSE_NAMES: List<String> = listOf("columns", "rows")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Matrix {
      var _columns: List<String>? = null
      var _rows: List<OnboardingResponseQuery.Row>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _columns = StringAdapter.list().fromJson(reader, customScalarAdapters)
          1 -> _rows = Row.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: columns ["Free","Pro"] with one row holding a label and two cells gives a Matrix
      // of 2 columns and 1 Row. A missing rows key throws even when columns is present.
      return OnboardingResponseQuery.Matrix(
        columns = _columns ?: missingField(reader, "columns"),
        rows = _rows ?: missingField(reader, "rows")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.Matrix,
    ) {
      writer.name("columns")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.columns)
      writer.name("rows")
      Row.obj().list().toJson(writer, customScalarAdapters, value.rows)
    }
  }

  object Row : Adapter<OnboardingResponseQuery.Row> {
    private val RESPONSE_NAMES: List<String> = listOf("label", "cells")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Row {
      var _label: String? = null
      var _cells: List<ComparisonCellState>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _label = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each cell is a ComparisonCellState read by its enum response adapter. Neither the list
          // nor its elements are wrapped in nullable(), so the cells are typed non-null.
          1 -> _cells = ComparisonCellState_ResponseAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.Row(
        label = _label ?: missingField(reader, "label"),
        cells = _cells ?: missingField(reader, "cells")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.Row,
    ) {
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("cells")
      ComparisonCellState_ResponseAdapter.list().toJson(writer, customScalarAdapters, value.cells)
    }
  }

  object FeatureSet : Adapter<OnboardingResponseQuery.FeatureSet> {
    private val RESPONSE_NAMES: List<String> = listOf("features")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.FeatureSet {
      var _features: List<OnboardingResponseQuery.Feature>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // An empty features array is valid and gives a FeatureSet with no features; only a
          // missing key throws.
          0 -> _features = Feature.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.FeatureSet(
        features = _features ?: missingField(reader, "features")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.FeatureSet,
    ) {
      writer.name("features")
      Feature.obj().list().toJson(writer, customScalarAdapters, value.features)
    }
  }

  object Feature : Adapter<OnboardingResponseQuery.Feature> {
    /**
     * id and label are required strings. imageSet is optional and uses the ImageSet and Asset
     * pair, unlike the education and location-prompt types.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "label", "imageSet")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Feature {
      var _id: String? = null
      var _label: String? = null
      var _imageSet: OnboardingResponseQuery.ImageSet? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _label = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _imageSet = ImageSet.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.Feature(
        id = _id ?: missingField(reader, "id"),
        label = _label ?: missingField(reader, "label"),
        imageSet = _imageSet
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.Feature,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("label")
      StringAdapter.toJson(writer, customScalarAdapters, value.label)
      writer.name("imageSet")
      ImageSet.obj().nullable().toJson(writer, customScalarAdapters, value.imageSet)
    }
  }

  object ImageSet : Adapter<OnboardingResponseQuery.ImageSet> {
    /**
     * assets is required whenever an imageSet object is present, even though the image set itself
     * is optional in Feature.
     */
    private val RESPONSE_NAMES: List<String> = listOf("assets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.ImageSet {
      var _assets: List<OnboardingResponseQuery.Asset>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _assets = Asset.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.ImageSet(
        assets = _assets ?: missingField(reader, "assets")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.ImageSet,
    ) {
      writer.name("assets")
      Asset.obj().list().toJson(writer, customScalarAdapters, value.assets)
    }
  }

  object Asset : Adapter<OnboardingResponseQuery.Asset> {
    /**
     * Both keys are required. assetType is an AssetType enum read by its response adapter, and url
     * is passed through as a plain string without further checks.
     */
    private val RESPONSE_NAMES: List<String> = listOf("assetType", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Asset {
      var _assetType: AssetType? = null
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _assetType = AssetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.Asset(
        assetType = _assetType ?: missingField(reader, "assetType"),
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.Asset,
    ) {
      writer.name("assetType")
      AssetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.assetType)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * This has the same JSON shape as ImageSet but builds ImageSet1 for OnOnboardingEducation. The
   * three image set and asset pairs are separate objects, so editing one pair does not change the
   * others.
   */
  object ImageSet1 : Adapter<OnboardingResponseQuery.ImageSet1> {
    private val RESPONSE_NAMES: List<String> = listOf("assets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.ImageSet1 {
      var _assets: List<OnboardingResponseQuery.Asset1>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _assets = Asset1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.ImageSet1(
        assets = _assets ?: missingField(reader, "assets")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.ImageSet1,
    ) {
      writer.name("assets")
      Asset1.obj().list().toJson(writer, customScalarAdapters, value.assets)
    }
  }

  /**
   * Reads the same two required keys as Asset into the Asset1 model held by ImageSet1.
   */
  object Asset1 : Adapter<OnboardingResponseQuery.Asset1> {
    private val RESPONSE_NAMES: List<String> = listOf("assetType", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Asset1 {
      var _assetType: AssetType? = null
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _assetType = AssetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.Asset1(
        assetType = _assetType ?: missingField(reader, "assetType"),
        url = _url ?: missingField(reader, "url")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.Asset1,
    ) {
      writer.name("assetType")
      AssetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.assetType)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * This is the image set of OnOnboardingLocationPrompt. It holds a required list of Asset2
   * entries, and an empty array gives an empty list.
   */
  object ImageSet2 : Adapter<OnboardingResponseQuery.ImageSet2> {
    private val RESPONSE_NAMES: List<String> = listOf("assets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.ImageSet2 {
      var _assets: List<OnboardingResponseQuery.Asset2>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _assets = Asset2.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.ImageSet2(
        assets = _assets ?: missingField(reader, "assets")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.ImageSet2,
    ) {
      writer.name("assets")
      Asset2.obj().list().toJson(writer, customScalarAdapters, value.assets)
    }
  }

  object Asset2 : Adapter<OnboardingResponseQuery.Asset2> {
    private val RESPONSE_NAMES: List<String> = listOf("assetType", "url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingResponseQuery.Asset2 {
      var _assetType: AssetType? = null
      var _url: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _assetType = AssetType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingResponseQuery.Asset2(
        assetType = _assetType ?: missingField(reader, "assetType"),
        url = _url ?: missingField(reader, "url")
      )
    }

    /**
     * Both keys are written without nesting. The obj() wrapper used inside ImageSet2's list opens
     * and closes the object around them.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: OnboardingResponseQuery.Asset2,
    ) {
      writer.name("assetType")
      AssetType_ResponseAdapter.toJson(writer, customScalarAdapters, value.assetType)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }
}
