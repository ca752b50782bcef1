package com.galrotra.galrotra.settings

import androidx.fragment.app.Fragment
import javax.inject.Inject

/** The settings screen: the graph gives it the employee settings. */
class SettingsFragment : Fragment() {
    @Inject lateinit var employeeSettings: EmployeeSettings
}
