/*
 * Holder of one string whose setter returns this, so calls can be chained.
 */
package com.dalterio.event;

public class TextBean {
    String text;

    public String getText() {
        return text;
    }


    public TextBean setText(String text) {
        this.text = text;
        return this;
    }
}
