/*
 * Shows the signed-in user's profile, built from the cached account (`userAccount`) provided by
 * `ProfileActivityBase`. `onCreate` registers the view model observers first, then creates the
 * progress dialog and fills the name, initials, email and phone header. If the account already
 * holds a device serial, the vehicle section is filled at once. Otherwise `showLoading` fetches
 * the device, and the result or failure comes back through `onDeviceResponseRecevied` or
 * `handleFailure`, which save the serial and fill the vehicle section. The edit menu opens
 * `EditProfileActivity`, and a `RESULT_OK` reply reloads the account and rebinds the contact rows.
 */
package com.android.consumerapp.account.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.alerts.ui.AlertDialogFragment
import app.alerts.ui.SnackbarHelper
import app.analytics.AnalyticsManager
import app.cache.PrefsStore
import app.databinding.ProfileLayoutBinding
import app.util.CommonUtils
import app.util.ViewUtils
import com.android.consumerapp.account.model.Device
import com.android.consumerapp.account.viewmodel.ProfileViewModel
import com.spireon.kahu.R
import com.android.consumerapp.core.exception.Failure
import com.android.consumerapp.core.extensions.failure
import com.android.consumerapp.core.extensions.observe
import java.util.Locale

class ProfileActivity : ProfileActivityBase() {

    /**
     * Scoped to this activity, so the device request and its observers survive configuration
     * changes.
     */
    private val viewModel by viewModels<ProfileViewModel>()

    /**
     * Request code that `onActivityResult` matches to recognise the reply from
     * `EditProfileActivity`.
     */
    private val mRequestCode = 100

    lateinit var binding: ProfileLayoutBinding
    lateinit var prefs: PrefsStore
    /**
     * Assigned in `onCreate` before any method that calls `dismissProgress` or `showProgress`;
     * using it earlier throws `UninitializedPropertyAccessException`.
     */
    private lateinit var dialog: AlertDialogFragment


    /**
     * Fills the vehicle rows from `userAccount`, closing any progress dialog first. `showIds`
     * becomes true only when the year/make/model line, the VIN or the color is present, and it
     * gates the margin adjustment and the `llVin` row.
     */
    private fun populateVehicleDetails() {
        dialog.dismissProgress()

        // Each part after the year is prefixed with a space and the result is trimmed. So "2019",
        // "Honda", "Civic" gives "2019 Honda Civic", and a missing year with make "Honda" gives
        // "Honda".
        val vehicleInfoBuilder = StringBuilder("")

        var showIds = false

        val vehicleElements = userAccount?.asset

        val year = vehicleElements?.year?.trim()?.toString()

        if(!year.isNullOrEmpty()) {
            vehicleInfoBuilder.append(year)
        }

        val make = vehicleElements?.make?.trim()?.toString()
        if(!make.isNullOrEmpty()) {
            vehicleInfoBuilder.append(" ").append(make)
        }

        val model = vehicleElements?.model?.trim()?.toString()

        if(!model.isNullOrEmpty()) {
            vehicleInfoBuilder.append(" ").append(model)
        }

        val vehicleInfo = vehicleInfoBuilder.toString().trim()

        if (! TextUtils.isEmpty(vehicleInfo)) {
            // Some info is set, let's add it to the view
            binding.tvUserName.text = vehicleInfo
            binding.llMainVehicleDetails.visibility = View.VISIBLE
            showIds = true
        }

        val vin = vehicleElements?.vin?.trim()?.toString()

        if (!vin.isNullOrEmpty()) {
            // VIN number is set, let's add it to the view
            binding.tvCarTypeLabel.text = vin
            binding.llCarType.visibility = View.VISIBLE
            showIds = true
        }

        val username = userAccount?.identity?.user?.username

        // The username row is shown without changing `showIds`.
        if (username != null && !username.isBlank()) {
            // Custom username is set, let's add it to the view
            binding.llColor.visibility = View.VISIBLE
            binding.tvVinLabel.text = userAccount?.identity?.user?.username
        }

        binding.llUserName.visibility = View.VISIBLE

        val color = vehicleElements?.color?.trim()?.toString()

        // A missing color falls back to the `vehicle_empty_color` string and leaves `showIds`
        // unchanged.
        if (!color.isNullOrEmpty()) {
            // Vehicle color is set, let's add it to the view
            binding.tvDeviceNo.text = color
            showIds = true
        } else {
            binding.tvDeviceNo.text = getString(R.string.vehicle_empty_color)
        }

        // With a partial app experience, the serial label shows the not-installed text in red
        // instead of the device serial.
        if (userAccount?.hasPartialAppExperience() == true) {
            binding.tvUserNameLabel.setTextColor(ContextCompat.getColor(this, R.color.kahu_red_color))
            binding.tvUserNameLabel.text = getString(R.string.lbl_not_installed)
        } else {
            binding.tvUserNameLabel.setTextColor(ContextCompat.getColor(this, R.color.text_color_dark))
            binding.tvUserNameLabel.text = userAccount?.deviceSerial
        }

        if (showIds) {
            adjustTopMargin()
            binding.llVin.visibility = View.VISIBLE
        }
    }

