/*
 * Gives a SignInFragment its APIDatasource by assigning the apiDatasource field directly, so that
 * field cannot be private.
 */
package com.galrotra.galrotra.account;

import com.galrotra.galrotra.api.APIDatasource;

public final class SignInFragment_MembersInjector {
    public static void injectApiDatasource(SignInFragment instance, APIDatasource apiDatasource) {
        instance.apiDatasource = apiDatasource;
    }
}
