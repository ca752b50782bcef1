/*
 * Static setters that put each dependency into a MyLayersFragment's injected fields.
 */
package com.galrotra.galrotra.layers;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.sync.Synchronizer;

public final class MyLayersFragment_MembersInjector {
  /**
   * Writes the field directly; a Kotlin lateinit property exposes its backing field for this.
   */
  public static void injectViewerRepository(MyLayersFragment instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  /**
   * Same direct field write, for the synchronizer.
   */
  public static void injectSynchronizer(MyLayersFragment instance, Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }
}
