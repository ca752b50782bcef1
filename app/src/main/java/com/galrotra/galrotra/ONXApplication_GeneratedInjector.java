/*
 * Declares a single void method that takes an ONXApplication; implementers supply its body.
 */
package com.galrotra.galrotra;

public interface ONXApplication_GeneratedInjector {
  void injectONXApplication(ONXApplication onxApplication);
}
