/*
 * Declares a single void method that takes an AccountActivity; implementers supply its body.
 */
package com.galrotra.galrotra.account;

public interface AccountActivity_GeneratedInjector {
  void injectAccountActivity(AccountActivity accountActivity);
}
