package app.di;

import android.content.Context;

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

import com.google.gson.Gson;

import d8.c_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.auth.token.AppTokenInterceptor;
import app.auth.token.BasicLoggingInterceptor;
import app.auth.token.ConnectivityInterceptor;
import app.auth.token.IdentityRepository;
import app.auth.token.NetworkStatusChecker;
import app.auth.token.ResponseLoggingInterceptor;
import app.auth.token.SessionTokenInterceptor;
import app.auth.token.TokenRefresher;
import app.auth.token.UserTokenInterceptor;
import app.cache.PreferenceStorage;
import app.config.AppConfig;
import app.data.repository.UserAccountStore;
import app.store.AppConfigStore;
import app.trips.TripCache;
import app.util.ErrorFactory;
import app.util.PromptCoordinator;

import account.UserSessionManager;

/**
 * Builds one client and one API object per service. Each method makes its own builder, so settings
 * never carry over between services.
 */
public final class NetworkModule {
    // Hostname checks delegate to the platform's default verifier.
    private static final boolean verifyHostnameForRecall(String it, SSLSession o) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(it, o);
    }

    private static final boolean verifyHostnameForEngagement(String it, SSLSession o) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(it, o);
    }

    private static final boolean verifyHostnameForAutomotive(String it, SSLSession o) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(it, o);
    }

    /**
     * Automotive client: user-token interceptor, platform hostname check and
     * getGeofenceCheckSeconds for all three builder settings.
     */
    public final AutomotiveApi provideAutomotiveApi(UserTokenInterceptor appRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        // Fails fast on a null argument before any client is built.
        Intrinsics.checkNotNullParameter(appRequestInterceptor, "appRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        ri.z_2.a_2 okHttpClientBuilder = new ri.z_2.a_2();
        // Only Automotive, Recall and Engagement install the platform hostname check. The other
        // clients keep the builder's own.
        okHttpClientBuilder.K((hostname, session) -> NetworkModule.verifyHostnameForAutomotive(hostname, session));
        // The c_2 instance is added first in every client here, ahead of auth and logging, with
        // the same arguments each time.
        okHttpClientBuilder.L().add(new c_2(null, null, 0.0F, 7, null));
        okHttpClientBuilder.L().add(appRequestInterceptor);
        okHttpClientBuilder.L().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        // One seconds value feeds P, b0 and d. A config value of 30 gives 30 seconds to each, in
        // every client that reads it.
        okHttpClientBuilder.P(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.b0(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.d(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        ri.z_2 okHttpClient = okHttpClientBuilder.b();
        // Appending "/" turns a configured ".../v1" into ".../v1/". A value that already ends in
        // "/" would end in two.
        hj.u_2 retrofit = new hj.u_2.b_2()
                .b(appConfig.getAutomotiveUrl() + "/")
                .a(ij.a_2.f())
                .f(okHttpClient)
                .d();
        Object obj = retrofit.b(AutomotiveApi.class);
        // Fails fast on a null result instead of returning null to the caller.
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(AutomotiveApi::class.java)");
        return (AutomotiveApi)obj;
    }

    /**
     * Capability client: the same setup as Automotive, without the hostname check, based on
     * getCapabilityServiceUrl.
     */
    public final CapabilityServiceApi provideCapabilityServiceApi(UserTokenInterceptor appRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(appRequestInterceptor, "appRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        ri.z_2.a_2 okHttpClientBuilder = new ri.z_2.a_2();
        okHttpClientBuilder.L().add(new c_2(null, null, 0.0F, 7, null));
        okHttpClientBuilder.L().add(appRequestInterceptor);
        okHttpClientBuilder.L().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.P(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.b0(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.d(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        ri.z_2 okHttpClient = okHttpClientBuilder.b();
        hj.u_2 retrofit = new hj.u_2.b_2()
                .b(appConfig.getCapabilityServiceUrl() + "/")
                .a(ij.a_2.f())
                .f(okHttpClient)
                .d();
        Object obj = retrofit.b(CapabilityServiceApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(CapabilityServiceApi::class.java)");
        return (CapabilityServiceApi) obj;
    }

    /**
     * Recall client: its Authorization header comes from a string resource via Context, not from
     * an injected token interceptor. It uses getLocationTimeoutSeconds.
     */
    public final RecallServiceApi provideRecallServiceApi(
            Context context, ResponseLoggingInterceptor customRequestResponseLoggingInterceptor, ej.a_2 httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customRequestResponseLoggingInterceptor, "customRequestResponseLoggingInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        // A new RecallAuthInterceptor on every call. It keeps the given Context for as long as the
        // client lives.
        RecallAuthInterceptor recallAuthInterceptor = new RecallAuthInterceptor(context);
        ri.z_2.a_2 okHttpClientBuilder = new ri.z_2.a_2();
        okHttpClientBuilder.K((hostname, session) -> NetworkModule.verifyHostnameForRecall(hostname, session));
        okHttpClientBuilder.L().add(new c_2(null, null, 0.0F, 7, null));
        okHttpClientBuilder.L().add(recallAuthInterceptor);
        okHttpClientBuilder.L().add(httpLoggingInterceptor);
        // Registered last, after the auth interceptor and the standard logger.
        okHttpClientBuilder.L().add(customRequestResponseLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.P(appConfig.getLocationTimeoutSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.b0(appConfig.getLocationTimeoutSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.d(appConfig.getLocationTimeoutSeconds(), TimeUnit.SECONDS);
        ri.z_2 okHttpClient = okHttpClientBuilder.b();
        // The Recall base URL is used as configured, with no "/" appended.
        hj.u_2 retrofit = new hj.u_2.b_2()
                .b(appConfig.getRecallApiUrl())
                .a(ij.a_2.f())
                .f(okHttpClient)
                .d();
        Object obj = retrofit.b(RecallServiceApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(RecallServiceApi::class.java)");
        return (RecallServiceApi)obj;
    }

    /**
     * PSAP client: the standard user-token setup, based on getPrecisionApiUrl.
     */
    public final PsapServiceApi providePsapServiceApi(UserTokenInterceptor appRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(appRequestInterceptor, "appRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        ri.z_2.a_2 okHttpClientBuilder = new ri.z_2.a_2();
        okHttpClientBuilder.L().add(new c_2(null, null, 0.0F, 7, null));
        okHttpClientBuilder.L().add(appRequestInterceptor);
        okHttpClientBuilder.L().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.P(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.b0(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.d(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        ri.z_2 okHttpClient = okHttpClientBuilder.b();
        hj.u_2 retrofit = new hj.u_2.b_2()
                .b(appConfig.getPrecisionApiUrl() + "/")
                .a(ij.a_2.f())
                .f(okHttpClient)
                .d();
        Object obj = retrofit.b(PsapServiceApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(PsapServiceApi::class.java)");
        return (PsapServiceApi)obj;
    }

    /**
     * Purchase client: the standard user-token setup, but getPurchaseUrl is used unchanged, with
     * no "/" appended.
     */
    public final PurchaseServiceApi providePurchaseServiceApi(UserTokenInterceptor appRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(appRequestInterceptor, "appRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        ri.z_2.a_2 okHttpClientBuilder = new ri.z_2.a_2();
        okHttpClientBuilder.L().add(new c_2(null, null, 0.0F, 7, null));
        okHttpClientBuilder.L().add(appRequestInterceptor);
        okHttpClientBuilder.L().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.P(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.b0(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.d(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        ri.z_2 okHttpClient = okHttpClientBuilder.b();
        hj.u_2 retrofit = new hj.u_2.b_2()
                .b(appConfig.getPurchaseUrl())
                .a(ij.a_2.f())
                .f(okHttpClient)
                .d();
        Object obj = retrofit.b(PurchaseServiceApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(PurchaseServiceApi::class.java)");
        return (PurchaseServiceApi)obj;
    }

    /**
     * Engagement client: the standard user-token setup plus the platform hostname check.
     */
    public final EngagementApi provideEngagementApi(UserTokenInterceptor appRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(appRequestInterceptor, "appRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        ri.z_2.a_2 okHttpClientBuilder = new ri.z_2.a_2();
        okHttpClientBuilder.K((hostname, session) -> NetworkModule.verifyHostnameForEngagement(hostname, session));
        okHttpClientBuilder.L().add(new c_2(null, null, 0.0F, 7, null));
        okHttpClientBuilder.L().add(appRequestInterceptor);
        okHttpClientBuilder.L().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.P(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.b0(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.d(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        ri.z_2 okHttpClient = okHttpClientBuilder.b();
        hj.u_2 retrofit = new hj.u_2.b_2()
                .b(appConfig.getEngagementUrl() + "/")
                .a(ij.a_2.f())
                .f(okHttpClient)
                .d();
        Object obj = retrofit.b(EngagementApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(EngagementApi::class.java)");
        return (EngagementApi)obj;
    }

    /**
     * NSpireApi, NSpireWidget and NSpireWithoutTokenApi all use getServicesUrl. They differ only
     * in the request interceptor placed after c_2.
     */
    public final NSpireApi provideNSpireApi(UserTokenInterceptor appRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(appRequestInterceptor, "appRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        ri.z_2.a_2 okHttpClientBuilder = new ri.z_2.a_2();
        okHttpClientBuilder.L().add(new c_2(null, null, 0.0F, 7, null));
        okHttpClientBuilder.L().add(appRequestInterceptor);
        okHttpClientBuilder.L().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.P(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.b0(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.d(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        ri.z_2 okHttpClient = okHttpClientBuilder.b();
        hj.u_2 retrofit = new hj.u_2.b_2()
                .b(appConfig.getServicesUrl() + "/")
                .a(ij.a_2.f())
                .f(okHttpClient)
                .d();
        Object obj = retrofit.b(NSpireApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(NSpireApi::class.java)");
        return (NSpireApi)obj;
    }

    /**
     * Widget variant: SessionTokenInterceptor instead of UserTokenInterceptor, with the same base
     * URL and timing value.
     */
    public final NSpireWidget provideNSpireWidgetApi(SessionTokenInterceptor widgetRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(widgetRequestInterceptor, "widgetRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        ri.z_2.a_2 okHttpClientBuilder = new ri.z_2.a_2();
        okHttpClientBuilder.L().add(new c_2(null, null, 0.0F, 7, null));
        okHttpClientBuilder.L().add(widgetRequestInterceptor);
        okHttpClientBuilder.L().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.P(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.b0(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.d(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        ri.z_2 okHttpClient = okHttpClientBuilder.b();
        hj.u_2 retrofit = new hj.u_2.b_2()
                .b(appConfig.getServicesUrl() + "/")
                .a(ij.a_2.f())
                .f(okHttpClient)
                .d();
        Object obj = retrofit.b(NSpireWidget.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(NSpireWidget::class.java)");
        return (NSpireWidget)obj;
    }

    /**
     * Variant with no token interceptor: BasicLoggingInterceptor takes the auth slot.
     */
    public final NSpireWithoutTokenApi provideNSpireWithoutTokenApi(BasicLoggingInterceptor noTokenRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(noTokenRequestInterceptor, "noTokenRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        ri.z_2.a_2 okHttpClientBuilder = new ri.z_2.a_2();
        okHttpClientBuilder.L().add(new c_2(null, null, 0.0F, 7, null));
        okHttpClientBuilder.L().add(noTokenRequestInterceptor);
        okHttpClientBuilder.L().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.P(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.b0(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.d(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        ri.z_2 okHttpClient = okHttpClientBuilder.b();
        hj.u_2 retrofit = new hj.u_2.b_2()
                .b(appConfig.getServicesUrl() + "/")
                .a(ij.a_2.f())
                .f(okHttpClient)
                .d();
        Object obj = retrofit.b(NSpireWithoutTokenApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(NSpireWithoutTokenApi::class.java)");
        return (NSpireWithoutTokenApi)obj;
    }

    /**
     * Identity client: AppTokenInterceptor in the auth slot, based on getIdentityUrl.
     * IdentityRepository and TokenRefresher depend on this API.
     */
    public final IdentityServiceApi provideIdentityServiceApi(AppTokenInterceptor identityRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(identityRequestInterceptor, "identityRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        ri.z_2.a_2 okHttpClientBuilder = new ri.z_2.a_2();
        okHttpClientBuilder.L().add(new c_2(null, null, 0.0F, 7, null));
        okHttpClientBuilder.L().add(identityRequestInterceptor);
        okHttpClientBuilder.L().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.P(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.b0(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.d(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        ri.z_2 okHttpClient = okHttpClientBuilder.b();
        hj.u_2 retrofit = new hj.u_2.b_2()
                .b(appConfig.getIdentityUrl() + "/")
                .a(ij.a_2.f())
                .f(okHttpClient)
                .d();
        Object obj = retrofit.b(IdentityServiceApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(IdentityServiceApi::class.java)");
        return (IdentityServiceApi)obj;
    }

    /**
     * Maintenance client: its three builder settings use getCacheTtlMinutes instead of
     * getGeofenceCheckSeconds.
     */
    public final MaintenanceScheduleApi provideMaintenanceScheduleApi(UserTokenInterceptor appRequestInterceptor, ej.a_2 httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(appRequestInterceptor, "appRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        ri.z_2.a_2 okHttpClientBuilder = new ri.z_2.a_2();
        okHttpClientBuilder.L().add(new c_2(null, null, 0.0F, 7, null));
        okHttpClientBuilder.L().add(appRequestInterceptor);
        okHttpClientBuilder.L().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.P(appConfig.getCacheTtlMinutes(), TimeUnit.SECONDS);
        okHttpClientBuilder.b0(appConfig.getCacheTtlMinutes(), TimeUnit.SECONDS);
        okHttpClientBuilder.d(appConfig.getCacheTtlMinutes(), TimeUnit.SECONDS);
        ri.z_2 okHttpClient = okHttpClientBuilder.b();
        hj.u_2 retrofit = new hj.u_2.b_2()
                .b(appConfig.getMaintenanceUrl() + "/")
                .a(ij.a_2.f())
                .f(okHttpClient)
                .d();
        Object obj = retrofit.b(MaintenanceScheduleApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(Maintena\u2026eScheduleApi::class.java)");
        return (MaintenanceScheduleApi)obj;
    }

    /**
     * Geocoder client: it builds its own logger instead of taking the injected one, and adds the
     * key and connectivity interceptors.
     */
    public final MapGeoCoderAPIService provideMapGeoCoderApi(ConnectivityInterceptor connectivityInterceptor) {
        Intrinsics.checkNotNullParameter(connectivityInterceptor, "connectivityInterceptor");
        MapGeoCoderKeyInterceptor keyHeaderInterceptor = MapGeoCoderKeyInterceptor.INSTANCE;
        ej.a_2 httpLoggingInterceptor = new ej.a_2(null, 1, null);
        // Both operands are literals, so the comparison is false and the level is NONE.
        httpLoggingInterceptor.c(StringsKt.equals("release", "debug", true) ? ej.a_2.a_3.BODY : ej.a_2.a_3.NONE);
        ri.z_2.a_2 okHttpClientBuilder = new ri.z_2.a_2();
        okHttpClientBuilder.L().add(new c_2(null, null, 0.0F, 7, null));
        // The key interceptor is registered before the connectivity interceptor and the logger.
        okHttpClientBuilder.L().add(keyHeaderInterceptor);
        okHttpClientBuilder.L().add(connectivityInterceptor);
        okHttpClientBuilder.L().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.P(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.b0(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.d(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        ri.z_2 okHttpClient = okHttpClientBuilder.b();
        // A fixed base ending in "/", so the API's relative paths resolve under geocode/.
        hj.u_2 retrofit = new hj.u_2.b_2()
                .b("https://maps.googleapis.com/maps/api/geocode/")
                .a(ij.a_2.f())
                .f(okHttpClient)
                .d();
        Object obj = retrofit.b(MapGeoCoderAPIService.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(MapGeoCoderAPIService::class.java)");
        return (MapGeoCoderAPIService)obj;
    }

    /**
     * Directions client: the same setup as the geocoder, but its base is one level up at
     * maps/api/.
     */
    public final TripDirectionAPIService provideTripDirectionApi(ConnectivityInterceptor connectivityInterceptor) {
        Intrinsics.checkNotNullParameter(connectivityInterceptor, "connectivityInterceptor");
        TripDirectionKeyInterceptor keyHeaderInterceptor = TripDirectionKeyInterceptor.INSTANCE;
        ej.a_2 httpLoggingInterceptor = new ej.a_2(null, 1, null);
        // Literal comparison as above, so the level is NONE.
        httpLoggingInterceptor.c(StringsKt.equals("release", "debug", true) ? ej.a_2.a_3.BODY : ej.a_2.a_3.NONE);
        ri.z_2.a_2 okHttpClientBuilder = new ri.z_2.a_2();
        okHttpClientBuilder.L().add(new c_2(null, null, 0.0F, 7, null));
        okHttpClientBuilder.L().add(keyHeaderInterceptor);
        okHttpClientBuilder.L().add(connectivityInterceptor);
        okHttpClientBuilder.L().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.P(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.b0(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.d(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        ri.z_2 okHttpClient = okHttpClientBuilder.b();
        hj.u_2 retrofit = new hj.u_2.b_2()
                .b("https://maps.googleapis.com/maps/api/")
                .a(ij.a_2.f())
                .f(okHttpClient)
                .d();
        Object obj = retrofit.b(TripDirectionAPIService.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(TripDire\u2026onAPIService::class.java)");
        return (TripDirectionAPIService)obj;
    }

    /**
     * Returns TripCache's companion instance, not a new object per call.
     */
    public final TripCache provideDefaultConfig() {
        return TripCache.Companion.getInstance();
    }

    /**
     * Logger injected into the token-based clients. Its level is fixed by the same literal
     * comparison, so it is NONE.
     */
    public final ej.a_2 provideHttpLoggingInterceptor() {
        ej.a_2 httpLoggingInterceptor = new ej.a_2(null, 1, null);
        httpLoggingInterceptor.c(StringsKt.equals("release", "debug", true) ? ej.a_2.a_3.BODY : ej.a_2.a_3.NONE);
        return httpLoggingInterceptor;
    }

    public final Gson provideGson() {
        // A new Gson with default settings on each call.
        return new Gson();
    }

    /**
     * Same four dependencies and trailing false as provideSessionManager, but it builds an
     * IdentityRepository.
     */
    public final IdentityRepository provideIdentityRepository(
            IdentityServiceApi identityServiceApi, UserSessionManager userAccountManager, NetworkStatusChecker networkHandler, PreferenceStorage preferences) {
        Intrinsics.checkNotNullParameter(identityServiceApi, "identityServiceApi");
        Intrinsics.checkNotNullParameter(userAccountManager, "userAccountManager");
        Intrinsics.checkNotNullParameter(networkHandler, "networkHandler");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        return new IdentityRepository(identityServiceApi, userAccountManager, networkHandler, preferences, false);
    }

    public final NetworkStatusChecker provideNetworkHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new NetworkStatusChecker(context);
    }

    public final PreferenceStorage providePreferences(Context context) {
        return new PreferenceStorage(context);
    }

    /**
     * AppConfigStore gets the Context, the shared preferences and a fixed false.
     */
    public final AppConfigStore provideAppConfigStore(Context context, PreferenceStorage preferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        return new AppConfigStore(context, preferences, false);
    }

    /**
     * Builds a TokenRefresher despite the method name, with the same inputs as
     * provideIdentityRepository.
     */
    public final TokenRefresher provideSessionManager(
            IdentityServiceApi identityServiceApi, UserSessionManager userAccountManager, NetworkStatusChecker networkHandler, PreferenceStorage preferences) {
        Intrinsics.checkNotNullParameter(identityServiceApi, "identityServiceApi");
        Intrinsics.checkNotNullParameter(userAccountManager, "userAccountManager");
        Intrinsics.checkNotNullParameter(networkHandler, "networkHandler");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        return new TokenRefresher(identityServiceApi, userAccountManager, networkHandler, preferences, false);
    }

    public final UserSessionManager provideUserAccountManager(UserAccountStore userAccountRepository) {
        Intrinsics.checkNotNullParameter(userAccountRepository, "userAccountRepository");
        return new UserSessionManager(userAccountRepository);
    }

    /**
     * Returns a PromptCoordinator over preferences, with a fixed false.
     */
    public final PromptCoordinator provideSettingsStore(PreferenceStorage preferences) {
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        return new PromptCoordinator(preferences, false);
    }

    public final ErrorFactory provideErrorFactory() {
        // Always returns the shared singleton, never a new instance.
        return ErrorFactory.INSTANCE;
    }
}
