// Stand-in for the location SDK's listener: receives each location the client reports.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);

    public void onReceiveLocString(String s) {
    }
}
