package com.galrotra.core.supergraph

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Executable
import com.apollographql.apollo.cache.normalized.api.CacheKey
import com.apollographql.apollo.cache.normalized.api.CacheKeyGenerator
import com.apollographql.apollo.cache.normalized.api.CacheKeyGeneratorContext
import com.apollographql.apollo.cache.normalized.api.CacheResolver

/**
 * Knowledge graph objects (the types in [NODE_TYPES]) are keyed by their id, so a field of such a
 * type asked for by its "id" argument is read from the cache without a request.
 */
object KnowledgeGraphCacheKeySpecification : CacheKeySpecification {
    override val generator: CacheKeyGenerator = object : CacheKeyGenerator {
        override fun cacheKeyForObject(obj: Map<String, Any?>, context: CacheKeyGeneratorContext): CacheKey? {
            val id = obj["id"] as? String ?: return null
            return if (obj["__typename"] in NODE_TYPES) CacheKey(id) else null
        }
    }

    override val resolver: CacheResolver = object : CacheResolver {
        override fun resolveField(
            field: CompiledField,
            variables: Executable.Variables,
            parent: Map<String, Any?>,
            parentId: String,
        ): Any? {
            if (field.type.rawType().name !in NODE_TYPES) return null
            return (field.resolveArgument("id", variables) as? String)?.let { CacheKey(it) }
        }
    }
}
