/*
 * Assigns AccountActivity's single @Inject field, the ViewerRepository that signedIn reloads.
 */
package com.galrotra.galrotra.account;


public final class AccountActivity_MembersInjector {
  public static void injectViewerRepository(AccountActivity instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}
