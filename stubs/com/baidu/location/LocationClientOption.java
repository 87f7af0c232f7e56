// Stand-in for the location SDK's options: plain settings; the client uses the scan span.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    public boolean openGps;
    public boolean location_change_notify;
    public boolean isNeedAptag;
    public boolean isNeedAptagd;
    public boolean isNeedPoiRegion;
    public boolean isNeedRegular;
    String coorType;
    LocationMode locationMode;
    int scanSpan;
    boolean needAltitude;
    boolean needAddress;
    boolean needLocationDescribe;
    boolean enableSimulateGps;
    boolean needDeviceDirect;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAltitude(boolean need) {
        needAltitude = need;
    }

    /**
     * Stored but never read by the client here, which fills city and address either way; the SDK
     * returns them only when asked.
     */
    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        needLocationDescribe = need;
    }

    public void setEnableSimulateGps(boolean enable) {
        enableSimulateGps = enable;
    }

    public void setNeedDeviceDirect(boolean need) {
        needDeviceDirect = need;
    }
}
