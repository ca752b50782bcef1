/*
 * Assigns a ViewerRepository to a BottomNavigationViewModel's viewerRepository field;
 * BottomNavigationViewModel_Factory.get() calls it right after constructing the view model.
 */
package com.galrotra.galrotra.bottomnavigation;

import com.galrotra.galrotra.account.ViewerRepository;

public final class BottomNavigationViewModel_MembersInjector {
  public static void injectViewerRepository(BottomNavigationViewModel instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }
}
