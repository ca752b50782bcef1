/*
 * Static setters, each of which assigns one of ToolsFragment's four injected fields (viewer
 * repository, synchronizer, employee settings and split SDK provider) exactly as passed.
 */
package com.galrotra.galrotra.tools;

import com.galrotra.galrotra.account.ViewerRepository;
import com.galrotra.galrotra.settings.EmployeeSettings;
import com.galrotra.galrotra.split.SplitSDKProvider;
import com.galrotra.galrotra.sync.Synchronizer;

public final class ToolsFragment_MembersInjector {
  /**
   * There is no null check, so a null passed here reaches the fragment and fails on its first line
   * or area tap.
   */
  public static void injectViewerRepository(ToolsFragment instance, ViewerRepository viewerRepository) {
    instance.viewerRepository = viewerRepository;
  }

  public static void injectSynchronizer(ToolsFragment instance, Synchronizer synchronizer) {
    instance.synchronizer = synchronizer;
  }

  public static void injectEmployeeSettings(ToolsFragment instance, EmployeeSettings employeeSettings) {
    instance.employeeSettings = employeeSettings;
  }

  public static void injectSplitSDKProvider(ToolsFragment instance, SplitSDKProvider splitSDKProvider) {
    instance.splitSDKProvider = splitSDKProvider;
  }
}
