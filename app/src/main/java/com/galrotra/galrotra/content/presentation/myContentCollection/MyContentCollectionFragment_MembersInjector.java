package com.galrotra.galrotra.content.presentation.myContentCollection;

import com.galrotra.galrotra.content.presentation.myContentCollection.content.MyContentEntry;
import com.galrotra.galrotra.content.presentation.myContentCollection.content.analytics.MyContentAnalyticsManager;

import dagger.MembersInjector;

/**
 * Writes straight into the fragment's fields, so myContentSections and myContentAnalyticsManager
 * must stay non-private and non-final.
 */
public final class MyContentCollectionFragment_MembersInjector implements MembersInjector<MyContentCollectionFragment> {
  /**
   * Stores the array reference exactly as passed.
   */
  public static void injectMyContentSections(MyContentCollectionFragment instance,
      MyContentEntry[] myContentSections) {
    instance.myContentSections = myContentSections;
  }

  public static void injectMyContentAnalyticsManager(MyContentCollectionFragment instance,
      MyContentAnalyticsManager myContentAnalyticsManager) {
    instance.myContentAnalyticsManager = myContentAnalyticsManager;
  }
}
