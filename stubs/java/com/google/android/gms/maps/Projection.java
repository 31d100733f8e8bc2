// Stands in for Google Play services' map Projection (no Play services on this host): a snapshot of the visible region.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Unlike Play services, offers no screen-point conversion.
 */
public final class Projection {
    private final VisibleRegion visibleRegion;

    Projection(VisibleRegion visibleRegion) {
        this.visibleRegion = visibleRegion;
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}
