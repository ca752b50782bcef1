/*
 * Drives the account-creation screen: it validates the email and password fields, then either
 * upgrades an existing guest session into a full account, registers a new account, creates a guest
 * account, or logs in with Facebook credentials, handing each successful response to the host
 * activity through OnCreateAccountFragmentInteractionListener. Each request runs on the io
 * scheduler, and each subscription is added to one CompositeDisposable that is cleared when the
 * view is destroyed. Failures go through handleHttpException and showLoginFailedDialog, which show
 * the message either inline under a field (the TextView tracked in validationComponent) or in a
 * dialog. onAttach must inject dependencies and find the listener before onActivityCreated, which
 * reads the repository and feature provider to set toolbar and guest-button visibility and wires
 * every listener.
 */
package com.galrotra.galrotra.account.createaccount

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.transition.Fade
import com.facebook.login.LoginResult
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.AccountActivity
import com.galrotra.galrotra.account.IAccountFragment
import com.galrotra.galrotra.account.LoginValidationResult
import com.galrotra.galrotra.account.LoginValidationResult.*
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.customviews.clearableedittext.ClearableEditText
import com.galrotra.galrotra.dialogs.MessageDialogFragment
import com.galrotra.galrotra.marketing.MarketingEvent
import com.galrotra.galrotra.marketing.send
import com.galrotra.galrotra.retrofit.PreAuthXgpsAPI
import com.galrotra.galrotra.retrofit.XgpsAPI
import com.galrotra.galrotra.retrofit.response.APIUpdateUserResponse
import com.galrotra.galrotra.retrofit.response.LoginResponse
import com.galrotra.galrotra.retrofit.response.ServerResponseInfo
import com.galrotra.galrotra.split.SplitSDKProvider
import com.galrotra.galrotra.utils.apiComponent
import com.galrotra.galrotra.utils.getFacebookCredentials
import com.galrotra.galrotra.utils.getStandardCredentials
import com.galrotra.galrotra.utils.hideKeyboard
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import timber.log.Timber

/**
 * The host activity must implement OnCreateAccountFragmentInteractionListener. The switchFragment
 * and handleFacebookLoginResult overrides are the entry points the host can call on this fragment.
 */
class CreateAccountFragment : Fragment(), IAccountFragment {
    /**
     * Set in onAttach and cleared in onDetach; every callback goes through ?. so a response that
     * arrives after detach is dropped instead of reaching a stale activity.
     */
    private var interactionListener: OnCreateAccountFragmentInteractionListener? = null

    /**
     * Used only by updateGuestUserAccount, when the current viewer is a guest that already holds a
     * login token.
     */
    @Inject
    lateinit var xgpsAPI: XgpsAPI

    /**
     * Used for the requests that need no existing session: guest creation, registration and login.
     */
    @Inject
    lateinit var preAuthXgpsAPI: PreAuthXgpsAPI

    /**
     * Read for the viewer's guest flag and login token, which decide toolbar handling,
     * guest-button wiring and whether a valid form updates or registers.
     */
    @Inject
    lateinit var viewerRepository: ViewerRepository

    /**
     * isGuestUserEnabled gates the guest-user group and the "try without account" button.
     */
    @Inject
    lateinit var splitSDKProvider: SplitSDKProvider

    /**
     * The error TextView currently showing an inline message, or null. showLoginFailedDialog uses
     * non-null to mean "show inline" instead of opening a dialog; resetValidation hides it and
     * sets it back to null.
     */
    private var validationComponent: TextView? = null

