/*
 * A class with no fields or methods, so an instance carries no data.
 */
package com.dalterio.event;

public class EmptyBean {
}
