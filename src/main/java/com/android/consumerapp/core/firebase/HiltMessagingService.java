/*
 * Firebase messaging base service that creates a Hilt ServiceComponentManager on first use and
 * uses its component, cast to ServiceInjector, to fill in the fields of
 * FirebaseNotificationMessagingService. onCreate calls inject first, and the injected flag limits
 * injection to once per instance. componentManager uses double-checked locking on a private lock
 * object, so only one manager is created. The running object must be a
 * FirebaseNotificationMessagingService for the cast in inject to succeed.
 */
package com.android.consumerapp.core.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Base messaging service that lets Hilt inject {@link FirebaseNotificationMessagingService} on creation. */
public abstract class HiltMessagingService extends FirebaseMessagingService
        implements GeneratedComponentManagerHolder {
    /**
     * Volatile so that the unlocked null check in componentManager sees a manager fully created by
     * another thread.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so a second call to inject on the same instance does nothing.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    HiltMessagingService() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Inject before super.onCreate() runs.
        inject();
        super.onCreate();
    }

    /**
     * Returns the component manager of this service, creating it on first use.
     */
    @Override
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this service.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The component from the manager must implement ServiceInjector, or this cast throws.
            ServiceInjector injector =
                    (ServiceInjector)
                            generatedComponent();
            FirebaseNotificationMessagingService s = (FirebaseNotificationMessagingService) UnsafeCasts.unsafeCast(this);
            injector.inject((FirebaseNotificationMessagingService) s);
        }
    }
}
