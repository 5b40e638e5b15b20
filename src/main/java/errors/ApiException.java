/*
 * Keeps the unusable response so callers can read its status through code() and its error body;
 * the field is transient, so a serialized exception loses it and code() then gives -1.
 */
package errors;

import retrofit2.Response;

/**
 * A backend call that answered, but not with what the caller needs (failed status or empty body);
 * keeps the response for its status code and error body.
 */
public class ApiException extends RuntimeException {
    private final transient Response<?> response;

    public ApiException(final String message, final Response<?> response) {
        super(message);
        this.response = response;
    }

    public Response<?> getResponse() {
        return response;
    }

    /** HTTP status of the response, -1 without one. */
    public int code() {
        return response != null ? response.code() : -1;
    }
}
