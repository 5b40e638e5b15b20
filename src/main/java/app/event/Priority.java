/*
 * Three urgency levels. Their declaration order does not rank them, so comparing ordinals does not
 * compare priorities.
 */
package app.event;

/** How urgently an event is to be sent. */
public enum Priority {
  DEFAULT,
  VERY_LOW,
  HIGHEST
}
