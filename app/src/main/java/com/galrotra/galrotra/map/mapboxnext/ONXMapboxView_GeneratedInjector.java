/*
 * Entry point in the view component that gives Hilt_ONXMapboxView, through its cast of
 * generatedComponent(), a way to inject an ONXMapboxView's fields.
 */
package com.galrotra.galrotra.map.mapboxnext;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ONXMapboxView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface ONXMapboxView_GeneratedInjector {
  void injectONXMapboxView(ONXMapboxView oNXMapboxView);
}
