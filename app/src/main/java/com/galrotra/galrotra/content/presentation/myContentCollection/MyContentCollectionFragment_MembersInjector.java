/*
 * Dagger members injector that fills two fields of a MyContentCollectionFragment once the fragment
 * exists. It keeps one Provider per field. injectMembers asks each provider for a value at
 * injection time and passes it to a static inject method, which writes the fragment field
 * directly, so those fields must be visible from this package. The static methods also let a
 * component inject values it already holds, without going through the providers.
 */
package com.galrotra.galrotra.content.presentation.myContentCollection;

import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry;
import com.galrotra.galrotra.content.presentation.myContentCollection.content.analytics.MyContentAnalyticsManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyContentCollectionFragment_MembersInjector implements MembersInjector<MyContentCollectionFragment> {
  private final Provider<MyContentEntry[]> myContentSectionsProvider;

  private final Provider<MyContentAnalyticsManager> myContentAnalyticsManagerProvider;

  public MyContentCollectionFragment_MembersInjector(
      Provider<MyContentEntry[]> myContentSectionsProvider,
      Provider<MyContentAnalyticsManager> myContentAnalyticsManagerProvider) {
    this.myContentSectionsProvider = myContentSectionsProvider;
    this.myContentAnalyticsManagerProvider = myContentAnalyticsManagerProvider;
  }

  public static MembersInjector<MyContentCollectionFragment> create(
      Provider<MyContentEntry[]> myContentSectionsProvider,
      Provider<MyContentAnalyticsManager> myContentAnalyticsManagerProvider) {
    return new MyContentCollectionFragment_MembersInjector(myContentSectionsProvider, myContentAnalyticsManagerProvider);
  }

  @Override
  public void injectMembers(MyContentCollectionFragment instance) {
    // Sections are assigned before the analytics manager, so a provider that throws here stops
    // injection with the manager field still unset.
    injectMyContentSections(instance, myContentSectionsProvider.get());
    injectMyContentAnalyticsManager(instance, myContentAnalyticsManagerProvider.get());
  }

  public static void injectMyContentSections(MyContentCollectionFragment instance,
      MyContentEntry[] myContentSections) {
    instance.myContentSections = myContentSections;
  }

  public static void injectMyContentAnalyticsManager(MyContentCollectionFragment instance,
      MyContentAnalyticsManager myContentAnalyticsManager) {
    instance.myContentAnalyticsManager = myContentAnalyticsManager;
  }
}
