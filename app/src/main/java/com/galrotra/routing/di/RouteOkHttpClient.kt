package com.galrotra.routing.di

import javax.inject.Qualifier

/** The HTTP client of the routing service (`ClientModule.provideRouteOkHttpClient`). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RouteOkHttpClient
