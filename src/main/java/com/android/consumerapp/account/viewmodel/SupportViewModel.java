/*
 * Backs a support screen: it builds the plain-text body of a support email and loads a Device into
 * LiveData. fetchDevice runs the injected GetDeviceUseCase and folds its Either result through
 * FailureHandler and ResponseHandler, which reach the private handlers through the static dispatch
 * methods. A successful Device is stored in the LiveData that getDevice exposes.
 * buildSupportMessage assembles app, environment, OS and hardware sections from string resources
 * and Build fields, then places the account sections from buildSupportDetails into a formatted
 * footer resource. The only state is the use case and the device LiveData.
 */
package com.android.consumerapp.account.viewmodel;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.account.model.Device;
import com.android.consumerapp.core.model.Asset;
import com.android.consumerapp.core.model.user.UserAccount;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signin.model.UserModel;
import com.spireon.kahu.R;

import app.analytics.AnalyticsManager;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import app.either.Either;

import app.interactor.GetDeviceUseCase;

import app.auth.token.UseCase;

import app.util.JwtDecoder;

import com.android.consumerapp.core.base.BaseViewModel;

public class SupportViewModel extends BaseViewModel {
    private final GetDeviceUseCase deviceUseCase;
    /**
     * Written only by handleResponse; getDevice hands out this mutable instance itself.
     */
    private final MutableLiveData<Device> device = new MutableLiveData<>();

    public SupportViewModel(GetDeviceUseCase deviceUseCase) {
        this.deviceUseCase = deviceUseCase;
    }

    // Entry points for the function references, which cannot reach handleFailure and handleResponse directly.
    public static final void dispatchFailure(SupportViewModel model, Failure failure) {
        model.handleFailure(failure);
    }

    public static final void dispatchResponse(SupportViewModel model, Device device) {
        model.handleResponse(device);
    }

