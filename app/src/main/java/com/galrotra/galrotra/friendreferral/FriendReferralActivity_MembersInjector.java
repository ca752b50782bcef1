/*
 * Writes the given repository straight into the activity's viewerRepository field, which lateinit
 * exposes to Java; nothing else happens.
 */
package com.galrotra.galrotra.friendreferral;

import com.galrotra.galrotra.account.ViewerRepository;

public final class FriendReferralActivity_MembersInjector {
  public static void injectViewerRepository(FriendReferralActivity instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}
