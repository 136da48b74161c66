/*
 * Plain BaseMessageEvent subtype; its class alone tells it apart.
 */
package com.dalterio.event;

import com.viewstreetvr.net.net.event.BaseMessageEvent;

public class StreetListEvent extends BaseMessageEvent {
}
