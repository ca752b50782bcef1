package com.galrotra.galrotra.settings

import androidx.fragment.app.Fragment
import javax.inject.Inject

/** The employee settings screen: the graph gives it the employee settings. */
class EmployeeSettingsFragment : Fragment() {
    @Inject lateinit var employeeSettings: EmployeeSettings
}
