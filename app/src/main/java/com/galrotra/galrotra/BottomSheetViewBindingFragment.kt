package com.galrotra.galrotra

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A view binding fragment shown as a bottom sheet: [bottomSheetBehavior] is the sheet behaviour
 * of its binding's sheet view ([getBottomSheetBehaviorFromBinding]) while the view exists.
 */
abstract class BottomSheetViewBindingFragment<VB : ViewBinding, BB : BottomSheetBehavior<*>> : ViewBindingFragment<VB>() {
    abstract fun getBottomSheetBehaviorFromBinding(binding: VB): BB

    var bottomSheetBehavior: BB? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetBehavior = getBottomSheetBehaviorFromBinding(requireViewBinding)
    }

    override fun onDestroyView() {
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    /** Puts the activity's toolbar back as the map shows it; a destroyed activity's toolbar goes with it. */
    fun resetToolbar() {
        val activity = requireActivity()
        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            ViewModelProvider(activity)[ToolbarViewModel::class.java].resetToolbar()
        }
    }
}
