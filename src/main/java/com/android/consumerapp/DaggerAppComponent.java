/*
 * Builds and wires the app's object graph. builder() takes the context module and an optional
 * NetworkModule and returns a SingletonCImpl. From that root, builders create a retained component
 * and then per-activity, per-fragment, per-view-model and per-service components, each holding
 * references to its parents. All of them read shared objects from SingletonCImpl, whose
 * synchronized accessors build one instance per type on first call. injectUseCase fills every new
 * use case with those same API clients and token helpers, and view models are found by string key
 * through the set in ActivityCImpl and the constructor map in ViewModelCImpl.
 */
package com.android.consumerapp;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import account.AccountManager;
import account.viewmodel.names.EditProfileViewModelKey;
import account.viewmodel.names.MultiAccountViewModelKey;
import account.viewmodel.names.ProfileViewModelKey;
import account.viewmodel.names.SubscriptionInfoViewModelKey;
import account.viewmodel.names.SupportViewModelKey;
import account.viewmodel.names.ThemeViewModelKey;
import announcements.AnnouncementsViewModel;
import app.account.selection.AccountSelectionSheet;
import app.alerts.ui.AlertDialogFragment;
import app.auth.token.AccountTokenRefresher;
import app.auth.token.AppTokenInterceptor;
import app.auth.token.BasicLoggingInterceptor;
import app.auth.token.ConnectivityInterceptor;
import app.auth.token.NetworkStatusChecker;
import app.auth.token.ResponseLoggingInterceptor;
import app.auth.token.SessionTokenInterceptor;
import app.auth.token.UseCase;
import app.auth.token.UserTokenInterceptor;
import app.auth.token.UserTokenRefresher;
import app.cache.PrefsStore;
import app.config.RemoteConfigManager;
import app.data.repository.UserAccountStore;
import app.di.NetworkModule;
import app.di.ProvideAutomotiveApiFactory;
import app.di.ProvideCapabilityServiceApiFactory;
import app.di.ProvideDefaultConfigFactory;
import app.di.ProvideEngagementApiFactory;
import app.di.ProvideGsonFactory;
import app.di.ProvideMapGeoCoderApiFactory;
import app.di.ProvideNSpireApiFactory;
import app.di.ProvideNSpireWidgetFactory;
import app.di.ProvidePreferencesFactory;
import app.di.ProvideTripDirectionApiFactory;
import app.interactor.AddressInteractorFactory;
import app.interactor.AlertFactory;
import app.interactor.AlertUseCaseFactory;
import app.interactor.AssetEditUseCase;
import app.interactor.BusinessNameUseCase;
import app.interactor.CommandRequestUseCase;
import app.interactor.ContactInteractorFactory;
import app.interactor.DeleteCorrespondenceUseCase;
import app.interactor.DeleteGeofencesUseCase;
import app.interactor.EulaAcceptanceUseCase;
import app.interactor.EulaUseCase;
import app.interactor.ForgotPasswordUseCase;
import app.interactor.ForwardGeocodeCacheFactory;
import app.interactor.ForwardGeocodeFactory;
import app.interactor.ForwardGeocodeUseCase;
import app.interactor.ForwardGeocodeUseCaseFactory;
import app.interactor.GeocodeCacheFactory;
import app.interactor.GeocodeFactory;
import app.interactor.GeocoderFactory;
import app.interactor.GeofenceCacheFactory;
import app.interactor.GeofenceFactory;
import app.interactor.GeofenceInteractorFactory;
import app.interactor.GeofenceMapperFactory;
import app.interactor.GeofenceUseCaseFactory;
import app.interactor.GetActiveDevicesUseCase;
import app.interactor.GetAlertPreferencesUseCase;
import app.interactor.GetAlertsCollectionUseCase;
import app.interactor.GetAlertsUnreadCountUseCase;
import app.interactor.GetAssetCollectionUseCase;
import app.interactor.GetAssetCollectionWidgetUseCase;
import app.interactor.GetDealerProfileUseCase;
import app.interactor.GetDeviceUseCase;
import app.interactor.GetEventsCollectionUseCase;
import app.interactor.GetGeoFencesUseCase;
import app.interactor.GetGeofencesCollectionUseCase;
import app.interactor.GetMaintenanceScheduleUseCase;
import app.interactor.GetMaintenanceServiceHistoryUseCase;
import app.interactor.GetPartnerLinkUseCase;
import app.interactor.GetRecallsUseCase;
import app.interactor.GetSubscriptionInfoUseCase;
import app.interactor.GetTripUseCase;
import app.interactor.GetUserTokenUseCase;
import app.interactor.IdentityInteractorFactory;
import app.interactor.IdentityUseCase;
import app.interactor.InvitationForgotPinUseCase;
import app.interactor.InvitationUseCase;
import app.interactor.InvitationsCollectionUseCase;
import app.interactor.LocationFactory;
import app.interactor.LocationProviderFactory;
import app.interactor.LocationRepositoryFactory;
import app.interactor.MapCacheFactory;
import app.interactor.MapGeoCoderInteractorFactory;
import app.interactor.MapInteractorFactory;
import app.interactor.MarkCorrespondenceViewedUseCase;
import app.interactor.NotificationFactory;
import app.interactor.NotificationInteractorFactory;
import app.interactor.NotificationUseCaseFactory;
import app.interactor.PatchScheduleCorrespondenceUseCase;
import app.interactor.PlacesFactory;
import app.interactor.PlacesInteractorFactory;
import app.interactor.PlacesUseCaseFactory;
import app.interactor.PostFollowMeTinyUrlUseCase;
import app.interactor.PostPurchaseReceiptUseCase;
import app.interactor.PreferencesUseCase;
import app.interactor.PreferencesUseCaseHelper;
import app.interactor.ProfileFactory;
import app.interactor.ProfileInteractorFactory;
import app.interactor.PsapApiUseCase;
import app.interactor.PsapInteractorFactory;
import app.interactor.ReverseGeocodeFactory;
import app.interactor.ReverseGeocodeUseCase;
import app.interactor.ReverseGeocodeUseCaseFactory;
import app.interactor.RouteCacheFactory;
import app.interactor.RouteInteractorFactory;
import app.interactor.RouteUseCaseFactory;
import app.interactor.SessionFactory;
import app.interactor.SessionInteractorFactory;
import app.interactor.SessionUseCaseFactory;
import app.interactor.SettingsFactory;
import app.interactor.SettingsInteractorFactory;
import app.interactor.SettingsUseCaseFactory;
import app.interactor.SpeedCommandUseCase;
import app.interactor.SpeedPreferenceUseCase;
import app.interactor.StorageFactory;
import app.interactor.TripDirectionInteractorFactory;
import app.interactor.TripFactory;
import app.interactor.TripInteractorFactory;
import app.interactor.UpdatePasswordUseCase;
import app.interactor.UpdateUserUseCase;
import app.maintenance.viewmodel.MaintenanceViewModelKey;
import app.recall.ui.RecallNoticeListFragment;
import app.trips.DashboardSummary;
import app.trips.PlacesCache;
import app.trips.TripCache;
import app.trips.TripDirectionManager;
import app.trips.TripEventsLoader;
import app.trips.TripMetricsCalculator;
import app.util.ErrorFactory;
import app.util.RatingPrompt;
import discovery.FeatureDiscoveryManager;
import geofence.map.AbstractGeofenceMapFragment;
import geofence.map.ActivityFieldInjector;
import geofence.map.FragmentFieldInjector;
import geofence.map.GeofenceMapFragment;
import geofence.map.GeofenceMapFragment2;
import geofence.map.RouteView;
import lorlatia.view.LorlaTiaFragment;
import settings.SettingsManager;

