package com.galrotra.supergraph.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * The RGBA scalar, a colour as a hex string, mapped to RGBAColor through rgbaAdapter.
 */
public class RGBA {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("RGBA", "com.galrotra.galrotra.common.RGBAColor")
  }
}
