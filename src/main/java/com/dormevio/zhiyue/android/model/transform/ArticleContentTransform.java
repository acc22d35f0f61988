package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Prepares an article's content for the web view: image ids become image addresses sized to the
 * screen, and the content becomes a page.
 */
public class ArticleContentTransform {
    final int widthPixels;

    public ArticleContentTransform(int widthPixels) {
        this.widthPixels = widthPixels;
    }

    /**
     * The base address relative image addresses in the page resolve against.
     */
    public String imageUrlBase() {
        return ApiConfig.getBaseUrl();
    }

    public String getImageUrl(String imageId, ImageInfo imageInfo) {
        return ApiConfig.getImageUrl(imageId, widthPixels, 0);
    }

    public List<String> genRemoteImageUrls(List<ImageInfo> imageInfos) {
        List<String> urls = new ArrayList<String>();
        if (imageInfos != null) {
            for (ImageInfo info : imageInfos) {
                urls.add(getImageUrl(info.getImageId(), info));
            }
        }
        return urls;
    }

    /**
     * Replaces each image id of the content's images in its HTML with the image's address, shown
     * at most maxWidth wide, and adds the addresses to remoteUrls in order.
     */
    public String transform(ArticleContent content, List<String> remoteUrls, int maxWidth) {
        String html = content.getHtmlContent() == null ? "" : content.getHtmlContent();
        if (content.getImages() != null) {
            for (Map.Entry<String, ImageInfo> image : content.getImages().entrySet()) {
                String url = getImageUrl(image.getKey(), image.getValue());
                remoteUrls.add(url);
                html = html.replace(image.getKey(), url + "\" style=\"max-width:" + maxWidth + "px");
            }
        }
        return page(html);
    }

    /**
     * The content's HTML as a page, with its image addresses (imageUrls) shown in order after it
     * when the HTML does not show them itself.
     */
    public String transformHtml(ArticleContent content) {
        StringBuilder html = new StringBuilder(content.getHtmlContent() == null ? "" : content.getHtmlContent());
        if (content.getImageUrls() != null) {
            for (String url : content.getImageUrls()) {
                if (html.indexOf(url) < 0) {
                    html.append("<p><img src=\"").append(url).append("\" style=\"max-width:100%\"/></p>");
                }
            }
        }
        return page(html.toString());
    }

    private static String page(String body) {
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "</head><body>" + body + "</body></html>";
    }
}
