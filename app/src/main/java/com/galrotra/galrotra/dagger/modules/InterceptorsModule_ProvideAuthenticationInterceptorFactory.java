/*
 * Supplies an AuthenticationInterceptor, which InterceptorsModule's single INSTANCE makes from a
 * Context. get() asks contextProvider each time and builds through the module again.
 */
package com.galrotra.galrotra.dagger.modules;

import android.content.Context;

import com.galrotra.galrotra.map.interceptors.AuthenticationInterceptor;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class InterceptorsModule_ProvideAuthenticationInterceptorFactory implements Provider<AuthenticationInterceptor> {
    private final Provider<Context> contextProvider;

    public InterceptorsModule_ProvideAuthenticationInterceptorFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthenticationInterceptor get() {
        return provideAuthenticationInterceptor(contextProvider.get());
    }

    public static AuthenticationInterceptor provideAuthenticationInterceptor(Context context) {
        // The module's result is rejected with NullPointerException if it is null, so get() never
        // returns null.
        return Preconditions.checkNotNullFromProvides(InterceptorsModule.INSTANCE.provideAuthenticationInterceptor(context));
    }
}
