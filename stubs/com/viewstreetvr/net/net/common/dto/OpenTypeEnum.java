// Stand-in for the network library's scenic-spot open type: how the app builds the page to load.
package com.viewstreetvr.net.net.common.dto;

public enum OpenTypeEnum {
    GOOGLE, BAIDU, URL
}