    /**
     * Builds the account sections that go into the mail footer. With devices true, the serial and
     * VIN sections are always written, using the no-data placeholder when the value is missing.
     * The vehicle, name, ID, email and phone sections appear only when they have content. A null
     * account therefore yields just the two placeholder sections, or an empty string when devices
     * is false.
     */
    private final String buildSupportDetails(Context context, UserAccount account, boolean devices) {
        StringBuilder msg = new StringBuilder();
        if (devices) {
            String serial = account == null ? null : account.getDeviceSerial();
            String trimmedSerial = serial == null ? null : serial.trim();
            // A value counts as missing when it is null or empty after trimming, so "  " gets the
            // placeholder; the same test guards every later field.
            if (!(trimmedSerial == null || trimmedSerial.length() == 0)) {
                msg.append("\n" + context.getString(R.string.lbl_support_device_serial));
                msg.append("\n" + context.getString(R.string.support_email_separator_small) + "\n");
                msg.append(serial);
            } else {
                msg.append("\n" + context.getString(R.string.lbl_support_device_serial));
                msg.append("\n" + context.getString(R.string.support_email_separator_small) + "\n");
                msg.append("\n" + context.getString(R.string.no_data_default) + "\n");
            }
            Asset asset = account == null ? null : account.getAsset();
            String vin = asset == null ? null : asset.getVin();
            String trimmedVin = vin == null ? null : vin.trim();
            if (!(trimmedVin == null || trimmedVin.length() == 0)) {
                msg.append("\n\n" + context.getString(R.string.lbl_support_vin));
                msg.append("\n" + context.getString(R.string.support_email_separator_small) + "\n");
                msg.append(trimmedVin);
            } else {
                msg.append("\n\n" + context.getString(R.string.lbl_support_vin));
                msg.append("\n" + context.getString(R.string.support_email_separator_small) + "\n");
                msg.append("\n" + context.getString(R.string.no_data_default) + "\n");
            }
        }
        String name = "";
        // Year, make and model are joined with single spaces, skipping blank parts. For example,
        // year "2019", make "Ford" and a blank model give "2019 Ford".
        StringBuilder vehicle = new StringBuilder("");
        Asset asset = account == null ? null : account.getAsset();
        String year = asset == null ? null : asset.getYear();
        String trimmedYear = year == null ? null : year.trim();
        if (!(trimmedYear == null || trimmedYear.length() == 0)) {
            vehicle.append(trimmedYear);
        }
        String make = asset == null ? null : asset.getMake();
        String trimmedMake = make == null ? null : make.trim();
        if (!(trimmedMake == null || trimmedMake.length() == 0)) {
            vehicle.append(" " + trimmedMake);
        }
        String model = asset == null ? null : asset.getModel();
        String trimmedModel = model == null ? null : model.trim();
        if (!(trimmedModel == null || trimmedModel.length() == 0)) {
            vehicle.append(" " + trimmedModel);
        }
        String vehicleText = vehicle.toString();
        // The trim lets a vehicle made only of separators count as empty, so the section is then
        // skipped.
        if (!TextUtils.isEmpty(vehicleText.trim())) {
            msg.append("\n\n" + context.getString(R.string.lbl_support_vehicle_type));
            msg.append("\n" + context.getString(R.string.support_email_separator_small) + "\n");
            msg.append(vehicle.toString());
        }
        Identity identity = account == null ? null : account.getIdentity();
        UserModel user = identity == null ? null : identity.getUser();
        String firstName = user == null ? null : user.getFirstName();
        String trimmedFirstName = firstName == null ? null : firstName.trim();
        // The first and last names are joined with a space. For example, first "A" and last "B"
        // give "A B". A blank first name with last "B" gives " B", which still passes the trimmed
        // check below.
        if (!(trimmedFirstName == null || trimmedFirstName.length() == 0)) {
            name = "" + firstName;
        }
        String lastName = user == null ? null : user.getLastName();
        String trimmedLastName = lastName == null ? null : lastName.trim();
        if (!(trimmedLastName == null || trimmedLastName.length() == 0)) {
            name = name + ' ' + lastName;
        }
        if (name.trim().length() > 0) {
            msg.append("\n\n" + context.getString(R.string.lbl_support_name));
            msg.append("\n" + context.getString(R.string.support_email_separator_small) + "\n");
            msg.append(name);
        }
        String id = user == null ? null : user.getId();
        String trimmedId = id == null ? null : id.trim();
        if (!(trimmedId == null || trimmedId.length() == 0)) {
            msg.append("\n\n" + context.getString(R.string.lbl_support_id));
            msg.append("\n" + context.getString(R.string.support_email_separator_small) + "\n");
            msg.append(trimmedId);
        }
        String email = user == null ? null : user.getEmail();
        String trimmedEmail = email == null ? null : email.trim();
        if (!(trimmedEmail == null || trimmedEmail.length() == 0)) {
            msg.append("\n\n" + context.getString(R.string.lbl_support_email));
            msg.append("\n" + context.getString(R.string.support_email_separator_small) + "\n");
            msg.append(trimmedEmail);
        }
        String phone = user == null ? null : user.getPhone();
        String trimmedPhone = phone == null ? null : phone.trim();
        if (!(trimmedPhone == null || trimmedPhone.length() == 0)) {
            msg.append("\n\n" + context.getString(R.string.lbl_support_phone));
            msg.append("\n" + context.getString(R.string.support_email_separator_small) + "\n");
            msg.append(trimmedPhone);
        }
        return msg.toString();
    }

    /**
     * Reached only through dispatchResponse on the right branch of the fold. setValue notifies
     * observers of getDevice synchronously and is a main-thread call.
     */
    private final void handleResponse(Device it) {
        this.device.setValue(it);
    }

    /**
     * Only cancels the use case; it starts no fetch itself, since fetchDevice is what runs it.
     */
    public final void refreshDevice() {
        this.deviceUseCase.cancel();
    }

    public final MutableLiveData<Device> getDevice() {
        return this.device;
    }

