// Stands in for Google Play services' LocationResult (no Play services on this host): one fix.
package com.google.android.gms.location;

import android.location.Location;
import java.util.Collections;
import java.util.List;

public final class LocationResult {
    private final Location location;

    LocationResult(Location location) {
        this.location = location;
    }

    /**
     * Always exactly one fix; Play services may batch several.
     */
    public List<Location> getLocations() {
        return Collections.singletonList(location);
    }

    public Location getLastLocation() {
        return location;
    }
}
