/*
 * Holds the reset-password screen state and drives two use cases. updatePassword configures the
 * update use case from the stored email and an encoded credential built from the stored user name,
 * and fetchInvitations configures the invitations use case from the stored invitation email and a
 * code. The setters must run first, since these fields start as empty strings. Each result goes
 * through fold to a failure or response handler bound to this model; responses land in the
 * passwordUpdated or invitations LiveData. disposeUseCases cancels both use cases.
 */
package com.android.consumerapp.resetpassword;

import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import com.android.consumerapp.signup.model.Invitation;

import com.android.consumerapp.core.exception.Failure;

import app.either.Either;

import kotlin.jvm.functions.Function1;

import app.interactor.InvitationsCollectionUseCase;
import app.interactor.UpdatePasswordUseCase;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.text.Charsets;

import app.auth.token.UseCase;

import com.android.consumerapp.core.base.BaseViewModel;

public final class ResetPasswordViewModel extends BaseViewModel {

    private final UpdatePasswordUseCase updatePasswordUseCase;
    private final InvitationsCollectionUseCase invitationsCollectionUseCase;

    /**
     * Set to true once an update response arrives; nothing here ever sets it to false.
     */
    private MutableLiveData<Boolean> passwordUpdated;
    private MutableLiveData<ArrayList<Invitation>> invitations;
    private String email;
    private String userName;
    private String invitationEmail;

    public ResetPasswordViewModel(UpdatePasswordUseCase updatePasswordUseCase,
                                  InvitationsCollectionUseCase invitationsCollectionUseCase) {
        super();
        this.updatePasswordUseCase = updatePasswordUseCase;
        this.invitationsCollectionUseCase = invitationsCollectionUseCase;
        passwordUpdated = new MutableLiveData<>();
        invitations = new MutableLiveData<>();
        email = "";
        userName = "";
        invitationEmail = "";
    }

    // Accessors used by the function reference handlers in this package
    public static final void access$handleFailure(ResetPasswordViewModel model, Failure failure) {
        model.handleFailure(failure);
    }

    public static final void access$handleResponse(ResetPasswordViewModel model, Invitation invitation) {
        // The Invitation overload carries update-password responses and the list overload below
        // carries invitation lists, so the static type of the argument picks the target.
        model.handleResponse(invitation);
    }

    public static final void access$handleResponse(ResetPasswordViewModel model, ArrayList<Invitation> list) {
        model.handleResponse(list);
    }

    public final void disposeUseCases() {
        updatePasswordUseCase.cancel();
        invitationsCollectionUseCase.cancel();
    }

    public final MutableLiveData<Boolean> getPasswordUpdated() {
        return passwordUpdated;
    }

    public final MutableLiveData<ArrayList<Invitation>> getInvitations() {
        return invitations;
    }

    public final void updatePassword(String pwd) {

        // Example: userName "a" and pwd "b" give "a:b", whose UTF-8 bytes encode to "YTpi", so the
        // value set below is "Basic YTpi"; NO_WRAP keeps long encodings on one line.
        String basicAuth = userName + ":" + pwd;
        updatePasswordUseCase.setCurrentPassword(email);
        updatePasswordUseCase.setNewPassword("Basic " + Base64.encodeToString(basicAuth.getBytes(Charsets.UTF_8), Base64.NO_WRAP));

        // Local handler given to execute; it receives the result and dispatches it through fold to
        // the update failure and response handlers, each bound to this view model.
        final class UpdatePasswordResultHandler extends Lambda<Unit>
                implements Function1<Either<? extends Failure, Invitation>, Unit> {
            UpdatePasswordResultHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Either<? extends Failure, Invitation> it) {
                it.fold(new UpdatePasswordFailureHandler(ResetPasswordViewModel.this),
                        new UpdatePasswordResponseHandler(ResetPasswordViewModel.this));
                return Unit.INSTANCE;
            }
        }

        updatePasswordUseCase.execute(
                new UpdatePasswordResultHandler(),
                new UseCase.DefaultErrorHandler()
        );
    }


    private void handleResponse(Invitation data) {
        // setValue must run on the main thread, so the use case has to deliver results there; the
        // Invitation payload itself is not kept.
        passwordUpdated.setValue(Boolean.TRUE);
    }

    /**
     * Feeds the user-name half of the credential built in updatePassword.
     */
    public final void setUserName(String email) {
        this.userName = email;
    }
    /**
     * Read only by fetchInvitations, which passes it to the use case as the pin.
     */
    public final void setInvitationEmail(String email) {
        this.invitationEmail = email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void fetchInvitations(String code) {

        // Configured right before execute; this is the only place invitationEmail is read, so a
        // later setter call affects only the next fetch.
        invitationsCollectionUseCase.setPin(invitationEmail);
        invitationsCollectionUseCase.setPasscode(code);

        // Same dispatch pattern as the update handler, but on success the list reaches the
        // invitations LiveData.
        final class InvitationsResultHandler extends Lambda<Unit>
                implements Function1<Either<? extends Failure, ? extends ArrayList<Invitation>>, Unit> {
            InvitationsResultHandler() {
                super(1);
            }

            @Override
            public Unit invoke(Either<? extends Failure, ? extends ArrayList<Invitation>> it) {
                it.fold(new InvitationsFailureHandler(ResetPasswordViewModel.this),
                        new InvitationsResponseHandler(ResetPasswordViewModel.this));
                return Unit.INSTANCE;
            }
        }

        invitationsCollectionUseCase.execute(
                new InvitationsResultHandler(),
                new UseCase.DefaultErrorHandler()
        );

    }

    private void handleResponse(ArrayList<Invitation> data) {
        // Replaces any previous list, so observers see only the latest fetch; setValue requires
        // the main thread.
        invitations.setValue(data);
    }
}
