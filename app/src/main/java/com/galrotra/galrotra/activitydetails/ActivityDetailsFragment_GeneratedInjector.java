/*
 * Declares one void method taking an ActivityDetailsFragment; implementers supply its body.
 */
package com.galrotra.galrotra.activitydetails;

public interface ActivityDetailsFragment_GeneratedInjector {
  void injectActivityDetailsFragment(ActivityDetailsFragment activityDetailsFragment);
}
