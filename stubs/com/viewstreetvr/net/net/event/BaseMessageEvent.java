// Stand-in for the network library's reply event: the library fills response and posts it.
package com.viewstreetvr.net.net.event;

import com.viewstreetvr.net.net.PagedList;
import com.viewstreetvr.net.net.common.vo.ScenicSpotVO;

public class BaseMessageEvent {
    public Response response;

    public static class Response {
        private final PagedList<ScenicSpotVO> data;

        public Response(PagedList<ScenicSpotVO> data) {
            this.data = data;
        }

        /** Null when the request failed. */
        public PagedList<ScenicSpotVO> getData() {
            return data;
        }
    }
}
