/*
 * Abstract base fragment whose onDestroyView only calls BaseFragment's implementation.
 */
package com.galrotra.galrotra.overmapfragment

import com.galrotra.galrotra.BaseFragment

abstract class OverMapFragment : BaseFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
