/*
 * Shows the login form, checks the email and password on the device, and sends the credentials to
 * the pre-auth API's login call, passing a success to the host through
 * OnLoginFragmentInteractionListener. Email login and handleFacebookLoginResult both build a JSON
 * credential object and share sendLoginRequest. That method first tries, for at most three
 * seconds, to add the advertising id as device_id and then posts the request. Failures are mapped
 * to a LoginValidationResult and shown in the email or password error text, or else in a dialog.
 * validationComponent records which error text is showing, and resetValidation clears it before
 * each attempt. Injection and the listener are set in onAttach, which must run before
 * onActivityCreated reads the injected fields.
 */
package com.galrotra.galrotra.account.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.transition.Fade
import com.facebook.login.LoginResult
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.AccountActivity
import com.galrotra.galrotra.account.IAccountFragment
import com.galrotra.galrotra.account.LoginValidationResult
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.customviews.clearableedittext.ClearableEditText
import com.galrotra.galrotra.dialogs.EnterTextDialogFragment
import com.galrotra.galrotra.dialogs.MessageDialogFragment
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.retrofit.PreAuthXgpsAPI
import com.galrotra.galrotra.retrofit.response.LoginResponse
import com.galrotra.galrotra.retrofit.response.ServerResponseInfo
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.apiComponent
import com.galrotra.galrotra.utils.getFacebookCredentials
import com.galrotra.galrotra.utils.getStandardCredentials
import com.galrotra.galrotra.utils.hideKeyboard
import com.galrotra.galrotra.utils.toJsonRequestBody
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Presents the user with the login view. Emits intents for new user creation and user login
 */
