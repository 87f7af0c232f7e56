// Stand-in for the map SDK's overlay options: builds the overlay the map adds.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
