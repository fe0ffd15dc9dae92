package app.work.constraints;

import android.content.Context;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkMeteredController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;
import executor.TaskExecutor;
import java.util.ArrayList;
import java.util.List;
import logging.Logger;
import model.WorkSpec;

/**
 * Forwards work ids to the callback only when no controller constrains them, and relays "not met"
 * reports unchanged.
 */
public class WorkConstraintsTracker implements ConstraintController.ConstraintListener {

    private static final String LOG_TAG = Logger.makeLogTag("WorkConstraintsTracker");

    private final WorkConstraintsCallback callback;

    private final controllers.ConstraintController<?>[] controllers;

    private final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsCallback callback) {
        Context appContext = context.getApplicationContext();
        this.callback = callback;

        // This order is the order in which areConstraintsMet checks constraints, so it decides
        // which controller gets logged when several constraints are unmet.
        controllers = new controllers.ConstraintController<?>[]{
                new controllers.BatteryNotLowController(appContext, taskExecutor),
                new controllers.BatteryChargingController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new controllers.NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
        };

        lock = new Object();
    }

    @Override
    public void onAllConstraintsMet(List<String> workSpecIds) {
        // All public methods share this lock, so reports, checks, replacement and reset never
        // interleave.
        synchronized (lock) {
            List<String> eligibleWorkSpecs = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                if (areConstraintsMet(workSpecId)) {
                    Logger.getInstance().debug(LOG_TAG, String.format("Constraints met for %s", workSpecId));
                    eligibleWorkSpecs.add(workSpecId);
                }
            }
            if (callback != null) {
                callback.onAllConstraintsMet(eligibleWorkSpecs);
            }
        }
    }

    @Override
    public void onAllConstraintsNotMet(List<String> workSpecIds) {
        synchronized (lock) {
            if (callback != null) {
                callback.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }

    /**
     * The scan stops at the first controller that constrains the id. If none does, this returns
     * true.
     */
    public boolean areConstraintsMet(String workSpecId) {
        synchronized (lock) {
            for (controllers.ConstraintController<?> controller: controllers) {
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    Logger.getInstance().debug(
                            LOG_TAG,
                            String.format("Work %s constrained by %s", workSpecId, controller.getClass().getSimpleName())
                    );
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Every controller's callback is cleared before any of them gets the new specs and set back to
     * this tracker only after all have them. This keeps controllers from reporting to this tracker
     * partway through the replacement.
     */
    public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        synchronized (lock) {
            for (controllers.ConstraintController<?> controller: controllers) {
                controller.setCallback(null);
            }
            for (controllers.ConstraintController<?> controller: controllers) {
                controller.replaceWorkSpecs(workSpecs);
            }
            for (controllers.ConstraintController<?> controller: controllers) {
                controller.setCallback(this);
            }
        }
    }

    public void reset() {
        synchronized (lock) {
            for (controllers.ConstraintController<?> controller: controllers) {
                controller.reset();
            }
        }
    }

}
