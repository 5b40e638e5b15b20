/*
 * Abstract source of an event's payload bytes, context bytes and string identifier.
 */
package app.event;

public abstract class EventContext {
  public abstract byte[] getPayloadBytes();

  public abstract byte[] getContextBytes();

  public abstract String getIdentifier();
}
