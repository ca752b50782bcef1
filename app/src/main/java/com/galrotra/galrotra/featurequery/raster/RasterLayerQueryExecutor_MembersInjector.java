/*
 * Places the supplied OkHttp client into the raster layer query executor's feature query client
 * field.
 */
package com.galrotra.galrotra.featurequery.raster;

import okhttp3.OkHttpClient;

public final class RasterLayerQueryExecutor_MembersInjector {
  public static void injectFeatureQueryOkHttpClient(RasterLayerQueryExecutor instance,
      OkHttpClient featureQueryOkHttpClient) {
    instance.featureQueryOkHttpClient = featureQueryOkHttpClient;
  }
}
