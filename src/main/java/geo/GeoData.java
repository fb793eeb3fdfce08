/*
 * Holds one map data set as three lists, names, locations and overlays, with getters and setters
 * that return and store the list objects themselves rather than copies.
 */
package geo;

import java.util.ArrayList;
import java.util.List;

public class GeoData {

    /**
     * Stays null until setNames is called; the constructor only creates the other two lists.
     */
    private List<String> names;
    private List<GeoLocation> locations;

    private List<MapOverlay> overlays;

    public GeoData() {
        locations = new ArrayList<GeoLocation>();
        overlays = new ArrayList<MapOverlay>();
    }


    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public List<GeoLocation> getLocations() {
        return locations;
    }

    public void setLocations(List<GeoLocation> locations) {
        this.locations = locations;
    }

    public List<MapOverlay> getOverlays() {
        return overlays;
    }

    public void setOverlays(List<MapOverlay> overlays) {
        this.overlays = overlays;
    }
}
