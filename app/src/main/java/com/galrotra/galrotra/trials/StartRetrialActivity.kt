/*
 * An activity that gets its ViewerRepository by field injection from the application's component.
 */
package com.galrotra.galrotra.trials

import android.os.Bundle
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The start retrial screen: the graph gives it the viewer. */
class StartRetrialActivity : BaseActivity() {
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection follows super.onCreate, so viewerRepository is unset before this line.
        application.getApiComponent().inject(this)
    }
}
