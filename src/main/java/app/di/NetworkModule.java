/*
 * Builds each Retrofit service the app calls, each on its own OkHttpClient, plus shared helpers
 * such as the logging interceptor, Gson, preferences and the two token refreshers. Every API
 * method follows one recipe: DatadogInterceptor first, then an auth or key interceptor, then
 * logging, then three timeouts from one AppConfig value, then Retrofit with a Gson converter on an
 * AppConfig base URL. The Provide*Factory classes call these methods with interceptors pulled from
 * their providers. The identity API built here is itself an input to the token refreshers, so it
 * must be resolvable before them. The module caches nothing, so every call builds new objects.
 */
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

import com.datadog.android.DatadogInterceptor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.auth.token.AppTokenInterceptor;
import app.auth.token.BasicLoggingInterceptor;
import app.auth.token.ConnectivityInterceptor;
import app.auth.token.UserTokenRefresher;
import app.auth.token.NetworkStatusChecker;
import app.auth.token.ResponseLoggingInterceptor;
import app.auth.token.SessionTokenInterceptor;
import app.auth.token.AccountTokenRefresher;
import app.auth.token.UserTokenInterceptor;
import app.cache.PrefsStore;
import app.config.AppConfig;
import app.data.repository.UserAccountStore;
import settings.SettingsManager;
import app.trips.TripCache;
import app.util.ErrorFactory;
import app.util.RatingPrompt;

import account.AccountManager;

/**
 * Holds no fields; every method works only from its arguments and the AppConfig.INSTANCE
 * singleton, so the factories can share one module instance.
 */
