/*
 * Lets callers tell a missing branch apart from other lookup failures by its type.
 */
package errors;

import retrofit2.Response;

/** The branch lookup answered 404. */
public class ShopNotFoundException extends ApiException {
    public ShopNotFoundException(final String message, final Response<?> response) {
        super(message, response);
    }
}
