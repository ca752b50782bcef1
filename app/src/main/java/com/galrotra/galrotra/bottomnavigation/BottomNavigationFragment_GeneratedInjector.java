/*
 * Declares one void method taking a BottomNavigationFragment; implementers supply its body.
 */
package com.galrotra.galrotra.bottomnavigation;

public interface BottomNavigationFragment_GeneratedInjector {
  void injectBottomNavigationFragment(BottomNavigationFragment bottomNavigationFragment);
}