class LoginFragment : Fragment(), EnterTextDialogFragment.OnEnterTextFragmentInteractionListener,
    IAccountFragment {

    /**
     * Request code given to the forgot-password text dialog; onEnterTextFragmentConfirmed acts
     * only on this code and ignores every other one.
     */
    private val TAG_FORGOT_PASSWORD = 454

    @Inject
    lateinit var splitSDKProvider: SplitSDKProvider

    @Inject
    lateinit var viewerRepository: ViewerRepository

    @Inject
    lateinit var preAuthXgpsAPI: PreAuthXgpsAPI

    /**
     * The single error TextView currently showing a message. showLoginFailedDialog and
     * showValidationError set it, and resetValidation hides and clears it. When it is still null
     * after a message is chosen, showLoginFailedDialog shows a dialog instead.
     */
    private var validationComponent: TextView? = null

    /**
     * Taken from the host context in onAttach and cleared in onDetach. Both a login success and
     * the new-user handoff go through it.
     */
    var interactionListener: OnLoginFragmentInteractionListener? = null

    /**
     * Held so that onDetach can dispose an in-flight reset-password call, which stops its
     * callbacks from running after the fragment leaves its host.
     */
    private var resetPasswordDisposable: Disposable? = null

    /**
     * Held so that onDetach can dispose an in-flight login call, which stops its callbacks from
     * running after the fragment leaves its host.
     */
    private var loginDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fade is used as the transition when this fragment enters.
        enterTransition = Fade()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Typed text is saved under LOGIN_TEXT and PASSWORD_TEXT so that onActivityCreated can put
        // it back after recreation.
        outState.putString(LOGIN_TEXT, requireView().findViewById<ClearableEditText>(R.id.fragment_login_email).text.toString())
        outState.putString(PASSWORD_TEXT, requireView().findViewById<EditText>(R.id.fragment_login_password).text.toString())
    }

    /**
     * The support action bar is shown again here because onActivityCreated may have hidden it.
     */
    override fun onDestroy() {
        super.onDestroy()

        (activity as AppCompatActivity?)?.supportActionBar?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onActivityCreated reads viewerRepository and
        // splitSDKProvider.
        activity!!.application.apiComponent.inject(this)

        // The host activity must implement the listener; otherwise attaching fails with a
        // RuntimeException.
        if (context is OnLoginFragmentInteractionListener) {
            interactionListener = context
        }
        else {
            throw RuntimeException("$context must implement OnLoginFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        // The listener is dropped and both stored requests are disposed before the fragment
        // detaches.
        interactionListener = null
        resetPasswordDisposable?.dispose()
        loginDisposable?.dispose()
        super.onDetach()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // For a non-guest viewer with the guest-user flag on, the bar is hidden only when
        // arguments exist and the show-toolbar flag is false; a missing key reads as false. With
        // showToolbar=true the bar stays, and with showToolbar=null (key absent) it is hidden. For
        // a guest viewer, or with the flag off, the bar is always hidden.
        if (!viewerRepository.getViewer().isGuest && splitSDKProvider.isGuestUserEnabled()) {
            if ((arguments != null) && (arguments?.getBoolean(AccountActivity.KEY_SHOW_TOOLBAR, false) == false)) {
                (activity as AppCompatActivity?)?.supportActionBar?.hide()
            }
        } else {
            (activity as AppCompatActivity?)?.supportActionBar?.hide()
        }

        // Saved text is restored first. The argument prefill further down runs later, so an email
        // or password passed in the arguments replaces the restored text.
        savedInstanceState?.let { state ->
            requireView().findViewById<ClearableEditText>(R.id.fragment_login_email).setText(state.getString(LOGIN_TEXT))
            requireView().findViewById<EditText>(R.id.fragment_login_password).setText(state.getString(PASSWORD_TEXT))
        }

        // The toggle decides by comparing its label with the show and hide strings. If the label
        // matches neither, the input type stays the same, but the typeface and cursor are still
        // reset.
        val passwordToggle = requireView().findViewById<TextView>(R.id.fragment_login_password_toggle)
        passwordToggle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val password = requireView().findViewById<EditText>(R.id.fragment_login_password)
                val showPassword = getString(R.string.password_toggle_show)
                val hidePassword = getString(R.string.password_toggle_hide)
                if (passwordToggle.text == showPassword) {
                    passwordToggle.text = hidePassword
                    password.inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                } else if (passwordToggle.text == hidePassword) {
                    passwordToggle.text = showPassword
                    password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                // Changing inputType can change the field's typeface, so the email field's
                // typeface is copied back to keep both fields alike.
                password.typeface = requireView().findViewById<ClearableEditText>(R.id.fragment_login_email).typeface
                // The cursor is moved back to the end of the text after the input type changes.
                password.setSelection(password.length())
            }
        })

        val loginButton = requireView().findViewById<Button>(R.id.fragment_login_login_button)
        loginButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The tapped button's window coordinates are sent along with the marketing tap
                // event.
                val locationInWindow = IntArray(2)
                view.getLocationInWindow(locationInWindow)
                MarketingEvent.TapLocation.Login(locationInWindow).send()

                activity?.let { it.hideKeyboard() }

                // Reset so we dont have errors leaking through
                resetValidation()

                // Perform client side validation
                val validationResult = validateLogin()
                // Both fields are trimmed before the credentials are built, so leading and
                // trailing spaces in the password are dropped. If the parsed credentials are not a
                // JSON object, nothing is sent and no message appears.
                if (validationResult == LoginValidationResult.LOGIN_GOOD) {

                    val email = requireView().findViewById<ClearableEditText>(R.id.fragment_login_email).text.toString().trim()
                    val password = requireView().findViewById<EditText>(R.id.fragment_login_password).text.toString().trim()

                    val credentials = this@LoginFragment.getStandardCredentials(email, password)
                    (JsonParser().parse(credentials) as? JsonObject)?.let { jsonObject ->
                        sendLoginRequest(jsonObject)
                    }
                } else {
                    // Any other result is shown through showLoginFailedDialog, usually in the
                    // matching inline error field.
                    showLoginFailedDialog(validationResult)
                }
            }
        })

        // Tapping the fragment's root view hides the keyboard.
        view?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity?.let { it.hideKeyboard() }
            }
        })

        requireView().findViewById<Button>(R.id.login_button_forgot_pass)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The reset dialog is prefilled with whatever is in the email field, or an empty
                // string if there is nothing.
                val email = (requireView().findViewById<ClearableEditText>(R.id.fragment_login_email))?.text?.toString() ?: ""
                showResetPasswordDialog(email)
            }
        })

        requireView().findViewById<TextView>(R.id.login_button_term_of_use)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The terms-of-use page is opened in whichever app handles ACTION_VIEW for it.
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(TERM_OF_USE_URL)
                startActivity(i)
            }
        })

        // The email and password from the arguments are applied after the saved-state restore, so
        // they take precedence over it.
        arguments?.let { bundle ->
            bundle.getString(AccountActivity.EMAIL_KEY, null)?.let {
                requireView().findViewById<ClearableEditText>(R.id.fragment_login_email)?.let { view ->
                    view.setText(it)
                }
            }
        }
        arguments?.let { bundle ->
            bundle.getString(AccountActivity.PASSWORD_KEY, null)?.let {
                requireView().findViewById<EditText>(R.id.fragment_login_password)?.let { view ->
                    view.setText(it)
                }
            }
        }

        // The Facebook login group is always made visible.
        requireView().findViewById<Group>(R.id.facebook_login_group).visibility = View.VISIBLE
        // The new-user button hands over to the sign-up screen through switchFragment.
        requireView().findViewById<Button>(R.id.login_button_new_user)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                switchFragment()
            }
        })

    }

    override fun onEnterTextFragmentConfirmed(requestCode: Int, text: String) {
        when (requestCode) {
            TAG_FORGOT_PASSWORD -> {
                activity?.let {
                    it.hideKeyboard()
                }
                if (text.isBlank()) {
                    Toast.makeText(context, getString(R.string.login_forgot_password_nothing_entered), Toast.LENGTH_SHORT).show()
                } else if (!Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                    Toast.makeText(context, R.string.create_account_failed_invalid_email_message, Toast.LENGTH_LONG).show()
                } else {
                    // The reset request body is a JSON object whose only property is email.
                    val json = JsonObject()
                    json.addProperty("email", text)
                    // The call runs on the io scheduler and its result is handled on the main
                    // thread. A success dialog appears only if the child fragment manager has not
                    // saved its state; otherwise it is skipped without notice.
                    resetPasswordDisposable = preAuthXgpsAPI.resetPassword(json.toString().toJsonRequestBody())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(onSuccess = { _ ->
                            if (!childFragmentManager.isStateSaved) {
                                // Request code -1 marks this as an informational dialog with
                                // nothing to route back.
                                MessageDialogFragment.newInstance(
                                    requestCode = -1,
                                    title = getString(R.string.login_forgot_password_email_sent_title),
                                    message = getString(R.string.login_forgot_password_email_sent_message),
                                    positiveButton = getString(android.R.string.ok)
                                ).show(childFragmentManager, "MessageDialogFragment")
                            }
                        }, onError = {
                            timber.log.Timber.e(it)

                            Snackbar.make(
                                requireView().findViewById<ConstraintLayout>(R.id.fragment_login_root),
                                R.string.login_forgot_password_email_failed,
                                Snackbar.LENGTH_LONG
                            ).setAction(R.string.login_forgot_password_email_retry, object : View.OnClickListener {
                                // Retry reopens the reset dialog with the same text that was
                                // entered.
                                override fun onClick(view: View) {
                                    showResetPasswordDialog(text)
                                }
                            }).show()
                        })
                }
            }
            else -> {
            }
        }
    }

    /**
     * Cancelling the reset dialog needs no action.
     */
    override fun onEnterTextFragmentDeclined(requestCode: Int) {
        // Not needed
    }

    /**
     * The dialog carries TAG_FORGOT_PASSWORD, which onEnterTextFragmentConfirmed matches against
     * when the user confirms.
     */
    fun showResetPasswordDialog(email: String?) {
        EnterTextDialogFragment.newInstance(
            requestCode = TAG_FORGOT_PASSWORD,
            title = getString(R.string.login_forgot_password),
            positiveButton = getString(android.R.string.ok),
            negativeButton = getString(android.R.string.cancel),
            promptText = email,
            hintText = getString(R.string.login_forgot_password_hint),
            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        ).show(childFragmentManager, TAG)
    }

    /**
     * Perform various client side validation checks
     */
    private fun validateLogin(): LoginValidationResult {
        // Checks run in order and the first failure wins. An email of "abc" with an empty password
        // returns INVALID_EMAIL_TAG, so the missing password is not reported. The emptiness checks
        // use trimmed text, but validEmail matches the untrimmed text.
        if (requireView().findViewById<ClearableEditText>(R.id.fragment_login_email).text.toString().trim().isEmpty()) {
            return LoginValidationResult.REQUIRED_EMAIL_TAG
        }
        if (validEmail().not()) {
            return LoginValidationResult.INVALID_EMAIL_TAG
        }
        if (requireView().findViewById<EditText>(R.id.fragment_login_password).text.toString().trim().isEmpty()) {
            return LoginValidationResult.REQUIRED_PASSWORD_TAG
        }
        return LoginValidationResult.LOGIN_GOOD
    }

    fun startLoadingAnimation() {
        // Shows the loading layout; sendLoginRequest calls this when a request is subscribed.
        requireView().findViewById<LinearLayout>(R.id.fragment_login_loading).let {
            it.visibility = View.VISIBLE
        }
    }

    fun stopLoadingAnimation() {
        // The lookup is nullable, so if the loading layout is not found nothing happens.
        requireView().findViewById<LinearLayout?>(R.id.fragment_login_loading)?.visibility = View.GONE
    }

    /**
     * Matches the raw email text, and an empty string if the field is null, against the platform
     * email pattern.
     */
    private fun validEmail(): Boolean {
        val emailText = requireView().findViewById<ClearableEditText>(R.id.fragment_login_email)?.text ?: ""
        return Patterns.EMAIL_ADDRESS.matcher(emailText).matches()
    }

    fun getRequestBody(jsonObject: JsonObject): RequestBody {
        // Wraps the JSON text in a body with the application/json UTF-8 media type.
        return jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    private fun sendLoginRequest(jsonObject: JsonObject) {
        //hide keyboard when request sent
        activity?.let {
            it.hideKeyboard()
        }

        // Posts the final payload. The loading layout is shown on subscribe and hidden on
        // terminate; both calls go through runOnUiThread and are skipped when there is no
        // activity.
        fun sendRequestToApi(jsonToSend: JsonObject) {
            val requestSingle = preAuthXgpsAPI.userLogin(getRequestBody(jsonToSend))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    activity?.runOnUiThread { startLoadingAnimation() }
                }
                .doOnTerminate {
                    activity?.runOnUiThread { stopLoadingAnimation() }
                }

            // A response goes to the host. An HttpException is mapped by status code, and any
            // other error is shown as no connectivity.
            loginDisposable = requestSingle.subscribeBy(onNext = { response ->
                interactionListener?.onUserLogin(response)
            },
                onError = { e ->
                    when (e) {
                        is HttpException -> handleHttpException(e, jsonObject)
                        else -> showLoginFailedDialog(LoginValidationResult.NO_CONNECTIVITY_TAG)
                    }
                })
        }

        // The advertising-id lookup runs off the main thread. Its result or its failure both lead
        // to sendRequestToApi, so login always proceeds.
        Single.create<JsonObject> { subscribe ->
            val payload = JsonParser().parse(jsonObject.toString()).asJsonObject
            // With no context, the copy is sent without device_id.
            context?.let {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(it)
                payload.addProperty("device_id", adInfo.id)
            }
            subscribe.onSuccess(payload)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .timeout(3000L, TimeUnit.MILLISECONDS).doOnSubscribe {
                activity?.runOnUiThread { startLoadingAnimation() }
            }.subscribeBy(onSuccess = {
                sendRequestToApi(it)
            }, onError = {
                Timber.e(it)
                // Does not matter if we fail to get the id.  Login will still take place
                sendRequestToApi(jsonObject)
            })
    }

    fun handleHttpException(throwable: HttpException, jsonObject: JsonObject) {
        // 401 and 404 map to fixed messages. For 422, a body with no errors means the account
        // exists. Otherwise the first error goes to the email or password error text by its key,
        // and any other key, or no first error, gives a generic toast. Any other code is logged
        // and shown as a toast.
        when (throwable.code()) {
            401 -> showLoginFailedDialog(LoginValidationResult.INVALID_CREDENTIALS_TAG)
            404 -> showLoginFailedDialog(LoginValidationResult.ACCOUNT_NOT_FOUND_TAG)
            422 -> {
                val results = ServerResponseInfo.buildFromHttp(throwable.response())
                if (results.hasNoErrors()) {
                    showLoginFailedDialog(LoginValidationResult.ACCOUNT_EXISTS_TAG)
                } else {
                    results.firstError?.let {
                        when (it.key) {
                            "email" -> {
                                showValidationError(it.asMessage(),
                                    requireView().findViewById(R.id.fragment_login_email_error))
                            }
                            "password" -> {
                                showValidationError(it.asMessage(),
                                    requireView().findViewById(R.id.fragment_login_password_error))
                            }
                            else -> {
                                Toast.makeText(context, getString(R.string.error_unknown_try_again), Toast.LENGTH_LONG).show()
                            }
                        }
                    } ?: run {
                        Toast.makeText(context, getString(R.string.error_unknown_try_again), Toast.LENGTH_LONG).show()
                    }
                }
            }
            else -> {
                Timber.e("code: ${throwable.code()}")
                Toast.makeText(context, getString(R.string.error_unknown_try_again), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Show the failure message in the matching error field, or in a dialog when there is none.
     */
    fun showLoginFailedDialog(validationResult: LoginValidationResult) {
        // Returns early when the fragment is not added or its state is saved, so no view lookups
        // or dialogs happen then.
        if (!isAdded || isStateSaved) {
            return
        }
        stopLoadingAnimation()

        val dialogTitle = getString(R.string.login_failed_title)
        val positiveButtonText = getString(R.string.login_failed_positive_button)

        // Field-related results point validationComponent at the email or password error text.
        // INCOMPLETE_INFO, NO_CONNECTIVITY, ACCOUNT_NOT_FOUND and any other result leave it
        // unchanged. For example, a 404 after the login tap cleared it ends up in the dialog.
        val messageText = when (validationResult) {
            LoginValidationResult.REQUIRED_EMAIL_TAG -> {
                validationComponent = requireView().findViewById<TextView>(R.id.fragment_login_email_error)
                getString(R.string.account_email_required_message)
            }
            LoginValidationResult.INVALID_EMAIL_TAG -> {
                validationComponent = requireView().findViewById<TextView>(R.id.fragment_login_email_error)
                getString(R.string.create_account_failed_invalid_email_message)
            }
            LoginValidationResult.REQUIRED_PASSWORD_TAG -> {
                validationComponent = requireView().findViewById<TextView>(R.id.fragment_login_password_error)
                getString(R.string.account_password_required_message)
            }
            LoginValidationResult.SHORT_PASSWORD_TAG -> {
                validationComponent = requireView().findViewById<TextView>(R.id.fragment_login_password_error)
                getString(R.string.create_account_failed_short_password_message)
            }
            LoginValidationResult.WEAK_PASSWORD_TAG -> {
                validationComponent = requireView().findViewById<TextView>(R.id.fragment_login_password_error)
                getString(R.string.create_account_failed_weak_password_message)
            }
            LoginValidationResult.ACCOUNT_EXISTS_TAG -> {
                validationComponent = requireView().findViewById<TextView>(R.id.fragment_login_email_error)
                getString(R.string.create_account_failed_account_exists_message)
            }
            LoginValidationResult.INVALID_CREDENTIALS_TAG -> {
                validationComponent = requireView().findViewById<TextView>(R.id.fragment_login_password_error)
                getString(R.string.login_failed_credential_message)
            }
            LoginValidationResult.INCOMPLETE_INFO_TAG -> {
                getString(R.string.login_failed_missing_info_message)
            }
            LoginValidationResult.NO_CONNECTIVITY_TAG -> {
                getString(R.string.login_failed_connection_message)
            }
            LoginValidationResult.ACCOUNT_NOT_FOUND_TAG -> {
                getString(R.string.account_not_found_message)
            }
            else -> {
                getString(R.string.login_failed_unknown_error)
            }
        }

        validationComponent?.let {
            it.visibility = View.VISIBLE
            it.text = messageText
        } ?: run {
            // The dialog's request code is always the ordinal of INVALID_CREDENTIALS_TAG, whatever
            // the result was.
            MessageDialogFragment.newInstance(requestCode = LoginValidationResult.INVALID_CREDENTIALS_TAG.ordinal,
                title = dialogTitle,
                message = messageText,
                positiveButton = positiveButtonText
            ).show(childFragmentManager, "MessageDialogFragment")
        }
    }

    /**
     * Stops the loading layout and makes the given field the current error text. If component is
     * null, validationComponent becomes null and the message is not shown.
     */
    private fun showValidationError(error: String?, component: TextView?) {
        stopLoadingAnimation()
        this@LoginFragment.validationComponent = component
        component?.visibility = View.VISIBLE
        validationComponent?.text = error
    }

    /**
     * Hide the current validation component and clear it
     */
    private fun resetValidation() {
        // Hides the current error text and forgets it, so the next failure starts with no field
        // selected.
        validationComponent?.visibility = View.GONE
        validationComponent = null
    }

    /**
     * Hand over to the new user screen with the shared views and the entered credentials
     */
    override fun switchFragment() {
        // Any error is cleared, then the host gets the shared views as transition elements along
        // with the untrimmed email and password text.
        resetValidation()

        interactionListener?.onNewUser(
            listOf(
                requireView().findViewById<ImageView>(R.id.fragment_login_logo),
                requireView().findViewById<TextView>(R.id.fragment_login_slogan),
                requireView().findViewById<ClearableEditText>(R.id.fragment_login_email),
                requireView().findViewById<EditText>(R.id.fragment_login_password),
                requireView().findViewById<TextView>(R.id.fragment_login_password_toggle),
                requireView().findViewById<Button>(R.id.fragment_login_login_button),
                requireView().findViewById<View>(R.id.login_bg_overlay),

            ),
            requireView().findViewById<ClearableEditText>(R.id.fragment_login_email)?.text?.toString(),
            requireView().findViewById<EditText>(R.id.fragment_login_password)?.text?.toString()
        )
    }

    override fun handleFacebookLoginResult(loginResult: LoginResult) {
        // Facebook credentials go through the same send path as email login; a result that is not
        // a JSON object is dropped.
        val credentials = this.getFacebookCredentials(loginResult)

        (JsonParser().parse(credentials) as? JsonObject)?.let { jsonObject ->
            sendLoginRequest(jsonObject)
        }
    }

    /** Communicate with activity which handles backstack and actions */
    interface OnLoginFragmentInteractionListener {
        /**
         * Called with the views to share in the transition and the current email and password
         * text, which may be null.
         */
        fun onNewUser(transitionElements: List<View>, email: String?, password: String?)
        /**
         * Called with the login response after a successful request.
         */
        fun onUserLogin(response: LoginResponse)
    }

    companion object {
        /**
         * Tag used when showing the reset-password dialog.
         */
        private const val TAG = "LoginFragment"
        /**
         * Bundle key for the saved email text.
         */
        private const val LOGIN_TEXT = "LoginText"
        /**
         * Bundle key for the saved password text.
         */
        private const val PASSWORD_TEXT = "PasswordText"
        /**
         * Address opened by the terms-of-use link.
         */
        val TERM_OF_USE_URL = "https://www.mapvendor.example/tou"
        /**
         * Only non-null values are put into the arguments, but the arguments bundle itself is
         * always set. A null showToolbar leaves the key absent, which onActivityCreated reads as
         * false.
         */
        fun newInstance(email: String?, password: String?, showToolbar: Boolean?) = LoginFragment().apply {
            arguments = Bundle().apply {
                email?.let {
                    putString(AccountActivity.EMAIL_KEY, it)
                }
                password?.let {
                    putString(AccountActivity.PASSWORD_KEY, it)
                }
                showToolbar?.let {
                    putBoolean(AccountActivity.KEY_SHOW_TOOLBAR, it)
                }
            }
        }
    }
}
