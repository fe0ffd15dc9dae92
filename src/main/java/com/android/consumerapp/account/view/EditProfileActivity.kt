/*
 * Screen for editing profile fields, backed by an EditProfileViewModel and a SignupFormBinding
 * layout. onCreate inflates the layout, registers three callback objects that route view-model
 * updates back into internal methods here, then fills the inputs from the inherited userAccount
 * and attaches text watchers. Each edit marks the view model as editing and pushes the trimmed
 * value into it, with the phone value formatted first. Saving validates, shows a progress dialog
 * and calls saveChanges. The outcome returns through onApiSuccess, which closes with RESULT_OK, or
 * through handleFailure, which shows field errors or a snackbar.
 */
package com.android.consumerapp.account.view

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import com.android.consumerapp.account.model.UserInfo
import com.android.consumerapp.account.viewmodel.EditProfileViewModel
import com.spireon.kahu.R
import app.databinding.SignupFormBinding
import app.alerts.ui.AlertDialogFragment
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.exception.ValidationFailure
import com.android.consumerapp.core.extensions.failure
import com.android.consumerapp.core.extensions.observe
import app.util.PhoneFormatter
import app.util.ViewUtils

class EditProfileActivity : EditProfileActivityBase() {

    private lateinit var binding: SignupFormBinding
    private lateinit var title: String

    /**
     * One helper drives both the progress dialog and the discard dialog, so every path out of a
     * save calls dismissProgress on it.
     */
    private var dialogHelper: AlertDialogFragment = AlertDialogFragment()

    /**
     * ViewModelLazy resolves the view model on the first read of viewModel and returns the same
     * instance afterwards.
     */
    private val viewModelLazy: kotlin.Lazy<EditProfileViewModel> = ViewModelLazy(
        EditProfileViewModel::class,
        ViewModelStoreProvider(this),
        DefaultFactoryProvider(this),
        CreationExtrasProvider(null, this)
    )
    val viewModel: EditProfileViewModel get() = viewModelLazy.value

    private var dialogListener = DialogInterface.OnClickListener { dialog, choice ->
        onDialogChoice(dialog, choice)
    }


    /**
     * While the view model reports unsaved edits, back opens the leave-or-stay dialog instead of
     * closing the screen.
     */
    override fun onBackPressed() {
        if (viewModel.isEditing) showDiscardChangesDialog()
        else super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the observers and bindUserData run, because the callbacks
        // and watchers all touch it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile)

        // title is lateinit and is read by setupToolbar inside bindUserData, so it has to be
        // assigned first.
        title = getString(R.string.edit_profile_title)

        setupViewModelObservers()
        bindUserData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped on configuration changes, since the ViewModel and its work survive those.
        if (!isChangingConfigurations) viewModel.clearUseCases()
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        viewModel.loadUserData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through onBackPressed so it gets the same unsaved-changes
        // check, and the superclass result is still returned.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.applyStatusBarColor(window, R.color.tool_bar_color)
    }


    private fun setupViewModelObservers() {
        with(viewModel) {
            observe(completedLiveData, ApiSuccessCallback(this@EditProfileActivity))
            observe(userInfo, UserInfoCallback(this@EditProfileActivity))
            failure(failure, FailureCallback(this@EditProfileActivity))
        }
    }

    private fun onDialogChoice(dialog: DialogInterface, choice: Int) {
        // Leave calls the superclass back handling directly, skipping the isEditing check that
        // would reopen this dialog. Any other button only calls dismissProgress on the helper.
        if (choice == DialogInterface.BUTTON_POSITIVE) { super.onBackPressed(); finish() }
        else dialogHelper.dismissProgress()
    }

