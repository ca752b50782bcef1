package com.galrotra.core.supergraph

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Executable
import com.apollographql.apollo.cache.normalized.api.CacheResolver
import com.apollographql.apollo.cache.normalized.api.DefaultCacheResolver

/**
 * Delegates field resolution to a list of [CacheResolver]s in order, returning the first non-null
 * result; when every delegate returns null the field is read from its parent record
 * ([DefaultCacheResolver]).
 */
class DelegatingCacheResolver(
    private val delegates: List<CacheResolver>,
) : CacheResolver {
    override fun resolveField(
        field: CompiledField,
        variables: Executable.Variables,
        parent: Map<String, Any?>,
        parentId: String,
    ): Any? = delegates.firstNotNullOfOrNull { it.resolveField(field, variables, parent, parentId) }
        ?: DefaultCacheResolver.resolveField(field, variables, parent, parentId)
}
