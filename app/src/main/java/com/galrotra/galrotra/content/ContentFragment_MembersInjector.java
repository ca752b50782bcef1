/*
 * Writes four fields of a ContentFragment: EmployeeSettings, ViewerRepository, Synchronizer and
 * MarkupRepository. Each static method assigns one argument to one field without checks, so all
 * four must be called for the fragment to have every dependency, and they may be called in any
 * order.
 */
package com.galrotra.galrotra.content;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.markups.MarkupRepository;
import com.galrotra.galrotra.settings.EmployeeSettings;
import com.galrotra.galrotra.sync.Synchronizer;

public final class ContentFragment_MembersInjector {
  public static void injectEmployeeSettings(ContentFragment instance,
      EmployeeSettings employeeSettings) {
    instance.employeeSettings = employeeSettings;
  }

  public static void injectViewerRepository(ContentFragment instance,
      ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  public static void injectSynchronizer(ContentFragment instance, Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }

  public static void injectMarkupRepository(ContentFragment instance,
      MarkupRepository markupRepository) {
    instance.markupRepository = markupRepository;
  }
}