    private fun onSaveClicked(view: View) {
        currentFocus.apply { (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(this?.windowToken, 0) }
        // Nothing is sent when validation fails. Otherwise the progress dialog stays up until
        // onApiSuccess or handleFailure dismisses it.
        if (viewModel.validate(this)) { dialogHelper.showProgress(this,
            getString(R.string.msg_saving_changes)
        );viewModel.saveChanges()
        }
    }

    private fun onRetryClicked(view: View) = onRetry()


    private fun bindUserData() {
        setupToolbar()

        // The fields are filled before any watcher is attached, so loading them neither calls
        // startEditing nor pushes values into the view model. Each cursor is moved to the end of
        // its text.
        userAccount?.identity?.user?.let { user ->
            binding.apply {
                phoneInput.setText(user.username)
                passwordInput.setText(user.phone ?: "")
                passwordInput.setSelection(passwordInput.text?.length ?: 0)
                confirmInput.setText(user.email ?: "")
                confirmInput.setSelection(confirmInput.text?.length ?: 0)
            }
        }

        binding.nameInput.apply {
            setText(userAccount?.asset?.color ?: "")
            setSelection(text?.length ?: 0)
        }

        binding.passwordInput.addTextChangedListener(phoneWatcher)

        binding.confirmInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Email is stored trimmed after every change, and onTextChanged marks the form as
            // being edited.
            override fun afterTextChanged(editable: Editable?) = viewModel.updateEmail(editable.toString().trim())
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = viewModel.startEditing()
        })

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable?) = viewModel.setColor(editable.toString().trim())
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = viewModel.startEditing()
        })

        binding.submitButton.setOnClickListener { onSaveClicked(it) }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbarInclude.toolbar)
        setupToolbar(binding.toolbarInclude.toolbar, title, R.drawable.ic_arrow_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The info argument is not read. The button is enabled only while editing and when
     * validate(this) passes, and it is re-evaluated on each userInfo update.
     */
    internal fun enablesSave(info: UserInfo?) {
        binding.submitButton.isEnabled = viewModel.isEditing && viewModel.validate(this)
    }

    internal fun handleFailure(failure: Failure?) {
        dialogHelper.dismissProgress()
        // Validation errors go onto the two input layouts. Any other failure, including null,
        // shows a snackbar whose action calls onRetryClicked.
        if (failure is ValidationFailure) {
            binding.emailLayout.error = failure.emailError
            binding.passwordLayout.error = failure.phoneError
        } else {
            showSnackBarError(binding.root, failure, { onRetryClicked(it) })
        }
    }


    private fun showDiscardChangesDialog() {
        dialogHelper.showDialogWithTwoButtons(
            this,
            R.string.edit_profile_back_title,
            R.string.edit_profile_back_message,
            R.string.leave,
            R.string.stay,
            dialogListener
        )
    }

    internal fun onApiSuccess(result: Boolean?) {
        dialogHelper.dismissProgress()
        // Only an explicit false keeps the screen open; a missing result counts as success
        if (result != false) {
            enablesSave(null)
            sendWidgetUpdateBroadcasts()
            // setResult has to come before finish for RESULT_OK to reach the calling activity.
            setResult(RESULT_OK)
            finish()
        }
    }

    private val phoneWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { viewModel.startEditing() }

        override fun afterTextChanged(editable: Editable?) {
            // Detached while reformatting so that setText does not re-enter this watcher
            binding.passwordInput.removeTextChangedListener(this)
            try {
                editable?.let {
                    // The whole text is reformatted, written back and stored in the view model,
                    // and then the cursor moves to the end.
                    val formatted = PhoneFormatter.companion.formatPhoneNumber(it.toString()).trim()
                    binding.passwordInput.setText(formatted)
                    viewModel.updatePhone(formatted)
                    binding.passwordInput.setSelection(binding.passwordInput.text?.length ?: 0)
                }
            } catch (e: Exception) {
                Log.d("PhoneFormatter", e.toString())
            }
            // Re-attached outside the try block so the watcher stays active even when formatting
            // throws.
            binding.passwordInput.addTextChangedListener(this)
        }
    }

    fun onRetry() {  }
}