    private fun openEditProfile() {
        val intent = Intent(this@ProfileActivity, EditProfileActivity::class.java)
        startActivityForResult(intent, mRequestCode)
    }

    /**
     * Rebinds the email, phone and color rows after an edit. The name and initials are not
     * refreshed here. Empty values leave the earlier text and visibility as they were.
     */
    private fun bindAccountSummary() {
        val email = userAccount?.identity?.user?.email
        if (!email.isNullOrEmpty()) {
            binding.tvVin.text = email.trim().toString()
            binding.tvVin.visibility = View.VISIBLE
        }

        val phone = userAccount?.identity?.user?.phone
        if (!phone.isNullOrEmpty()) {
            binding.tvMainVehicle.text = CommonUtils.formatPhoneNumber(phone.trim().toString(), this)
            binding.tvMainVehicle.visibility = View.VISIBLE
        }

        binding.llUserName.visibility = View.VISIBLE

        val color = userAccount?.asset?.color
        if (!color.isNullOrEmpty()) {
            binding.tvDeviceNo.text = color.trim().toString()
        } else {
            binding.tvDeviceNo.text = getString(R.string.vehicle_empty_color)
        }
    }



    /**
     * Shows the progress dialog, then asks the view model for the device. The reply reaches this
     * activity only through the observers registered in `onCreate`.
     */
    private fun showLoading() {
        dialog.showProgress(this, getString(R.string.please_wait))
        viewModel.fetchDevice()
    }

