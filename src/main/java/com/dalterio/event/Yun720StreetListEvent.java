/*
 * Empty BaseMessageEvent subclass; receivers distinguish it only by type.
 */
package com.dalterio.event;

import com.viewstreetvr.net.net.event.BaseMessageEvent;

public class Yun720StreetListEvent extends BaseMessageEvent {
}
