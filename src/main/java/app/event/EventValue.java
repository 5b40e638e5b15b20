/*
 * Immutable value implementation of Event that holds a code, payload, priority, product data and
 * context. Equality, hashing and the text form are all derived from these five fields. The
 * constructor rejects a null payload or priority, so later methods dereference those two freely,
 * while code, productData and eventContext may be null and are handled with null checks.
 */
package app.event;

final class EventValue extends Event {
  private final Integer code;
  private final Object payload;
  private final Priority priority;
  private final ProductData productData;
  private final EventContext eventContext;

  EventValue(Integer code, Object payload, Priority priority,
      ProductData productData, EventContext eventContext) {
    this.code = code;
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
    this.productData = productData;
    this.eventContext = eventContext;
  }

  @Override
  public Integer getCode() {
    return code;
  }

  @Override
  public EventContext getEventContext() {
    return eventContext;
  }

  @Override
  public Object getPayload() {
    return payload;
  }

  @Override
  public Priority getPriority() {
    return priority;
  }

  @Override
  public ProductData getProductData() {
    return productData;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any Event, not only EventValue, through its getters, so another Event
    // subclass with equal field values counts as equal.
    if (o instanceof Event) {
      Event event = (Event) o;
      return (this.code == null ? event.getCode() == null : this.code.equals(event.getCode()))
          && this.payload.equals(event.getPayload())
          && this.priority.equals(event.getPriority())
          && (this.productData == null ? event.getProductData() == null
              : this.productData.equals(event.getProductData()))
          && (this.eventContext == null ? event.getEventContext() == null
              : this.eventContext.equals(event.getEventContext()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each round multiplies by 1000003 and XORs in one field's hash, using 0 for a null field. The
    // first round gives 1 * 1000003 = 1000003, which is XORed with the code's hash. Later
    // multiplications overflow and wrap, as int arithmetic allows.
    int h = 1;
    h *= 1000003;
    h ^= (code == null) ? 0 : this.code.hashCode();
    h *= 1000003;
    h ^= this.payload.hashCode();
    h *= 1000003;
    h ^= this.priority.hashCode();
    h *= 1000003;
    h ^= (productData == null) ? 0 : this.productData.hashCode();
    h *= 1000003;
    h ^= (eventContext == null) ? 0 : this.eventContext.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // The output is labelled Event, not EventValue.
    return "Event{"
        + "code=" + code
        + ", "
        + "payload=" + payload
        + ", "
        + "priority=" + priority
        + ", "
        + "productData=" + productData
        + ", "
        + "eventContext=" + eventContext
        + "}";
  }
}