import com.android.consumerapp.account.view.AccountFragment;
import com.android.consumerapp.account.view.AccountFragmentFields;
import com.android.consumerapp.account.view.EditProfileActivity;
import com.android.consumerapp.account.view.MultiAccountActivity;
import com.android.consumerapp.account.view.ProfileActivity;
import com.android.consumerapp.account.view.ProfileActivityFields;
import com.android.consumerapp.account.view.ThemeActivity;
import com.android.consumerapp.account.view.ThemeActivityFields;
import com.android.consumerapp.account.viewmodel.EditProfileViewModel;
import com.android.consumerapp.account.viewmodel.MultiAccountViewModel;
import com.android.consumerapp.account.viewmodel.ProfileViewModel;
import com.android.consumerapp.account.viewmodel.SubscriptionInfoViewModel;
import com.android.consumerapp.account.viewmodel.SupportViewModel;
import com.android.consumerapp.account.viewmodel.ThemeViewModel;
import com.android.consumerapp.alertSettings.view.ActivityFieldSetters;
import com.android.consumerapp.alertSettings.view.AlertsSettingActivity;
import com.android.consumerapp.alertSettings.viewmodel.AlertSettingViewModel;
import com.android.consumerapp.alerts.view.AlertAdapterFieldInjector;
import com.android.consumerapp.alerts.view.AlertFragment;
import com.android.consumerapp.alerts.view.AlertLocationActivity;
import com.android.consumerapp.alerts.view.AlertLocationActivityFieldInjector;
import com.android.consumerapp.alerts.view.AlertLocationFragment;
import com.android.consumerapp.alerts.view.AlertsFragment;
import com.android.consumerapp.alerts.view.AlertsHomeFragment;
import com.android.consumerapp.alerts.view.ListFragmentFieldInjector;
import com.android.consumerapp.alerts.viewmodel.AlertViewModel;
import com.android.consumerapp.appexperience.AppExperienceViewModel;
import com.android.consumerapp.appexperience.ViewModelNameProvider;
import com.android.consumerapp.assetlocation.AssetLocationActivity;
import com.android.consumerapp.assetlocation.AssetLocationFieldInjector;
import com.android.consumerapp.billing.BillingActivity;
import com.android.consumerapp.billing.BillingActivityFieldInjector;
import com.android.consumerapp.billing.BillingViewModel;
import com.android.consumerapp.billing.BillingViewModelKeyProvider;
import com.android.consumerapp.core.base.BaseActivityInjections;
import com.android.consumerapp.core.base.BaseAssetFragment;
import com.android.consumerapp.core.base.BaseConsumerActivity;
import com.android.consumerapp.core.base.BaseFragmentInjections;
import com.android.consumerapp.core.base.BaseMapFragment;
import com.android.consumerapp.core.base.BaseScreenInjections;
import com.android.consumerapp.core.firebase.FirebaseNotificationMessagingService;
import com.android.consumerapp.core.firebase.FirebaseServiceInjector;
import com.android.consumerapp.core.interactor.api.AutomotiveApi;
import com.android.consumerapp.core.interactor.api.CapabilityServiceApi;
import com.android.consumerapp.core.interactor.api.EngagementApi;
import com.android.consumerapp.core.interactor.api.IdentityServiceApi;
import com.android.consumerapp.core.interactor.api.MaintenanceScheduleApi;
import com.android.consumerapp.core.interactor.api.MapGeoCoderAPIService;
import com.android.consumerapp.core.interactor.api.NSpireApi;
import com.android.consumerapp.core.interactor.api.NSpireWidget;
import com.android.consumerapp.core.interactor.api.NSpireWithoutTokenApi;
import com.android.consumerapp.core.interactor.api.PsapServiceApi;
import com.android.consumerapp.core.interactor.api.PurchaseServiceApi;
import com.android.consumerapp.core.interactor.api.RecallServiceApi;
import com.android.consumerapp.core.interactor.api.TripDirectionAPIService;
import com.android.consumerapp.core.view.AppSupportMapFragment;
import com.android.consumerapp.dashboard.DashboardFragment;
import com.android.consumerapp.dashboard.DashboardMapsFragment;
import com.android.consumerapp.dashboard.DashboardMapsFragmentBinder;
import com.android.consumerapp.dashboard.DashboardViewModel;
import com.android.consumerapp.dashboard.DashboardViewModelKeyProvider;
import com.android.consumerapp.dashboard.SvrCardHomeFragment;
import com.android.consumerapp.eula.EulaViewModel;
import com.android.consumerapp.eula.SetupEulaActivity;
import com.android.consumerapp.forgotPassword.ForgotPasswordActivity;
import com.android.consumerapp.forgotPassword.ForgotPasswordFieldInjector;
import com.android.consumerapp.forgotPassword.ForgotPasswordViewModel;
import com.android.consumerapp.forgotPassword.ForgotPasswordViewModelKey;
import com.android.consumerapp.forgotPin.ForgotPinViewModel;
import com.android.consumerapp.geofence.viewmodel.MapViewModel;
import com.android.consumerapp.home.view.HomeActivity;
import com.android.consumerapp.home.viewmodel.HomeViewModel;
import com.android.consumerapp.lorlatia.viewmodel.LorlaTiaViewModel;
import com.android.consumerapp.maintenance.view.MaintainanceScheduleActivity;
import com.android.consumerapp.maintenance.viewmodel.MaintainanceScheduleViewmodel;
import com.android.consumerapp.recall.activities.RecallDetailsActivity;
import com.android.consumerapp.recall.viewmodel.RecallDetailViewModel;
import com.android.consumerapp.recall.viewmodel.RecallNoticeListViewModel;
import com.android.consumerapp.resetpassword.ResetPasswordViewModel;
import com.android.consumerapp.serviceHistory.viewmodel.ServiceHistoryViemodel;
import com.android.consumerapp.signin.view.SignInActivity;
import com.android.consumerapp.signin.view.SignInActivityInjector;
import com.android.consumerapp.signin.viewmodel.SignInViewModel;
import com.android.consumerapp.signup.view.SignupStepOneActivity;
import com.android.consumerapp.signup.view.SignupStepThreeActivity;
import com.android.consumerapp.signup.view.SignupStepTwoActivity;
import com.android.consumerapp.signup.viewmodel.SignUpViewModel;
import com.android.consumerapp.splash.SplashScreenActivity;
import com.android.consumerapp.splash.SplashScreenSetters;
import com.android.consumerapp.trips.view.BaseTripMapActivity;
import com.android.consumerapp.trips.view.CityPlacesActivity;
import com.android.consumerapp.trips.view.DirectionsView;
import com.android.consumerapp.trips.view.DirectionsViewInjector;
import com.android.consumerapp.trips.view.FragmentPresenterInjector;
import com.android.consumerapp.trips.view.PlacesMapFragment;
import com.android.consumerapp.trips.view.PlacesVisitActivity;
import com.android.consumerapp.trips.view.PlacesVisitInjector;
import com.android.consumerapp.trips.view.RouteViewInjector;
import com.android.consumerapp.trips.view.TripActivityFragment;
import com.android.consumerapp.trips.view.TripDashboardFragment;
import com.android.consumerapp.trips.view.TripMapInjector;
import com.android.consumerapp.trips.view.TripTimelineActivity;
import com.android.consumerapp.trips.view.TripTimelineFieldInjector;
import com.android.consumerapp.trips.view.TripsHistoryFragment;
import com.android.consumerapp.trips.viewmodel.PlacesActivityViewModel;
import com.android.consumerapp.trips.viewmodel.PlacesViewModel;
import com.android.consumerapp.trips.viewmodel.TripViewModel;
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryActivity;
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryFragment;
import com.android.consumerapp.vehicleRecovery.view.VehicleRecoveryFragmentBinder;
import com.android.consumerapp.vehicleRecovery.viewmodel.VehicleRecoveryViewModel;

