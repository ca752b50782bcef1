/*
 * Supplies a GraphQLClient to a dependency graph by fetching an OkHttpClient, an APIDatasource and
 * a Context from their providers and passing them to the module's
 * provideRichContentApolloGraphQLClient. Construction is delegated entirely to
 * GraphQLModule.INSTANCE. No caching happens here, so each get call asks the module again and the
 * three providers again.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.galrotra.api.APIDatasource;
import com.galrotra.galrotra.retrofit.graphpql.GraphQLClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class GraphQLModule_ProvideRichContentApolloGraphQLClientFactory implements Factory<GraphQLClient> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<APIDatasource> apiDatasourceProvider;

  private final Provider<Context> contextProvider;

  public GraphQLModule_ProvideRichContentApolloGraphQLClientFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<APIDatasource> apiDatasourceProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiDatasourceProvider = apiDatasourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GraphQLClient get() {
    // Arguments are evaluated left to right, so the HTTP client provider is called first, then the
    // datasource, then the context.
    return provideRichContentApolloGraphQLClient(okHttpClientProvider.get(), apiDatasourceProvider.get(), contextProvider.get());
  }

  public static GraphQLClient provideRichContentApolloGraphQLClient(OkHttpClient okHttpClient,
      APIDatasource apiDatasource, Context context) {
    // The static form lets callers that already hold the three dependencies build the client
    // without creating a factory; a null from the module makes checkNotNullFromProvides throw
    // NullPointerException instead of handing null into the graph.
    return Preconditions.checkNotNullFromProvides(GraphQLModule.INSTANCE.provideRichContentApolloGraphQLClient(okHttpClient, apiDatasource, context));
  }
}
