/*
 * Implements OnxGpsLocationManagerFactory by forwarding the context, distance and time arguments
 * to the generated OnXGpsLocationManagerImpl_Factory. The static create wraps a single
 * implementation in an InstanceFactory, whose Provider returns that same object on every get.
 */
package com.galrotra.common.di;

import android.content.Context;

import com.galrotra.common.location.OnXGpsLocationManagerImpl;
import com.galrotra.common.location.OnXGpsLocationManagerImpl_Factory;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * The assisted factory's implementation: every create() builds a new manager through the delegate.
 */
public final class OnxGpsLocationManagerFactory_Impl implements OnxGpsLocationManagerFactory {
  private final OnXGpsLocationManagerImpl_Factory delegateFactory;

  OnxGpsLocationManagerFactory_Impl(OnXGpsLocationManagerImpl_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OnXGpsLocationManagerImpl create(Context context, float updateDistanceMeters,
      long updateTimeMillis) {
    // The arguments are passed through unchanged and in the same order, and no value is checked or
    // cached here.
    return delegateFactory.get(context, updateDistanceMeters, updateTimeMillis);
  }

  public static Provider<OnxGpsLocationManagerFactory> create(
      OnXGpsLocationManagerImpl_Factory delegateFactory) {
    return InstanceFactory.create(new OnxGpsLocationManagerFactory_Impl(delegateFactory));
  }
}
