// Stand-in for the map SDK's overlay: what the map holds (only markers here).
package com.baidu.mapapi.map;

public abstract class Overlay {
}
