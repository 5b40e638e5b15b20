/*
 * A subtype of ApiException, so a 401 from login can be caught on its own.
 */
package errors;

import retrofit2.Response;

/** Login answered 401: wrong credentials or an expired session. */
public class UnauthorizedException extends ApiException {
    public UnauthorizedException(final String message, final Response<?> response) {
        super(message, response);
    }
}
