/*
 * A View that gets its employee settings from the app's API component when it is built.
 */
package com.galrotra.galrotra.logger

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.galrotra.galrotra.settings.EmployeeSettings
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The logger's overlay view: the graph gives it the employee settings. */
class LoggerOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    @Inject lateinit var employeeSettings: EmployeeSettings

    /**
     * Injecting in init fills the lateinit field before any other code of the view can read it.
     */
    init {
        (context.applicationContext as Application).getApiComponent().inject(this)
    }
}
