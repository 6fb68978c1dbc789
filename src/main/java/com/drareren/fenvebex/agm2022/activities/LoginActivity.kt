/*
 * Runs the sign-in screen. It checks that both fields are filled, sends the username and password
 * to the repository, and saves the returned login on success. It then creates or signs into a
 * Firebase account whose email is built from the returned number and whose password is the
 * returned sign hash. After a new account it registers a contact; after a sign-in it watches the
 * contact to set the messaging topic. Every finished path opens the main screen and closes this
 * one. AUTO_LOGIN skips the form and reuses the saved sign hash, and two fetchHome calls set the
 * header colour and image.
 */
package com.drareren.fenvebex.agm2022.activities

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.messaging.FirebaseMessaging
import com.drareren.fenvebex.agm2022.K4App
import com.drareren.fenvebex.agm2022.R
import com.drareren.fenvebex.agm2022.repository.networking.Contact
import app.databinding.LoginBinding
import app.sync.DataRepository
import com.bumptech.glide.request.target.CustomTarget
import extensions.conceal
import extensions.hide
import extensions.show
import com.bumptech.glide.request.transition.Transition
import app.dialogs.FieldDefaults
import app.dialogs.LoginMode
import app.dialogs.Navigator
import app.dialogs.NetworkingRepository
import app.dialogs.RequirementLevel
import app.dialogs.ViewHelper
import app.remote.LoginResponse
import app.prefs.PreferenceStore
import app.resource.LoadState

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: LoginBinding
    private lateinit var repository: DataRepository
    private lateinit var preferences: PreferenceStore
    private lateinit var auth: FirebaseAuth
    /**
     * Set only by registerMessaging and removed in onDestroy; it stays null if sign-in never
     * succeeds.
     */
    private var registration: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The repository comes from the K4App application object and is not built here.
        repository = (application as K4App).repository
        preferences = PreferenceStore.factory.create(applicationContext)

        auth = FirebaseAuth.getInstance()
        supportActionBar?.hide()

        // The activity title is cast to String before it is passed on.
        repository.fetchTitleDetails(title as String)

        // load top image
        loadAvatar()

        // Prefill top background color
        repository.fetchHome(false) { setupResponse ->
            binding.contentLayout.background =
                ColorDrawable(
                    try {
                        // Uses the response colour when one is present and the colour resource
                        // otherwise.
                        Color.parseColor(setupResponse.data?.topBackgroundColor ?: getString(R.color.colorPrimary))
                    } catch (e: RuntimeException) {
                        // Color.parseColor throws on an empty or malformed colour; that gives the
                        // primary colour, as a missing one does.
                        Color.parseColor(getString(R.color.colorPrimary))
                    }
                )
        }

        // Runs before the click listener is wired, so an unwired skip link is already gone when
        // login is not OPTIONAL.
        updateSkipVisibility()
        // The skip link is shown, and wired, only when login is OPTIONAL.
        if (FieldDefaults.defaultRequirement === RequirementLevel.OPTIONAL) {
            binding.textViewLoginContinue.setOnClickListener {
                // No need to authenticate, go to home screen
                openHomeAndFinish()
            }
        }

        setupViews()

        // AUTO_LOGIN signs in with the login saved on this device, if there is one, without the
        // form; with none, by the code the server sends to this device by SMS.
        val savedSignHash = preferences.get<String>(PreferenceStore.SettingsField.SIGNHASH)
        // Any value other than AUTO_LOGIN, including a missing extra, leaves the form for manual
        // login.
        val mode = intent.getSerializableExtra("key-login-type")
        if (mode == LoginMode.AUTO_LOGIN && !savedSignHash.isNullOrEmpty()) {
            val savedNumber = preferences.get<String>(PreferenceStore.SettingsField.NUMBER)
            // Only the number and sign hash are filled in, and they are the only fields
            // signInWithCredentials reads. A saved number that does not parse as an Int becomes
            // null.
            signInWithCredentials(
                LoginResponse(savedNumber?.toIntOrNull(), null, null, null, null, savedSignHash, null, null, null)
            )
        } else if (mode == LoginMode.AUTO_LOGIN) {
            Navigator.openVerification(this)
            // Finishing here keeps the login screen out of the back stack behind the verification
            // screen.
            finish()
        }
    }

    private fun setupViews() {
        // set defaults for views
        binding.linearLoginProcess.visibility = View.GONE
        // Starts on the form with the progress panel gone; showLoading and showLoginForm switch
        // between the two.
        binding.linearLoginForm.visibility = View.VISIBLE

        binding.buttonLogin.setOnClickListener {
            attemptLogin()
        }
    }

    private fun updateSkipVisibility() {
        binding.textViewLoginContinue.visibility =
            if (FieldDefaults.defaultRequirement === RequirementLevel.OPTIONAL) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // Removing the contact listener stops its callback from calling openHomeAndFinish after
        // this activity is destroyed.
        registration?.remove()
        super.onDestroy()
    }

    private fun attemptLogin() {
        // An empty field shows its error and sends no request.
        if (!validateInputs()) {
            return
        }

        // The callback may run several times, first with LOADING and then with SUCCESS or ERROR.
        // Each call switches the panels.
        repository.login(
            binding.editTextUsername.text.toString(),
            binding.editTextPassword.text.toString(),
        ) { response ->
            when (response.status) {
                LoadState.SUCCESS -> {
                    showLoginForm()
                    // A SUCCESS with no sign hash counts as a rejected login, and the server's
                    // errorMsg is shown, or an empty message if there is none.
                    if (response.data?.signHash.isNullOrEmpty()) {
                        showError(response.data?.errorMsg ?: "")
                    } else {
                        // no error
                        savePreferences(response.data)
                        // Preferences are saved before the account step, so a later AUTO_LOGIN
                        // finds the sign hash even if that step fails.
                        createAccount(response.data)
                    }
                }
                LoadState.LOADING -> {
                    showLoading()
                }
                LoadState.ERROR -> {
                    showLoginForm()
                    // Transport or server failures show a fixed message rather than any text from
                    // the response.
                    showError(getString(R.string.error_login_failed))
                }
                else -> {}
            }
        }
    }

    private fun clearLoginError() {
        binding.textViewLoginError.text = ""
        binding.textViewLoginError.conceal()
    }

    /**
     * The username is checked first and the check stops there. With both fields empty, only the
     * username error appears.
     */
    private fun validateInputs(): Boolean {
        // validate username
        if (!validateUsername()) {
            return false
        }

        // validate password
        if (!validatePassword()) {
            return false
        }

        return true
    }

    private fun validateUsername(): Boolean {
        // validate username
        return if (binding.editTextUsername.text.toString().isNotEmpty()) {
            // Clears any earlier error. The password check that follows may set a new one.
            clearLoginError()
            true
        } else {
            val message = getString(R.string.invalid_username)
            showError(message)
            false
        }
    }

    private fun validatePassword(): Boolean {
        // validate password
        return if (binding.editTextPassword.text.toString().isNotEmpty()) {
            clearLoginError()
            true
        } else {
            val message = getString(R.string.invalid_password)
            showError(message)
            false
        }
    }

    private fun showError(message: String) {
        binding.textViewLoginError.text = message
        binding.textViewLoginError.show()
    }

    private fun showLoading() {
        binding.textViewLoginMessage.text = getString(R.string.message_login)
        binding.linearLoginProcess.show()
        binding.linearLoginForm.hide()
        // The skip link is hidden outright while loading; showLoginForm brings it back only
        // through updateSkipVisibility.
        binding.textViewLoginContinue.hide()
    }

    private fun showLoginForm() {
        binding.textViewLoginMessage.text = ""
        binding.linearLoginProcess.hide()
        binding.linearLoginForm.show()
        updateSkipVisibility()
    }

    private fun savePreferences(loginResponse: LoginResponse?) {
        // A null response saves nothing.
        loginResponse?.let { response ->
            preferences.saveLogin(
                response.number,
                response.firstName,
                response.lastName,
                response.email,
                response.culture,
                response.signHash,
                response.pictureUrl
            )
        }
    }

    private fun createContact(loginResponse: LoginResponse?) {
        val contact = Contact()
        // The `!!` throws when no user is signed in. This is called only after
        // createUserWithEmailAndPassword succeeds, and that signs in the new user.
        contact.authId = FirebaseAuth.getInstance().currentUser?.uid!!
        // Joins only the non-null names with one space, so a first name alone gives just that name
        // with no trailing space, and no names gives "".
        contact.fullName = listOfNotNull(loginResponse?.firstName, loginResponse?.lastName).joinToString(" ")
        loginResponse?.firstName?.let { firstName ->
            contact.firstName = firstName
        }
        loginResponse?.lastName?.let { lastName ->
            contact.lastName = lastName
        }

        NetworkingRepository.registerContact(contact) {
            // Home opens from the registration callback, after registerContact reports back.
            openHomeAndFinish()
        }
    }

    private fun createAccount(loginResponse: LoginResponse?) {
        loginResponse?.let { response ->
            showLoading()
            val email = "${response.number}@login.example"
            // Both paths that reach this method pass a non-empty sign hash, so the password is
            // never the text "null".
            val password = response.signHash.toString()
            // Falls back to signing in when the account cannot be created
            auth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this) { task ->
                    showLoginForm()
                    if (task.isSuccessful) {
                        createContact(loginResponse)
                    } else {
                        // When the account cannot be created, the same number and hash are tried
                        // as a sign-in.
                        signInWithCredentials(loginResponse)
                    }
                }
        }
    }

    private fun registerMessaging() {
        // The listener can fire more than once. Each call subscribes to or unsubscribes from a
        // topic named by the contact's authId, then calls openHomeAndFinish.
        registration = NetworkingRepository.observeContact { contact ->
            if (contact.isNetworkEnable) {
                FirebaseMessaging.getInstance().subscribeToTopic(contact.authId)
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(contact.authId)
            }
            openHomeAndFinish()
        }
    }

    private fun signInWithCredentials(loginResponse: LoginResponse?) {
        loginResponse?.let { response ->
            showLoading()
            val email = "${response.number}@login.example"
            val password = response.signHash.toString()
            auth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this) { task ->
                    showLoginForm()
                    if (task.isSuccessful) {
                        registerMessaging()
                    } else {
                        // A failed sign-in still opens home, without the contact listener or any
                        // topic change.
                        openHomeAndFinish()
                    }
                }
        }
    }

    private fun openHomeAndFinish() {
        Navigator.openMain(this)
        // Finishing removes the login screen, so Back from the main screen does not return here.
        finish()
    }

    private fun loadAvatar() {
        // This makes a second fetchHome call besides the one in onCreate that sets the
        // background colour.
        repository.fetchHome(false) { response ->
            Glide.with(applicationContext).asBitmap()
                .load(response.data?.homeTopImageUrl).into(
                    object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            binding.image.setImageBitmap(resource)
                            ViewHelper.show(binding.image)
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            // A failed load hides the header image instead of leaving an empty
                            // space.
                            ViewHelper.hide(binding.image)
                        }

                        // Nothing is released here, because the bitmap was handed straight to the
                        // image view.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    }
                )
        }
    }
}
