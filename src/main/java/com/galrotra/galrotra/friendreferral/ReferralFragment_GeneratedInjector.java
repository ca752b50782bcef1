/*
 * Declares one method that receives a ReferralFragment instance and returns nothing.
 */
package com.galrotra.galrotra.friendreferral;

public interface ReferralFragment_GeneratedInjector {
  void injectReferralFragment(ReferralFragment referralFragment);
}
