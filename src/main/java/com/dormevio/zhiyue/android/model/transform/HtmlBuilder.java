/*
 * Helpers for the article page. getImageHint and findPos turn a /viewImg link back into an image
 * id and then into that image's index in a list. buildchangeImageSrcScript builds a javascript:
 * URL that finds page images by a hash of their src and points them at a new address.
 */
package com.dormevio.zhiyue.android.model.transform;

import android.net.Uri;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;

import java.util.List;

/**
 * Small pieces of the article page: which image a "/viewImg/imageId" link means, and the script
 * that points a page image at its downloaded file.
 */
public class HtmlBuilder {

    /** The image id a "/viewImg/imageId" link of the page names. */
    public static String getImageHint(String url) {
        // Takes the last path segment, so "/viewImg/abc" gives "abc".
        return Uri.parse(url).getLastPathSegment();
    }

    /** The position of the image with that id among images; 0 when it is not there. */
    public static int findPos(String imageId, List<ImageInfo> images) {
        // Returns 0 both for a match at the first index and for no match, null id or null list, so
        // callers cannot tell those cases apart.
        if (imageId != null && images != null) {
            for (int i = 0; i < images.size(); i++) {
                if (imageId.equals(images.get(i).getImageId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * A script that sets src on the page images whose original address has imageKey as its Java
     * hash code (the downloaded file is named after that hash).
     */
    public static String buildchangeImageSrcScript(String imageKey, String src) {
        // The script copies Java String.hashCode; |0 keeps the sum a signed 32-bit int, so
        // overflow wraps just as in Java. For "ab", 97*31+98 gives 3105. imageKey and src go
        // inside single quotes unchanged, so they must contain no single quote.
        return "javascript:(function(){var m=document.images;for(var i=0;i<m.length;i++){"
                + "var s=m[i].getAttribute('src')||'',h=0;for(var j=0;j<s.length;j++){h=(31*h+s.charCodeAt(j))|0;}"
                + "if(String(h)=='" + imageKey + "'){m[i].src='" + src + "';}}})()";
    }
}
