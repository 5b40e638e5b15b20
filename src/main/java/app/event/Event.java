/*
 * A read-only view of an event for whatever sends it: subclasses supply every field through these
 * getters. The code is a boxed Integer, so it can be absent.
 */
package app.event;

/**
 * An event to be sent: a payload with its priority, and optionally a code, the data of the
 * product it comes from and its context.
 */
public abstract class Event {
  public abstract Integer getCode();

  public abstract Object getPayload();

  public abstract Priority getPriority();

  public abstract ProductData getProductData();

  public abstract EventContext getEventContext();
}
