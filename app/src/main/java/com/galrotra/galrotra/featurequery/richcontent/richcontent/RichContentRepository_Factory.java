/*
 * Builds RichContentRepository instances for Dagger from an ApolloClient provider; create wraps a
 * provider, and get fetches a client from it each time and passes it to newInstance, which calls
 * the constructor.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RichContentRepository_Factory implements Factory<RichContentRepository> {
  private final Provider<ApolloClient> apolloClientProvider;

  public RichContentRepository_Factory(Provider<ApolloClient> apolloClientProvider) {
    this.apolloClientProvider = apolloClientProvider;
  }

  @Override
  public RichContentRepository get() {
    // A new repository is made per call; any sharing of the client depends on the provider.
    return newInstance(apolloClientProvider.get());
  }

  public static RichContentRepository_Factory create(
      Provider<ApolloClient> apolloClientProvider) {
    return new RichContentRepository_Factory(apolloClientProvider);
  }

  public static RichContentRepository newInstance(ApolloClient apolloClient) {
    return new RichContentRepository(apolloClient);
  }
}
