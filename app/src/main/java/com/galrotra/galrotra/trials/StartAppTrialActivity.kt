/*
 * An activity whose two API clients and synchronizer are field-injected from the application's
 * component during onCreate.
 */
package com.galrotra.galrotra.trials

import android.os.Bundle
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.retrofit.XgpsAPIV2
import com.galrotra.galrotra.sync.Synchronizer
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The start trial screen: the graph gives it both APIs and the synchronizer. */
class StartAppTrialActivity : BaseActivity() {
    @Inject lateinit var xgpsV1: XgpsAPI
    @Inject lateinit var xgpsV2: XgpsAPIV2
    @Inject lateinit var synchronizer: Synchronizer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate, so reading the lateinit fields any earlier throws
        // UninitializedPropertyAccessException.
        application.getApiComponent().inject(this)
    }
}
