/*
 * Unchecked exception that carries a message and an underlying cause.
 */
package app.vectorcache;

public final class ResourceException extends RuntimeException {
   public ResourceException(String message, Throwable cause) {
      super(message, cause);
   }
}
