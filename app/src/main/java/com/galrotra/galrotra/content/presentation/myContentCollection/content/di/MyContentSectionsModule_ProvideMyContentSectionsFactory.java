package com.galrotra.galrotra.content.presentation.myContentCollection.content.di;

import com.galrotra.galrotra.content.presentation.myContentCollection.content.MyContentEntry;
import com.galrotra.galrotra.content.presentation.myContentCollection.content.markupContent.MyContentMarkupCollectionEntry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyContentSectionsModule_ProvideMyContentSectionsFactory implements Factory<MyContentEntry[]> {
  public static MyContentEntry[] provideMyContentSections(
      MyContentMarkupCollectionEntry myContentMarkupCollectionEntry) {
    // A null from provideMyContentSections throws NullPointerException here instead of being
    // handed on to callers.
    return Preconditions.checkNotNullFromProvides(MyContentSectionsModule.INSTANCE.provideMyContentSections(myContentMarkupCollectionEntry));
  }

}
