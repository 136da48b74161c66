// Stand-in for the network library's page of results.
package com.viewstreetvr.net.net;

import java.util.List;

public class PagedList<T> {
    private final List<T> content;
    private final int totalElements;

    public PagedList(List<T> content, int totalElements) {
        this.content = content;
        this.totalElements = totalElements;
    }

    public List<T> getContent() {
        return content;
    }

    /** Number of matches over all pages. */
    public int getTotalElements() {
        return totalElements;
    }
}