    /**
     * An invalid-credentials failure shows the account-updated snackbar and leaves the vehicle
     * section unfilled. Any other failure still fills it from the cached account.
     */
    private fun handleFailure(failure: Failure?) {
        dialog.dismissProgress()
        if (failure is Failure.InvalidCredentialsFailure) {
            SnackbarHelper.showAccountUpdated(this, dialog, DialogInterface.OnClickListener { dialog, which ->
                dismissDialog(dialog, which)
            })
        } else {
            populateVehicleDetails()
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * A null device only closes the progress dialog, so the vehicle section is not filled. A
     * non-blank serial is stored on the account and saved before the vehicle section is rebuilt,
     * so the next `onCreate` skips the fetch.
     */
    private fun onDeviceResponseRecevied(device: Device?) {
        dialog.dismissProgress()

        if (device == null) return

        val serial = device.serialNumber?.trim()?.toString()

        if (!serial.isNullOrEmpty()) {
            userAccount?.let {
                it.deviceSerial = serial
                userAccountManager.saveAccount(it)
            }
        }

        populateVehicleDetails()
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.profileToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.profile)
    }

    /**
     * Runs only when the `llCarType` row is `GONE`. The vehicle-details top margin then goes to
     * `llMainVehicleDetails` if visible, otherwise to `llUserName`.
     */
    private fun adjustTopMargin() {
        // Determine top margin of the elements next to vin number based on whether vin is visible or not
        if (binding.llCarType.visibility == View.GONE) {
            if (binding.llMainVehicleDetails.visibility == View.VISIBLE) {
                (binding.llMainVehicleDetails.layoutParams as LinearLayout.LayoutParams).topMargin = resources.getDimension(R.dimen.top_margin_for_vehicle_details).toInt()
            } else if (binding.llUserName.visibility == View.VISIBLE) {
                (binding.llUserName.layoutParams as LinearLayout.LayoutParams).topMargin = resources.getDimension(R.dimen.top_margin_for_vehicle_details).toInt()
            }
        }
    }

    /**
     * Builds the full name and initials from the first and last names. For example, "ann" and
     * "lee" give "ann lee" and the initials "AL". A missing first name leaves " lee", which is
     * trimmed to "lee" with the initial "L".
     */
    private fun bindProfileHeader() {
        val user = userAccount?.identity?.user

        var fullName = ""
        var initials = ""

        val firstName = user?.firstName?.trim()?.toString()
        if (!firstName.isNullOrEmpty()) {
            fullName = user?.firstName.toString()
            initials = user?.firstName?.get(0).toString()
        }

        val lastName = user?.lastName?.trim()?.toString()
        if (!lastName.isNullOrEmpty()) {
            fullName = "${fullName} ${user?.lastName}"
            initials = "${initials}${user?.lastName?.get(0)}"
        }

        val finalName = fullName.trim()

        if (finalName.isNotEmpty()) {
            binding.tvColor.text = finalName
            binding.tvColor.visibility = View.VISIBLE
        }

        val finalInitials = initials.trim()

        if (finalInitials.isNotEmpty()) {
            binding.tvCarType.text = finalInitials.uppercase(Locale.getDefault())
            binding.tvCarType.visibility = View.VISIBLE
        }

        val email = user?.email?.trim()?.toString()
        if (!email.isNullOrEmpty()) {
            binding.tvVin.text = email
            binding.tvVin.visibility = View.VISIBLE
        }

        val phone = user?.phone?.trim()?.toString()
        if (!phone.isNullOrEmpty()) {
            binding.tvMainVehicle.text = CommonUtils.formatPhoneNumber(phone, this)
            binding.tvMainVehicle.visibility = View.VISIBLE
        }
    }

    /**
     * Only the edit request with `RESULT_OK` counts as a change. The account is re-read from
     * `userAccountManager` before rebinding, so the cached copy is replaced.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == mRequestCode && resultCode == Activity.RESULT_OK) {
            showMessageSnackBar(binding.root, getString(R.string.label_information_update_successful))
            userAccount = userAccountManager.getCurrentAccount()
            bindAccountSummary()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsManager.getInstance().trackPage("SCREEN_PROFILE")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)

        // The observers are registered before `showLoading` can start `fetchDevice`, so a quick
        // reply is not missed.
        with(viewModel) {
            observe(deviceLiveData, ::onDeviceResponseRecevied)
            failure(failure, ::handleFailure)
        }

        setupToolbar()

        // Created before the header and vehicle binding below, which use it to close or show
        // progress.
        dialog = AlertDialogFragment()

        bindProfileHeader()

        // A cached serial skips the network fetch entirely.
        val deviceSerial = userAccount?.deviceSerial
        if (!deviceSerial.isNullOrEmpty()) {
            populateVehicleDetails()
        } else {
            showLoading()
        }
    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_profile_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any progress still showing and clears the view model's use case when the activity
        // goes away.
        dialog.dismissProgress()
        viewModel.clearUseCase()
    }

    /**
     * Returns true for the up and edit items it handles, and defers every other item to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_edit -> openEditProfile()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume so the status bar keeps the toolbar color.
        ViewUtils.applyStatusBarColor(window, R.color.tool_bar_color)
    }
}
