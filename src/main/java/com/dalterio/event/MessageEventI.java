/*
 * Declares no members, so it carries only what BaseMessageEvent defines.
 */
package com.dalterio.event;

import com.viewstreetvr.net.net.event.BaseMessageEvent;

public class MessageEventI extends BaseMessageEvent {


}
