package com.galrotra.core.supergraph

import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.cache.normalized.api.CacheKeyGenerator
import com.apollographql.apollo.cache.normalized.api.CacheKeyGeneratorContext

/**
 * Delegates cache key generation to a list of [CacheKeyGenerator]s in order, returning the
 * first non-null [CacheKey] produced by a generator.
 *
 * @param delegates The list of [CacheKeyGenerator]s to delegate to.
 */
class DelegatingCacheKeyGenerator(
    private val delegates: List<CacheKeyGenerator>,
) : CacheKeyGenerator {
    override fun cacheKeyForObject(obj: Map<String, Any?>, context: CacheKeyGeneratorContext): CacheKey? {
        // Order matters: the return inside the lambda exits at the first non-null key, so later
        // delegates are never consulted.
        delegates.forEach { delegate ->
            delegate.cacheKeyForObject(obj, context)?.let { return it }
        }
        // An empty delegate list, or every delegate returning null, gives this object no cache
        // key.
        return null
    }
}
