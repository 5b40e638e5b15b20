package app.datastore.handlers;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

import kotlin.coroutines.Continuation;

/**
 * Every corruption exception is rethrown, so no replacement data is ever produced.
 */
public final class ExceptionRethrower implements CorruptionHandler {
    @Override
    public Object handleCorruption(CorruptionException exception, Continuation continuation) {
        // The exception is checked, so it is passed on without a throws clause.
        throw ExceptionRethrower.<RuntimeException>throwUnchecked(exception);
    }

    /**
     * After erasure the cast is unchecked, so the original checked exception propagates unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException throwUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
