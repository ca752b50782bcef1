package com.galrotra.map.nomap;

import android.content.Context;
import android.view.View;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated class for NoMapView, written by hand: it injects the view's fields from the
 * component of the activity that holds it, before the view's own initializers run.
 */
public abstract class Hilt_NoMapView extends View implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_NoMapView(Context context) {
    super(context);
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
      ((NoMapView_GeneratedInjector) this.generatedComponent()).injectNoMapView(UnsafeCasts.<NoMapView>unsafeCast(this));
    }
  }
}
