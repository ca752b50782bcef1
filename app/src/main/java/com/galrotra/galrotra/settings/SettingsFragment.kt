package com.galrotra.galrotra.settings

import android.content.Context
import androidx.fragment.app.Fragment
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The settings screen: the graph gives it the employee settings. */
class SettingsFragment : Fragment() {
    @Inject lateinit var employeeSettings: EmployeeSettings

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }
}
