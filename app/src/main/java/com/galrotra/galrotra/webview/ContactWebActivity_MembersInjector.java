/*
 * Sets a ContactWebActivity's viewer repository field directly, for member injection by the
 * dependency graph.
 */
package com.galrotra.galrotra.webview;

import com.galrotra.galrotra.account.ViewerRepository;

public final class ContactWebActivity_MembersInjector {
  public static void injectViewerRepository(ContactWebActivity instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}
