package com.galrotra.galrotra.account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.galrotra.galrotra.BaseActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.createaccount.CreateAccountFragment
import com.galrotra.galrotra.account.createaccount.CreateAccountResponse
import com.galrotra.galrotra.account.login.LoginFragment
import com.galrotra.galrotra.databinding.ActivityAccountBinding
import com.galrotra.galrotra.retrofit.response.APIUpdateUserResponse
import com.galrotra.galrotra.retrofit.response.LoginResponse
import com.galrotra.galrotra.utils.getApiComponent
import javax.inject.Inject

/**
 * The account screen that hosts sign-in and account creation: the sign-in screen first (with the
 * e-mail, password and toolbar choice of its intent), each screen switching to the other, and the
 * activity done once the user signed in or has an account.
 */
class AccountActivity : BaseActivity(), LoginFragment.OnLoginFragmentInteractionListener,
    CreateAccountFragment.OnCreateAccountFragmentInteractionListener {
    @Inject lateinit var viewerRepository: ViewerRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        application.getApiComponent().inject(this)
        val binding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.accountToolbar)
        if (savedInstanceState == null) {
            show(LoginFragment.newInstance(intent.getStringExtra(EMAIL_KEY), intent.getStringExtra(PASSWORD_KEY), showToolbar))
        }
    }

    private val showToolbar: Boolean? get() = intent.extras?.getBoolean(KEY_SHOW_TOOLBAR)

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.account_fragment_container, fragment).commit()
    }

    override fun onNewUser(transitionElements: List<View>, email: String?, password: String?) =
        show(CreateAccountFragment.newInstance(email, password, showToolbar))

    override fun onUserHasAccount(elementsToAnimate: List<View>, loginEmail: String?, loginPassword: String?) =
        show(LoginFragment.newInstance(loginEmail, loginPassword, showToolbar))

    override fun onUserLogin(response: LoginResponse) = finish()

    override fun onUserRegister(response: CreateAccountResponse) = finish()

    override fun onGuestUserRegister(response: CreateAccountResponse) = finish()

    override fun onUpdateGuestUserAccount(response: APIUpdateUserResponse) = finish()

    companion object {
        /** Arguments of the sign-in and create account screens it hosts: the e-mail and password to fill in, and whether they show their toolbar. */
        const val EMAIL_KEY = "email"
        const val PASSWORD_KEY = "password"
        const val KEY_SHOW_TOOLBAR = "show_toolbar"
    }
}
