/*
 * Runs the two remote lookups for the app-experience flow and exposes their outcomes as LiveData.
 * loadAssets and loadDevice start a use case with a callback object. That callback folds the
 * Either result into one of four handler objects. Each handler calls a static post method, which
 * reaches the private setter for the matching LiveData. Success and failure go to separate
 * LiveData, so an observer receives only one of them per load.
 */
package com.android.consumerapp.appexperience;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.core.model.AssetsCollection;
import com.android.consumerapp.signin.model.ActiveDevice;

import com.android.consumerapp.core.exception.Failure;

import kotlin.Unit;

import app.either.Either;

import app.interactor.GetActiveDevicesUseCase;
import app.interactor.GetAssetCollectionUseCase;

import app.auth.token.UseCase;

import com.android.consumerapp.core.base.BaseViewModel;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/*
 * View Model class 
 */
public final class AppExperienceViewModel extends BaseViewModel {
    
    /**
     * Takes the device id through setOwnerId rather than as an execute argument, so the id is held
     * by this shared use case between calls.
     */
    private final GetActiveDevicesUseCase deviceByIdUseCase;
    private final GetAssetCollectionUseCase assetCollectionUseCase;
    
    /**
     * Each LiveData holds only the latest value. A new result replaces the previous one, and
     * observers are told on each set.
     */
    private MutableLiveData<ActiveDevice> activeDevice;
    private final MutableLiveData<Failure> assetFailure;
    private final MutableLiveData<AssetsCollection> assetsCollection;
    
    private final MutableLiveData<Failure> deviceFailure;
    
    /**
     * Starts all four LiveData empty, so an observer sees nothing until a load finishes.
     */
    public AppExperienceViewModel(GetAssetCollectionUseCase getAssetCollectionUseCase, GetActiveDevicesUseCase getDeviceByIdUseCase) {
        
        assetCollectionUseCase = getAssetCollectionUseCase;
        
        deviceByIdUseCase = getDeviceByIdUseCase;
        
        assetFailure = new MutableLiveData<>();
        deviceFailure = new MutableLiveData<>();
        activeDevice = new MutableLiveData<>();
        assetsCollection = new MutableLiveData<>();
        
    }
    
    /**
     * The owner id is set before execute because the use case reads it from its own state. An
     * empty id is passed on unchecked.
     */
    public final void loadDevice(String deviceId) {
        
        
        deviceByIdUseCase.setOwnerId(deviceId);
        
        // Errors go to both the default handler and the Either left side, which the callback sends
        // to deviceFailure.
        deviceByIdUseCase.execute(new DeviceResultCallback(), new UseCase.DefaultErrorHandler());
        
    }
    
    /**
     * Needs no argument. The result lands in assetsCollection and failures in assetFailure.
     */
    public final void loadAssets() {
        
        
        assetCollectionUseCase.execute(new AssetsResultCallback(), new UseCase.DefaultErrorHandler());
        
    }
    
    public final MutableLiveData<Failure> getAssetFailure() {
        return assetFailure;
    }
    
    public final MutableLiveData<AssetsCollection> getAssetsCollection() {
        return assetsCollection;
    }
    
    public final MutableLiveData<Failure> getDeviceFailure() {
        return deviceFailure;
    }
    
    public final MutableLiveData<ActiveDevice> getActiveDevice() {
        return activeDevice;
    }
    
    /**
     * Uses LiveData.setValue, which must run on the main thread, so the use cases have to deliver
     * results there.
     */
    private final void setAssetFailure(Failure failure) {
        assetFailure.setValue(failure);
    }
    
    private final void setAssetCollection(AssetsCollection content) {
        assetsCollection.setValue(content);
    }
    
    private final void setDeviceFailure(Failure failure) {
        deviceFailure.setValue(failure);
    }
    
    private final void setActiveDevice(ActiveDevice device) {
        activeDevice.setValue(device);
    }
    
    /**
     * These static bridges give the handler objects, which hold the view model only as a plain
     * receiver, a way to reach the private setters.
     */
    public static final void postAssetFailure(AppExperienceViewModel $this, Failure failure) {
        $this.setAssetFailure(failure);
    }
    
    public static final void postAssetResponse(AppExperienceViewModel $this, AssetsCollection asset) {
        $this.setAssetCollection(asset);
    }
    
    public static final void postDeviceFailure(AppExperienceViewModel $this, Failure failure) {
        $this.setDeviceFailure(failure);
    }
    
    public static final void postDeviceResponse(AppExperienceViewModel $this, ActiveDevice activeDevice) {
        $this.setActiveDevice(activeDevice);
    }
    
    /**
     * Wraps the asset result as a one-argument Kotlin function. invoke casts its input and returns
     * Unit as that interface requires.
     */
    final class AssetsResultCallback extends Lambda implements Function1 {
        
        AssetsResultCallback() {
            super(1);
        }
        
        @Override
        public Object invoke(Object input) {
            this.onResult((Either<? extends Failure, AssetsCollection>) input);
            return Unit.INSTANCE;
        }
        
        /**
         * fold calls the first handler on a failure and the second on an asset collection. A null
         * Either throws before either runs.
         */
        public final void onResult(Either<? extends Failure, AssetsCollection> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.fold(new AssetFailureHandler(AppExperienceViewModel.this), new AssetResponseHandler(AppExperienceViewModel.this));
        }
    }
    
    /**
     * Same shape as AssetsResultCallback, but for device results, sending them to deviceFailure or
     * activeDevice.
     */
    final class DeviceResultCallback extends Lambda implements Function1 {
        
        DeviceResultCallback() {
            super(1);
        }
        
        @Override
        public Object invoke(Object input) {
            this.onResult((Either<? extends Failure, ActiveDevice>) input);
            return Unit.INSTANCE;
        }
        
        public final void onResult(Either<? extends Failure, ActiveDevice> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            it.fold(new DeviceFailureHandler(AppExperienceViewModel.this), new DeviceSuccessHandler(AppExperienceViewModel.this));
        }
    }
}
