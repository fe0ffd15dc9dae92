/*
 * Drives a screen that loads a dealer profile and deletes announcement correspondence, publishing
 * each outcome through LiveData fields. fetchProfile and deleteCorrespondence start use cases and
 * fold their Either results into reference objects. Those objects call the static forward methods,
 * which call the private post methods that set values and, for the profile, log analytics.
 * Announcements and profile failures come from the shared AnnouncementsViewModel, while dealer and
 * delete results are created here. reset swaps in fresh LiveData, so UI code must read the getters
 * and observe again afterwards.
 */
package com.android.consumerapp.lorlatia.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.analytics.AnalyticsManager;

import announcements.AnnouncementsViewModel;

import com.android.consumerapp.core.base.BaseViewModel;

import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.lorlatia.model.Announcement;
import com.android.consumerapp.lorlatia.model.Announcements;
import com.android.consumerapp.lorlatia.model.LorlaTia;
import com.google.gson.Gson;

import app.interactor.DeleteCorrespondenceUseCase;
import app.interactor.GetDealerProfileUseCase;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.auth.token.UseCase;

import app.util.ErrorFactory;

public final class LorlaTiaViewModel extends BaseViewModel {
  private GetDealerProfileUseCase lorlaTiaUseCase;
  private AnnouncementsViewModel lorlaTiaAnnouncementManager;
  private DeleteCorrespondenceUseCase deleteCorrespondenceUseCase;

  private MutableLiveData<LorlaTia> dealer;

  private MutableLiveData<Unit> deleteSuccess;
  private MutableLiveData<Failure> deleteFailure;
  private MutableLiveData<Announcements> announcements;
  private MutableLiveData<Failure> profileFailure;
  private MutableLiveData<Failure> lastError;

  public LorlaTiaViewModel(
      GetDealerProfileUseCase lorlaTiaUseCase,
      AnnouncementsViewModel lorlaTiaAnnouncementManager,
      DeleteCorrespondenceUseCase deleteCorrespondenceUseCase) {
    Intrinsics.checkNotNullParameter(lorlaTiaUseCase, "lorlaTiaUseCase");
    Intrinsics.checkNotNullParameter(lorlaTiaAnnouncementManager, "lorlaTiaAnnouncementManager");
    Intrinsics.checkNotNullParameter(deleteCorrespondenceUseCase, "deleteCorrespondenceUseCase");
    this.lorlaTiaUseCase = lorlaTiaUseCase;
    this.lorlaTiaAnnouncementManager = lorlaTiaAnnouncementManager;
    this.deleteCorrespondenceUseCase = deleteCorrespondenceUseCase;
    dealer = new MutableLiveData<>();
    deleteSuccess = new MutableLiveData<>();
    deleteFailure = new MutableLiveData<>();
    // These two holders are taken from the manager rather than created here, so what they contain
    // depends on what the manager's getters return.
    announcements = this.lorlaTiaAnnouncementManager.getAnnouncements();
    profileFailure = this.lorlaTiaAnnouncementManager.getFailureData();
    lastError = new MutableLiveData<>();
  }

  /**
   * Replaces every result holder except announcements. Observers still attached to the replaced
   * instances get no further values from this class.
   */
  public final void reset() {
    dealer = new MutableLiveData<>();

    deleteSuccess = new MutableLiveData<>();
    deleteFailure = new MutableLiveData<>();
    // The fresh failure holder is installed in the manager first and then read back. Reading it
    // first would leave profileFailure on the old holder.
    lorlaTiaAnnouncementManager.setFailureData(new MutableLiveData<>());
    profileFailure = lorlaTiaAnnouncementManager.getFailureData();
    lastError = new MutableLiveData<>();
  }

