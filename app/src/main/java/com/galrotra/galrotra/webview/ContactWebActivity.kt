package com.galrotra.galrotra.webview

import androidx.appcompat.app.AppCompatActivity
import com.galrotra.galrotra.account.ViewerRepository
import javax.inject.Inject

/** The contact web page: the graph gives it the viewer. */
class ContactWebActivity : AppCompatActivity() {
    @Inject lateinit var viewerRepository: ViewerRepository
}
