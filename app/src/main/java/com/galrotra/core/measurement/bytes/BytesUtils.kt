/*
 * Null-to-zero and summing helpers for Bytes that add raw byte counts.
 */
package com.galrotra.core.measurement.bytes

fun Bytes?.orZero(): Bytes = this ?: Bytes.ZERO

fun <T> Iterable<T>.sumOfBytes(selector: (T) -> BinarySize): Bytes = Bytes(sumOf { selector(it).toBytes().inBytes })

fun Iterable<Bytes>.sum(): Bytes = Bytes(sumOf { it.inBytes })
