/* Stand-in for the maker's picture picker library (not served anywhere): a picked picture. */
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
