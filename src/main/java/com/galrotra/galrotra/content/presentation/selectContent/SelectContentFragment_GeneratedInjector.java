/*
 * Declares one method that receives a SelectContentFragment for injection; implementations supply
 * the behaviour.
 */
package com.galrotra.galrotra.content.presentation.selectContent;

public interface SelectContentFragment_GeneratedInjector {
  void injectSelectContentFragment(SelectContentFragment selectContentFragment);
}
