package com.galrotra.common.utils

/** Moves [item] to the end of the list; a null item, or one the list doesn't hold, changes nothing. */
fun <T> MutableList<T>.moveToLastIndex(item: T?) {
    if (item != null && remove(item)) add(item)
}
