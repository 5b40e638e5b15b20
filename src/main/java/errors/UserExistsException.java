/*
 * A subtype of ApiException, so a 424 from login can be caught on its own.
 */
package errors;

import retrofit2.Response;

/** Login answered 424: an account with these data exists already. */
public class UserExistsException extends ApiException {
    public UserExistsException(final String message, final Response<?> response) {
        super(message, response);
    }
}
