package com.galrotra.galrotra.content

import android.os.Bundle
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The content filter screen that My Content opens: the graph gives it the markups and the viewer. */
class SetContentFilterActivity : BaseActivity() {
    @Inject lateinit var markupRepository: MarkupRepository
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.getApiComponent().inject(this)
    }
}
