package com.galrotra.galrotra.account.profile

import androidx.fragment.app.Fragment
import com.galrotra.galrotra.account.ViewerRepository
import javax.inject.Inject

/** The profile picture screen: the graph gives it the viewer. */
class ModifyProfilePictureFragment : Fragment() {
    @Inject lateinit var viewerRepository: ViewerRepository
}
