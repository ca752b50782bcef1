package com.galrotra.galrotra.account.profile

import androidx.fragment.app.Fragment
import com.galrotra.galrotra.retrofit.XgpsAPI
import javax.inject.Inject

/** The change password screen: the graph gives it the signed-in user's API. */
class ChangePasswordFragment : Fragment() {
    @Inject lateinit var xgpsAPI: XgpsAPI
}