    /**
     * clear() rather than dispose() is used in onDestroyView, so the same composite can still
     * accept subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = Fade()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_create_account, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saves the raw, untrimmed field text; onActivityCreated writes it back when
        // savedInstanceState is non-null.
        outState.putString(
            LOGIN_TEXT,
            requireView().findViewById<ClearableEditText>(R.id.fragment_create_account_email)
                .text.toString()
        )
        outState.putString(
            PASSWORD_TEXT,
            requireView().findViewById<EditText>(R.id.fragment_create_account_password).text.toString()
        )
    }

    override fun onDestroyView() {
        // Cancels in-flight requests so their callbacks cannot call requireView() after the view
        // is gone.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? AppCompatActivity)?.supportActionBar?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs first so the @Inject fields are set before onActivityCreated reads
        // viewerRepository and splitSDKProvider.
        activity!!.application.apiComponent.inject(this@CreateAccountFragment)
        if (context is OnCreateAccountFragmentInteractionListener) {
            interactionListener = context
        } else {
            // Fails fast at attach time instead of silently dropping every later callback.
            throw RuntimeException("$context must implement OnCreateAccountFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        interactionListener = null
        super.onDetach()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A non-guest viewer with the guest feature on gets the guest group only when arguments
        // exist and do not ask for the toolbar. A guest viewer, or the feature off, always hides
        // the action bar.
        if (viewerRepository.getViewer().isGuest.not() && splitSDKProvider.isGuestUserEnabled) {
            // getBoolean defaults to false, so arguments without KEY_SHOW_TOOLBAR count as "hide
            // toolbar"; null arguments leave the toolbar and group unchanged.
            if (arguments != null && !arguments!!.getBoolean(AccountActivity.KEY_SHOW_TOOLBAR, false)) {
                (activity as? AppCompatActivity)?.supportActionBar?.hide()
                requireView().findViewById<Group>(R.id.fragment_create_account_guest_user_group)
                    ?.visibility = View.VISIBLE
            }
        } else {
            (activity as? AppCompatActivity)?.supportActionBar?.hide()
        }

        // Restores the text saved by onSaveInstanceState. The argument handling further down runs
        // later, so an email or password passed to newInstance replaces the restored value.
        savedInstanceState?.let {
            requireView().findViewById<ClearableEditText>(R.id.fragment_create_account_email)
                .apply {
                    setText(
                        it.getString(LOGIN_TEXT)
                    )
                }
            requireView().findViewById<EditText>(R.id.fragment_create_account_password)
                .setText(it.getString(PASSWORD_TEXT))
        }

        // Submit flow: record the tap position, hide the keyboard, clear any old inline error,
        // validate, then send credentials or show the validation message.
        requireView().findViewById<Button>(R.id.fragment_create_account_start_trial_button)
            .setOnClickListener {
                // getLocationInWindow fills index 0 with x and index 1 with y, relative to the
                // window.
                val coordinates = IntArray(2)
                it.getLocationInWindow(coordinates)
                MarketingEvent.TapLocation.CreateAccount(coordinates).send()
                activity?.hideKeyboard()
                // Must run before validation so a message left by the previous attempt disappears
                // when the new result is shown.
                resetValidation()
                when (val result = validateCreate()) {
                    LOGIN_GOOD -> {
                        MarketingEvent.AccountCreateButtonTap.send()
                        // Both values are trimmed before being built into credentials, matching
                        // the trimmed checks in validateLogin.
                        requireView().findViewById<ClearableEditText>(R.id.fragment_create_account_email).text.toString().trim().let { email ->
                            requireView().findViewById<EditText>(R.id.fragment_create_account_password).text.toString().trim().let { pass ->
                                getStandardCredentials(email, pass).let { jsonCredentials ->
                                    val json = JsonParser.parseString(jsonCredentials) as? JsonObject
                                    // If the credential string does not parse to a JSON object,
                                    // nothing is sent and no error is shown.
                                    json?.let {
                                        // A guest with a non-empty token upgrades its existing
                                        // account; anyone else, including a guest with an empty
                                        // token, goes through full registration.
                                        if (viewerRepository.getViewer().isGuest && viewerRepository.getLoginToken().isNotEmpty()) {
                                            updateGuestUserAccount(it)
                                        } else {
                                            sendRegisterRequest(it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // Any result other than LOGIN_GOOD is a missing or invalid field, shown by
                        // showLoginFailedDialog under the matching field.
                        showLoginFailedDialog(result)
                    }
                }
            }

        requireView().findViewById<ClearableEditText>(R.id.fragment_create_account_email)
            ?.also {
                it.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        MarketingEvent.AccountCreateEmailTfHighlighted.send()
                    }
                }
                it.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Fires on every single-character insertion that replaces nothing,
                        // anywhere in the text: typing "ab" sends the event twice.
                        if (before == 0 && count == 1) {
                            MarketingEvent.AccountCreateEmailTfOneChar.send()
                        }
                    }
                })
            }

        requireView().findViewById<EditText>(R.id.fragment_create_account_password)
            ?.also {
                it.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        MarketingEvent.AccountCreatePassTfHighlighted.send()
                    }
                }
                it.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // The extra start == 0 check limits this to a character inserted at index
                        // 0. Typing "a" then "b" sends the event once, for "a".
                        if (before == 0 && count == 1 && start == 0) {
                            MarketingEvent.AccountCreatePassTfOneChar.send()
                        }
                    }
                })
            }

        requireView().findViewById<TextView>(R.id.fragment_create_account_password_toggle)
            .apply {
                setOnClickListener {
                    val passwordField =
                        requireView().findViewById<EditText>(R.id.fragment_create_account_password)
                    val show = this@CreateAccountFragment.getString(R.string.password_toggle_show)
                    val hide = this@CreateAccountFragment.getString(R.string.password_toggle_hide)
                    // Switches on the toggle's current label. If the label matches neither string
                    // resource, the input type stays as it is, though the typeface and cursor
                    // lines below still run.
                    when {
                        text == show -> {
                            text = hide
                            passwordField.inputType =
                                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                        }
                        text == hide -> {
                            text = show
                            passwordField.inputType =
                                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                        }
                    }
                    // Restore typeface
                    passwordField.typeface =
                        requireView().findViewById<ClearableEditText>(R.id.fragment_create_account_email)
                            .typeface
                    // Move the cursor to the end of the input
                    passwordField.setSelection(passwordField.length())
                }
            }

        // Tapping empty space in the root view dismisses the keyboard.
        view?.setOnClickListener { activity?.hideKeyboard() }

        // Prefills the fields from newInstance arguments; missing keys give null and leave the
        // field untouched.
        arguments?.let {
            val argEmail = it.getString(AccountActivity.EMAIL_KEY, null)
            argEmail?.let {
                requireView().findViewById<ClearableEditText>(R.id.fragment_create_account_email)
                    ?.setText(it)
            }
        }
        arguments?.let {
            val argPassword = it.getString(AccountActivity.PASSWORD_KEY, null)
            argPassword?.let {
                requireView().findViewById<EditText>(R.id.fragment_create_account_password)
                    ?.setText(it)
            }
        }

        // The button is forced visible, and its tap hands the current field contents to the login
        // screen through switchFragment.
        requireView().findViewById<Button>(R.id.fragment_create_account_have_account)?.apply {
            visibility = View.VISIBLE
        }?.setOnClickListener {
            MarketingEvent.AccountCreateExisitingUserButtonTap.send()
            switchFragment()
        }

        // Same condition as the guest-group check above; otherwise the button gets no click
        // listener here.
        if (viewerRepository.getViewer().isGuest.not() && splitSDKProvider.isGuestUserEnabled) {
            requireView().findViewById<Button>(R.id.fragment_create_account_try_without_account)
                ?.apply {
                    setOnClickListener {
                        MarketingEvent.GuestAccountCreated(MarketingEvent.GuestAccountCreated.Origin.CreateAccountPage).send()
                        sendGuestUserRequest()
                    }
                }
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every onStart, so returning to the screen from the background counts again.
        MarketingEvent.ViewedAccountCreateScreen.send()
    }

    /**
     * Checks in a fixed order (email present, email well formed, password present) and returns at
     * the first failure, sending one error event for it. Empty email and empty password give only
     * REQUIRED_EMAIL_TAG. Whitespace-only text counts as empty.
     */
    private fun validateLogin(): LoginValidationResult {
        with(requireView().findViewById<ClearableEditText>(R.id.fragment_create_account_email)) {
            if (text.toString().trim().isEmpty()) {
                MarketingEvent.AccountCreateButtonTapWithError("email_required").send()
                return REQUIRED_EMAIL_TAG
            }

            if (!validEmail()) {
                MarketingEvent.AccountCreateButtonTapWithError("invalid_email").send()
                return INVALID_EMAIL_TAG
            }
        }

        with(requireView().findViewById<EditText>(R.id.fragment_create_account_password)) {
            if (text.toString().trim().isEmpty()) {
                MarketingEvent.AccountCreateButtonTapWithError("password_required").send()
                return REQUIRED_PASSWORD_TAG
            }
        }

        return LOGIN_GOOD
    }

