/*
 * Declares one method through which a SearchFragment is handed over for member injection.
 */
package com.galrotra.galrotra.search;

public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
