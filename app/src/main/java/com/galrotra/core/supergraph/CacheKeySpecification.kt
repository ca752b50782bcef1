package com.galrotra.core.supergraph

import com.apollographql.apollo.cache.normalized.api.CacheKeyGenerator
import com.apollographql.apollo.cache.normalized.api.CacheResolver

/**
 * How objects of some types get a cache key ([generator]) and how a field is read back by that key
 * ([resolver]). Either answers null for what it doesn't cover.
 */
interface CacheKeySpecification {
    val generator: CacheKeyGenerator
    val resolver: CacheResolver
}