import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The application component, written by hand in the shape of Hilt's generated one: SingletonCImpl
 * (ConsumerBaseReceiver), ActivityRetainedCImpl (ConsumerBaseService), ActivityCImpl
 * (ConsumerBaseActivity), FragmentCImpl (ConsumerBaseFragment), ViewModelCImpl (ConsumerBaseWorker)
 * and ServiceCImpl (ConsumerBaseMessagingService). Singletons are built on first use and kept by
 * SingletonCImpl; use cases, view models and the per-screen helpers are built anew for each
 * request. Fields are set through the screens' own setter classes.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent {
  // Private, so a graph can only be created through builder().
  private DaggerAppComponent() {
  }

  // Each call returns a fresh Builder, and each build() on it creates a separate SingletonCImpl
  // with its own singletons; two graphs never share a PrefsStore or AccountManager.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Required: build() fails if it was never set, because context() and application() read from
     * it.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional: build() creates a default NetworkModule when the caller did not pass one.
     */
    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull rejects null at once, so a missing module fails at this call rather than
      // later, when a provider first needs it.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Same null check as for the context module; a later call replaces an earlier module.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Returns the root component typed as ConsumerBaseReceiver; every child component is reached
     * from it.
     */
    public ConsumerBaseReceiver build() {
      // Throws IllegalStateException when applicationContextModule was never set.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The default is filled in before construction, so SingletonCImpl always holds a
      // NetworkModule and none of its providers meets a null module.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new SingletonCImpl(applicationContextModule, networkModule);
    }
  }

  // Creates retained components bound to the shared SingletonCImpl; it needs no further input.
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ConsumerBaseService build() {
      // Each build() returns a new ActivityRetainedCImpl with its own lazily created lifecycle
      // object.
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Collects the Activity for one activity component; activity(...) must be called before build().
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until activity(...) is called, which build() checks.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Rejects null right away, before build() is reached.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ConsumerBaseActivity build() {
      // Fails with IllegalStateException when activity(...) was skipped.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // One level below ActivityCBuilder: it also keeps the parent ActivityCImpl, which the fragment
  // component uses to get its view model factory.
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // Null is rejected here, so build() only has to check that the method was called.
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ConsumerBaseFragment build() {
      // The fragment is checked here, but FragmentCImpl does not keep it; none of the fragment
      // bindings below depend on the fragment instance.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Needs both a SavedStateHandle and a ViewModelLifecycle before build().
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Each setter rejects null immediately; the two setters may be called in either order.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ConsumerBaseWorker build() {
      // Both checks run before construction, so a missing handle or lifecycle fails here with
      // IllegalStateException instead of inside a view model.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds the component for a Service; service(...) must be called before build().
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ConsumerBaseMessagingService build() {
      // Fails with IllegalStateException when service(...) was skipped.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Service component; all it hands out are singletons from the root.
  private static final class ServiceCImpl extends ConsumerBaseMessagingService {
    private final SingletonCImpl singletonCImpl;

    /**
     * The service argument is not stored; the messaging service's fields come only from the root
     * component.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service service) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void inject(FirebaseNotificationMessagingService service) {
      // All three values are root singletons, so the messaging service sees the same remote
      // config, preferences and account state as every screen.
      FirebaseServiceInjector.injectSettings(service, singletonCImpl.remoteConfigManager());
      FirebaseServiceInjector.injectConfig(service, singletonCImpl.prefsStore());
      FirebaseServiceInjector.injectTokenStore(service, singletonCImpl.accountManager());
    }
  }

  // Per-view-model component; its one job is to hand out the constructor map below.
  private static final class ViewModelCImpl extends ConsumerBaseWorker {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The handle and lifecycle are accepted but not kept, since none of the view model
     * constructors below takes them.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * One provider per view model, under the same keys as ActivityCImpl.getViewModelKeys().
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Short alias for the root component, captured by every lambda in the map.
      final SingletonCImpl s = singletonCImpl;
      // Each value is a Provider lambda, so a view model and its use cases are built only when its
      // key is requested, and every request builds new use cases; the key is whatever string the
      // provider or class name gives and must equal the one added for the same view model in
      // getViewModelKeys.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(27)
          .put(AlertSettingViewModel.class.getName(), () -> new AlertSettingViewModel(s.getAlertPreferencesUseCase(), s.preferencesUseCaseHelper(), s.speedCommandUseCase(), s.speedPreferenceUseCase(), s.settingsManager()))
          .put(AlertViewModel.class.getName(), () -> new AlertViewModel(s.getAlertsCollectionUseCase(), s.getGeofencesCollectionUseCase(), s.errorFactory()))
          .put(ViewModelNameProvider.getViewModelName(), () -> new AppExperienceViewModel(s.getAssetCollectionUseCase(), s.getActiveDevicesUseCase()))
          .put(BillingViewModelKeyProvider.getViewModelKey(), () -> new BillingViewModel(s.accountManager(), s.postPurchaseReceiptUseCase(), s.eulaUseCase(), s.errorFactory()))
          .put(DashboardViewModelKeyProvider.getViewModelKey(), () -> new DashboardViewModel(s.accountManager(), s.forwardGeocodeUseCase(), s.errorFactory(), s.preferencesUseCase(), s.postFollowMeTinyUrlUseCase(), s.getPartnerLinkUseCase()))
          .put(EditProfileViewModelKey.getKey(), () -> new EditProfileViewModel(s.updateUserUseCase(), s.assetEditUseCase(), s.prefsStore(), s.accountManager()))
          .put(EulaViewModel.class.getName(), () -> new EulaViewModel(s.eulaAcceptanceUseCase()))
          .put(ForgotPasswordViewModelKey.getViewModelKey(), () -> new ForgotPasswordViewModel(s.forgotPasswordUseCase()))
          .put(ForgotPinViewModel.class.getName(), () -> new ForgotPinViewModel(s.invitationForgotPinUseCase()))
          .put(HomeViewModel.class.getName(), () -> new HomeViewModel(s.accountManager(), s.getAlertsUnreadCountUseCase(), s.getAlertPreferencesUseCase(), s.updateUserUseCase(), s.getDealerProfileUseCase(), s.getSubscriptionInfoUseCase(), s.speedPreferenceUseCase(), s.getAssetCollectionUseCase(), s.markCorrespondenceViewedUseCase(), s.patchScheduleCorrespondenceUseCase(), s.identityUseCase(), s.errorFactory()))
          .put(LorlaTiaViewModel.class.getName(), () -> new LorlaTiaViewModel(s.getDealerProfileUseCase(), s.announcementsViewModel(), s.deleteCorrespondenceUseCase()))
          .put(MaintenanceViewModelKey.getViewModelKey(), () -> new MaintainanceScheduleViewmodel(s.getMaintenanceScheduleUseCase(), s.getDealerProfileUseCase()))
          .put(MapViewModel.class.getName(), () -> new MapViewModel(s.getAssetCollectionUseCase(), s.getGeoFencesUseCase(), s.deleteGeofencesUseCase(), s.getGeofencesCollectionUseCase(), s.forwardGeocodeUseCase(), s.reverseGeocodeUseCase(), s.commandRequestUseCase(), s.accountManager(), s.errorFactory()))
          .put(MultiAccountViewModelKey.getKey(), () -> new MultiAccountViewModel(s.getAssetCollectionUseCase(), s.accountManager()))
          .put(PlacesActivityViewModel.class.getName(), () -> new PlacesActivityViewModel(s.businessNameUseCase()))
          .put(PlacesViewModel.class.getName(), () -> new PlacesViewModel(s.placesCache(), s.prefsStore(), s.getEventsCollectionUseCase()))
          .put(ProfileViewModelKey.getKey(), () -> new ProfileViewModel(s.getDeviceUseCase()))
          .put(RecallDetailViewModel.class.getName(), () -> new RecallDetailViewModel(s.getDealerProfileUseCase(), s.context()))
          .put(RecallNoticeListViewModel.class.getName(), () -> new RecallNoticeListViewModel(s.context(), s.getRecallsUseCase(), s.accountManager()))
          .put(ResetPasswordViewModel.class.getName(), () -> new ResetPasswordViewModel(s.updatePasswordUseCase(), s.invitationsCollectionUseCase()))
          .put(ServiceHistoryViemodel.class.getName(), () -> new ServiceHistoryViemodel(s.getMaintenanceServiceHistoryUseCase()))
          .put(SignInViewModel.class.getName(), () -> new SignInViewModel(s.getUserTokenUseCase(), s.identityUseCase(), s.preferencesUseCaseHelper(), s.eulaUseCase(), s.errorFactory()))
          .put(SignUpViewModel.class.getName(), () -> new SignUpViewModel(s.invitationsCollectionUseCase(), s.invitationUseCase(), s.identityUseCase(), s.preferencesUseCaseHelper(), s.eulaUseCase()))
          .put(SubscriptionInfoViewModelKey.getKey(), () -> new SubscriptionInfoViewModel(s.getSubscriptionInfoUseCase(), s.getDeviceUseCase()))
          .put(SupportViewModelKey.getKey(), () -> new SupportViewModel(s.getDeviceUseCase()))
          .put(ThemeViewModelKey.getKey(), () -> new ThemeViewModel(s.speedPreferenceUseCase()))
          .put(TripViewModel.class.getName(), () -> new TripViewModel(s.tripEventsLoader()))
          .put(VehicleRecoveryViewModel.class.getName(), () -> new VehicleRecoveryViewModel(s.psapApiUseCase(), s.forwardGeocodeUseCase(), s.accountManager(), s.errorFactory(), s.prefsStore(), s.getAssetCollectionUseCase()))
          .build();
    }
  }

  // Per-activity component: it sets fields on each activity through the screens' setter classes,
  // creates fragment components, and gives the view model factory its key set.
  private static final class ActivityCImpl extends ConsumerBaseActivity {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final Activity activity;

    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activity;
    }

    /**
     * The class names of the view models this component builds; HiltViewModelFactory hands any
     * other class to the default factory.
     */
    Set<String> getViewModelKeys() {
      // Built anew on each call, so adding a view model means adding its key here and its provider
      // in ViewModelCImpl.getHiltViewModelMap with the same string.
      return SetBuilder.<String>newSetBuilder(27)
          .add(AlertSettingViewModel.class.getName())
          .add(AlertViewModel.class.getName())
          .add(ViewModelNameProvider.getViewModelName())
          .add(BillingViewModelKeyProvider.getViewModelKey())
          .add(DashboardViewModelKeyProvider.getViewModelKey())
          .add(EditProfileViewModelKey.getKey())
          .add(EulaViewModel.class.getName())
          .add(ForgotPasswordViewModelKey.getViewModelKey())
          .add(ForgotPinViewModel.class.getName())
          .add(HomeViewModel.class.getName())
          .add(LorlaTiaViewModel.class.getName())
          .add(MaintenanceViewModelKey.getViewModelKey())
          .add(MapViewModel.class.getName())
          .add(MultiAccountViewModelKey.getKey())
          .add(PlacesActivityViewModel.class.getName())
          .add(PlacesViewModel.class.getName())
          .add(ProfileViewModelKey.getKey())
          .add(RecallDetailViewModel.class.getName())
          .add(RecallNoticeListViewModel.class.getName())
          .add(ResetPasswordViewModel.class.getName())
          .add(ServiceHistoryViemodel.class.getName())
          .add(SignInViewModel.class.getName())
          .add(SignUpViewModel.class.getName())
          .add(SubscriptionInfoViewModelKey.getKey())
          .add(SupportViewModelKey.getKey())
          .add(ThemeViewModelKey.getKey())
          .add(TripViewModel.class.getName())
          .add(VehicleRecoveryViewModel.class.getName())
          .build();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call pairs a fresh key set with a fresh ViewModelCBuilder tied to this activity's
      // retained component, so view models hang off the retained scope rather than the activity.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this component as the parent, so fragments of this activity reach the same key set
      // and retained component.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, this);
    }

    /**
     * Fields every activity inherits from BaseConsumerActivity.
     */
    private void injectBaseConsumerActivity(BaseConsumerActivity instance) {
      // Both base fields are root singletons, so every activity gets the same PrefsStore and
      // AccountManager objects.
      BaseActivityInjections.injectNavigator(instance, singletonCImpl.prefsStore());
      BaseActivityInjections.injectDialogManager(instance, singletonCImpl.accountManager());
    }

    @Override
    public void inject(BaseConsumerActivity activity) {
      // The general entry point sets only the base fields; screens with extra fields have their
      // own inject methods below.
      injectBaseConsumerActivity(activity);
    }

    @Override
    public void injectWelcome(WelcomeScreenActivity activity) {
      // Like several screens below, this one gets only the BaseConsumerActivity fields.
      injectBaseConsumerActivity(activity);
    }

    @Override
    public void injectHelp(HelpActivity activity) {
      injectBaseConsumerActivity(activity);
    }

    @Override
    public void injectFragmentWrapper(FragmentWrapperActivity activity) {
      injectBaseConsumerActivity(activity);
    }

    @Override
    public void injectEditProfileActivity(EditProfileActivity activity) {
      injectBaseConsumerActivity(activity);
    }

    @Override
    public void injectMultiAccountActivity(MultiAccountActivity activity) {
      injectBaseConsumerActivity(activity);
    }

    @Override
    public void injectProfileActivity(ProfileActivity activity) {
      // Screens with extra fields call the base setter first and then their own setter class.
      injectBaseConsumerActivity(activity);
      ProfileActivityFields.injectPreferences(activity, singletonCImpl.prefsStore());
    }

    @Override
    public void injectThemeActivity(ThemeActivity activity) {
      injectBaseConsumerActivity(activity);
      // The preferences handed to the theme screen are the same PrefsStore instance that the base
      // setter already used.
      ThemeActivityFields.injectPreferences(activity, singletonCImpl.prefsStore());
    }

    @Override
    public void inject(AlertsSettingActivity activity) {
      // Along with the base fields, the settings screen gets three singletons; ratingPrompt and
      // settingsManager are built here on first use and create prefsStore first if it does not
      // exist yet.
      injectBaseConsumerActivity(activity);
      ActivityFieldSetters.injectAppRater(activity, singletonCImpl.ratingPrompt());
      ActivityFieldSetters.injectPrefsStore(activity, singletonCImpl.prefsStore());
      ActivityFieldSetters.injectSettingsManager(activity, singletonCImpl.settingsManager());
    }

    @Override
    public void injectActivity(AlertLocationActivity alertLocationActivity) {
      injectBaseConsumerActivity(alertLocationActivity);
      // The alert location screen gets the shared PrefsStore twice: once through the base setter
      // and once through its own.
      AlertLocationActivityFieldInjector.injectPreference(alertLocationActivity, singletonCImpl.prefsStore());
    }

    @Override
    public void injectAssetLocationActivity(AssetLocationActivity activity) {
      // Here the shared PrefsStore goes only to the asset-location setter.
      AssetLocationFieldInjector.injectAssetLocationField(activity, singletonCImpl.prefsStore());
    }

    @Override
    public void injectBillingActivity(BillingActivity activity) {
      injectBaseConsumerActivity(activity);
      // errorFactory() is not cached, so each billing activity gets whatever NetworkModule returns
      // on that call.
      BillingActivityFieldInjector.injectBillingField(activity, singletonCImpl.errorFactory());
    }

    @Override
    public void injectSetupEula(SetupEulaActivity setupEulaActivity) {
      injectBaseConsumerActivity(setupEulaActivity);
    }

    @Override
    public void inject(ForgotPasswordActivity activity) {
      injectBaseConsumerActivity(activity);
      // The forgot-password screen receives the same PrefsStore that the base setter passed.
      ForgotPasswordFieldInjector.injectDependency(activity, singletonCImpl.prefsStore());
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectBaseConsumerActivity(homeActivity);
    }

    @Override
    public void inject(MaintainanceScheduleActivity maintainanceScheduleActivity) {
      // The maintenance schedule screen gets only the base fields; its data comes through the view
      // model map.
      injectBaseConsumerActivity(maintainanceScheduleActivity);
    }

    @Override
    public void inject(RecallDetailsActivity activity) {
      injectBaseConsumerActivity(activity);
    }

    @Override
    public void inject(SignInActivity activity) {
      injectBaseConsumerActivity(activity);
      // A new AlertDialogFragment is created for every sign-in activity instead of being shared.
      SignInActivityInjector.injectPresenter(activity, new AlertDialogFragment());
    }

    @Override
    public void injectSignupStepOne(SignupStepOneActivity signupStepOneActivity) {
      injectBaseConsumerActivity(signupStepOneActivity);
    }

    @Override
    public void injectSignupStepTwo(SignupStepTwoActivity signupStepTwoActivity) {
      injectBaseConsumerActivity(signupStepTwoActivity);
    }

    @Override
    public void injectSignupStepThree(SignupStepThreeActivity signupStepThreeActivity) {
      injectBaseConsumerActivity(signupStepThreeActivity);
    }

    @Override
    public void injectActivity(SplashScreenActivity activity) {
      injectBaseConsumerActivity(activity);
      // Both values are root singletons, so settings read on the splash screen are the same
      // objects later screens see.
      SplashScreenSetters.setFirebaseUtils(activity, singletonCImpl.remoteConfigManager());
      SplashScreenSetters.setPreferences(activity, singletonCImpl.prefsStore());
    }

    @Override
    public void injectCityPlacesActivity(CityPlacesActivity cityPlacesActivity) {
      injectBaseConsumerActivity(cityPlacesActivity);
    }

    @Override
    public void onPlacesVisitChanged(PlacesVisitActivity activity) {
      injectBaseConsumerActivity(activity);
    }

    @Override
    public void injectTripTimelineActivity(TripTimelineActivity tripTimelineActivity) {
      injectBaseConsumerActivity(tripTimelineActivity);
      // TripTimelineActivity is a BaseTripMapActivity, so it gets the base activity fields, then
      // the trip-map fields, then its own two.
      injectBaseTripMapActivity(tripTimelineActivity);
      TripTimelineFieldInjector.injectNavigator(tripTimelineActivity, singletonCImpl.prefsStore());
      // tripCache is the root singleton, shared with TripActivityFragment and
      // TripsHistoryFragment.
      TripTimelineFieldInjector.injectViewModelFactory(tripTimelineActivity, singletonCImpl.tripCache());
    }

    private void injectBaseTripMapActivity(BaseTripMapActivity instance) {
      // dashboardSummary() and tripDirectionManager() build new objects on every call, so each
      // trip-map activity gets its own pair.
      TripMapInjector.setTripUiManager(instance, singletonCImpl.dashboardSummary());
      TripMapInjector.setTripDirectionManager(instance, singletonCImpl.tripDirectionManager());
    }

    @Override
    public void inject(VehicleRecoveryActivity activity) {
      injectBaseConsumerActivity(activity);
    }
  }

  // Per-fragment component; it sets fields on fragments and hands out its parent activity's view
  // model factory.
  private static final class FragmentCImpl extends ConsumerBaseFragment {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, Fragment fragment) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so a fragment and its host activity resolve view
      // models from the same key set and retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Fields every fragment inherits from BaseAssetFragment.
     */
    private void injectBaseAssetFragment(BaseAssetFragment instance) {
      // announcementsViewModel is created directly and kept by the root component, so every asset
      // fragment shares one instance that outlives any single screen.
      BaseScreenInjections.injectRouter(instance, singletonCImpl.announcementsViewModel());
      BaseScreenInjections.injectPreferences(instance, singletonCImpl.prefsStore());
      BaseScreenInjections.injectLogger(instance, singletonCImpl.accountManager());
    }

    /**
     * Fields every map fragment inherits from BaseMapFragment.
     */
    private void injectBaseMapFragment(BaseMapFragment instance) {
      // Map fragments get this one field only; the BaseAssetFragment fields are not set on them.
      BaseFragmentInjections.injectDispatcher(instance, singletonCImpl.prefsStore());
    }

    private void injectAlertFragment(AlertFragment instance) {
      // AlertFragment is a BaseAssetFragment, so the asset fields go in before its own preferences
      // field.
      injectBaseAssetFragment(instance);
      AlertAdapterFieldInjector.injectPreferences(instance, singletonCImpl.prefsStore());
    }

    private void injectAbstractGeofenceMapFragment(AbstractGeofenceMapFragment instance) {
      injectBaseAssetFragment(instance);
      // Shared by RouteView and GeofenceMapFragment, which both take the asset fields plus these
      // three singletons.
      FragmentFieldInjector.injectPrimaryService(instance, singletonCImpl.ratingPrompt());
      FragmentFieldInjector.injectSecondaryService(instance, singletonCImpl.featureDiscoveryManager());
      FragmentFieldInjector.injectTertiaryService(instance, singletonCImpl.prefsStore());
    }

    @Override
    public void inject(BaseAssetFragment fragment) {
      injectBaseAssetFragment(fragment);
    }

    @Override
    public void inject(BaseMapFragment fragment) {
      injectBaseMapFragment(fragment);
    }

    @Override
    public void injectAccountFragment(AccountFragment fragment) {
      injectBaseAssetFragment(fragment);
      AccountFragmentFields.injectPreferences(fragment, singletonCImpl.prefsStore());
    }

    @Override
    public void injectAdapter(AlertFragment adapter) {
      // Wired the same way as AlertsHomeFragment: the asset fields plus AlertFragment's
      // preferences.
      injectAlertFragment(adapter);
    }

    @Override
    public void injectListFragment(AlertsFragment alertsFragment) {
      injectAlertFragment(alertsFragment);
      // AlertsFragment adds the rating prompt and feature discovery singletons on top of the
      // AlertFragment fields.
      ListFragmentFieldInjector.injectAppRater(alertsFragment, singletonCImpl.ratingPrompt());
      ListFragmentFieldInjector.injectFeatureDiscoveryManager(alertsFragment, singletonCImpl.featureDiscoveryManager());
    }

    @Override
    public void injectFragment(AlertsHomeFragment alertsHomeFragment) {
      injectAlertFragment(alertsHomeFragment);
    }

    @Override
    public void injectFragment(AlertLocationFragment alertLocationFragment) {
      // AlertLocationFragment is wired as a map fragment, so it gets only the BaseMapFragment
      // field.
      injectBaseMapFragment(alertLocationFragment);
    }

    /**
     * The override is empty; nothing is set on AppSupportMapFragment.
     */
    @Override
    public void injectMapFragment(AppSupportMapFragment fragment) {
    }

    @Override
    public void onDashboardReady(DashboardFragment fragment) {
      // The dashboard fragment gets only the asset fields.
      injectBaseAssetFragment(fragment);
    }

    @Override
    public void injectFragment(DashboardMapsFragment maneuverFragment) {
      injectBaseAssetFragment(maneuverFragment);
      // Besides the asset fields, the map fragment receives the shared rating prompt.
      DashboardMapsFragmentBinder.bindMapHelper(maneuverFragment, singletonCImpl.ratingPrompt());
    }

    @Override
    public void onFragmentReady(SvrCardHomeFragment fragment) {
      injectBaseAssetFragment(fragment);
    }

    @Override
    public void injectActivity(GeofenceMapFragment2 activity) {
      // GeofenceMapFragment2 gets the map-fragment field and the account manager, not the three
      // services the other geofence maps take.
      injectBaseMapFragment(activity);
      ActivityFieldInjector.injectUserAccountManager(activity, singletonCImpl.accountManager());
    }

    @Override
    public void injectDialogFragment(RouteView dialogFragment) {
      injectAbstractGeofenceMapFragment(dialogFragment);
    }

    @Override
    public void injectFragment(GeofenceMapFragment geofenceMapFragment) {
      injectAbstractGeofenceMapFragment(geofenceMapFragment);
    }

    @Override
    public void inject(LorlaTiaFragment fragment) {
      injectBaseAssetFragment(fragment);
      // The two use case fields are public and assigned directly; each injection creates two new
      // use cases through injectUseCase.
      fragment.patchCorrespondenceUseCase = singletonCImpl.markCorrespondenceViewedUseCase();
      fragment.patchScheduleCorrespondanceUseCase = singletonCImpl.patchScheduleCorrespondenceUseCase();
    }

    @Override
    public void inject(RecallNoticeListFragment fragment) {
      injectBaseAssetFragment(fragment);
    }

    @Override
    public void onTripSelected(PlacesMapFragment fragment) {
      injectBaseAssetFragment(fragment);
    }

    @Override
    public void onRouteUpdate(TripActivityFragment fragment) {
      // All three route fields are root singletons, so this fragment shares tripCache with
      // TripTimelineActivity and TripsHistoryFragment.
      injectBaseAssetFragment(fragment);
      RouteViewInjector.setRouteRepository(fragment, singletonCImpl.featureDiscoveryManager());
      RouteViewInjector.setRouteDataSource(fragment, singletonCImpl.prefsStore());
      RouteViewInjector.setRouteManager(fragment, singletonCImpl.tripCache());
    }

    @Override
    public void onPanelEvent(TripDashboardFragment fragment) {
      injectBaseAssetFragment(fragment);
      // dashboardSummary() builds a new DashboardSummary for each injected fragment.
      FragmentPresenterInjector.injectPresenter(fragment, singletonCImpl.dashboardSummary());
    }

    @Override
    public void onItemSelected(TripsHistoryFragment fragment) {
      injectBaseAssetFragment(fragment);
      // The trips history fragment gets the shared tripCache for its places-visit manager.
      PlacesVisitInjector.setPlacesVisitManager(fragment, singletonCImpl.tripCache());
    }

    @Override
    public void onDirectionsChanged(DirectionsView view) {
      injectBaseAssetFragment(view);
      // DirectionsView goes through the fragment component and gets the shared placesCache, the
      // same instance PlacesViewModel receives.
      DirectionsViewInjector.setDirectionsView(view, singletonCImpl.placesCache());
    }

    @Override
    public void injectFragment(VehicleRecoveryFragment fragment) {
      injectBaseAssetFragment(fragment);
      // The recovery fragment's model gets the shared PrefsStore that the asset setter also used.
      VehicleRecoveryFragmentBinder.setFragmentModel(fragment, singletonCImpl.prefsStore());
    }

    @Override
    public void injectAccountSelectionSheet(AccountSelectionSheet sheet) {
      // Only the account manager is set, through a public field; the sheet does not get the
      // BaseAssetFragment fields.
      sheet.userAccountManager = singletonCImpl.accountManager();
    }
  }

  // Retained component: holds one lifecycle object and creates activity components that point back
  // to it.
  private static final class ActivityRetainedCImpl extends ConsumerBaseService {
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until getActivityRetainedLifecycle first runs, then kept for this component's life.
     */
    private ActivityRetainedLifecycle activityRetainedLifecycle;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call gives a new builder, but all of them share this retained component and its
      // lifecycle.
      return new ActivityCBuilder(singletonCImpl, this);
    }

    /**
     * One lifecycle per retained component, so that clearing it reaches the listeners added to it.
     */
    @Override
    public synchronized ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The check runs under the lock, so two threads asking at once still receive the same
      // lifecycle object.
      if (activityRetainedLifecycle == null) {
        activityRetainedLifecycle = ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
      return activityRetainedLifecycle;
    }
  }

  // Root component; it caches every singleton in the fields below, each null until its accessor
  // first runs.
  private static final class SingletonCImpl extends ConsumerBaseReceiver {
    /**
     * Source of the application context; context() and application() read from it on every call.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Supplies most providers; never null, because Builder.build() fills in a default.
     */
    private final NetworkModule networkModule;

    private PrefsStore prefsStore;

    private Gson gson;

    /**
     * Built from prefsStore, gson and the context; accountManager is built on top of it.
     */
    private UserAccountStore userAccountStore;

    private AccountManager accountManager;

    private RemoteConfigManager remoteConfigManager;

    private RatingPrompt ratingPrompt;

    private SettingsManager settingsManager;

    private FeatureDiscoveryManager featureDiscoveryManager;

    private TripCache tripCache;

    private PlacesCache placesCache;

    private AnnouncementsViewModel announcementsViewModel;

    /**
     * Shared by both token refreshers and by the two clients that only check connectivity.
     */
    private NetworkStatusChecker networkStatusChecker;

    /**
     * One logging interceptor is shared by every client that takes one, while the token
     * interceptors are created per client.
     */
    private HttpLoggingInterceptor httpLoggingInterceptor;

    /**
     * Token helpers given to every use case: this one goes to setTokenUseCase, userTokenRefresher
     * to setPrimaryUserTokenUseCase.
     */
    private AccountTokenRefresher accountTokenRefresher;

    private UserTokenRefresher userTokenRefresher;

    /**
     * Each API client below is built once, with its interceptors, on first request and then kept.
     */
    private AutomotiveApi automotiveApi;

    private CapabilityServiceApi capabilityServiceApi;

    private EngagementApi engagementApi;

    private IdentityServiceApi identityServiceApi;

    private MaintenanceScheduleApi maintenanceScheduleApi;

    private MapGeoCoderAPIService mapGeoCoderApi;

    private NSpireApi nSpireApi;

    private NSpireWidget nSpireWidget;

    private NSpireWithoutTokenApi nSpireWithoutTokenApi;

    private PsapServiceApi psapServiceApi;

    private PurchaseServiceApi purchaseServiceApi;

    private RecallServiceApi recallServiceApi;

    private TripDirectionAPIService tripDirectionApi;

    private SingletonCImpl(ApplicationContextModule applicationContextModule, NetworkModule networkModule) {
      this.applicationContextModule = applicationContextModule;
      this.networkModule = networkModule;
    }

    // Entry points.

    @Override
    public void injectApplication(BaseApplication app) {
    }

    @Override
    public RemoteConfigManager getRemoteConfigManager() {
      // Entry points hand out the same cached instances the components use, so code that reads
      // them directly sees the same state as injected screens.
      return remoteConfigManager();
    }

    @Override
    public AccountManager getAccountManager() {
      return accountManager();
    }

    @Override
    public PrefsStore getPrefsStore() {
      return prefsStore();
    }

    @Override
    public GetAssetCollectionWidgetUseCase getAssetCollectionWidgetUseCase() {
      // Unlike the other entry points, this builds and sets up a new use case on every call.
      return injectUseCase(SessionFactory.create());
    }

    @Override
    public ForwardGeocodeUseCase getForwardGeocodeUseCase() {
      return forwardGeocodeUseCase();
    }

    @Override
    public AccountManager getUserAccountManager() {
      // Same instance as getAccountManager(); both entry points lead to the one cached
      // AccountManager.
      return accountManager();
    }

    @Override
    public PrefsStore getPreferences() {
      // Same PrefsStore as getPrefsStore().
      return prefsStore();
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set leaves the library's default fragment-context behaviour in place.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call makes a new retained-component builder bound to this root.
      return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each service gets its own builder, but all of them read from this root.
      return new ServiceCBuilder(this);
    }

    // Application context.

    Context context() {
      // Not cached; each call asks the module again.
      return ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
    }

    Application application() {
      return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    // Singletons, each built on first use.

    synchronized PrefsStore prefsStore() {
      // Every singleton accessor follows this pattern: synchronized on the component, build on the
      // first call, return the cached object afterwards; because they all lock the same object,
      // one accessor may call another while building, since Java locks can be re-entered by the
      // thread that holds them.
      if (prefsStore == null) {
        prefsStore = ProvidePreferencesFactory.provide(networkModule, context());
      }
      return prefsStore;
    }

    synchronized Gson gson() {
      if (gson == null) {
        // Built from NetworkModule alone; userAccountStore reads it.
        gson = ProvideGsonFactory.provide(networkModule);
      }
      return gson;
    }

    synchronized UserAccountStore userAccountStore() {
      if (userAccountStore == null) {
        // Needs prefsStore and gson, so either one that does not exist yet is built first.
        userAccountStore = new UserAccountStore(prefsStore(), gson(), context());
      }
      return userAccountStore;
    }

    synchronized AccountManager accountManager() {
      if (accountManager == null) {
        // Asking for accountManager first builds prefsStore, then gson, then userAccountStore, in
        // that order, before NetworkModule wraps the store.
        accountManager = networkModule.provideUserAccountManager(userAccountStore());
      }
      return accountManager;
    }

    synchronized RemoteConfigManager remoteConfigManager() {
      if (remoteConfigManager == null) {
        // Needs nothing else and is created directly.
        remoteConfigManager = new RemoteConfigManager();
      }
      return remoteConfigManager;
    }

    ErrorFactory errorFactory() {
      // Not cached: each call asks NetworkModule again, and callers get whatever it returns.
      return networkModule.provideErrorFactory();
    }

    synchronized RatingPrompt ratingPrompt() {
      if (ratingPrompt == null) {
        // Built from prefsStore, which is created first if needed.
        ratingPrompt = networkModule.provideSettingsStore(prefsStore());
      }
      return ratingPrompt;
    }

    synchronized SettingsManager settingsManager() {
      if (settingsManager == null) {
        // Needs both the context and prefsStore.
        settingsManager = networkModule.provideAppConfigStore(context(), prefsStore());
      }
      return settingsManager;
    }

    synchronized FeatureDiscoveryManager featureDiscoveryManager() {
      if (featureDiscoveryManager == null) {
        // Built on the shared prefsStore.
        featureDiscoveryManager = new FeatureDiscoveryManager(prefsStore());
      }
      return featureDiscoveryManager;
    }

    synchronized TripCache tripCache() {
      if (tripCache == null) {
        // Comes from NetworkModule with no other inputs.
        tripCache = ProvideDefaultConfigFactory.provide(networkModule);
      }
      return tripCache;
    }

    synchronized PlacesCache placesCache() {
      if (placesCache == null) {
        // A single PlacesCache is shared by PlacesViewModel and DirectionsView.
        placesCache = new PlacesCache();
      }
      return placesCache;
    }

    synchronized AnnouncementsViewModel announcementsViewModel() {
      if (announcementsViewModel == null) {
        // Creating this also creates automotiveApi and accountManager and runs injectUseCase,
        // which in turn builds every API client and both token refreshers that do not exist yet.
        announcementsViewModel = new AnnouncementsViewModel(application(), automotiveApi(), accountManager(), injectUseCase(GeofenceInteractorFactory.create()));
      }
      return announcementsViewModel;
    }

    synchronized NetworkStatusChecker networkStatusChecker() {
      if (networkStatusChecker == null) {
        // Built from the application context.
        networkStatusChecker = networkModule.provideNetworkHandler(context());
      }
      return networkStatusChecker;
    }

    synchronized HttpLoggingInterceptor httpLoggingInterceptor() {
      if (httpLoggingInterceptor == null) {
        // Created once and passed to every client that logs.
        httpLoggingInterceptor = networkModule.provideHttpLoggingInterceptor();
      }
      return httpLoggingInterceptor;
    }

    synchronized AccountTokenRefresher accountTokenRefresher() {
      if (accountTokenRefresher == null) {
        // Building a refresher first builds identityServiceApi, whose client needs accountManager
        // and the logging interceptor.
        accountTokenRefresher = networkModule.provideSessionManager(identityServiceApi(), accountManager(), networkStatusChecker(), prefsStore());
      }
      return accountTokenRefresher;
    }

    synchronized UserTokenRefresher userTokenRefresher() {
      if (userTokenRefresher == null) {
        // Same four inputs as accountTokenRefresher, so both refreshers use one identityServiceApi
        // client and one network checker.
        userTokenRefresher = networkModule.provideIdentityRepository(identityServiceApi(), accountManager(), networkStatusChecker(), prefsStore());
      }
      return userTokenRefresher;
    }

    // Retrofit services; each client gets its own interceptor, as NetworkModule asks for.

    synchronized AutomotiveApi automotiveApi() {
      if (automotiveApi == null) {
        // Each client gets its own UserTokenInterceptor, but all of them wrap the same
        // accountManager, so they read the same account state.
        automotiveApi = ProvideAutomotiveApiFactory.provide(networkModule, new UserTokenInterceptor(accountManager()), httpLoggingInterceptor());
      }
      return automotiveApi;
    }

    synchronized CapabilityServiceApi capabilityServiceApi() {
      if (capabilityServiceApi == null) {
        // Same interceptor pattern as the automotive client.
        capabilityServiceApi = ProvideCapabilityServiceApiFactory.provide(networkModule, new UserTokenInterceptor(accountManager()), httpLoggingInterceptor());
      }
      return capabilityServiceApi;
    }

    synchronized EngagementApi engagementApi() {
      if (engagementApi == null) {
        engagementApi = ProvideEngagementApiFactory.provide(networkModule, new UserTokenInterceptor(accountManager()), httpLoggingInterceptor());
      }
      return engagementApi;
    }

    synchronized IdentityServiceApi identityServiceApi() {
      if (identityServiceApi == null) {
        // The identity client uses an AppTokenInterceptor instead of the user-token interceptor.
        identityServiceApi = networkModule.provideIdentityServiceApi(new AppTokenInterceptor(accountManager()), httpLoggingInterceptor());
      }
      return identityServiceApi;
    }

    synchronized MaintenanceScheduleApi maintenanceScheduleApi() {
      if (maintenanceScheduleApi == null) {
        // Built the same way as the automotive client, but through NetworkModule directly.
        maintenanceScheduleApi = networkModule.provideMaintenanceScheduleApi(new UserTokenInterceptor(accountManager()), httpLoggingInterceptor());
      }
      return maintenanceScheduleApi;
    }

    synchronized MapGeoCoderAPIService mapGeoCoderApi() {
      if (mapGeoCoderApi == null) {
        // No logging interceptor here; the client gets only the connectivity check.
        mapGeoCoderApi = ProvideMapGeoCoderApiFactory.provide(networkModule, new ConnectivityInterceptor(networkStatusChecker()));
      }
      return mapGeoCoderApi;
    }

    synchronized NSpireApi nSpireApi() {
      if (nSpireApi == null) {
        // Same interceptor pattern as the automotive client.
        nSpireApi = ProvideNSpireApiFactory.provide(networkModule, new UserTokenInterceptor(accountManager()), httpLoggingInterceptor());
      }
      return nSpireApi;
    }

    synchronized NSpireWidget nSpireWidget() {
      if (nSpireWidget == null) {
        // The widget client uses a SessionTokenInterceptor.
        nSpireWidget = ProvideNSpireWidgetFactory.provide(networkModule, new SessionTokenInterceptor(accountManager()), httpLoggingInterceptor());
      }
      return nSpireWidget;
    }

    synchronized NSpireWithoutTokenApi nSpireWithoutTokenApi() {
      if (nSpireWithoutTokenApi == null) {
        // No account-based interceptor: BasicLoggingInterceptor takes no accountManager.
        nSpireWithoutTokenApi = networkModule.provideNSpireWithoutTokenApi(new BasicLoggingInterceptor(), httpLoggingInterceptor());
      }
      return nSpireWithoutTokenApi;
    }

    synchronized PsapServiceApi psapServiceApi() {
      if (psapServiceApi == null) {
        // Same interceptor pattern as the automotive client.
        psapServiceApi = networkModule.providePsapServiceApi(new UserTokenInterceptor(accountManager()), httpLoggingInterceptor());
      }
      return psapServiceApi;
    }

    synchronized PurchaseServiceApi purchaseServiceApi() {
      if (purchaseServiceApi == null) {
        // Same interceptor pattern as the automotive client.
        purchaseServiceApi = networkModule.providePurchaseServiceApi(new UserTokenInterceptor(accountManager()), httpLoggingInterceptor());
      }
      return purchaseServiceApi;
    }

    synchronized RecallServiceApi recallServiceApi() {
      if (recallServiceApi == null) {
        // The recall client takes the context and a ResponseLoggingInterceptor instead of an
        // account-based interceptor.
        recallServiceApi = networkModule.provideRecallServiceApi(context(), new ResponseLoggingInterceptor(), httpLoggingInterceptor());
      }
      return recallServiceApi;
    }

    synchronized TripDirectionAPIService tripDirectionApi() {
      if (tripDirectionApi == null) {
        // Like mapGeoCoderApi, only a connectivity check and no logging interceptor.
        tripDirectionApi = ProvideTripDirectionApiFactory.provide(networkModule, new ConnectivityInterceptor(networkStatusChecker()));
      }
      return tripDirectionApi;
    }

    /**
     * Sets the services and token helpers every use case reads from its UseCase base.
     */
    <T extends UseCase> T injectUseCase(T instance) {
      // Each setter reads a cached singleton, so every use case shares the same clients; the first
      // call builds all thirteen values, including both token refreshers, and later calls only
      // read the cache.
      instance.setAutomotiveApi(automotiveApi());
      instance.setNSpireApi(nSpireApi());
      instance.setNSpireWidget(nSpireWidget());
      instance.setEngagementApi(engagementApi());
      instance.setPurchaseServiceApi(purchaseServiceApi());
      instance.setRecallServiceApi(recallServiceApi());
      instance.setNSpireWithoutTokenApi(nSpireWithoutTokenApi());
      instance.setAccountManager(accountManager());
      instance.setMaintenanceScheduleApi(maintenanceScheduleApi());
      instance.setCapabilityServiceApi(capabilityServiceApi());
      instance.setNetworkHandler(networkStatusChecker());
      instance.setTokenUseCase(accountTokenRefresher());
      instance.setPrimaryUserTokenUseCase(userTokenRefresher());
      // Returns the same instance with its concrete type kept, so a factory's result can be set up
      // and returned in one expression.
      return instance;
    }

    // Use cases and helpers, new for each request.

    AssetEditUseCase assetEditUseCase() {
      // Each use case method below returns a new, fully set-up object; nothing is cached, so two
      // view models never share a use case instance.
      return injectUseCase(GeocodeCacheFactory.create());
    }

    BusinessNameUseCase businessNameUseCase() {
      // mapGeoCoderApi goes in through the factory, in addition to the clients injectUseCase sets.
      return injectUseCase(MapGeoCoderInteractorFactory.create(mapGeoCoderApi()));
    }

    CommandRequestUseCase commandRequestUseCase() {
      return injectUseCase(AddressInteractorFactory.create());
    }

    DeleteCorrespondenceUseCase deleteCorrespondenceUseCase() {
      return injectUseCase(GeocodeFactory.create());
    }

    DeleteGeofencesUseCase deleteGeofencesUseCase() {
      // Same pattern: the factory makes a bare instance and injectUseCase fills in the shared
      // clients.
      return injectUseCase(GeocoderFactory.create());
    }

    EulaAcceptanceUseCase eulaAcceptanceUseCase() {
      return injectUseCase(LocationFactory.create());
    }

    EulaUseCase eulaUseCase() {
      return injectUseCase(TripFactory.create());
    }

    ForgotPasswordUseCase forgotPasswordUseCase() {
      return injectUseCase(GeofenceFactory.create());
    }

    ForwardGeocodeUseCase forwardGeocodeUseCase() {
      return injectUseCase(ForwardGeocodeUseCaseFactory.create());
    }

    GetActiveDevicesUseCase getActiveDevicesUseCase() {
      return injectUseCase(ProfileFactory.create());
    }

    GetAlertPreferencesUseCase getAlertPreferencesUseCase() {
      return injectUseCase(SessionUseCaseFactory.create());
    }

    GetAlertsCollectionUseCase getAlertsCollectionUseCase() {
      // Builds its own getAlertPreferencesUseCase rather than sharing one, along with the shared
      // accountManager and the context.
      return injectUseCase(LocationRepositoryFactory.create(getAlertPreferencesUseCase(), accountManager(), context()));
    }

    GetAlertsUnreadCountUseCase getAlertsUnreadCountUseCase() {
      return injectUseCase(PlacesFactory.create());
    }

    GetAssetCollectionUseCase getAssetCollectionUseCase() {
      return injectUseCase(SettingsFactory.create());
    }

    GetDealerProfileUseCase getDealerProfileUseCase() {
      return injectUseCase(MapInteractorFactory.create());
    }

    GetDeviceUseCase getDeviceUseCase() {
      // Two use cases are set up here: the inner one from PlacesUseCaseFactory is injected before
      // being passed in, and then the outer one is injected.
      return injectUseCase(AlertFactory.create(injectUseCase(PlacesUseCaseFactory.create())));
    }

    GetEventsCollectionUseCase getEventsCollectionUseCase() {
      return injectUseCase(NotificationFactory.create());
    }

    GetGeoFencesUseCase getGeoFencesUseCase() {
      return injectUseCase(GeofenceMapperFactory.create());
    }

    GetGeofencesCollectionUseCase getGeofencesCollectionUseCase() {
      return injectUseCase(RouteUseCaseFactory.create());
    }

    GetMaintenanceScheduleUseCase getMaintenanceScheduleUseCase() {
      // Takes the application context through the factory as well as the shared clients.
      return injectUseCase(LocationProviderFactory.create(context()));
    }

    GetMaintenanceServiceHistoryUseCase getMaintenanceServiceHistoryUseCase() {
      return injectUseCase(GeofenceUseCaseFactory.create());
    }

    GetPartnerLinkUseCase getPartnerLinkUseCase() {
      return injectUseCase(SettingsUseCaseFactory.create());
    }

    GetRecallsUseCase getRecallsUseCase() {
      // Also takes the application context through its factory.
      return injectUseCase(StorageFactory.create(context()));
    }

    GetSubscriptionInfoUseCase getSubscriptionInfoUseCase() {
      return injectUseCase(AlertUseCaseFactory.create());
    }

    GetTripUseCase getTripUseCase() {
      return injectUseCase(NotificationUseCaseFactory.create());
    }

    GetUserTokenUseCase getUserTokenUseCase() {
      // identityServiceApi is passed to the factory because injectUseCase has no setter for it.
      return injectUseCase(IdentityInteractorFactory.create(identityServiceApi()));
    }

    IdentityUseCase identityUseCase() {
      return injectUseCase(ReverseGeocodeFactory.create());
    }

    InvitationForgotPinUseCase invitationForgotPinUseCase() {
      return injectUseCase(ForwardGeocodeFactory.create());
    }

    InvitationUseCase invitationUseCase() {
      return injectUseCase(RouteInteractorFactory.create());
    }

    InvitationsCollectionUseCase invitationsCollectionUseCase() {
      return injectUseCase(TripInteractorFactory.create());
    }

    MarkCorrespondenceViewedUseCase markCorrespondenceViewedUseCase() {
      // A new instance for each caller; LorlaTiaFragment and HomeViewModel never share one.
      return injectUseCase(PlacesInteractorFactory.create());
    }

    PatchScheduleCorrespondenceUseCase patchScheduleCorrespondenceUseCase() {
      return injectUseCase(SettingsInteractorFactory.create());
    }

    PostFollowMeTinyUrlUseCase postFollowMeTinyUrlUseCase() {
      return injectUseCase(SessionInteractorFactory.create());
    }

    PostPurchaseReceiptUseCase postPurchaseReceiptUseCase() {
      return injectUseCase(ProfileInteractorFactory.create());
    }

    PreferencesUseCase preferencesUseCase() {
      return injectUseCase(NotificationInteractorFactory.create());
    }

    PreferencesUseCaseHelper preferencesUseCaseHelper() {
      // Builds a fresh preferencesUseCase for each helper, paired with the shared settingsManager.
      return injectUseCase(ContactInteractorFactory.create(preferencesUseCase(), settingsManager()));
    }

    PsapApiUseCase psapApiUseCase() {
      // psapServiceApi is not among the injectUseCase setters, so it goes in through the factory.
      return injectUseCase(PsapInteractorFactory.create(psapServiceApi()));
    }

    ReverseGeocodeUseCase reverseGeocodeUseCase() {
      return injectUseCase(ReverseGeocodeUseCaseFactory.create());
    }

    SpeedCommandUseCase speedCommandUseCase() {
      return injectUseCase(ForwardGeocodeCacheFactory.create());
    }

    SpeedPreferenceUseCase speedPreferenceUseCase() {
      // ThemeViewModel, HomeViewModel and AlertSettingViewModel each get their own instance.
      return injectUseCase(RouteCacheFactory.create());
    }

    UpdatePasswordUseCase updatePasswordUseCase() {
      return injectUseCase(GeofenceCacheFactory.create());
    }

    UpdateUserUseCase updateUserUseCase() {
      return injectUseCase(MapCacheFactory.create());
    }

    DashboardSummary dashboardSummary() {
      // Not cached: every caller gets a new DashboardSummary over the shared accountManager.
      return new DashboardSummary(context(), accountManager());
    }

    TripDirectionManager tripDirectionManager() {
      // tripDirectionApi goes in through the factory, since injectUseCase has no setter for it.
      return new TripDirectionManager(injectUseCase(TripDirectionInteractorFactory.create(tripDirectionApi())));
    }

    TripEventsLoader tripEventsLoader() {
      // Each loader gets a new TripMetricsCalculator and a new getTripUseCase.
      return new TripEventsLoader(new TripMetricsCalculator(), getTripUseCase());
    }
  }
}
