/*
 * Declares a single void method that takes a SignInFragment; implementers supply its body.
 */
package com.galrotra.galrotra.account;

public interface SignInFragment_GeneratedInjector {
  void injectSignInFragment(SignInFragment signInFragment);
}
