/*
 * Runs the login onboarding step: a user enters a phone/email and PIN/password, or picks an SSO
 * provider, and LoginViewModel does the network work. Results come back through the observed
 * view-model streams registered in onCreateView. A password login with a type containing "TFA"
 * starts the SMS receiver and shows TFADialog, whose submitted code goes to verifyTFAPin and then
 * onVerify. SSO either opens a Custom Tab (the "mitid" key), whose result arrives through
 * onMitIdCompleted, or an in-app WebView that catches the callback URL. pagesToMove is written in
 * onLoginTypeResponse and read again after TFA, so the pager advance depends on that call order.
 */
package no.torsadex.safemate.nextofkin.ui.onboarding.steps.login

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import no.torsadex.safemate.nextofkin.R
import no.torsadex.safemate.nextofkin.base.BottomSheetInterface
import no.torsadex.safemate.nextofkin.databinding.FragmentLoginBinding
import no.torsadex.safemate.nextofkin.ext.getCurrentFragment
import no.torsadex.safemate.nextofkin.ext.isNotEmpty
import no.torsadex.safemate.nextofkin.ext.KeyboardVisibilityListener
import no.torsadex.safemate.nextofkin.ext.observe
import no.torsadex.safemate.nextofkin.ext.setKeyboardListener
import no.torsadex.safemate.nextofkin.ext.startSmsReceiver
import no.torsadex.safemate.nextofkin.ext.text
import no.torsadex.safemate.nextofkin.ext.underline
import no.torsadex.safemate.nextofkin.model.LocalError
import no.torsadex.safemate.nextofkin.model.LoginTypeResponse
import no.torsadex.safemate.nextofkin.model.SSO
import no.torsadex.safemate.nextofkin.model.SSODetails
import no.torsadex.safemate.nextofkin.ui.onboarding.OnboardingFragment
import no.torsadex.safemate.nextofkin.utils.OtpInterface
import no.torsadex.safemate.nextofkin.utils.SessionManager
import no.torsadex.safemate.nextofkin.utils.SmsBroadcastReceiver
import no.torsadex.safemate.nextofkin.utils.TranslationUtils
import no.torsadex.safemate.nextofkin.utils.design.EnvironmentDialog
import no.torsadex.safemate.nextofkin.utils.design.ForgotPasswordDialog
import no.torsadex.safemate.nextofkin.utils.design.TFADialog

import no.torsadex.safemate.nextofkin.ext.hideKeyboard

/**
 * Implements the callback interfaces of the SSO sheet, TFA dialog, forgot-password dialog,
 * keyboard listener and SMS receiver, so each of those components reports back to this fragment.
 */
