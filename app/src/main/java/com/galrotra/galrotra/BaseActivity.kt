/*
 * Gives activities a shared base that turns on vector drawables from resources once per process
 * and injects the view model factory from the application's component.
 */
package com.galrotra.galrotra

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.galrotra.galrotra.dagger.InjectingSavedStateViewModelFactory
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

open class BaseActivity : AppCompatActivity() {
    @Inject lateinit var injectingViewModelFactory: InjectingSavedStateViewModelFactory

    companion object {
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so the factory is unset before this line.
        application.getApiComponent().injectBaseActivity(this)
    }

}