    /**
     * Account creation uses exactly the login checks; no extra password rules are applied here.
     */
    private fun validateCreate(): LoginValidationResult {

        return validateLogin()
    }

    /**
     * Shows the overlay that stays up until stopLoadingAnimation sets it to GONE.
     */
    internal fun startLoadingAnimation() {
        requireView().findViewById<FrameLayout>(R.id.fragment_create_account_loading).visibility =
            View.VISIBLE
    }

    internal fun stopLoadingAnimation() {
        requireView().findViewById<FrameLayout>(R.id.fragment_create_account_loading)?.visibility =
            View.GONE
    }

    private fun validEmail(): Boolean {
        return requireView().findViewById<ClearableEditText>(R.id.fragment_create_account_email)?.text?.let {
            Patterns.EMAIL_ADDRESS.matcher(it.trim()).matches()
        } ?: false
    }

    /**
     * Creates a guest account with no credentials. Success goes to onGuestUserRegister; HTTP
     * errors are mapped by status code, and any other error is treated as no connectivity.
     */
    private fun sendGuestUserRequest() {
        disposables += preAuthXgpsAPI.createGuestAccount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { response ->
                    this@CreateAccountFragment.interactionListener?.onGuestUserRegister(response)
                },
                onError = { error ->
                    if (error is HttpException) {
                        handleHttpException(error)
                    } else {
                        showLoginFailedDialog(NO_CONNECTIVITY_TAG)
                    }
                })
    }

    /**
     * send a request to update a guest user account
     */
    private fun updateGuestUserAccount(jsonCredentials: JsonObject) {
        // Sends the credentials as the new account details for the current guest session. The
        // overlay is hidden on both success and error via doOnTerminate, and errors are mapped the
        // same way as in sendGuestUserRequest.
        disposables += xgpsAPI.updateUser(getRequestBody(jsonCredentials))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnTerminate {
                activity?.runOnUiThread {
                    stopLoadingAnimation()
                }
            }
            .subscribeBy(
                onNext = { response ->
                    this@CreateAccountFragment.interactionListener?.onUpdateGuestUserAccount(
                        response
                    )
                },
                onError = { error ->
                    if (error is HttpException) {
                        handleHttpException(error)
                    } else {
                        showLoginFailedDialog(NO_CONNECTIVITY_TAG)
                    }
                })
    }

    /**
     * send a request to API
     */
    private fun sendRegisterRequest(jsonObject: JsonObject) {
        // Sends the final credentials. It is kept as a lambda because both the success and the
        // fallback branch of the device-id step below call it, with different JSON.
        val sendRequestToApi: (JsonObject) -> Unit = { jsonCredentials: JsonObject ->
            disposables += preAuthXgpsAPI.createAccount(getRequestBody(jsonCredentials))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate {
                    // runOnUiThread moves the view change to the main thread whichever thread
                    // terminates the stream.
                    activity?.runOnUiThread {
                        stopLoadingAnimation()
                    }
                }
                .subscribeBy(
                    onNext = { response ->
                        this@CreateAccountFragment.interactionListener?.onUserRegister(
                            response
                        )
                    },
                    onError = { error ->
                        if (error is HttpException) {
                            handleHttpException(error)
                        } else {
                            showLoginFailedDialog(NO_CONNECTIVITY_TAG)
                        }
                    })
        }

        // try to add the advertising id as device_id before sending the register request
        disposables += Single.create(
            SingleOnSubscribe<JsonObject>(fun(it: SingleEmitter<JsonObject>) {
                // Runs on the io scheduler. If this block throws, or takes more than 3 seconds,
                // the onError branch below sends the original jsonObject without device_id, so a
                // request is sent either way.
                val jsonParser = JsonParser()
                // Builds a separate copy so the caller's jsonObject stays without device_id for
                // the fallback path.
                val json = jsonParser.parse(jsonObject.toString()).asJsonObject

                // With no context, the copy is emitted without device_id and still counts as
                // success.
                context?.let {
                    // getAdvertisingIdInfo blocks and may not be called on the main thread; here
                    // it runs on io, and any exception it throws becomes the Single's error.
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(it)

                    json.addProperty(
                        "device_id",
                        adInfo.id
                    )
                }
                // Emits the copy, with device_id when the lookup succeeded, to onSuccess, which
                // passes it to sendRequestToApi.
                it.onSuccess(json)
            })
        ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .timeout(3, TimeUnit.SECONDS)
            .doOnSubscribe { activity?.runOnUiThread { startLoadingAnimation() } }
            .subscribeBy(
                onSuccess = { sendRequestToApi(it) },
                onError = {
                    Timber.e(it)
                    sendRequestToApi(jsonObject)
                }
            )
    }

    /**
     * Logs in with credentials built by handleFacebookLoginResult. The overlay is stopped in both
     * callbacks before the result is routed.
     */
    private fun sendLoginRequest(jsonCredentials: JsonObject) {
        activity?.hideKeyboard()
        // Only builds the Observable; the request goes out when subscribeOn/subscribeBy below
        // subscribes to it.
        val response = preAuthXgpsAPI.userLogin(getRequestBody(jsonCredentials))

        startLoadingAnimation()
        disposables += response.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { response ->
                    stopLoadingAnimation()
                    this@CreateAccountFragment.interactionListener?.onUserLogin(response)
                },
                onError = { error ->
                    stopLoadingAnimation()
                    if (error is HttpException) {
                        handleHttpException(error)
                    } else {
                        showLoginFailedDialog(NO_CONNECTIVITY_TAG)
                    }
                })
    }

    /**
     * Serializes the JSON object as the request body with a JSON UTF-8 media type; every API call
     * here sends its body through this.
     */
    internal fun getRequestBody(jsonCredentials: JsonObject): RequestBody {
        return jsonCredentials.toString()
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * Maps HTTP errors to messages: 401 means bad credentials (shown under the password field),
     * 422 is parsed for field errors, and any other code shows a generic toast.
     */
    internal fun handleHttpException(error: HttpException) {
        when (error.code()) {
            401 -> showLoginFailedDialog(INVALID_CREDENTIALS_TAG)
            422 -> {
                // Reads the error body of the 422 response to find which field the server
                // rejected.
                val serverResponse = ServerResponseInfo.buildFromHttp(error.response())

                // A 422 with no listed errors is treated as "account already exists" and shown
                // under the email field.
                if (serverResponse.hasNoErrors()) {
                    showLoginFailedDialog(ACCOUNT_EXISTS_TAG)
                } else {
                    val firstError = serverResponse.getFirstError()

                    if (firstError == null) {
                        Toast.makeText(
                            context,
                            R.string.error_unknown_try_again,
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        // Only the first error is shown. Its key picks the target view, and
                        // unknown keys fall back to the generic toast.
                        when (firstError.key) {
                            "email" -> {
                                requireView().findViewById<TextView>(R.id.fragment_create_account_email_error)
                                    ?.let {
                                        val errorMessage = when {
                                            // A server message containing "has already been taken"
                                            // is replaced by the localized account-exists string;
                                            // any other email message is shown as the server sent
                                            // it.
                                            firstError.asMessage()
                                                .contains("has already been taken") ->
                                                getString(R.string.create_account_failed_account_exists_message)
                                            else -> firstError.asMessage()
                                        }
                                        showValidationError(
                                            errorMessage,
                                            it
                                        )
                                    }
                            }
                            "password" -> {
                                // Password errors from the server are shown verbatim under the
                                // password field.
                                requireView().findViewById<TextView>(R.id.fragment_create_account_password_error)
                                    ?.let { showValidationError(firstError.asMessage(), it) }
                            }
                            else -> {
                                Toast.makeText(
                                    context,
                                    R.string.error_unknown_try_again,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
            }
            else -> Toast.makeText(context, R.string.error_unknown_try_again, Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Turns a validation or request result into a message. Field-related results point
     * validationComponent at the email or password error view so the message shows inline; the
     * rest leave it as it was, so a dialog appears when it is null.
     */
    internal fun showLoginFailedDialog(loginResult: LoginValidationResult) {
        // Runs first because this is also the error path of the network calls, which may have left
        // the loading overlay up.
        stopLoadingAnimation()

        val title = getString(R.string.login_failed_title)
        val positiveButton = getString(R.string.login_failed_positive_button)
        // INVALID_CREDENTIALS and SHORT or WEAK password go to the password error view;
        // ACCOUNT_EXISTS, REQUIRED_EMAIL and INVALID_EMAIL go to the email error view.
        val message = when (loginResult) {
            INCOMPLETE_INFO_TAG -> getString(R.string.login_failed_missing_info_message)
            INVALID_CREDENTIALS_TAG -> {
                validationComponent =
                    requireView().findViewById(R.id.fragment_create_account_password_error)
                getString(R.string.login_failed_credential_message)
            }
            NO_CONNECTIVITY_TAG -> getString(R.string.login_failed_connection_message)
            ACCOUNT_EXISTS_TAG -> {
                validationComponent =
                    requireView().findViewById(R.id.fragment_create_account_email_error)
                getString(R.string.create_account_failed_account_exists_message)
            }
            REQUIRED_EMAIL_TAG -> {
                validationComponent =
                    requireView().findViewById(R.id.fragment_create_account_email_error)
                getString(R.string.account_email_required_message)
            }
            INVALID_EMAIL_TAG -> {
                validationComponent =
                    requireView().findViewById(R.id.fragment_create_account_email_error)
                getString(R.string.create_account_failed_invalid_email_message)
            }
            REQUIRED_PASSWORD_TAG -> {
                validationComponent =
                    requireView().findViewById(R.id.fragment_create_account_password_error)
                getString(R.string.account_password_required_message)
            }
            SHORT_PASSWORD_TAG -> {
                validationComponent =
                    requireView().findViewById(R.id.fragment_create_account_password_error)
                getString(R.string.create_account_failed_short_password_message)
            }
            WEAK_PASSWORD_TAG -> {
                validationComponent =
                    requireView().findViewById(R.id.fragment_create_account_password_error)
                getString(R.string.create_account_failed_weak_password_message)
            }
            else -> getString(R.string.login_failed_unknown_error)
        }

        // Example: NO_CONNECTIVITY_TAG right after resetValidation leaves validationComponent
        // null, so it opens the dialog; REQUIRED_EMAIL_TAG sets it, so the text appears under the
        // email field instead.
        if (validationComponent != null) {
            validationComponent?.visibility = View.VISIBLE
            validationComponent?.text = message
        } else {
            // Shown on the child fragment manager, so the dialog is tied to this fragment's
            // lifecycle.
            MessageDialogFragment.newInstance(
                LoginValidationResult.INVALID_CREDENTIALS_TAG.ordinal,
                title,
                message,
                positiveButton
            ).show(childFragmentManager, "MessageDialogFragment")
        }
    }

    /**
     * Server-side counterpart of the inline branch in showLoginFailedDialog: records the view so
     * the next resetValidation hides it.
     */
    private fun showValidationError(errorMessage: String, component: TextView?) {
        stopLoadingAnimation()
        validationComponent = component
        validationComponent?.visibility = View.VISIBLE
        validationComponent?.text = errorMessage
    }

    /**
     * Hides only the one view currently tracked; other error views that were never tracked are not
     * touched.
     */
    private fun resetValidation() {
        validationComponent?.visibility = View.GONE
        validationComponent = null
    }

    /**
     * Called when the user picks "have account". Clears inline errors, then gives the listener the
     * views to animate and the current field text so the login screen can be prefilled.
     */
    override fun switchFragment() {
        resetValidation()
        interactionListener?.let {
            // The list order is fixed and passed as is to onUserHasAccount for the transition.
            val elementsToAnimate = mutableListOf<View>().apply {
                add(requireView().findViewById(R.id.fragment_create_account_logo))
                add(requireView().findViewById(R.id.fragment_create_account_slogan))
                add(requireView().findViewById(R.id.fragment_create_account_email))
                add(requireView().findViewById(R.id.fragment_create_account_password))
                add(requireView().findViewById(R.id.fragment_create_account_password_toggle))
                add(requireView().findViewById(R.id.fragment_create_account_start_trial_button))
                add(requireView().findViewById(R.id.create_account_bg_overlay))
            }
            // Untrimmed and possibly null, unlike the trimmed values used for submission.
            val loginEmail =
                requireView().findViewById<ClearableEditText>(R.id.fragment_create_account_email)
                    ?.text?.toString()
            val loginPassword =
                requireView().findViewById<EditText>(R.id.fragment_create_account_password)?.text?.toString()
            it.onUserHasAccount(elementsToAnimate, loginEmail, loginPassword)
        }
    }

    /**
     * Records whether the user just denied the email permission, converts the login result to
     * credential JSON and logs in. If the JSON is not an object, nothing is sent.
     */
    override fun handleFacebookLoginResult(loginResult: LoginResult) {
        val jsonString = getFacebookCredentials(loginResult)
        val possiblePermissions = loginResult.recentlyDeniedPermissions
        // recentlyDeniedPermissions covers only the permissions denied in this login attempt.
        if (possiblePermissions.contains("email")) {
            MarketingEvent.FacebookEmailPermissionDenied.send()
        }
        val jsonParser = JsonParser()
        val json = jsonParser.parse(jsonString) as? JsonObject

        json?.let {
            sendLoginRequest(it)
        }
    }

    /**
     * Callbacks the host activity gets for each successful outcome; error handling stays inside
     * the fragment.
     */
    interface OnCreateAccountFragmentInteractionListener {
        fun onUserRegister(response: CreateAccountResponse)
        fun onGuestUserRegister(response: CreateAccountResponse)
        fun onUpdateGuestUserAccount(response: APIUpdateUserResponse)
        fun onUserLogin(response: LoginResponse)
        fun onUserHasAccount(
            elementsToAnimate: List<View>,
            loginEmail: String?,
            loginPassword: String?
        )
    }

    companion object {
        /**
         * Bundle keys for the field text saved across recreation; private, so only this fragment
         * reads them.
         */
        private const val LOGIN_TEXT = "LoginText"
        private const val PASSWORD_TEXT = "PasswordText"

        /**
         * Null parameters are left out of the Bundle, so the readers fall back to their defaults:
         * no prefill, and false for the toolbar flag.
         */
        fun newInstance(email: String?, password: String?, showToolbar: Boolean?) =
            CreateAccountFragment().apply {
                arguments = Bundle().apply {
                    email?.let { putString(AccountActivity.EMAIL_KEY, it) }
                    password?.let { putString(AccountActivity.PASSWORD_KEY, it) }
                    showToolbar?.let { putBoolean(AccountActivity.KEY_SHOW_TOOLBAR, it) }
                }
            }
    }
}
