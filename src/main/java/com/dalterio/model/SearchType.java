/*
 * Two search modes, CITY and NEARBY, carrying no data of their own.
 */
package com.dalterio.model;

public enum SearchType {
    CITY, NEARBY
}
