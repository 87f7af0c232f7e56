// Stand-in for the location SDK's result: type 61 with a GPS fix, 62 without one.
package com.baidu.location;

public class BDLocation {
    private final int locType;
    double latitude;
    double longitude;
    double altitude;
    float radius;
    float direction;
    String city;
    String address;

    /**
     * Package-private here; the SDK's BDLocation has a public constructor and setters.
     */
    BDLocation(int locType) {
        this.locType = locType;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getDirection() {
        return direction;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return address;
    }
}
