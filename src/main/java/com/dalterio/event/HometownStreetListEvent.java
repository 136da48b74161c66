/*
 * Empty BaseMessageEvent subtype, distinguished from the others by class alone.
 */
package com.dalterio.event;

import com.viewstreetvr.net.net.event.BaseMessageEvent;

public class HometownStreetListEvent extends BaseMessageEvent {
}
