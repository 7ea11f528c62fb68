// Stand-in for the Baidu map SDK (v2) class of the same name: a layer of the map.
package com.baidu.mapapi.map;

public class Overlay {
}
