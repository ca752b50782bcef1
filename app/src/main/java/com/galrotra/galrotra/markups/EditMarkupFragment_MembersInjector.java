/*
 * Stores the given XgpsAPI directly into the fragment's xgpsAPI field, without checks.
 */
package com.galrotra.galrotra.markups;

import com.galrotra.galrotra.retrofit.XgpsAPI;

public final class EditMarkupFragment_MembersInjector {
  public static void injectXgpsAPI(EditMarkupFragment instance, XgpsAPI xgpsAPI) {
    instance.xgpsAPI = xgpsAPI;
  }
}
