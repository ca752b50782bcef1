/*
 * Hilt entry point for the fragment component to inject StatusActivatedDialogFragment, which is
 * imported from the parent purchase package.
 */
package com.galrotra.galrotra.purchase.ui;

import com.galrotra.galrotra.purchase.StatusActivatedDialogFragment;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = StatusActivatedDialogFragment.class
)
public interface StatusActivatedDialogFragment_GeneratedInjector {
  /**
   * The fragment component implements this, and calling it fills the dialog's injected members.
   */
  void injectStatusActivatedDialogFragment(
      StatusActivatedDialogFragment statusActivatedDialogFragment);
}
