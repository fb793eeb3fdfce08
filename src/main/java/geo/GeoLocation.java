/*
 * Describes one map location with text fields, a primary and a backup coordinate pair kept as
 * strings, and optional points and tags. Numeric setters accept a value only when it lies strictly
 * inside the longitude or latitude range, and store it rounded to five decimals; the integer
 * setters first divide by SCALE. String setters store the text unchecked, and hasValidCoordinates
 * only checks that a pair is non-empty.
 */
package geo;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 坐标信息
 *
 */
public class GeoLocation {

    //坐标信息的标注
    private String label;

    private String title;
    private String subtitle;
    private String remark;


    //GPS坐标信息--
    private String longitude;  //经度
    private String latitude; //纬度
    //GPS坐标信息--end


    //备用的GPS坐标信息--
    private String backupLatitude; //纬度
    private String backupLongitude; //经度
    //备用的GPS坐标信息--end


    private List<GeoPoint> points;

    private List<String> tags;

    //最大最小经纬度
    private final int SCALE = 14400; //(3600 * 4)

    private final double MAX_LNG = 180;

    private final double MIN_LNG = -180;

    private final double MAX_LAT = 90;

    private final double MIN_LAT = -90;


    public GeoLocation() {
    }


    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<GeoPoint> getPoints() {
        return points;
    }

    public void setPoints(List<GeoPoint> points) {
        this.points = points;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    /**
     * True when the primary pair or the backup pair has both values non-null and non-empty; the
     * strings are not parsed, so "abc" counts. Example: latitude "31.2", longitude "" and both
     * backups set gives true.
     */
    public boolean hasValidCoordinates() {
        return (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) ||
                (!TextUtils.isEmpty(backupLatitude) && !TextUtils.isEmpty(backupLongitude)) ? true : false;
    }


    /**
     * 格式化经纬度信息
     *
     * @param coord
     * @return
     */
    private String formatCoordinate(double coord) {

        // new BigDecimal(double) takes the exact binary value, then rounds half-up to five places;
        // String.valueOf drops trailing zeros, so 121.4737012 becomes "121.4737" and 30 becomes
        // "30.0".
        double value = new BigDecimal(coord).setScale(5, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        return String.valueOf(value);

    }


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }




    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLongitude(double longitude) {
        // Bounds are exclusive, so exactly 180 or -180 is ignored; a rejected value leaves the
        // previous longitude in place and raises no error.
        if ((longitude < MAX_LNG) && (longitude > MIN_LNG)) {
            this.longitude = formatCoordinate(longitude);
        }
    }

    public void setLongitude(int longitude) {
        // Divides by SCALE in floating point: 1728000 gives 120.0 and is stored as "120.0"; -14400
        // gives -1.0.
        setLongitude(longitude / (double) SCALE);

    }


    public String getLatitude() {
        return latitude;
    }

    /**
     * 设置纬度
     *
     * @param latitude
     */
    public void setLatitude(double latitude) {

        if ((latitude < MAX_LAT) && (latitude > MIN_LAT)) {

            this.latitude = formatCoordinate(latitude);
        }
    }

    /**
     * 设置纬度
     *
     * @param latitude
     */
    public void setLatitude(int latitude) {
        setLatitude(latitude / (double) SCALE);
    }

    /**
     * 直接设置纬度值
     *
     * @param latitude
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }





    public String getBackupLatitude() {
        return backupLatitude;
    }

    public void setBackupLatitude(String backupLatitude) {
        this.backupLatitude = backupLatitude;
    }

    public String getBackupLongitude() {
        return backupLongitude;
    }

    public void setBackupLongitude(String backupLongitude) {
        this.backupLongitude = backupLongitude;
    }
}
