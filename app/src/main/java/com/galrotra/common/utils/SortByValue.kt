package com.galrotra.common.utils

import java.util.SortedMap

/**
 * This map's entries ordered by their values (highest first when [descending]), entries with equal
 * values by their keys (last first when [keysDescending]).
 */
fun <K : Comparable<K>, V : Comparable<V>> Map<K, V>.sortByValue(descending: Boolean, keysDescending: Boolean): SortedMap<K, V> {
    val byValue = compareBy<K> { this.getValue(it) }.let { if (descending) it.reversed() else it }
    val byKey = naturalOrder<K>().let { if (keysDescending) it.reversed() else it }
    return toSortedMap(byValue.then(byKey))
}
