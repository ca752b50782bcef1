/*
 * Declares one method that receives a FriendReferralActivity instance and returns nothing.
 */
package com.galrotra.galrotra.friendreferral;

public interface FriendReferralActivity_GeneratedInjector {
  void injectFriendReferralActivity(FriendReferralActivity friendReferralActivity);
}
