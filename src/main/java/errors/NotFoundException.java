/*
 * Lets callers catch a 404 lookup apart from other ApiExceptions, still with the response.
 */
package errors;

import retrofit2.Response;

/** A lookup answered 404: nothing exists under the key asked for (e.g. an unknown GTIN). */
public class NotFoundException extends ApiException {
    public NotFoundException(final String message, final Response<?> response) {
        super(message, response);
    }
}
