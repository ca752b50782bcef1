/*
 * An activity whose only work in onCreate is to have the app's API component fill its injected
 * viewer repository.
 */
package com.galrotra.galrotra.webview

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The contact web page: the graph gives it the viewer. */
class ContactWebActivity : AppCompatActivity() {
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, so viewerRepository is unset before this line.
        application.getApiComponent().inject(this)
    }
}
