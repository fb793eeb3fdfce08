package geo;

/**
 * 坐标信息上的一个点（GeoLocation.points 的元素）
 */
public class GeoPoint {
}
