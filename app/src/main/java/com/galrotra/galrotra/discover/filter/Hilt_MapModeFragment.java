package com.galrotra.galrotra.discover.filter;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;
import com.galrotra.galrotra.BottomSheetViewBindingFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * A generated class for MapModeFragment, written by hand: the fragment injects no member, so it
 * only takes its view models from its Hilt activity's view model factories.
 */
public abstract class Hilt_MapModeFragment<VB extends ViewBinding, BB extends BottomSheetBehavior<?>>
    extends BottomSheetViewBindingFragment<VB, BB> implements GeneratedComponentManagerHolder {
  private volatile FragmentComponentManager componentManager;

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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
