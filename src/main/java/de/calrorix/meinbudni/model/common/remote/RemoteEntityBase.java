/*
 * Empty abstract class with no fields or methods; it can only be subclassed.
 */
package de.calrorix.meinbudni.model.common.remote;

public abstract class RemoteEntityBase {
}
