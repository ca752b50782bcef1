/*
 * Requires implementers to expose a read-only Int property named label.
 */
package com.galrotra.ui.compose.customcomposables

interface DropdownMenuItem {
    val label: Int
}
