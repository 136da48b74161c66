// Stand-in for the network library's paid features.
package com.viewstreetvr.net.net.constants;

public enum FeatureEnum {
    MAP_VR
}
