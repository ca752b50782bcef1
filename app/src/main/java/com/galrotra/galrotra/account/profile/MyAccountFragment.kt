package com.galrotra.galrotra.account.profile

import androidx.fragment.app.Fragment
import com.galrotra.galrotra.account.ViewerRepository
import javax.inject.Inject

/** The my account screen: the graph gives it the viewer. */
class MyAccountFragment : Fragment() {
    @Inject lateinit var viewerRepository: ViewerRepository
}
