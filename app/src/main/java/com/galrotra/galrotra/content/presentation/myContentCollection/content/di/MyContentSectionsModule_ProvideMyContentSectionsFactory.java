/*
 * Dagger factory that produces the MyContentEntry array by calling provideMyContentSections on the
 * MyContentSectionsModule singleton. It passes that call a MyContentMarkupCollectionEntry taken
 * from an injected provider. The instance get() resolves that dependency again on every call,
 * while the static provideMyContentSections takes an argument that is already built.
 */
package com.galrotra.galrotra.content.presentation.myContentCollection.content.di;

import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry;
import com.galrotra.galrotra.content.presentation.myContentCollection.content.markupContent.MyContentMarkupCollectionEntry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MyContentSectionsModule_ProvideMyContentSectionsFactory implements Factory<MyContentEntry[]> {
  private final Provider<MyContentMarkupCollectionEntry> myContentMarkupCollectionEntryProvider;

  public MyContentSectionsModule_ProvideMyContentSectionsFactory(
      Provider<MyContentMarkupCollectionEntry> myContentMarkupCollectionEntryProvider) {
    this.myContentMarkupCollectionEntryProvider = myContentMarkupCollectionEntryProvider;
  }

  @Override
  public MyContentEntry[] get() {
    return provideMyContentSections(myContentMarkupCollectionEntryProvider.get());
  }

  public static MyContentSectionsModule_ProvideMyContentSectionsFactory create(
      Provider<MyContentMarkupCollectionEntry> myContentMarkupCollectionEntryProvider) {
    return new MyContentSectionsModule_ProvideMyContentSectionsFactory(myContentMarkupCollectionEntryProvider);
  }

  public static MyContentEntry[] provideMyContentSections(
      MyContentMarkupCollectionEntry myContentMarkupCollectionEntry) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // users of this factory never receive a null array; an empty array passes through unchanged.
    return Preconditions.checkNotNullFromProvides(MyContentSectionsModule.INSTANCE.provideMyContentSections(myContentMarkupCollectionEntry));
  }

}
