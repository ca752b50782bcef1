/*
 * Hilt entry point on the view component; Hilt_OnxOnyxView casts its component to this and calls
 * injectOnxOnyxView to fill the view's fields.
 */
package com.galrotra.map.onyx;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = OnxOnyxView.class
)
@GeneratedEntryPoint
@InstallIn(ViewComponent.class)
public interface OnxOnyxView_GeneratedInjector {
  void injectOnxOnyxView(OnxOnyxView onxOnyxView);
}
