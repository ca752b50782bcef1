package com.galrotra.galrotra.performance.impl.performance;

import com.galrotra.flipper.plugin.monitor.Monitor;
import com.galrotra.galrotra.content.data.repository.MarkupRepository;
import com.galrotra.galrotra.performance.api.performance.PerformanceMonitor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PerformanceMonitorModule_ProvidePerformanceMonitorFactory implements Factory<PerformanceMonitor> {
  private final Provider<Monitor> monitorProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<MarkupRepository> markupRepositoryProvider;

  private PerformanceMonitorModule_ProvidePerformanceMonitorFactory(
      Provider<Monitor> monitorProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MarkupRepository> markupRepositoryProvider) {
    this.monitorProvider = monitorProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.markupRepositoryProvider = markupRepositoryProvider;
  }

  @Override
  public PerformanceMonitor get() {
    return providePerformanceMonitor(monitorProvider.get(), coroutineScopeProvider.get(), ioDispatcherProvider.get(), markupRepositoryProvider.get());
  }

  public static PerformanceMonitorModule_ProvidePerformanceMonitorFactory create(
      Provider<Monitor> monitorProvider, Provider<CoroutineScope> coroutineScopeProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<MarkupRepository> markupRepositoryProvider) {
    return new PerformanceMonitorModule_ProvidePerformanceMonitorFactory(monitorProvider, coroutineScopeProvider, ioDispatcherProvider, markupRepositoryProvider);
  }

  public static PerformanceMonitor providePerformanceMonitor(Monitor monitor,
      CoroutineScope coroutineScope, CoroutineDispatcher ioDispatcher,
      MarkupRepository markupRepository) {
    return Preconditions.checkNotNullFromProvides(PerformanceMonitorModule.INSTANCE.providePerformanceMonitor(monitor, coroutineScope, ioDispatcher, markupRepository));
  }
}
