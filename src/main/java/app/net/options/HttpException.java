package app.net.options;

import java.io.IOException;

/**
 * Carries the HTTP status code with the message. Because it is an IOException, it passes through
 * existing I/O error handling.
 */
public final class HttpException extends IOException {
    private final int statusCode;

    /**
     * Creates an {@link HttpException} with the given response code.
     *
     * @param statusCode The HTTP status code from the response.
     */
    public HttpException(int statusCode) {
        this("Http request failed", statusCode);
    }

    /**
     * Creates a new {@link HttpException} with the given message and HTTP status code.
     *
     * @param message    An error message detailing the reason for the failure.
     * @param statusCode The HTTP status code.
     */
    public HttpException(String message, int statusCode) {
        this(message, statusCode, null /* cause */);
    }

    /**
     * Creates a new instance with the given message, HTTP status code and the exception that
     * caused it.
     *
     * @param message    An error message detailing the reason for the failure.
     * @param statusCode The HTTP status code.
     * @param cause      The {@link Throwable} that is causing this exception to be thrown.
     */
    public HttpException(String message, int statusCode, Throwable cause) {
        // The code is appended to the message; for example, code 404 with the default message
        // gives "Http request failed, status code: 404".
        super(message + ", status code: " + statusCode, cause);
        this.statusCode = statusCode;
    }
}
