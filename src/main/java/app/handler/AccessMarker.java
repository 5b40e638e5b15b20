/*
 * Exists only as a parameter type; with no reachable constructor, callers pass null.
 */
package app.handler;

/**
 * Marker argument of package constructors that delegate to private ones; never instantiated.
 */
final class AccessMarker {

    private AccessMarker() {
    }
}
