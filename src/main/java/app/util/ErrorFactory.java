/*
 * Converts a Failure into the ErrorBody shown to the user: the static toErrorBody picks a case by
 * failure subtype and delegates to private builders on the singleton instance. The builders always
 * attach a fresh random UUID as correlation id and fall back to "Something went wrong" when no
 * message is available.
 */
package app.util;

import com.android.consumerapp.core.model.ErrorBody;

import com.android.consumerapp.core.exception.Failure;
import com.android.consumerapp.core.exception.NoConnectionException;

import java.util.UUID;

public final class ErrorFactory {
    public static final ErrorFactory instance = new ErrorFactory();

    private ErrorFactory() {
    }

    public static final ErrorBody toErrorBody(Failure failure) {
        ErrorBody body;
        // Network failures reuse the body held by NoConnectionException.DEFAULT, with no new
        // correlation id.
        if (failure instanceof Failure.NetworkFailure) {
            body = NoConnectionException.DEFAULT.getErrorBody();
        } else if (failure instanceof Failure.InvalidCredentialsFailure) {
            body = instance.accountUpdatedError();
        } else if (failure instanceof Failure.ServerErrorState) {
            // The server's own body is returned after its correlation id is replaced.
            ErrorBody serverBody = ((Failure.ServerErrorState) failure).getErrorBody();
            serverBody.setCorrelationId(generateCorrelationId());
            body = serverBody;
        } else if (failure instanceof Failure.UnknownFailure) {
            body = instance.apiErrorBody((Failure.UnknownFailure) failure);
        } else if (failure instanceof Failure.OfflineState
                ? true
                : failure instanceof Failure.NoNetworkState) {
            // Offline and no-network states both get the 417 body with the default message.
            body = instance.unexpectedErrorBody((Throwable) null);
        } else if (failure instanceof Failure.UnexpectedFailure) {
            body = instance.unexpectedErrorBody(((Failure.UnexpectedFailure) failure).getThrowable());
        } else {
            // Any other subtype, or a null failure, returns null.
            instance.unexpectedErrorBody((Throwable) null);
            body = null;
        }

        return body;
    }

    private final ErrorBody accountUpdatedError() {
        ErrorBody body = new ErrorBody(null, null, null, null);
        // Fixed 401 with a re-login message for invalid credentials.
        body.setCode("401");
        body.setMessage("Account Updated. Please re-login");
        body.setCorrelationId(generateCorrelationId());
        return body;
    }


    private final ErrorBody apiErrorBody(Failure.UnknownFailure failure) {
        ErrorBody body = new ErrorBody(null, null, null, null);
        // Code and message come from failure.getError(); a null message becomes the default.
        body.setCode(String.valueOf(failure.getError().code()));
        String message = failure.getError().getMessage();
        if (message == null) {
            message = "Something went wrong";
        }

        body.setMessage(message);
        body.setCorrelationId(generateCorrelationId());
        return body;
    }

    public static final String generateCorrelationId() {
        return UUID.randomUUID().toString();
    }

    private final ErrorBody unexpectedErrorBody(Throwable throwable) {
        ErrorBody body = new ErrorBody(null, null, null, null);
        // 417 covers unexpected, offline and no-network states; the throwable's message is used
        // only when non-null.
        body.setCode("417");
        String message;
        if (throwable != null) {
            String throwableMessage = throwable.getMessage();
            if (throwableMessage != null) {
                message = throwableMessage;
                body.setMessage(message);
                body.setCorrelationId(generateCorrelationId());
                return body;
            }
        }

        message = "Something went wrong";
        body.setMessage(message);
        body.setCorrelationId(generateCorrelationId());
        return body;
    }
}
