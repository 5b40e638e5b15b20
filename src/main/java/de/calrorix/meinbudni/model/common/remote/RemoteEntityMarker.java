/*
 * Empty abstract class with no state or behaviour; it cannot be instantiated directly.
 */
package de.calrorix.meinbudni.model.common.remote;

public abstract class RemoteEntityMarker {
}
