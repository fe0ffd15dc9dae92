/*
 * Combines seven constraint controllers, covering battery, storage and network state, into one
 * yes-or-no answer per work spec id, and forwards their updates to a single callback.
 * replaceWorkSpecs loads the tracked specs into every controller; after that, controller callbacks
 * reach onConstraintMet or onConstraintNotMet. A met update is passed on only for ids that no
 * controller still constrains. Every method takes the same lock object.
 */
package app.work.constraints;

import android.content.Context;
import androidx.work.Logger;
import androidx.work.impl.constraints.WorkConstraintsCallback;
import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;
import java.util.ArrayList;
import java.util.List;

public class WorkConstraintsTracker implements ConstraintController.OnConstraintUpdatedCallback {

    private static final String LOG_TAG = Logger.tagWithPrefix("WorkConstraintsTracker");

    private final WorkConstraintsCallback callback;

    /**
     * The order only decides which controller is logged as blocking, since areConstraintsMet stops
     * at the first one that constrains the id.
     */
    private final ConstraintController<?>[] controllers;

    /**
     * Java monitors are reentrant, so onConstraintMet can call areConstraintsMet while already
     * holding this lock.
     */
    private final Object lock;

    public WorkConstraintsTracker(Context context, TaskExecutor taskExecutor, WorkConstraintsCallback callback) {
        // Controllers receive the application context, and the tracker keeps no reference to the
        // passed context itself.
        Context appContext = context.getApplicationContext();
        this.callback = callback;

        controllers = new ConstraintController<?>[]{
                new BatteryNotLowController(appContext, taskExecutor),
                new BatteryChargingController(appContext, taskExecutor),
                new StorageNotLowController(appContext, taskExecutor),
                new NetworkNotRoamingController(appContext, taskExecutor),
                new NetworkUnmeteredController(appContext, taskExecutor),
                new NetworkMeteredController(appContext, taskExecutor),
                new NetworkConnectedController(appContext, taskExecutor),
        };

        lock = new Object();
    }

    @Override
    public void onConstraintMet(List<String> workSpecIds) {
        synchronized (lock) {
            // One controller's update is not enough; every controller must agree before an id is
            // passed on. The callback receives the list even when it is empty.
            List<String> eligibleWorkSpecs = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                if (areConstraintsMet(workSpecId)) {
                    Logger.get().debug(LOG_TAG, String.format("Constraints met for %s", workSpecId));
                    eligibleWorkSpecs.add(workSpecId);
                }
            }
            if (callback != null) {
                callback.onAllConstraintsMet(eligibleWorkSpecs);
            }
        }
    }

    @Override
    public void onConstraintNotMet(List<String> workSpecIds) {
        synchronized (lock) {
            if (callback != null) {
                callback.onAllConstraintsNotMet(workSpecIds);
            }
        }
    }

    /**
     * Returns true when no controller constrains the id, which includes an id that no controller
     * tracks.
     */
    public boolean areConstraintsMet(String workSpecId) {
        synchronized (lock) {
            for (ConstraintController<?> controller: controllers) {
                if (controller.isWorkSpecConstrained(workSpecId)) {
                    Logger.get().debug(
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
     * Detaches the callbacks from every controller before replacing and reattaches them
     * afterwards. Updates raised during replacement therefore do not reach this tracker while some
     * controllers still hold the old specs.
     */
    public void replaceWorkSpecs(Iterable<WorkSpec> workSpecs) {
        synchronized (lock) {
            for (ConstraintController<?> controller: controllers) {
                controller.setCallback(null);
            }
            for (ConstraintController<?> controller: controllers) {
                controller.replace(workSpecs);
            }
            for (ConstraintController<?> controller: controllers) {
                controller.setCallback(this);
            }
        }
    }

    /**
     * Resets every controller; their callbacks stay set.
     */
    public void reset() {
        synchronized (lock) {
            for (ConstraintController<?> controller: controllers) {
                controller.reset();
            }
        }
    }

}
