/*
 * Hilt entry point on the view component; Hilt_NoMapView casts its component to this and calls
 * injectNoMapView to fill the view's fields.
 */
package com.galrotra.map.nomap;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NoMapView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface NoMapView_GeneratedInjector {
  void injectNoMapView(NoMapView noMapView);
}
