package com.galrotra.galrotra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A fragment whose view is a view binding: [inflate] makes it, [viewBinding] holds it while the
 * view exists. The base of the Hilt fragments that show a binding (their `Hilt_*` classes).
 */
abstract class ViewBindingFragment<VB : ViewBinding> : Fragment() {
    abstract fun inflate(inflater: LayoutInflater, container: ViewGroup?): VB

    var viewBinding: VB? = null
        private set

    /** The binding; only between onCreateView and onDestroyView. */
    val requireViewBinding: VB
        get() = checkNotNull(viewBinding) { "No view binding outside the fragment's view's lifetime" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflate(inflater, container).also { viewBinding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    /** Collects the flow whenever [owner] is at least in [state]. */
    fun <T> Flow<T>.launchAndCollectWithLifecycle(owner: LifecycleOwner, state: Lifecycle.State, action: suspend (T) -> Unit): Job =
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(state) { collect { action(it) } } }

    /** As [launchAndCollectWithLifecycle], on the lifecycle of the fragment's view ([viewLifecycleOwner]). */
    fun <T> Flow<T>.launchAndCollectWithViewLifecycle(viewLifecycleOwner: LifecycleOwner, state: Lifecycle.State, action: suspend (T) -> Unit): Job =
        launchAndCollectWithLifecycle(viewLifecycleOwner, state, action)
}
