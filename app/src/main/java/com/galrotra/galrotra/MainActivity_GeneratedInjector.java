/*
 * Declares a single void method that takes a MainActivity; implementers supply its body.
 */
package com.galrotra.galrotra;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
