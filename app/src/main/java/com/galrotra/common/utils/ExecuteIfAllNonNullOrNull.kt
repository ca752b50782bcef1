package com.galrotra.common.utils

/** [block] on the receiver and [other] when neither is null; else null. */
inline fun <A : Any, B : Any, R> A?.executeIfAllNonNullOrNull(other: B?, block: (A, B) -> R): R? =
    if (this != null && other != null) block(this, other) else null

/** [block] on [first], [second] and [third] when none is null; else null. */
inline fun <A : Any, B : Any, C : Any, R> executeIfAllNonNullOrNull(first: A?, second: B?, third: C?, block: (A, B, C) -> R): R? =
    if (first != null && second != null && third != null) block(first, second, third) else null
