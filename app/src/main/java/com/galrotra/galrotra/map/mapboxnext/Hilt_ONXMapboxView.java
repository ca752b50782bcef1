package com.galrotra.galrotra.map.mapboxnext;

import android.content.Context;
import android.util.AttributeSet;
import com.mapbox.maps.MapView;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated class for ONXMapboxView, written by hand: it injects the view's fields from the
 * component of the activity that holds it, before the view's own initializers run.
 */
public abstract class Hilt_ONXMapboxView extends MapView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_ONXMapboxView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    inject();
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ONXMapboxView_GeneratedInjector) this.generatedComponent()).injectONXMapboxView(UnsafeCasts.<ONXMapboxView>unsafeCast(this));
    }
  }
}
