/*
 * Drives a sign-up screen. Each public action records a step number, configures one use case and
 * runs it, and fold splits the Either result into a private failure handler or a private success
 * handler. Success handlers publish their data on a dedicated MutableLiveData. Every failure
 * handler publishes a LoginFailure on the one shared loginFailure stream, tagged with the same
 * number that the starting action wrote to step. The alert-preference set is built once in the
 * constructor and sent unchanged by savePreferences, while reset cancels only three of the five
 * use cases.
 */
package com.android.consumerapp.signup.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsManager;
import app.auth.token.UseCase.DefaultErrorHandler;
import app.config.AppConfig;
import app.either.Either;
import app.interactor.EulaUseCase;
import app.interactor.IdentityUseCase;
import app.interactor.InvitationUseCase;
import app.interactor.InvitationsCollectionUseCase;
import app.interactor.PreferencesUseCaseHelper;
import com.android.consumerapp.core.base.BaseViewModel;

import com.android.consumerapp.ConsumerApplication;
import com.android.consumerapp.alertSettings.helper.AlertSettingPreferenceModel;
import com.android.consumerapp.alertSettings.model.Preference;
import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.eula.model.EulaResponseModel;
import com.android.consumerapp.signin.model.Identity;
import com.android.consumerapp.signup.model.Invitation;
import com.android.consumerapp.signup.model.LoginFailure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SignUpViewModel extends BaseViewModel {
   public static final SignUpViewModel.SignUpViewModelCompanion Companion = new SignUpViewModel.SignUpViewModelCompanion((DefaultConstructorMarker)null);
   /**
    * Assigned by the static initializer at the end of the class rather than at its declaration.
    */
   public static final int MAX_ATTEMPTS;
   private final InvitationsCollectionUseCase invitationsCollectionUseCase;
   private final InvitationUseCase invitationUseCase;
   private final IdentityUseCase identityUseCase;
   private final PreferencesUseCaseHelper preferencesUseCaseHelper;
   private final EulaUseCase eulaUseCase;
   /**
    * Holds the preference models sent by savePreferences; initPreferences replaces it with a
    * freshly filled set during construction.
    */
   private HashSet<AlertSettingPreferenceModel> alertPreferences;
   /**
    * Shared error stream for all requests. The first LoginFailure argument tells observers which
    * request failed: 2 for login, 3 for PIN or EULA, 4 for preferences and 5 for account.
    */
   private MutableLiveData<LoginFailure> loginFailure;
   /**
    * Holds the value most recently written by an action or by setStep. Actions overwrite it before
    * their request starts, so it reflects the latest call, not the latest finished request.
    */
   private int step;
   private MutableLiveData<EulaResponseModel> eulaResponse;
   private MutableLiveData<ArrayList<Invitation>> invitations;
   private MutableLiveData<Invitation> invitation;
   private MutableLiveData<Identity> identity;
   /**
    * Only ever set to TRUE, on preference success; a save failure goes to loginFailure instead.
    */
   private MutableLiveData<Boolean> preferencesSaved;

   /**
    * LiveData.setValue must run on the main thread, so the use case callbacks that reach these
    * handlers have to arrive there, or LiveData throws.
    */
   private final void handlePinFailure(Failure failure) {
      this.loginFailure.setValue(new LoginFailure(3, failure));
   }

   /**
    * Publishes the list exactly as received, without filtering or copying it.
    */
   private final void handlePinSuccess(ArrayList<Invitation> response) {
      this.invitations.setValue(response);
   }

   private final void handleAccountFailure(Failure failure) {
      this.loginFailure.setValue(new LoginFailure(5, failure));
   }

   private final void handleAccountSuccess(Invitation invitation) {
      this.invitation.setValue(invitation);
   }

   private final void handlePreferenceFailure(Failure failure) {
      this.loginFailure.setValue(new LoginFailure(4, failure));
   }

   private final void handlePreferenceSuccess(HashSet<AlertSettingPreferenceModel> response) {
      // The response set is ignored; observers learn only that the save succeeded.
      this.preferencesSaved.setValue(Boolean.TRUE);
   }

   private final void handleLoginFailure(Failure failure) {
      this.loginFailure.setValue(new LoginFailure(2, failure));
   }

   /**
    * Resets the application-wide pendingText before publishing, so an observer reacting to
    * identity already sees the reset value.
    */
   private final void handleLoginSuccess(Identity identity) {
      ConsumerApplication.pendingText = "";
      this.identity.setValue(identity);
   }

   /**
    * Adds one model for each alert type, with first arguments 0 to 3. Because the container is a
    * HashSet, any models that compare equal would collapse into a single entry.
    */
   private final void initPreferences() {
      this.alertPreferences = new HashSet();
      this.alertPreferences.add(this.lowBatteryAlertSetting());
      this.alertPreferences.add(this.geofenceAlertSetting());
      this.alertPreferences.add(this.speedAlertSetting());
      this.alertPreferences.add(this.serviceAlertSetting());
   }

   /**
    * Each alert builder fills a Preference under the same namespace with a boolean read from the
    * AppConfig singleton. Because this runs only from the constructor, later AppConfig changes are
    * not reflected. This builder takes its value from isLocationSharing.
    */
   private final AlertSettingPreferenceModel lowBatteryAlertSetting() {
      Preference preference = new Preference();
      preference.setKey("LowBatteryAlert.pushNotification");
      preference.setValue(AppConfig.INSTANCE.isLocationSharing());
      preference.setNamespace("consumerMobile.SkyLink");
      return new AlertSettingPreferenceModel(0, 0, preference);
   }

   /**
    * Takes its value from isAutoRenew.
    */
   private final AlertSettingPreferenceModel geofenceAlertSetting() {
      Preference preference = new Preference();
      preference.setKey("GeofenceAlert.pushNotification");
      preference.setValue(AppConfig.INSTANCE.isAutoRenew());
      preference.setNamespace("consumerMobile.SkyLink");
      return new AlertSettingPreferenceModel(1, 0, preference);
   }

   /**
    * Takes its value from isPushEnabled.
    */
   private final AlertSettingPreferenceModel speedAlertSetting() {
      Preference preference = new Preference();
      preference.setKey("SpeedAlert.pushNotification");
      preference.setValue(AppConfig.INSTANCE.isPushEnabled());
      preference.setNamespace("consumerMobile.SkyLink");
      return new AlertSettingPreferenceModel(2, 0, preference);
   }

   /**
    * Takes its value from isBillingEnabled.
    */
   private final AlertSettingPreferenceModel serviceAlertSetting() {
      Preference preference = new Preference();
      preference.setKey("ServiceAlerts.pushNotification");
      preference.setValue(AppConfig.INSTANCE.isBillingEnabled());
      preference.setNamespace("consumerMobile.SkyLink");
      return new AlertSettingPreferenceModel(3, 0, preference);
   }

   /**
    * Writes step 2, matching the code 2 that a login failure carries. fold receives the failure
    * handler first and the success handler second, and a new pair of handler objects is created
    * for each result.
    */
   public final void login() {
      this.step = 2;
      this.identityUseCase.execute((Function1)(result -> {
         ((Either)result).fold(new SignUpViewModel$LoginHandler$Failure(this), new SignUpViewModel$LoginHandler$Success(this));
         return Unit.INSTANCE;
      }), new DefaultErrorHandler());
   }

   /**
    * Cancels the invitation, invitations-collection and identity use cases. The EULA and
    * preference use cases are not cancelled here.
    */
   public final void reset() {
      this.invitationUseCase.cancel();
      this.invitationsCollectionUseCase.cancel();
      this.identityUseCase.cancel();
   }

   /**
    * Writes step 3, the same value that verifyPin writes, and a EULA failure also reaches
    * loginFailure with code 3.
    */
   public final void fetchEula() {
      this.step = 3;
      this.eulaUseCase.execute((Function1)(result -> {
         ((Either)result).fold(new SignUpViewModel$EulaHandler$Failure(this), new SignUpViewModel$EulaHandler$Success(this));
         return Unit.INSTANCE;
      }), new DefaultErrorHandler());
   }

   private final void handleEulaFailure(Failure failure) {
      // The map is sent empty, so the analytics error event carries only its name.
      HashMap<String, Object> logMap = new HashMap<>();
      AnalyticsManager.Companion.getInstance().logErrorWithMap("GET_USER_AGREEMENT_FAIL", logMap);
      this.loginFailure.setValue(new LoginFailure(3, failure));
   }

   private final void handleEulaSuccess(EulaResponseModel response) {
      // The event is tracked before the response is published, so it is logged whether or not
      // anyone observes eulaResponse.
      AnalyticsManager.Companion.getInstance().trackEvent("GET_USER_AGREEMENT_SUCCESS");
      this.eulaResponse.setValue(response);
   }

   /**
    * Lets callers move the step without starting a request; the next action call overwrites it.
    */
   public final void setStep(int step) {
      this.step = step;
   }

   /**
    * Stores the PIN and passcode on the use case instance before execute starts the request. A
    * failure is published with code 3, and a success publishes the invitation list.
    */
   public final void verifyPin(String userSecret, String challenge) {
      this.step = 3;
      this.invitationsCollectionUseCase.setPin(userSecret);
      this.invitationsCollectionUseCase.setPasscode(challenge);
      this.invitationsCollectionUseCase.execute((Function1)(result -> {
         ((Either)result).fold(new SignUpViewModel$PinHandler$Failure(this), new SignUpViewModel$PinHandler$Success(this));
         return Unit.INSTANCE;
      }), new DefaultErrorHandler());
   }

   /**
    * Stores invitation as the use case's email and header as its password, then runs the use case.
    * The step and the failure code are both 5.
    */
   public final void submitInvitation(String invitation, String header) {
      this.step = 5;
      this.invitationUseCase.setEmail(invitation);
      this.invitationUseCase.setPassword(header);
      this.invitationUseCase.execute((Function1)(result -> {
         ((Either)result).fold(new SignUpViewModel$InvitationHandler$Failure(this), new SignUpViewModel$InvitationHandler$Success(this));
         return Unit.INSTANCE;
      }), new DefaultErrorHandler());
   }

   /**
    * Sends the set built during construction. The step and the failure code are both 4, and a
    * success sets preferencesSaved to TRUE.
    */
   public final void savePreferences() {
      this.step = 4;
      this.preferencesUseCaseHelper.setPreferenceModels(this.alertPreferences);
      this.preferencesUseCaseHelper.execute((Function1)(result -> {
         ((Either)result).fold(new SignUpViewModel$PreferenceHandler$Failure(this), new SignUpViewModel$PreferenceHandler$Success(this));
         return Unit.INSTANCE;
      }), new DefaultErrorHandler());
   }

   /**
    * The getters hand out the mutable holders themselves, so observers can also write values into
    * them.
    */
   public final MutableLiveData<LoginFailure> getLoginFailure() {
      return this.loginFailure;
   }

   public final int getStep() {
      return this.step;
   }

   public final MutableLiveData<EulaResponseModel> getEulaResponse() {
      return this.eulaResponse;
   }

   public final MutableLiveData<ArrayList<Invitation>> getInvitations() {
      return this.invitations;
   }

   public final MutableLiveData<Invitation> getInvitation() {
      return this.invitation;
   }

   public final MutableLiveData<Identity> getIdentity() {
      return this.identity;
   }

   public final MutableLiveData<Boolean> getPreferencesSaved() {
      return this.preferencesSaved;
   }

   /**
    * Builds the preference set before creating the LiveData holders. Every holder starts without a
    * value until its handler first sets one.
    */
   public SignUpViewModel(InvitationsCollectionUseCase invitationsCollectionUseCase, InvitationUseCase invitationUseCase, IdentityUseCase identityUseCase, PreferencesUseCaseHelper preferencesUseCaseHelper, EulaUseCase eulaUseCase) {
      super();
      this.invitationsCollectionUseCase = invitationsCollectionUseCase;
      this.invitationUseCase = invitationUseCase;
      this.identityUseCase = identityUseCase;
      this.preferencesUseCaseHelper = preferencesUseCaseHelper;
      this.eulaUseCase = eulaUseCase;
      this.alertPreferences = new HashSet();
      this.alertPreferences = new HashSet();
      this.initPreferences();
      this.invitations = new MutableLiveData();
      this.invitation = new MutableLiveData();
      this.identity = new MutableLiveData();
      this.loginFailure = new MutableLiveData();
      this.preferencesSaved = new MutableLiveData();
      this.eulaResponse = new MutableLiveData();
   }

   // Entry points used by the bound handler references, which live in separate classes
   public static final void access$handleAccountFailure(SignUpViewModel viewModel, Failure failure) {
      // Each accessor calls the private handler on the given view model, so a null viewModel
      // throws NullPointerException.
      viewModel.handleAccountFailure(failure);
   }

   public static final void access$handleAccountSuccess(SignUpViewModel viewModel, Invitation invitation) {
      viewModel.handleAccountSuccess(invitation);
   }

   public static final void access$handleEulaFailure(SignUpViewModel viewModel, Failure failure) {
      viewModel.handleEulaFailure(failure);
   }

   public static final void access$handleEulaSuccess(SignUpViewModel viewModel, EulaResponseModel response) {
      viewModel.handleEulaSuccess(response);
   }

   public static final void access$handleLoginFailure(SignUpViewModel viewModel, Failure failure) {
      viewModel.handleLoginFailure(failure);
   }

   public static final void access$handleLoginSuccess(SignUpViewModel viewModel, Identity identity) {
      viewModel.handleLoginSuccess(identity);
   }

   public static final void access$handlePinFailure(SignUpViewModel viewModel, Failure failure) {
      viewModel.handlePinFailure(failure);
   }

   public static final void access$handlePinSuccess(SignUpViewModel viewModel, ArrayList response) {
      viewModel.handlePinSuccess(response);
   }

   public static final void access$handlePreferenceFailure(SignUpViewModel viewModel, Failure failure) {
      viewModel.handlePreferenceFailure(failure);
   }

   public static final void access$handlePreferenceSuccess(SignUpViewModel viewModel, HashSet response) {
      viewModel.handlePreferenceSuccess(response);
   }

   static {
      // Runs once when the class loads, giving 8.
      MAX_ATTEMPTS = 5 + 3;
   }

   /**
    * Has no members of its own; the public constructor takes a DefaultConstructorMarker only to
    * reach the private one.
    */
   public static final class SignUpViewModelCompanion {
      private SignUpViewModelCompanion() {
      }

      public SignUpViewModelCompanion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
