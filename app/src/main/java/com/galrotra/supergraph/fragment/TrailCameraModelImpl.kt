/*
 * Exposes the camera fragment through Apollo's Fragment interface. It has no variables to
 * serialize, reads with the TrailCameraModel response adapter wrapped in obj(), and gives a root
 * field named data of type Trailcam that carries the fragment's selections.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Fragment
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.fragment.selections.TrailCameraModelSelections
import com.galrotra.supergraph.type.Trailcam

/**
 * The trailCameraModel fragment on its own, to read a camera from the normalized cache.
 */
public class TrailCameraModelImpl() : Fragment<TrailCameraModel> {
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // This fragment doesn't have any variable
  }

  public override fun adapter(): Adapter<TrailCameraModel> =
      TrailCameraModelImpl_ResponseAdapter.TrailCameraModel.obj()

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = Trailcam.type
  )
  .selections(selections = TrailCameraModelSelections.__root)
  .build()

  /**
   * The class holds no state, so any two instances are equal, and every instance shares one hash
   * code taken from the class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()
}
