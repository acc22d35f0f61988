/*
 * Builds and drives the article detail screen's views. initView creates an ArticleViewHolder,
 * whose constructor configures the article WebView and hides it, along with an image task manager
 * and a link opener built from the launching intent. setData then turns the article content into
 * HTML, loads it into the WebView and reveals it together with the reward tip and keyword strip.
 * The activity lifecycle is forwarded to the holder: onResume retries leftover images, onPause
 * cancels image tasks and pauses the page script, and onDestroy tears the WebView down. One lazily
 * created float view is shared by the fix-link and body-float paths.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.FixLink;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.system.BuildInfo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleContent;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMeta;
import com.dormevio.zhiyue.android.model.meta.job.CategoryItemBean;
import com.dormevio.zhiyue.android.utils.ArticleLinkOpener;
import com.dormevio.zhiyue.android.utils.JsScriptUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.TracerUtils;
import com.dormevio.zhiyue.android.view.activity.JsBridge;
import com.dormevio.zhiyue.android.view.widget.FloatFixView;
import com.dormevio.zhiyue.android.view.widget.KeyWordView;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 类描述:文章详情页 views.
 */
public abstract class ArticleActivityView extends ArticleActivityFrame {
	protected ArticleLinkOpener articleStatistics;

    public ArticleViewHolder contentHolder = null;

    protected ImageTaskManager imageTaskManager;