  public final void deleteCorrespondence(Announcement announcement) {
    Intrinsics.checkNotNullParameter(announcement, "announcement");
    // A null announcement id becomes an empty string rather than a null, so the request is still
    // issued.
    String id = announcement.getId();
    deleteCorrespondenceUseCase.setCorrespondenceId(id == null ? "" : id);
    deleteCorrespondenceUseCase.execute(
        either -> {
          // fold takes the failure handler first and the success handler second. Each reference is
          // bound to this view model and leads through a static forward method to
          // postDeleteFailure or postDeleteSuccess.
          either.fold(new DeleteFailureReference(this), new DeleteSuccessReference(this));
          return Unit.INSTANCE;
        },
        new UseCase.DefaultErrorHandler());
  }

  /**
   * LiveData.setValue must be called on the main thread, so use case callbacks that reach the post
   * methods have to arrive there.
   */
  private void postDeleteSuccess(Unit unit) {
    deleteSuccess.setValue(unit);
  }

  private void postDeleteFailure(Failure f) {
    deleteFailure.setValue(f);
  }

  public final MutableLiveData<Unit> getDeleteSuccess() {
    return deleteSuccess;
  }

  public final MutableLiveData<Failure> getDeleteFailure() {
    return deleteFailure;
  }

  public final MutableLiveData<Announcements> getAnnouncements() {
    return announcements;
  }

  /**
   * Success goes through ProfileSuccessReference to postProfileSuccess, and failure through
   * ProfileFailureReference to postProfileFailure, in the same fold order as deletion.
   */
  public final void fetchProfile() {
    lorlaTiaUseCase.execute(
        either -> {
          either.fold(new ProfileFailureReference(this), new ProfileSuccessReference(this));
          return Unit.INSTANCE;
        },
        new UseCase.DefaultErrorHandler());
  }

  private void postProfileFailure(Failure f) {
    // Turns the failure's error body into JSON with Gson and logs it under the errorBody key
    // before publishing the failure, so analytics records it even when nothing observes
    // profileFailure.
    Gson gson = new Gson();
    HashMap<String, Object> errorMap = new HashMap<>();
    String errorString = gson.toJson(ErrorFactory.toErrorBody(f));
    Intrinsics.checkNotNullExpressionValue(errorString, "Gson().toJson(NetworkUti\u2026rrorFromFailure(failure))");
    errorMap.put("errorBody", errorString);
    AnalyticsManager.Companion.getInstance().logErrorWithMap("GET_DEALER_PROFILE_FAILURE", errorMap);
    profileFailure.setValue(f);
  }

  private void postProfileSuccess(LorlaTia dealer) {
    // The success event is tracked before the dealer value is set and observers are notified.
    AnalyticsManager.Companion.getInstance().trackEvent("GET_DEALER_PROFILE_SUCCESS");
    this.dealer.setValue(dealer);
  }

  public final MutableLiveData<Failure> getProfileFailure() {
    return profileFailure;
  }

  public final AnnouncementsViewModel getAnnouncementManager() {
    return lorlaTiaAnnouncementManager;
  }

  public final MutableLiveData<LorlaTia> getDealer() {
    return dealer;
  }

  /**
   * Only calls fetchAnnouncements(false) on the announcement manager; no loading state is held in
   * this class.
   */
  public final void setLoading() {
    lorlaTiaAnnouncementManager.fetchAnnouncements(false);
  }

  /**
   * These static entry points exist for the reference classes in this package, which cannot call
   * the private post methods directly.
   */
  public static final void forwardDeleteFailure(LorlaTiaViewModel model, Failure failure) {
    model.postDeleteFailure(failure);
  }

  public static final void forwardDeleteSuccess(LorlaTiaViewModel model, Unit unit) {
    model.postDeleteSuccess(unit);
  }

  public static final void forwardProfileFailure(LorlaTiaViewModel model, Failure failure) {
    model.postProfileFailure(failure);
  }

  public static final void forwardProfileSuccess(LorlaTiaViewModel model, LorlaTia dealer) {
    model.postProfileSuccess(dealer);
  }
}
