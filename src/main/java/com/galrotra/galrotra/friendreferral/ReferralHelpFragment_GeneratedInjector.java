/*
 * Declares one method that receives a ReferralHelpFragment instance and returns nothing.
 */
package com.galrotra.galrotra.friendreferral;

public interface ReferralHelpFragment_GeneratedInjector {
  void injectReferralHelpFragment(ReferralHelpFragment referralHelpFragment);
}
