package com.galrotra.galrotra.bottomnavigation

import android.content.Context
import android.view.View
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.getApiComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import javax.inject.Inject

/** The bottom navigation's sheet: the graph gives it the feature flags, the settings and the map. */
class BottomNavigationFragment : BaseFragment() {
    @Inject lateinit var splitSDKProvider: SplitSDKProvider
    @Inject lateinit var employeeSettings: EmployeeSettings
    @Inject lateinit var preferencesDatasource: PreferencesDatasource
    @Inject lateinit var mapRepository: MapRepository

    /** The sheet's behavior, which its child screens open and collapse; the layout that holds the sheet attaches it. */
    val bottomSheetBehavior = BottomSheetBehavior<View>()

    /** Whether the sheet's header button takes clicks; a child screen turns it off while it refreshes. */
    var isButtonEnabled = true
        private set

    fun setButtonIsEnabled(isEnabled: Boolean) {
        isButtonEnabled = isEnabled
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }
}
