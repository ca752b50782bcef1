package com.galrotra.galrotra.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.account.ViewerRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The signed-in user's account fields as the employee settings show them; null where unknown. */
data class EmployeeUserState(
    val userId: String? = null,
    val isEmployee: Boolean? = null,
    val userName: String? = null,
    val userEmail: String? = null,
)

/**
 * The signed-in user's id, name, email and employee status (its membership's), for the employee
 * user settings; it follows the viewer's membership.
 */
class EmployeeUserSettingsViewModel(private val viewerRepository: ViewerRepository) : ViewModel() {
    val employeeUserState: StateFlow<EmployeeUserState> = viewerRepository.subscriptionFlow
        .map { subscription ->
            viewerRepository.viewer.let { EmployeeUserState(it.uuid.ifEmpty { null }, subscription?.isEmployee, it.name, it.email) }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, EmployeeUserState())
}
