/*
 * Empty BaseMessageEvent subtype; subscribers tell it apart by its class.
 */
package com.dalterio.event;

import com.viewstreetvr.net.net.event.BaseMessageEvent;

public class BaiduStreetListEvent extends BaseMessageEvent {
}
