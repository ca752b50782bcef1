/*
 * Hilt entry-point fragment made through newInstance; onCreate runs the superclass setup and then
 * throws UnsupportedOperationException, so creating this fragment always ends in that exception.
 */
package com.galrotra.galrotra.activityfilters

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActivityFilterFragment : Hilt_ActivityFilterFragment() {

    companion object {
        fun newInstance() = ActivityFilterFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        throw UnsupportedOperationException("ActivityFiltersFragment is not supported yet")
    }
}
