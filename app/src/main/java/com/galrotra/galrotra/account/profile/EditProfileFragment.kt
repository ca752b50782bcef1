package com.galrotra.galrotra.account.profile

import android.content.Context
import androidx.fragment.app.Fragment
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The edit profile screen: the graph gives it the signed-in user's API and the viewer. */
class EditProfileFragment : Fragment() {
    @Inject lateinit var xgpsAPI: XgpsAPI
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }
}
