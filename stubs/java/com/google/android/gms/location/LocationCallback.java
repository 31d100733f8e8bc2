// Stands in for Google Play services' LocationCallback (no Play services on this host).
package com.google.android.gms.location;

/**
 * Lacks Play services' onLocationAvailability callback.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