public final class NetworkModule {
    // Hostname checks delegate to the platform's default verifier.
    private static final boolean verifyHostnameForRecall(String it, SSLSession o) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(it, o);
    }

    /**
     * Used only by provideEngagementApi; its body matches the other two verifiers, so editing one
     * leaves the other clients' hostname checks unchanged.
     */
    private static final boolean verifyHostnameForEngagement(String it, SSLSession o) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(it, o);
    }

    /**
     * Used only by provideAutomotiveApi. Clients that never call hostnameVerifier keep OkHttp's
     * own default verifier rather than the platform one these methods forward to.
     */
    private static final boolean verifyHostnameForAutomotive(String it, SSLSession o) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(it, o);
    }

    /**
     * Automotive client built with the user-token interceptor; it is one of three clients here
     * that install an explicit hostname verifier.
     */
    public final AutomotiveApi provideAutomotiveApi(UserTokenInterceptor appRequestInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(appRequestInterceptor, "appRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // The lambda forwards each TLS hostname check to the platform verifier; a false return
        // makes OkHttp refuse the connection.
        okHttpClientBuilder.hostnameVerifier((hostname, session) -> NetworkModule.verifyHostnameForAutomotive(hostname, session));
        // The DatadogInterceptor instance is added first in every client here, ahead of auth and logging, with
        // the same arguments each time.
        okHttpClientBuilder.interceptors().add(new DatadogInterceptor());
        // Application interceptors run in the order added, so the token interceptor edits the
        // request before httpLoggingInterceptor sees it, and the logger records the request as it
        // will be sent.
        okHttpClientBuilder.interceptors().add(appRequestInterceptor);
        okHttpClientBuilder.interceptors().add(httpLoggingInterceptor);
        // AppConfig is read once, while the client is built; later changes to its values do not
        // reach a client or Retrofit instance already created.
        AppConfig appConfig = AppConfig.INSTANCE;
        // One seconds value feeds readTimeout, writeTimeout and connectTimeout. A config value of 30 gives 30 seconds to each, in
        // every client that reads it.
        okHttpClientBuilder.readTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        // A fresh Builder means this client gets its own connection pool and dispatcher, shared
        // with no other service built in this module.
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        // Retrofit requires a base URL ending in "/", and the appended slash keeps the last path
        // segment of getAutomotiveUrl. Example: a base ending in "/v1" plus "/" with an endpoint
        // path "vehicles" resolves to ".../v1/vehicles"; without the slash, "vehicles" would
        // replace "v1".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appConfig.getAutomotiveUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        // The proxy from create is held as Object, checked non-null with a message naming the
        // call, and then cast back to the interface.
        Object obj = retrofit.create(AutomotiveApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(AutomotiveApi::class.java)");
        return (AutomotiveApi)obj;
    }

    /**
     * Same recipe as the automotive client but with no custom hostname verifier, aimed at
     * getConsumerServicesUrl.
     */
    public final CapabilityServiceApi provideCapabilityServiceApi(UserTokenInterceptor appRequestInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(appRequestInterceptor, "appRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.interceptors().add(new DatadogInterceptor());
        okHttpClientBuilder.interceptors().add(appRequestInterceptor);
        okHttpClientBuilder.interceptors().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.readTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appConfig.getConsumerServicesUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        Object obj = retrofit.create(CapabilityServiceApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(CapabilityServiceApi::class.java)");
        return (CapabilityServiceApi) obj;
    }

    /**
     * Recall client differs from the rest in three ways: its auth header comes from a
     * RecallAuthInterceptor built here from the Context instead of an injected token interceptor,
     * a second logger runs after httpLoggingInterceptor, and its timeouts come from
     * getLocationTimeoutSeconds.
     */
    public final RecallServiceApi provideRecallServiceApi(
            Context context, ResponseLoggingInterceptor customRequestResponseLoggingInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(customRequestResponseLoggingInterceptor, "customRequestResponseLoggingInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        // A new RecallAuthInterceptor is created on each call to this method, so each recall
        // client gets its own instance bound to the given Context.
        RecallAuthInterceptor recallAuthInterceptor = new RecallAuthInterceptor(context);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.hostnameVerifier((hostname, session) -> NetworkModule.verifyHostnameForRecall(hostname, session));
        okHttpClientBuilder.interceptors().add(new DatadogInterceptor());
        okHttpClientBuilder.interceptors().add(recallAuthInterceptor);
        okHttpClientBuilder.interceptors().add(httpLoggingInterceptor);
        // Added last, customRequestResponseLoggingInterceptor sits closest to the network: it sees
        // the request already carrying the Authorization header, and sees the response before any
        // earlier interceptor does.
        okHttpClientBuilder.interceptors().add(customRequestResponseLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        // Only this client reads getLocationTimeoutSeconds, so changing that value alters recall
        // timeouts alone.
        okHttpClientBuilder.readTimeout(appConfig.getLocationTimeoutSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(appConfig.getLocationTimeoutSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(appConfig.getLocationTimeoutSeconds(), TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        // No "/" is appended here, so getRecallApiUrl must already end in "/" or
        // Retrofit.Builder.baseUrl rejects it with an IllegalArgumentException.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appConfig.getRecallApiUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        Object obj = retrofit.create(RecallServiceApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(RecallServiceApi::class.java)");
        return (RecallServiceApi)obj;
    }

    /**
     * Base URL comes from getPrecisionApiUrl; otherwise the client matches the capability client
     * step for step.
     */
    public final PsapServiceApi providePsapServiceApi(UserTokenInterceptor appRequestInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(appRequestInterceptor, "appRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.interceptors().add(new DatadogInterceptor());
        okHttpClientBuilder.interceptors().add(appRequestInterceptor);
        okHttpClientBuilder.interceptors().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.readTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appConfig.getPrecisionApiUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        Object obj = retrofit.create(PsapServiceApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(PsapServiceApi::class.java)");
        return (PsapServiceApi)obj;
    }

    /**
     * Purchase client with the user-token interceptor and the shared timeout value.
     */
    public final PurchaseServiceApi providePurchaseServiceApi(UserTokenInterceptor appRequestInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(appRequestInterceptor, "appRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.interceptors().add(new DatadogInterceptor());
        okHttpClientBuilder.interceptors().add(appRequestInterceptor);
        okHttpClientBuilder.interceptors().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.readTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        // As with recall, nothing is appended, so getPurchaseUrl must end in "/" itself for
        // Retrofit to accept it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appConfig.getPurchaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        Object obj = retrofit.create(PurchaseServiceApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(PurchaseServiceApi::class.java)");
        return (PurchaseServiceApi)obj;
    }

    /**
     * Engagement client, the third to set an explicit hostname verifier, based on getEngagementUrl
     * with a slash appended.
     */
    public final EngagementApi provideEngagementApi(UserTokenInterceptor appRequestInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(appRequestInterceptor, "appRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.hostnameVerifier((hostname, session) -> NetworkModule.verifyHostnameForEngagement(hostname, session));
        okHttpClientBuilder.interceptors().add(new DatadogInterceptor());
        okHttpClientBuilder.interceptors().add(appRequestInterceptor);
        okHttpClientBuilder.interceptors().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.readTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appConfig.getEngagementUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        Object obj = retrofit.create(EngagementApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(EngagementApi::class.java)");
        return (EngagementApi)obj;
    }

    /**
     * NSpireApi, NSpireWidget and NSpireWithoutTokenApi all use getServicesUrl. They differ only
     * in the request interceptor placed after DatadogInterceptor.
     */
    public final NSpireApi provideNSpireApi(UserTokenInterceptor appRequestInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(appRequestInterceptor, "appRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.interceptors().add(new DatadogInterceptor());
        okHttpClientBuilder.interceptors().add(appRequestInterceptor);
        okHttpClientBuilder.interceptors().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.readTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        // The three services-URL clients each build their own OkHttpClient, so they share no
        // connection pool even though they reach the same base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appConfig.getServicesUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        Object obj = retrofit.create(NSpireApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(NSpireApi::class.java)");
        return (NSpireApi)obj;
    }

    /**
     * Services-URL client whose auth slot holds a SessionTokenInterceptor;
     * ProvideNSpireWidgetFactory is its caller.
     */
    public final NSpireWidget provideNSpireWidgetApi(SessionTokenInterceptor widgetRequestInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(widgetRequestInterceptor, "widgetRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.interceptors().add(new DatadogInterceptor());
        // Placed after DatadogInterceptor and before the logger, matching the slot the user-token
        // interceptor fills in provideNSpireApi.
        okHttpClientBuilder.interceptors().add(widgetRequestInterceptor);
        okHttpClientBuilder.interceptors().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.readTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appConfig.getServicesUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        Object obj = retrofit.create(NSpireWidget.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(NSpireWidget::class.java)");
        return (NSpireWidget)obj;
    }

    /**
     * Third services-URL client; BasicLoggingInterceptor takes the slot that a token interceptor
     * fills in the other two.
     */
    public final NSpireWithoutTokenApi provideNSpireWithoutTokenApi(BasicLoggingInterceptor noTokenRequestInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(noTokenRequestInterceptor, "noTokenRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.interceptors().add(new DatadogInterceptor());
        okHttpClientBuilder.interceptors().add(noTokenRequestInterceptor);
        okHttpClientBuilder.interceptors().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.readTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appConfig.getServicesUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        Object obj = retrofit.create(NSpireWithoutTokenApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(NSpireWithoutTokenApi::class.java)");
        return (NSpireWithoutTokenApi)obj;
    }

    /**
     * Identity client: AppTokenInterceptor in the auth slot, based on getIdentityUrl.
     * UserTokenRefresher and AccountTokenRefresher depend on this API.
     */
    public final IdentityServiceApi provideIdentityServiceApi(AppTokenInterceptor identityRequestInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(identityRequestInterceptor, "identityRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.interceptors().add(new DatadogInterceptor());
        okHttpClientBuilder.interceptors().add(identityRequestInterceptor);
        okHttpClientBuilder.interceptors().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.readTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        // The refreshers built further down receive the IdentityServiceApi produced here, so any
        // change to this base URL, its interceptors or timeouts also reaches every call they make
        // through it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appConfig.getIdentityUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        Object obj = retrofit.create(IdentityServiceApi.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(IdentityServiceApi::class.java)");
        return (IdentityServiceApi)obj;
    }

    /**
     * Maintenance client with the user-token interceptor, based on getMaintenanceUrl with a slash
     * appended.
     */
    public final MaintenanceScheduleApi provideMaintenanceScheduleApi(UserTokenInterceptor appRequestInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
        Intrinsics.checkNotNullParameter(appRequestInterceptor, "appRequestInterceptor");
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "httpLoggingInterceptor");
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.interceptors().add(new DatadogInterceptor());
        okHttpClientBuilder.interceptors().add(appRequestInterceptor);
        okHttpClientBuilder.interceptors().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        // This client alone takes its three timeouts from getCacheTtlMinutes rather than from
        // getGeofenceCheckSeconds or getLocationTimeoutSeconds, so those two settings do not
        // affect it.
        okHttpClientBuilder.readTimeout(appConfig.getCacheTtlMinutes(), TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(appConfig.getCacheTtlMinutes(), TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(appConfig.getCacheTtlMinutes(), TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appConfig.getMaintenanceUrl() + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        Object obj = retrofit.create(MaintenanceScheduleApi.class);
        // The ellipsis only shortens the message shown if create ever returns null; it plays no
        // part in the lookup itself.
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(Maintena\u2026eScheduleApi::class.java)");
        return (MaintenanceScheduleApi)obj;
    }

    /**
     * Geocoder client takes no token interceptor and no injected logger: it uses the shared key
     * interceptor, the injected connectivity interceptor and a logger built here.
     */
    public final MapGeoCoderAPIService provideMapGeoCoderApi(ConnectivityInterceptor connectivityInterceptor) {
        Intrinsics.checkNotNullParameter(connectivityInterceptor, "connectivityInterceptor");
        // One object serves every geocoder client built; MapGeoCoderKeyInterceptor has no instance
        // fields, so sharing it carries no per-client state.
        MapGeoCoderKeyInterceptor keyHeaderInterceptor = MapGeoCoderKeyInterceptor.INSTANCE;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // "release" never equals "debug", even ignoring case, so this private logger is always set
        // to NONE and prints nothing.
        httpLoggingInterceptor.setLevel(StringsKt.equals("release", "debug", true) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.interceptors().add(new DatadogInterceptor());
        // The key parameter is added before connectivityInterceptor and the logger run, so both
        // see the final URL with the key in place.
        okHttpClientBuilder.interceptors().add(keyHeaderInterceptor);
        okHttpClientBuilder.interceptors().add(connectivityInterceptor);
        okHttpClientBuilder.interceptors().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.readTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appConfig.getMapsApiUrl() + "geocode/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        Object obj = retrofit.create(MapGeoCoderAPIService.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(MapGeoCoderAPIService::class.java)");
        return (MapGeoCoderAPIService)obj;
    }

    /**
     * Directions client mirrors the geocoder, with TripDirectionKeyInterceptor in the key slot and
     * the same connectivity and private-logger setup.
     */
    public final TripDirectionAPIService provideTripDirectionApi(ConnectivityInterceptor connectivityInterceptor) {
        Intrinsics.checkNotNullParameter(connectivityInterceptor, "connectivityInterceptor");
        TripDirectionKeyInterceptor keyHeaderInterceptor = TripDirectionKeyInterceptor.INSTANCE;
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // Same constant comparison as the geocoder, so this logger also stays at NONE.
        httpLoggingInterceptor.setLevel(StringsKt.equals("release", "debug", true) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        okHttpClientBuilder.interceptors().add(new DatadogInterceptor());
        okHttpClientBuilder.interceptors().add(keyHeaderInterceptor);
        okHttpClientBuilder.interceptors().add(connectivityInterceptor);
        okHttpClientBuilder.interceptors().add(httpLoggingInterceptor);
        AppConfig appConfig = AppConfig.INSTANCE;
        okHttpClientBuilder.readTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.writeTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        okHttpClientBuilder.connectTimeout(appConfig.getGeofenceCheckSeconds(), TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(appConfig.getMapsApiUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        Object obj = retrofit.create(TripDirectionAPIService.class);
        Intrinsics.checkNotNullExpressionValue(obj, "retrofit.create(TripDire\u2026onAPIService::class.java)");
        return (TripDirectionAPIService)obj;
    }

    /**
     * Creates nothing itself; whether callers share one TripCache or get new ones is decided by
     * TripCache.Companion.getInstance.
     */
    public final TripCache provideDefaultConfig() {
        return TripCache.Companion.getInstance();
    }

    /**
     * Logger injected into most API clients above. Because "release" never equals "debug",
     * ignoring case or not, the level always resolves to NONE and no request or response is
     * printed.
     */
    public final HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(StringsKt.equals("release", "debug", true) ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        return httpLoggingInterceptor;
    }

    /**
     * Returns a new default Gson on each call. The Retrofit clients above do not use it, since
     * GsonConverterFactory.create() builds its own Gson.
     */
    public final Gson provideGson() {
        return new Gson();
    }

    /**
     * Same four dependencies and trailing false as provideSessionManager, but it builds a
     * UserTokenRefresher.
     */
    public final UserTokenRefresher provideIdentityRepository(
            IdentityServiceApi identityServiceApi, AccountManager userAccountManager, NetworkStatusChecker networkHandler, PrefsStore preferences) {
        // All four arguments are null-checked before construction, so a missing binding fails
        // here, with the parameter named, rather than later inside the refresher.
        Intrinsics.checkNotNullParameter(identityServiceApi, "identityServiceApi");
        Intrinsics.checkNotNullParameter(userAccountManager, "userAccountManager");
        Intrinsics.checkNotNullParameter(networkHandler, "networkHandler");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        return new UserTokenRefresher(identityServiceApi, userAccountManager, networkHandler, preferences, false);
    }

    /**
     * Each call wraps the given Context in a new NetworkStatusChecker; nothing is reused between
     * calls.
     */
    public final NetworkStatusChecker provideNetworkHandler(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new NetworkStatusChecker(context);
    }

    /**
     * Unlike its neighbours, this method has no Kotlin null check on context, so whatever Context
     * arrives goes straight to the PrefsStore constructor.
     */
    public final PrefsStore providePreferences(Context context) {
        return new PrefsStore(context);
    }

    /**
     * SettingsManager gets the Context, the shared preferences and a fixed false.
     */
    public final SettingsManager provideAppConfigStore(Context context, PrefsStore preferences) {
        // Both inputs are checked before construction, and the trailing false is passed to
        // SettingsManager unchanged.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        return new SettingsManager(context, preferences, false);
    }

    /**
     * Builds an AccountTokenRefresher despite the method name, with the same inputs as
     * provideIdentityRepository.
     */
    public final AccountTokenRefresher provideSessionManager(
            IdentityServiceApi identityServiceApi, AccountManager userAccountManager, NetworkStatusChecker networkHandler, PrefsStore preferences) {
        Intrinsics.checkNotNullParameter(identityServiceApi, "identityServiceApi");
        Intrinsics.checkNotNullParameter(userAccountManager, "userAccountManager");
        Intrinsics.checkNotNullParameter(networkHandler, "networkHandler");
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        return new AccountTokenRefresher(identityServiceApi, userAccountManager, networkHandler, preferences, false);
    }

    /**
     * Wraps the injected UserAccountStore in a new AccountManager on each call; AppComponent and
     * AppDependencies both expose an AccountManager to other code.
     */
    public final AccountManager provideUserAccountManager(UserAccountStore userAccountRepository) {
        Intrinsics.checkNotNullParameter(userAccountRepository, "userAccountRepository");
        return new AccountManager(userAccountRepository);
    }

    /**
     * Returns a RatingPrompt over preferences, with a fixed false.
     */
    public final RatingPrompt provideSettingsStore(PrefsStore preferences) {
        // preferences is checked before RatingPrompt is built; the second argument is always
        // false.
        Intrinsics.checkNotNullParameter(preferences, "preferences");
        return new RatingPrompt(preferences, false);
    }

    /**
     * Returns ErrorFactory's static instance, so every caller of this method gets the same object.
     */
    public final ErrorFactory provideErrorFactory() {
        return ErrorFactory.instance;
    }
}
