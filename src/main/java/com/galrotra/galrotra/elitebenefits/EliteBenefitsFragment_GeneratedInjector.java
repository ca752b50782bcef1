/*
 * Declares one method that receives an EliteBenefitsFragment instance and returns nothing.
 */
package com.galrotra.galrotra.elitebenefits;

public interface EliteBenefitsFragment_GeneratedInjector {
  void injectEliteBenefitsFragment(EliteBenefitsFragment eliteBenefitsFragment);
}