class LoginFragment : OnboardingFragment(), BottomSheetInterface, LoginInterface, SmsCodeInterface,
    KeyboardVisibilityListener, OtpInterface {

    private lateinit var binding: FragmentLoginBinding
    private lateinit var viewModel: LoginViewModel
    /**
     * Set to 2 when the privacy policy is already accepted, otherwise 1, and reused by onVerify,
     * so it must be set before TFA verification completes.
     */
    private var pagesToMove = 1
    /**
     * Never reset, so once it reaches 5 every later tap on the login icon opens the environment
     * dialog.
     */
    private var apiUrlCounter = 0
    /**
     * One instance is used for the whole fragment, so the receiver registered by startSmsReceiver
     * is the same one unregisterSmsReceiver releases.
     */
    private val smsReceiver = SmsBroadcastReceiver(this)

    companion object {
        // A WebView navigation starting with this prefix is treated as the SSO callback rather
        // than a provider page.
        private const val CALLBACK_URL_SCHEME = "no.torsadex.safemate.nextofkin"
        private const val MIT_ID_SSO = "mitid"
        // Starts with "&", so it extends a query string already present in the provider URL.
        private const val MIT_ID_PLATFORM = "&platform=android"
        // Query parameter that carries the id passed to viewModel.getUser.
        private const val SSO_KEYWORD = "SAFEMATEID"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(layoutInflater)
        // Must run before the next line, which reads the injected viewModelFactory.
        appComponents.inject(this)
        viewModel = ViewModelProvider(this, viewModelFactory)[LoginViewModel::class.java]

        observe(viewModel.observeLoginTypeResponse, ::onLoginTypeResponse)
        observe(viewModel.observeVerify, ::onVerify)
        observe(viewModel.observeSSO, ::onSSO)
        observe(viewModel.observeResetPassword, ::onPasswordReset)
        observe(viewModel.observeLoading, ::onLoading)
        observe(viewModel.observeError, ::onError)

        // A stored phone number means someone logged in before, so the layout locks the login
        // field to that number.
        setLayout(SessionManager.getPhoneNumberRaw().isNotEmpty())
        return binding.root
    }

    /**
     * In locked mode the editable field container is hidden but still filled, and the number is
     * shown as a label; the layout then attaches the listeners.
     */
    private fun setLayout(shouldLockEmail: Boolean) {
        binding.loginIcon.setImageResource(if (shouldLockEmail) R.drawable.user_icon else R.drawable.login_icon)

        if (shouldLockEmail) {
            binding.tLogin.text = TranslationUtils.logged
            binding.tLoginEmail.text = SessionManager.getPhoneNumberRaw()
            binding.tPinCode.text = TranslationUtils.pinPassword
            // The hidden field still gets the number because login and openPasswordDialog read it
            // from etMobileEmail.
            binding.etMobileEmail.setText(SessionManager.getPhoneNumberRaw())
        } else {
            binding.tLogin.text = TranslationUtils.loginTitle
            binding.tPinCode.text = TranslationUtils.pinPassword
        }

        binding.tLoginDifferent.text = TranslationUtils.loginDifferent
        binding.tMobileEmail.text = TranslationUtils.mobileEmail
        binding.tLoginDifferent.isVisible = shouldLockEmail
        binding.tLoginEmail.isVisible = shouldLockEmail
        binding.linMobileEmail.isVisible = !shouldLockEmail
        binding.tForgotPassword.text = TranslationUtils.forgotPassword
        binding.tForgotPassword.underline()
        binding.btLogin.text = TranslationUtils.loginButtonText

        // Sets the initial button state before the watchers exist; in locked mode only the PIN
        // field can change it.
        setButtonState()
        listeners()
    }

    private fun listeners() {
        binding.etMobileEmail.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                setButtonState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(p0: Editable?) = Unit
        })

        binding.etPinPassword.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                setButtonState()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit

            override fun afterTextChanged(p0: Editable?) = Unit
        })

        // Hides the keyboard before logging out through the host.
        binding.tLoginDifferent.setOnClickListener {
            context.hideKeyboard(binding.etPinPassword)
            context.logout()
        }

        binding.tForgotPassword.setOnClickListener {
            openPasswordDialog()
        }

        binding.btLogin.setOnClickListener {
            viewModel.login(binding.etMobileEmail.text(), binding.etPinPassword.text())
        }

        binding.loginIcon.setOnClickListener {
            // Taps one to four are only counted; the fifth and every later tap show the dialog.
            apiUrlCounter++
            if (apiUrlCounter < 5) return@setOnClickListener

            val environmentDialog = EnvironmentDialog()
            environmentDialog.show(context.supportFragmentManager, "ENVIRONMENT_DIALOG")
        }

        context.setKeyboardListener(this)
    }

    private fun onLoginTypeResponse(loginTypeResponse: LoginTypeResponse?) {
        loginTypeResponse ?: return
        // Example: privacyPolicyAccepted true gives 2 pages; false or null gives 1.
        pagesToMove = if (loginTypeResponse.privacyPolicyAccepted == true) 2 else 1

        // A null type fails this check and goes straight to the page move.
        if (loginTypeResponse.type?.contains("TFA") == true) {
            // The receiver is started before the dialog is shown so that an incoming code can be
            // caught; if starting fails, the lambda reports the retrieval error.
            context.startSmsReceiver(smsReceiver) {
                onError(LocalError(Throwable(TranslationUtils.smsCodeRetrieveError)))
            }
            // Ask for the SMS code
            TFADialog(this).show(context.supportFragmentManager, "TAG_TFA_DIALOG")
        } else {
            context.move(pagesToMove = pagesToMove)
        }
    }


    /**
     * The exception is caught and logged because this runs on both submit and verify, and Android
     * throws when the receiver is already unregistered.
     */
    private fun unregisterSmsReceiver() {
        try {
            context.unregisterReceiver(smsReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A timeout shows the same message as a failure to start the receiver.
     */
    override fun onOtpTimeout() {
        onError(LocalError(Throwable(TranslationUtils.smsCodeRetrieveError)))
    }

    override fun onOtpReceived(otp: String) {
    }

    private fun onVerify(isVerified: Boolean?) {
        // A null value is ignored; otherwise the receiver is released, the TFA dialog closed and
        // the pager advanced by pagesToMove.
        isVerified ?: return
        unregisterSmsReceiver()

        val tfaDialog = context.getCurrentFragment(TFADialog::class.java)
        tfaDialog?.dismiss()

        context.move(pagesToMove = pagesToMove)
    }

    private fun onPasswordReset(isSuccessful: Boolean?) {
        // Forwards the result, null included, to the dialog currently on top.
        val forgotPasswordDialog = context.getCurrentFragment() as ForgotPasswordDialog?
        forgotPasswordDialog?.onResetPassword(isSuccessful)
    }

    // SSO methods
    fun showSSO() = viewModel.getSSO()

    private fun onSSO(sso: SSO?) {
        sso ?: return
        // Copies the provider list into an ArrayList for newInstance and wires both interfaces, so
        // dismissal and clicks come back here.
        SSOSheet.newInstance(ArrayList(sso.idps)).apply {
            setBottomSheetInterface(this@LoginFragment)
            setLoginInterface(this@LoginFragment)
        }.run {
            show(this@LoginFragment.context.supportFragmentManager, SSOSheet.TAG)
        }
    }

    private fun setButtonState() {
        // Example: an email of "a" and an empty PIN give false, so the button is disabled at half
        // opacity.
        val filledFields = binding.etMobileEmail.isNotEmpty() && binding.etPinPassword.isNotEmpty()
        binding.btLogin.isEnabled = filledFields
        binding.btLogin.alpha = if (filledFields) 1f else 0.5f
    }

    override fun onSheetDismissed() {
        // Shows the host's SSO option again after the sheet closes.
        context.setSSOVisibility(true)
    }

    override fun onSSOClicked(sso: SSODetails) {
        // Dismiss SSO Sheet
        val ssoSheet = context.getCurrentFragment(SSOSheet::class.java)
        ssoSheet?.dismiss()

        // Only the "mitid" key uses a Custom Tab; every other provider uses the embedded WebView
        // with the host's SSO option hidden.
        if (sso.key == MIT_ID_SSO) {
            openCustomTab(sso.requestSafemateNextOfKin + MIT_ID_PLATFORM)
        } else {
            context.setSSOVisibility(false)
            openWebView(sso)
        }
    }

    private fun openCustomTab(url: String) {
        val customTabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .build()
        // The result does not come back here; the redirect is handed to onMitIdCompleted.
        customTabsIntent.launchUrl(requireContext(), Uri.parse(url))
    }

    fun onMitIdCompleted(uri: Uri?) {
        // A null uri or a missing parameter does nothing.
        uri?.getQueryParameter(SSO_KEYWORD)?.let {
            viewModel.getUser(it)
        }
    }

    /**
     * Shows the web layout and its progress indicator, then loads the provider's URL in the
     * embedded WebView.
     */
    private fun openWebView(sso: SSODetails) {
        binding.webLayout.visibility = View.VISIBLE
        binding.webViewProgress.visibility = View.VISIBLE

        val webSettings: WebSettings = binding.loginWebView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // Multiple windows and automatic window opening are enabled together with JavaScript and
        // DOM storage for the provider pages.
        webSettings.setSupportMultipleWindows(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        binding.loginWebView.webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // Progress is shown on each navigation and hidden again in onPageFinished.
                binding.webViewProgress.visibility = View.VISIBLE
                // Returning false lets the WebView load every non-callback page itself.
                if (!url.startsWith(CALLBACK_URL_SCHEME)) {
                    return false
                }

                val uri = Uri.parse(url)
                // A callback URL without the SAFEMATEID parameter, a cancelled or failed login,
                // closes the web login and shows the SSO option again.
                val id = uri.getQueryParameter(SSO_KEYWORD) ?: return true.also { onBackPressed() }
                // The WebView is hidden before the user is fetched with the id, and then the
                // session's network data is cleared.
                binding.loginWebView.visibility = View.GONE
                viewModel.getUser(id)
                SessionManager.clearNetworkData()
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.webViewProgress.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }
        }
        binding.loginWebView.loadUrl(sso.requestSafemateNextOfKin)
    }

    override fun onSmsCodeSubmitted(code: String) {
        // Releases the receiver before verification; onVerify calls unregister again, which the
        // catch handles.
        unregisterSmsReceiver()
        // Verify the TFA pin
        viewModel.verifyTFAPin(code)
    }

    /**
     * Closing the TFA dialog also releases the SMS receiver.
     */
    override fun onSmsCodeDismissed() {
        try {
            unregisterSmsReceiver()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResetPasswordClicked(emailMobile: String) {
        viewModel.resetPassword(emailMobile)
    }

    override fun onReopenForgotPasswordDialog() {
        openPasswordDialog()
    }

    /**
     * ARG_IS_AUTH is true when a phone number is stored; the dialog gets the current field text as
     * its initial value.
     */
    private fun openPasswordDialog() {
        ForgotPasswordDialog(this).apply {
            arguments = bundleOf(
                ForgotPasswordDialog.ARG_IS_AUTH to SessionManager.getPhoneNumberRaw().isNotEmpty(),
                ForgotPasswordDialog.ARG_EMAIL_MOBILE to this@LoginFragment.binding.etMobileEmail.text()
            )
            show(this@LoginFragment.context.supportFragmentManager, ForgotPasswordDialog.TAG)
        }
    }

    override fun onVisibilityChanged(isKeyboardVisible: Boolean) {
        // Hides the caption while the keyboard is visible.
        binding.linLoginCaption.isVisible = !isKeyboardVisible
    }

    /**
     * Also called from the WebView client when the callback has no id; hides the web layout and
     * shows the SSO option again.
     */
    fun onBackPressed() {
        binding.webLayout.isVisible = false
        context.setSSOVisibility(true)
    }
}
