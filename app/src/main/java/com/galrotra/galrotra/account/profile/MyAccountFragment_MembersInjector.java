/*
 * Assigns a given ViewerRepository to a MyAccountFragment's lateinit field; reading it unassigned
 * throws.
 */
package com.galrotra.galrotra.account.profile;

import com.galrotra.galrotra.account.ViewerRepository;

public final class MyAccountFragment_MembersInjector {
  public static void injectViewerRepository(MyAccountFragment instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}
