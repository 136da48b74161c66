// Stand-in for the network library's scenic-spot query; an unset criterion does not filter.
package com.viewstreetvr.net.net.common.dto;

/**
 * Scenic-spot search criteria; Boolean flags stay null, not filtering, until their setters run.
 */
public class SearchScenicSpotDto {
    public String tag;
    public String keyword;
    public Boolean userUpload;
    public Boolean international;
    public int pageIndex;
    public long countryId;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setUserUpload(boolean userUpload) {
        this.userUpload = userUpload;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }
}
