package com.galrotra.galrotra.account.profile

import android.content.Context
import androidx.fragment.app.Fragment
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/** The change password screen: the graph gives it the signed-in user's API. */
class ChangePasswordFragment : Fragment() {
    @Inject lateinit var xgpsAPI: XgpsAPI

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
    }
}
