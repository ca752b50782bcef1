/*
 * Reads and writes the result of OnboardingCompleteMutation. Data holds one required
 * createOnboardingResult object, which in turn holds one required Boolean, onboardingComplete.
 * Reading walks down from Data to CreateOnboardingResult, and if either key is absent from the
 * response, missingField throws instead of building a model with a default. Writing mirrors this
 * structure, with obj() opening and closing the nested object around the fields of
 * CreateOnboardingResult.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.OnboardingCompleteMutation

object OnboardingCompleteMutation_ResponseAdapter {
  object Data : Adapter<OnboardingCompleteMutation.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("createOnboardingResult")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingCompleteMutation.Data {
      var _createOnboardingResult: OnboardingCompleteMutation.CreateOnboardingResult? = null
      // The loop keeps reading until selectName returns something other than a listed index, which
      // means no further keys of interest remain. The keys can arrive in any order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _createOnboardingResult = CreateOnboardingResult.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingCompleteMutation.Data(
        createOnboardingResult = _createOnboardingResult ?: missingField(reader, "createOnboardingResult")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingCompleteMutation.Data) {
      writer.name("createOnboardingResult")
      CreateOnboardingResult.obj().toJson(writer, customScalarAdapters, value.createOnboardingResult)
    }
  }

  object CreateOnboardingResult : Adapter<OnboardingCompleteMutation.CreateOnboardingResult> {
    private val RESPONSE_NAMES: List<String> = listOf("onboardingComplete")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnboardingCompleteMutation.CreateOnboardingResult {
      // This is nullable only so that an absent key can be detected. A JSON false is stored as
      // false, so only a missing key reaches missingField.
      var _onboardingComplete: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _onboardingComplete = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OnboardingCompleteMutation.CreateOnboardingResult(
        onboardingComplete = _onboardingComplete ?: missingField(reader, "onboardingComplete")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnboardingCompleteMutation.CreateOnboardingResult) {
      writer.name("onboardingComplete")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.onboardingComplete)
    }
  }
}
