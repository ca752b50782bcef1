/*
 * Injects a ContentListFragment once, when it is first attached, from the component that its
 * lazily built FragmentComponentManager provides, and supplies view models through Hilt's fragment
 * factory. inject() runs after super.onAttach, so the fragment is attached to its host when the
 * component is looked up.
 */
package com.galrotra.galrotra.content.contentlist;

import android.content.Context;
import com.galrotra.galrotra.ComposeFragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.galrotra.galrotra.content.contentlist.uses.markuplist.ContentListFragment_GeneratedInjector;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A generated class for ContentListFragment, written by hand: it injects the
 * fragment from the fragment component of its Hilt activity when attached, and its view models
 * come from that component's view model factories.
 */
public abstract class Hilt_ContentListFragment extends ComposeFragment implements GeneratedComponentManagerHolder {
  /**
   * Built on the first componentManager() call; volatile so other threads see the assigned
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Set before the injector call, so a later onAttach skips injection.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = new FragmentComponentManager(this);
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ContentListFragment_GeneratedInjector) this.generatedComponent()).injectContentListFragment(UnsafeCasts.<ContentListFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so Hilt view models come from the fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
