package com.galrotra.galrotra

import android.os.Bundle
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.databinding.ActivityMainBinding
import com.galrotra.galrotra.map.MapRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/**
 * The launcher activity: it shows the main layout, with the objects its members injector sets.
 */
class MainActivity : BaseActivity() {
    @Inject lateinit var xgpsV1: XgpsAPI
    @Inject lateinit var synchronizer: Synchronizer
    @Inject lateinit var viewerRepository: ViewerRepository
    @Inject lateinit var employeeSettings: EmployeeSettings
    @Inject lateinit var splitSDKProvider: SplitSDKProvider
    @Inject lateinit var preferencesDatasource: PreferencesDatasource
    @Inject lateinit var mapRepository: MapRepository

    /** The main layout's views, once the activity is created. */
    var mainBinding: ActivityMainBinding? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.getApiComponent().inject(this)
        mainBinding = ActivityMainBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
}
