package geo;

/**
 * 地图上的一个覆盖物（GeoData.overlays 的元素）
 */
public class MapOverlay {
}