    /**
     * Builds the full email body in a fixed order: app name, user identifier, app version,
     * environment, OS version, device, distinct identifier, and then the footer resource that
     * receives the account details as its format argument.
     */
    public final String buildSupportMessage(Context context, UserAccount account, boolean devices) {
        StringBuilder msg = new StringBuilder();
        msg.append(context.getString(R.string.app_name) + " " + context.getString(R.string.lbl_support_android));
        if (account != null) {
            Identity identity = account.getIdentity();
            UserModel user = identity == null ? null : identity.getUser();
            String globalId = user == null ? null : user.getGlobalId();
            // A non-empty globalId wins. The namespace decoded from the token is used only when
            // globalId is null or empty and a token exists; a null or empty namespace adds no
            // section.
            if (!(globalId == null || globalId.length() == 0)) {
                msg.append("\n\nUser Identifier").append("\n-------------").append("\n");
                msg.append(globalId);
            } else if (account.getToken() != null) {
                JwtDecoder instance = JwtDecoder.instance;
                String token = account.getToken();
                CharSequence userNamespace = instance.getUserNamespace(token);
                if (!(userNamespace == null || userNamespace.length() == 0)) {
                    msg.append("\n\nUser Identifier").append("\n-------------").append("\n");
                    msg.append((CharSequence) instance.getUserNamespace(token));
                }
            }
        }
        msg.append("\n\n" + context.getString(R.string.lbl_support_app_version));
        msg.append("\n" + context.getString(R.string.support_email_separator));
        msg.append("\n6.12.0");
        msg.append("\n\n" + context.getString(R.string.lbl_support_env));
        msg.append("\n" + context.getString(R.string.support_email_separator) + "\n");
        String string = context.getString(R.string.lbl_support_staging);
        // The string literal is tested for containing the staging label's text. If it does, the
        // staging label is shown; otherwise the release label is shown.
        if ("kahu".contains(string)) {
            string = context.getString(R.string.lbl_support_staging);
        } else {
            string = context.getString(R.string.lbl_support_release);
        }
        msg.append(string);
        msg.append("\n\n" + context.getString(R.string.lbl_support_os_version));
        msg.append("\n" + context.getString(R.string.support_email_separator));
        msg.append("\n" + Build.VERSION.RELEASE);
        msg.append("\n\n" + context.getString(R.string.lbl_support_device));
        msg.append("\n" + context.getString(R.string.support_email_separator_small));
        // append returns msg itself, so deviceLine is the same builder, and the trimmed device
        // name lands right after this newline.
        StringBuilder deviceLine = msg.append('\n');
        CharSequence deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        // Strips characters up to ' ' from both ends.
        int startIndex = 0;
        // Example: manufacturer "Acme" and model "X1 " give "Acme X1 ". endIndex falls from 7 to
        // 6, so "Acme X1" is appended. If both are empty, the name is " ", startIndex passes
        // endIndex, and an empty string is appended.
        int endIndex = deviceName.length() - 1;
        boolean startFound = false;
        while (startIndex <= endIndex) {
            char ch = deviceName.charAt(!startFound ? startIndex : endIndex);
            boolean isBlank = ch <= ' ';
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                } else {
                    startIndex++;
                }
            } else if (!isBlank) {
                break;
            } else {
                endIndex--;
            }
        }
        deviceLine.append(deviceName.subSequence(startIndex, endIndex + 1).toString());
        // Added only for a non-null account. The analytics user id is requested with false as its
        // second argument.
        if (account != null) {
            msg.append("\n\nDistinct Identifier").append("\n-----------------").append("\n");
            AnalyticsManager instance3 = AnalyticsManager.Companion.getInstance();
            msg.append(instance3.getUserId(account, false));
        }
        // The details string is passed as the footer resource's format argument, so where it
        // appears depends on that resource's placeholder.
        return msg.append(context.getString(R.string.lbl_support_mail_footer, buildSupportDetails(context, account, devices))).toString();
    }

    /**
     * Stores the id on the shared use case; fetchDevice passes only UseCase.None, so it supplies
     * no id of its own.
     */
    public final void requestAssetUpdate(String assetId) {
        this.deviceUseCase.setDeviceId(assetId);
    }

    public final void fetchDevice() {
        // Each result is an Either. Its failure side goes through FailureHandler to the inherited
        // handleFailure, and its Device side goes through ResponseHandler to handleResponse. The
        // callback returns Unit because it is a Kotlin function.
        this.deviceUseCase.execute(result -> {
            ((Either<? extends Failure, Device>) result).fold(new FailureHandler(this), new ResponseHandler(this));
            return Unit.INSTANCE;
        }, new UseCase.None());
    }
}
