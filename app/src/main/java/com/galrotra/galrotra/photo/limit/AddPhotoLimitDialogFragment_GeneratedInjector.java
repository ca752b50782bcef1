/*
 * Hilt entry point that lets the fragment component inject dependencies into an
 * AddPhotoLimitDialogFragment.
 */
package com.galrotra.galrotra.photo.limit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = AddPhotoLimitDialogFragment.class
)
public interface AddPhotoLimitDialogFragment_GeneratedInjector {
  /**
   * The fragment component implements this, and calling it fills the dialog's injected members.
   */
  void injectAddPhotoLimitDialogFragment(AddPhotoLimitDialogFragment addPhotoLimitDialogFragment);
}
