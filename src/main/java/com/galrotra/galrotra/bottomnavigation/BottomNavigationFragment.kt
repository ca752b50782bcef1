package com.galrotra.galrotra.bottomnavigation

import android.content.Context
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The bottom navigation's sheet: the graph gives it the feature flags, the settings and the map. */
class BottomNavigationFragment : BaseFragment() {
    @Inject lateinit var splitSDKProvider: SplitSDKProvider
    @Inject lateinit var employeeSettings: EmployeeSettings
    @Inject lateinit var preferencesDatasource: PreferencesDatasource
    @Inject lateinit var mapRepository: MapRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }
}
