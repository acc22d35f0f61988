/*
 * Turns article content into a full HTML page. Image ids in the HTML, or given image addresses,
 * are matched to addresses that ApiConfig builds at the screen width, and each matching img tag is
 * wrapped in a /viewImg link. page then wraps the body with a UTF-8 charset and a device-width
 * viewport. transform rewrites ids found in the HTML and hands the addresses back through
 * remoteUrls; transformHtml starts from a list of addresses and appends any the HTML lacks. An
 * instance holds only the width, so one can serve many articles.
 */
package com.dormevio.zhiyue.android.model.transform;

import com.dormevio.zhiyue.android.api.model.meta.ImageInfo;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        // Builds the address at widthPixels wide; the last argument is always 0 here.
        return ApiConfig.getImageUrl(imageId, widthPixels, 0);
    }

    public List<String> genRemoteImageUrls(List<ImageInfo> imageInfos) {
        List<String> urls = new ArrayList<String>();
        // A null list gives an empty list, never null; the order follows imageInfos.
        if (imageInfos != null) {
            for (ImageInfo info : imageInfos) {
                urls.add(getImageUrl(info.getImageId(), info));
            }
        }
        return urls;
    }

    /**
     * Replaces each image id of the content's images in its HTML with the image's address, shown
     * at most maxWidth wide and linked to "/viewImg/imageId", and adds the addresses to remoteUrls
     * in order.
     */
    public String transform(ArticleContent content, List<String> remoteUrls, int maxWidth) {
        // Null HTML counts as empty, so a page is still built.
        String html = content.getHtmlContent() == null ? "" : content.getHtmlContent();
        if (content.getImages() != null) {
            // Images are handled in the map's iteration order, and their addresses are added to
            // remoteUrls in that same order.
            for (Map.Entry<String, ImageInfo> image : content.getImages().entrySet()) {
                String url = getImageUrl(image.getKey(), image.getValue());
                remoteUrls.add(url);
                // Expects the id inside a quoted src: src="abc" becomes src="URL"
                // style="max-width:600px" for maxWidth 600. Every occurrence of the id text is
                // replaced, even outside img tags.
                html = html.replace(image.getKey(), url + "\" style=\"max-width:" + maxWidth + "px");
                // Must run after the replacement, because the tag is found by its new address, not
                // by the id.
                html = linkImage(html, url, image.getKey());
            }
        }
        return page(html);
    }

    /**
     * The content's HTML as a page, with its image addresses (imageUrls) shown in order after it
     * when the HTML does not show them itself; the image of the same place in imageInfos links to
     * "/viewImg/imageId".
     */
    public String transformHtml(ArticleContent content) {
        String html = content.getHtmlContent() == null ? "" : content.getHtmlContent();
        List<String> urls = content.getImageUrls();
        List<ImageInfo> infos = content.getImageInfos();
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                String url = urls.get(i);
                // A plain text search: an address already anywhere in the HTML, even in text, is
                // not added again.
                if (!html.contains(url)) {
                    html += "<p><img src=\"" + url + "\" style=\"max-width:100%\"/></p>";
                }
                // Links an image only when an ImageInfo sits at the same index; addresses beyond
                // the end of infos stay unlinked.
                if (infos != null && i < infos.size()) {
                    html = linkImage(html, url, infos.get(i).getImageId());
                }
            }
        }
        return page(html);
    }

    /**
     * Wraps each img tag that shows url in a link to "/viewImg/imageId", which the article's web
     * view client opens in the image viewer.
     */
    private static String linkImage(String html, String url, String imageId) {
        // Pattern.quote makes dots and question marks in the address match as literal characters;
        // the pattern matches a whole tag from <img to its first >.
        Matcher tag = Pattern.compile("<img[^>]*" + Pattern.quote(url) + "[^>]*>").matcher(html);
        // quoteReplacement keeps any $ or backslash in imageId literal, and the appended $0 puts
        // the matched tag back, giving <a href="/viewImg/abc"><img ...></a> for id abc.
        return tag.replaceAll(Matcher.quoteReplacement("<a href=\"/viewImg/" + imageId + "\">") + "$0</a>");
    }

    private static String page(String body) {
        // Inserts body as it is, without escaping.
        return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "</head><body>" + body + "</body></html>";
    }
}
