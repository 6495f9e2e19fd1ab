/*
 * Marker interface with no members, so implementing it adds no behavior.
 */
package app.ui2;

public interface ListItemMarker {}