	/**
	 * Image URLs still waiting to be loaded; loadRestImage2 reads them on every resume, and a null
	 * or empty set means there is nothing to retry.
	 */
	protected HashSet<String> restImageUrls;
    String orderId;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
    }

    /**
     * Must run before the lifecycle forwards below can do anything. Until then contentHolder and
     * imageTaskManager are null, so onResume, onPause and onDestroy skip them.
     */
    protected void initView(View root) {
        TracerUtils.beginTracer("ArticleActivityView_init_view");

        contentHolder = new ArticleViewHolder(root);
        imageTaskManager = new ImageTaskManager(bitmapManager);


        articleStatistics = new ArticleLinkOpener(this, LinkParamParser.parse(getIntent()));

        TracerUtils.endTracer("ArticleActivityView_init_view");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(contentHolder!=null){
            contentHolder.loadRestImage2();
        }
    }

    @Override
    protected void onPause() {
        // Pending image tasks are cancelled and the page is told to pause before the superclass
        // pause runs.
        Logger.d("ArticleActivityView", "onPause(), cancel all image load task");
        if (imageTaskManager != null) {
            imageTaskManager.cancelAll();
        }
        if(contentHolder!=null){
            contentHolder.pauseWeb();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The holder removes and destroys the WebView before the superclass tears the activity
        // down.
        if(contentHolder!=null){
            contentHolder.destroy();
        }
        super.onDestroy();
    }

    public void trackEvent(String key1, String key2, String key3, String key4, String key5, String key6, String key7) {
    }

    /**
     * Returns false and hides the entry when the enroll URL is blank. Otherwise it shows the entry
     * and sizes the call and sign-up buttons, and the URL's posted query flag picks both the
     * sign-up background and the click listener for the whole field.
     */
    protected boolean bindEnrollEntry(View enrollUrlField, ArticleMeta headlineMeta) {
        final String enrollUrl = headlineMeta.getEnrollUrl();
        if (!StringUtils.isNotBlank(enrollUrl)) {
            enrollUrlField.setVisibility(View.GONE);
            return false;
        }

        String posted = Uri.parse(enrollUrl).getQueryParameter("posted");
        enrollUrlField.setVisibility(View.VISIBLE);
        // getContact() is dereferenced without a null check, so any article that has an enroll URL
        // must also carry a contact.
        String phone = headlineMeta.getContact().getPhone();

        // Two buttons share the width left after three margins. For example, with a 1080 px screen
        // and a 32 px margin, (1080 - 96) / 2 = 492 px each, and integer division drops any odd
        // pixel.
        int width = (getResources().getDisplayMetrics().widthPixels - getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 3) / 2;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) / 2;
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) / 2;

        // Both buttons are given the same params object, so their width and half-margins always
        // match.
        View callButton = enrollUrlField.findViewById(R.id.ll_call);
        callButton.setLayoutParams(params);
        if(StringUtils.isNotBlank(phone)){
            callButton.setVisibility(View.VISIBLE);
            callButton.setOnClickListener(new PhoneCallClickListener(this, phone));
        } else {
            callButton.setVisibility(View.GONE);
        }
        View sigUpButton = enrollUrlField.findViewById(R.id.ll_need_job);
        sigUpButton.setLayoutParams(params);
        sigUpButton.setVisibility(View.VISIBLE);

        // Only the exact lowercase string true counts as posted. A missing parameter yields null
        // and falls through to the job listener.
        if ("true".equals(posted)) {
            sigUpButton.setBackgroundResource(R.drawable.shape_k_4);
            enrollUrlField.setOnClickListener(new SignUpClickListener(this));
        } else {
            sigUpButton.setBackgroundResource(R.drawable.shape_h0_4);
            enrollUrlField.setOnClickListener(new JobClickListener(this, headlineMeta));
        }
        return true;
    }
    /**
     * Shared by showFixLink and showBodyFloatWin. Whichever runs first creates the view and fixes
     * its anchor, and later calls on either path only rebind the image.
     */
    private FloatFixView floatFixView;
    /**
     * Does nothing when either the anchor or the fix link is null. A null or empty id or type is
     * passed on as an empty string.
     */
    protected void showFixLink(View imgRed, String imgURL, FixLink fixLink){
        if(imgRed == null||fixLink == null){
            return;
        }
        String id = fixLink.getId();
        String type = fixLink.getType();
        if(TextUtils.isEmpty(id)){
            id = "";
        }
        if(TextUtils.isEmpty(type)){
            type = "";
        }
        // The anchor is used only on first creation; on later calls the imgRed argument serves
        // only the null check above.
        if(floatFixView == null){
            floatFixView = new FloatFixView(getActivity());
            floatFixView.setClipId(getClipId());
            floatFixView.attachTo(imgRed);
            floatFixView.bindImage(imgURL,type,id);
        }else{
            floatFixView.bindImage(imgURL,type,id);
        }

    }


    /**
     * Shows the floating body window a jsapi link asks for, in the same float view as the fix
     * link; the text fields are not shown by that view.
     */
    public void showBodyFloatWin(String imageUrl, String type, String id, String title, String link, String desc, String extra) {
        if (floatFixView == null) {
            floatFixView = new FloatFixView(getActivity());
            floatFixView.setClipId(getClipId());
            floatFixView.attachTo(findViewById(R.id.article_root));
        }
        // A null type or id becomes an empty string, the same as in showFixLink.
        floatFixView.bindImage(imageUrl, type == null ? "" : type, id == null ? "" : id);
    }

    /**
     * Owns the article WebView and the views around it. It is built only through its private
     * constructor from initView. After destroy() nulls webView, the methods that check for null
     * skip their work.
     */
    public class ArticleViewHolder {
        public WebView webView;
        public View loadingView;
        final Button linkButton;
        final View signUpEntryView;
        private View redPackageTipView;
        KeyWordView keyWordView;

        boolean autoLoadImages = true;
        boolean contentLoaded = false;

        /**
         * Gates the page script calls. loadWebContent sends ZY.load only while this is false, and
         * pauseWeb sends ZY.pause only while it is true.
         */
        boolean jsResumed = false;

        /**
         * Acts on the WebView it is given, not on the holder's own webView field.
         */
        public void loadWebContent(WebView wv) {
            if (!jsResumed) {
                if (wv != null) {
                    wv.loadUrl("javascript:ZY.load()");
                }
            }
        }

        public void pauseWeb() {
            if (jsResumed) {
                // 发送事件给js
                if (webView != null) {
                    webView.loadUrl("javascript:ZY.pause()");
                    // The flag is cleared only once the pause has actually been sent to a live
                    // WebView.
                    jsResumed = false;
                }
            }
        }

        JsBridge webHelper;

        final ArticleActivityView articleView = ArticleActivityView.this;

        private ArticleViewHolder(final View root) {
            webView = (WebView) root.findViewById(R.id.article_content_field);
            loadingView = root.findViewById(R.id.article_content_loading);
            linkButton = (Button) root.findViewById(R.id.article_link_btn);
            signUpEntryView = root.findViewById(R.id.ll_fain_sign_up_entry);

            redPackageTipView = root.findViewById(R.id.varpt_red_package_tip);
            keyWordView = (KeyWordView) root.findViewById(R.id.article_key_word_view);
            ZhiyueApplication mz = (ZhiyueApplication) getApplication();
            // The bridge is bound to this holder's WebView, and onActivityResult later forwards
            // request codes 100 to 500 to it.
            webHelper = new JsBridge(getActivity(), webView, mz.getBitmapLoader(),
                    mz.getModelDelegate(), mz.getContentTransform(), getActivity().getLayoutInflater(),100);

            // fromLink comes from the enclosing activity. The link button is shown here and again
            // in showContent, and it is never hidden in this class.
            if (fromLink) {
                Logger.d("ArticleActivityView", "need link");
                linkButton.setVisibility(View.VISIBLE);
            } else {
                Logger.d("ArticleActivityView", "not need link");

            }

            webView.setPadding(0, 0, 0, 0);
            webView.setInitialScale(0);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            // Any exception from enabling zoom is swallowed, so setup carries on with the
            // remaining settings.
            try {
                webView.getSettings().setSupportZoom(true);
            } catch (Exception e) {
            }
            webView.getSettings().setRenderPriority(WebSettings.RenderPriority
                    .HIGH);
            webView.getSettings().setLoadsImagesAutomatically(true);

            // Runs after the settings are applied and before the clients are attached, removing
            // the searchBoxJavaBridge_ interface from this WebView.
            removeJsBridge();

            // The window-level hardware acceleration flag is set only on SDK 11 and above.
            if (BuildInfo.getSdkVersion() >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            }
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setAllowFileAccess(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }


            webView.setWebChromeClient(new VideoPlayChromeClient(this, "video_play",VideoPlayHandler.class,ArticleActivityView.this));
            // The WebViewClient is installed through NBSWebLoadInstrument instead of calling
            // webView.setWebViewClient directly. Both clients receive this holder and the
            // activity.
            NBSWebLoadInstrument.setWebViewClient(webView,new ArticleWebViewClient(this, ArticleActivityView.this));
            // 初始状态为隐藏状态
            hide();
        }

        ContentListener contentListener;

        public void setListener(ContentListener listener) {
            contentListener = listener;
        }

        /**
         * Every override only delegates to the superclass, so its behaviour is that of the
         * superclass.
         */
        public class JsBridgeChromeClient extends cn.a.a.a_2 {

            public JsBridgeChromeClient(String name, Class handlerClass) {
                super(name, handlerClass);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

        }

        /**
         * Looks up removeJavascriptInterface by reflection and invokes it with the name
         * searchBoxJavaBridge_. Lookup and invocation failures are ignored, and other exceptions
         * only print a stack trace.
         */
        public void removeJsBridge() {
            try {
                Class<?> clazz = Class.forName("android.webkit.WebView");
                Method method = clazz.getMethod("removeJavascriptInterface", new Class[]{String.class});
                if (method != null) {
                    method.invoke(webView, "searchBoxJavaBridge_");
                }
            } catch (ClassNotFoundException e) {
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        /**
         * Detaches the WebView from its parent, then stops and destroys it. webView is set to null
         * even if it was already null, so repeated calls are no-ops.
         */
        public void destroy() {
            if (webView != null) {
                ViewParent parent = webView.getParent();
                if (parent != null)
                {
                    ((ViewGroup) parent).removeView(webView);
                }

                webView.removeAllViews();
                webView.getSettings().setBuiltInZoomControls(true);
                webView.stopLoading();
                webView.destroy();
            }
            webView = null;
        }

        /**
         * Maps text sizes to indexes: SMALLER is 0, NORMAL is 1 and LARGER is 2. Every other size,
         * such as SMALLEST or LARGEST, falls back to 1, the same as NORMAL.
         */
        int textSizeToIndex(WebSettings.TextSize textSize) {
            switch (textSize) {
                case SMALLER:
                    return 0;
                case NORMAL:
                    return 1;
                case LARGER:
                    return 2;
            }
            return 1;
        }

        /**
         * Compares the application's current text size index with the target and runs the page's
         * text-size script only when they differ. Either direction loads the target index, and
         * nothing here stores the new size in the application.
         */
        public void setTextSize(WebSettings.TextSize textSize) {
            int originTextSize = textSizeToIndex(zhiyueApplication.getTextSize());
            int targetTextSize = textSizeToIndex(textSize);

            if (originTextSize != targetTextSize) {
                if (originTextSize > targetTextSize) {
                    loadTextSizeUrl(ArticleActivityView.this.contentHolder.webView, textSizeToIndex(textSize));
                } else {
                    loadTextSizeUrl(ArticleActivityView.this.contentHolder.webView, textSizeToIndex(textSize));
                }
            }
        }

        final void loadTextSizeUrl(final WebView wv, final int index) {
            wv.loadUrl(JsScriptUtils.textSizeUrl(index));
        }

        private void hide() {
            webView.setVisibility(View.GONE);
        }

        private void showContent() {

            // fromLink is checked again so the link button shows whenever content is revealed.
            if (fromLink) {

                linkButton.setVisibility(View.VISIBLE);
            }
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Copies the pending set into a list, turns automatic image loading back on and passes the
         * list to asyncLoadPageImage. The set itself is not cleared here.
         */
        public void loadRestImage2(){
            Logger.d("ArticleActivityView", "loadRestImage()");

            if (restImageUrls != null && restImageUrls.size() > 0) {
                Logger.d("ArticleActivityView", "loadRestImage() size = " + restImageUrls.size());
                ArrayList<String> rest = new ArrayList<String>(restImageUrls.size());
                rest.addAll(restImageUrls);
                webView.getSettings().setLoadsImagesAutomatically(true);
                asyncLoadPageImage(rest);
            }
        }


        final void asyncLoadPageImage(List<String> images) {
            Logger.d("ArticleActivityView", "asyncLoadPageImage");
            // The delayed load is posted only when the application's wifi-only setting is on and
            // the list is non-empty. In every other case it just logs.
            if (zhiyueApplication.isWifiOnly() && images != null && images.size() > 0) {

                Logger.d("ArticleActivityView", "asyncLoadPageImage size = " + images.size());
                // new Handler() binds to the calling thread's looper, and ImageLoadRunnable runs
                // there 100 ms later with this holder and the list.
                new Handler().postDelayed(new ImageLoadRunnable(this, images), 100);
            } else {
                Logger.d("ArticleActivityView", "asyncLoadPageImage = " + images);
            }
        }

        private void loadHtmlData(final String htmlData) {
            // Skipped when the WebView has been destroyed or no content transform is available.
            // Relative image paths resolve against contentTransform.imageUrlBase().
            if (webView != null && contentTransform != null) {
                webView.loadDataWithBaseURL(contentTransform.imageUrlBase(), htmlData, "text/html",
                        "UTF-8", null);
            }
        }

        /**
         * 描述：载入数据.
         */
        public void setData(ArticleMeta article, ArticleContent articleContent) {
            TracerUtils.beginTracer("ArticleActivityView_set_data");

            if (article != null && articleContent != null) {
                int type = articleContent.getType();
                Logger.d("ArticleActivityView", "type: " + type);
                // Types 1 and 2 rewrite images first and then load against the image base URL.
                // Type 3 loads its HTML unchanged against the same base. Every other type has its
                // HTML transformed and loads against the API base URL, where only a non-null
                // webView is checked.
                switch (type) {
                    case 1:
                    case 2:
                        transformImages(articleContent);
                        loadHtmlData(articleContent.getHtmlContent());
                        break;
                    case 3:
                        loadHtmlData(articleContent.getHtmlContent());
                        break;

                    default:
                        transformHtml(articleContent);

                        if (webView != null) {
                            webView.loadDataWithBaseURL(ApiConfig.getBaseUrl(), articleContent.getHtmlContent(), "text/html",
                                    "UTF-8", null);
                        }
                }

                // Reached for every type once both arguments are non-null, so the WebView hidden
                // in the constructor becomes visible here.
                showContent();

                int rewarded = article.getRewarded();

                if (redPackageTipView != null) {
                    // A rewarded value of 0 hides the red package tip, and any other value shows
                    // it.
                    redPackageTipView.setVisibility(rewarded == 0 ? View.GONE : View.VISIBLE);
                }

                List<CategoryItemBean> cats = article.getCategorys();
                if(keyWordView != null) {
                    // The advert flag is read from getArticle(), not from the article parameter,
                    // and the last argument is true only when isAdvert is 0.
                    int isAdvert = getArticle().getIsAdvert();
                    keyWordView.setData(getClipId(),entry, cats,isAdvert == 0);
                }

            }
            TracerUtils.endTracer("ArticleActivityView_set_data");
        }

        /**
         * 转换信息
         */
        public void transformImages(ArticleContent articleContent) {
            // contentTransform.transform fills remoteUrls and returns the rewritten HTML. Both
            // results then replace the content's image URLs and HTML.
            List<String> remoteUrls = new ArrayList<String>(articleContent.getImages().size());
            DisplayMetrics metrics = ((ZhiyueApplication) getApplication()).getDisplayMetrics();
            // The maximum width is the screen width in dp minus 40. For example, 1080 px at
            // density 3.0 gives 360 - 40 = 320.
            int maxWidth = (int) (metrics.widthPixels / metrics.density) - 40;
            String loadData = contentTransform.transform(articleContent, remoteUrls, maxWidth);
            articleContent.setImageUrls(remoteUrls);
            articleContent.setHtmlContent(loadData);
        }

        public void transformHtml(ArticleContent articleContent) {
            // 处理htmlContent
            if (articleContent.getImageUrls() == null || articleContent.getImageUrls().size() == 0) {
                List<String> remoteImageUrls = contentTransform.genRemoteImageUrls(articleContent.getImageInfos());
                Logger.d("articleContent", "remoteImageUrls.size = " + remoteImageUrls.size());
                articleContent.setImageUrls(remoteImageUrls);
            }

            // The HTML is transformed after the URL list is settled, and the result overwrites the
            // content's HTML in place.
            String htmlContent = contentTransform.transformHtml(articleContent);
            articleContent.setHtmlContent(htmlContent);
        }

        public void setLoading(boolean loading) {
            if (loading) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes from 100 to 500 inclusive are passed on to the bridge, after the
        // superclass has handled the result.
        if(requestCode>=100&&requestCode<=500) {
            if(null!=contentHolder&&contentHolder.webHelper!=null) {
                contentHolder.webHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Stored on the holder through setListener.
     */
    public interface ContentListener {
        public void onContentReady();
    }

    /** The article view was scrolled to its end. */
    public interface BottomCallback {
        void onBottom();
    }
}
