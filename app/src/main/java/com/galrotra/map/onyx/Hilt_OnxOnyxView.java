package com.galrotra.map.onyx;

import android.content.Context;
import android.util.AttributeSet;
import com.galrotra.onyx.OnyxView;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated class for OnxOnyxView, written by hand: it injects the view's fields from the
 * component of the activity that holds it, before the view's own initializers run.
 */
public abstract class Hilt_OnxOnyxView extends OnyxView implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  Hilt_OnxOnyxView(Context context, AttributeSet attrs) {
    super(context, attrs);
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
      ((OnxOnyxView_GeneratedInjector) this.generatedComponent()).injectOnxOnyxView(UnsafeCasts.<OnxOnyxView>unsafeCast(this));
    }
  }
}
