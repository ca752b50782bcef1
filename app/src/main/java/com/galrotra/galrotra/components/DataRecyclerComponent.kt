/*
 * A RecyclerComponent that ComponentAdapter connects to a view model and lifecycle owner after
 * each list commit.
 */
package com.galrotra.galrotra.components

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

interface DataRecyclerComponent<VM : ViewModel> : RecyclerComponent {
    fun connectToDataSource(viewModel: VM, viewLifecycleOwner: LifecycleOwner)
}
