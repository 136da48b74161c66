/*
 * An empty BaseMessageEvent subclass whose only distinction is its type.
 */
package com.dalterio.event;

import com.viewstreetvr.net.net.event.BaseMessageEvent;

public class StreetSearchResultEvent extends BaseMessageEvent {


}
