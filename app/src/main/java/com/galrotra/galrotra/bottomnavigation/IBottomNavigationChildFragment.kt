/*
 * Contract for bottom-navigation child screens supplying a header title and an optional header
 * button.
 */
package com.galrotra.galrotra.bottomnavigation

import android.content.Context

interface IBottomNavigationChildFragment {
    val headerTextResId: Int
    fun setupHeaderButtonConfig(context: Context): BottomNavigationHeaderButtonConfig?
}
