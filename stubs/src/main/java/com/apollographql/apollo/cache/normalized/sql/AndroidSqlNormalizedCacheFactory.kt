package com.apollographql.apollo.cache.normalized.sql

import android.content.Context

/*
 * Stand-in for the Android flavour of Apollo's SQLite normalized cache (no registry serves
 * apollo-normalized-cache-sqlite-android): its (Context, name) factory, handed on to the served
 * JVM flavour, which keeps the database file in the app's databases folder.
 */
fun SqlNormalizedCacheFactory(context: Context, name: String): SqlNormalizedCacheFactory {
    val databases = context.getDatabasePath(name).parentFile!!.apply { mkdirs() }
    return SqlNormalizedCacheFactory(name, databases.path)
}
