/*
 * Wraps the server API for the app. Nearly every method names one Path constant and hands its
 * arguments to an inherited helper, either as alternating name/value pairs or as a list built by
 * ApiParams. Synchronous calls go through get, post, getList or the policy-driven load and
 * loadList, and return an instance of the class they pass. Asynchronous calls hand a tag and a
 * callback or listener to enqueue, enqueueGet or request, and return nothing. getStream bypasses
 * those helpers and streams a URL over HttpURLConnection; download, getAudio and getCssFile build
 * a file cache under filesDir on top of it, while the digest and drafts persist through
 * AppDigestCache and listCache.
 */
package com.dormevio.zhiyue.android.api;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;
import com.dormevio.zhiyue.android.api.cache.AppDigestCache;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.ItemsQuery;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.Path;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessageWithToken;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUsersMeta;
import com.dormevio.zhiyue.android.api.model.meta.AppDistrict;
import com.dormevio.zhiyue.android.api.model.meta.AppResourceBvo;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.api.model.meta.ArticleBvo;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.DataMessage;
import com.dormevio.zhiyue.android.api.model.meta.HostQueryResult;
import com.dormevio.zhiyue.android.api.model.meta.LikeResult;
import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.api.model.meta.PayInfoResult;
import com.dormevio.zhiyue.android.api.model.meta.ResultMessage;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.api.model.meta.TalkPostData;
import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoCorporate;
import com.dormevio.zhiyue.android.api.model.meta.VoCss;
import com.dormevio.zhiyue.android.api.model.meta.VoDingActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackage;
import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageAddResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchCompany;
import com.dormevio.zhiyue.android.api.model.meta.VoSearchResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.MyRedPacketMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketGetMessage;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiveMeta;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketStatusMeta;
import com.dormevio.zhiyue.android.api.model.meta.ticket.ClerkBean;
import com.dormevio.zhiyue.android.api.model.meta.ticket.PostTicket;
import com.dormevio.zhiyue.android.api.model.meta.ticket.TicketReport;
import com.dormevio.zhiyue.android.api.model.meta.ticket.VoTicket;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.CategorieBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.FormJobBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.HomeBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.JobBvo;
import com.dormevio.zhiyue.android.api.model.meta.zhipin.ResumeBvo;
import com.dormevio.zhiyue.android.api.model.parser.DigestParser;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.api.params.ApiParams;
import com.dormevio.zhiyue.android.model.meta.AccountHistory;
import com.dormevio.zhiyue.android.model.meta.ad.AdItemMetas;
import com.dormevio.zhiyue.android.model.meta.app.AppPayItem;
import com.dormevio.zhiyue.android.model.meta.article.ActionCommentAccept;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComments;
import com.dormevio.zhiyue.android.model.meta.article.ArticleEditText;
import com.dormevio.zhiyue.android.model.meta.article.ArticleIssue;
import com.dormevio.zhiyue.android.model.meta.article.LikeCommentMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverDiscover;
import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverMyGroups;
import com.dormevio.zhiyue.android.model.meta.chatting.GroupMeta;
import com.dormevio.zhiyue.android.model.meta.chatting.WhoViewMeMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMeta;
import com.dormevio.zhiyue.android.model.meta.coupon.CouponItemMetas;
import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.draft.DraftType;
import com.dormevio.zhiyue.android.model.meta.draft.ItemLink;
import com.dormevio.zhiyue.android.model.meta.grab.GrabActionMessage;
import com.dormevio.zhiyue.android.model.meta.grab.GrabApplyResultMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.model.meta.grab.GrabSettingsMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinBoardMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinDetailMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerFloorMeta;
import com.dormevio.zhiyue.android.model.meta.order.AccountWithdrawQuotaMeta;
import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderMemberMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderPayParams;
import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;
import com.dormevio.zhiyue.android.model.meta.order.ShareStatMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayInfoMeta;
import com.dormevio.zhiyue.android.model.meta.pay.PayReportRespMeta;
import com.dormevio.zhiyue.android.model.meta.personal.CommentMessageListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.Message2MeListBvo;
import com.dormevio.zhiyue.android.model.meta.personal.MyCommentBvo;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.second_hand.SecondHandPortalData;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandPostActionMessage;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandTypeMeta;
import com.dormevio.zhiyue.android.model.meta.second_hands.SecondHandsListItems;
import com.dormevio.zhiyue.android.model.meta.selectApp.AppListAndRegionMeta;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeHeader;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeSpecial;
import com.dormevio.zhiyue.android.model.meta.sp.SpCallHomeTopic;
import com.dormevio.zhiyue.android.model.meta.user.UserBasicMeta;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterHomeResult;
import com.dormevio.zhiyue.android.model.meta.user.master.MasterRankResult;
import com.dormevio.zhiyue.android.model.meta.userfollow.LocalContactMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsResultMeta;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.system.BuildInfo;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.auth.ApiAuthHandler;
import com.dormevio.zhiyue.android.utils.http.ContentFetcher;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.net.download.ProgressCallback;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidBean;
import com.dormevio.zhiyue.android.view.activity.article.tabloid.bean.TabloidHistoryBvo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.SubjectArticleInfo;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicAttentionMain;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBeans;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListMainBean;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicTopBean;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.BalanceDailyMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.DealDetailMeta;
import com.dormevio.zhiyue.android.view.activity.vip.account.meta.RedPacketsMeta;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;

/**
 * The API client the model owns: the requests of the model on top of the session, transport and
 * cache of UserRequestHelper, plus the app's local API data (digest, drafts, CSS and audio files).
 */
public class ZhiyueApi extends UserRequestHelper {
    /**
     * Root folder for everything this class writes itself: the audio folder, article.css and the
     * api_cache store all sit under it. The same value also goes to the superclass constructor.
     */
    final String filesDir;
    /**
     * Backing store for the app digest: getAppDigest reads it and saveAppDigest writes to it. It
     * is fixed at construction in the api_cache folder under filesDir.
     */
    final AppDigestCache appDigestCache;
    /**
     * Created once per instance when the field is initialised and handed out unchanged by
     * getContentFetcher; no other code in this class calls it.
     */
    final ContentFetcher contentFetcher = new ContentFetcher();
    /**
     * Parsed form of the saved digest. It stays null until a call to getAppDigest finds saved text
     * that is not blank and parses it. It is only read and assigned inside the synchronized
     * getAppDigest, so the lazy fill happens under that lock.
     */
    Map<String, String> appDigest;
    /**
     * Set by the constructor and changeable later through setIsVip, unlike vipBaned. categoryItems
     * does not read it: callers supply is_vip themselves.
     */
    boolean vip;
    /**
     * Fixed for the lifetime of the instance; the only way to read it is isVipBaned.
     */
    final boolean vipBaned;

    public ZhiyueApi(String appId, String filesDir, String version, String host, String userAgent,
            boolean vip, boolean vipBaned, BuildInfo systemManagers, AppSettings userSettings,
            String deviceId) {
        super(appId, filesDir, version, host, userAgent, systemManagers, userSettings, deviceId);
        this.filesDir = filesDir;
        this.vip = vip;
        this.vipBaned = vipBaned;
        ApiConfig.host = host.replaceFirst("^https?://", "");
        // Building the File object creates nothing on disk; the digest store is only given the
        // api_cache path under filesDir here.
        this.appDigestCache = new AppDigestCache(new CacheStore(new File(filesDir, "api_cache")));
    }

    /**
     * Exposes the authHandler field inherited from the superclass, so callers share this
     * instance's handler rather than getting a new one.
     */
    public ApiAuthHandler getAuthHandler() {
        return authHandler;
    }

    public ContentFetcher getContentFetcher() {
        return contentFetcher;
    }

    /**
     * The only way vip changes after construction. It is a plain field write with no
     * synchronisation, unlike the digest access.
     */
    public void setIsVip(boolean vip) {
        this.vip = vip;
    }

    public boolean isVipBaned() {
        return vipBaned;
    }

    /**
     * The digest saved by saveAppDigest, read once; the same map is handed out each time, so
     * entries the model puts into it stay. Null when none was saved.
     */
    public synchronized Map<String, String> getAppDigest() {
        // The check sits inside a synchronized method, so concurrent first callers read and parse
        // the store only once. A null outcome (nothing saved, text rejected by isNotBlank, or a
        // failed parse) leaves appDigest null, so the next call tries the store again.
        if (appDigest == null) {
            try {
                String json = appDigestCache.read();
                if (StringUtils.isNotBlank(json)) {
                    // A new DigestParser and JsonUtils are made for this single parse. The
                    // resulting map becomes the cached value that every later call returns.
                    appDigest = new DigestParser(new JsonUtils()).parseMap(json);
                }
            } catch (Exception e) {
                // Any exception from reading the store or parsing is printed and swallowed, so
                // callers never see a failure from this method, only a null result.
                e.printStackTrace();
            }
        }
        // Once assigned, appDigest is never reset in this class. saveAppDigest writes to the store
        // but leaves this map as it is, so a digest saved after the first successful read is not
        // reflected in what this method returns.
        return appDigest;
    }

    public void saveAppDigest(String digestStr) throws IOException {
        // Stores the raw text without parsing it and does not touch the cached appDigest map. An
        // IOException from the store reaches the caller unchanged.
        appDigestCache.saveAppDigest(digestStr);
    }

    public AppVersion appVerion() throws HttpException, ApiRequestException, ApiNetworkException,
            IOException {
        // Always uses LoadPolicy.REMOTE_FIRST rather than a policy from the caller, and passes no
        // request parameters and a null fourth argument to load.
        return load(LoadPolicy.REMOTE_FIRST, Path.APP_VERSION, AppVersion.class, null);
    }

    public SocialShare getShareShareApp(LoadPolicy policy) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException {
        // Unlike appVerion, the caller chooses the LoadPolicy here. No request parameters are
        // sent, and the fourth load argument is null.
        return load(policy, Path.SHARE_SHARE_APP, SocialShare.class, null);
    }

    /**
     * The app's host configuration from the TXT record of its id under the DNS search domain.
     */
    public HostQueryResult getHost() throws HttpException, ApiRequestException {
        // Queries with this instance's appId field every time; nothing in this class keeps the
        // result, so repeated calls query again.
        return HostResolver.queryHostConfig(appId);
    }

    /**
     * The answer of a host's verify address (a full URL), as text.
     */
    public String getHostVerify(String verifyUrl) throws HttpException, ApiRequestException {
        // The whole response is collected in memory before it is decoded, so the size of the
        // answer bounds the memory used.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The boolean result is ignored because getStream either returns true or throws. A null
        // callback means no progress is reported.
        getStream(verifyUrl, out, null);
        try {
            // Decodes with the inherited CHARSET. toString with a charset name can throw
            // UnsupportedEncodingException, an IOException, which the catch turns into an
            // HttpException so callers only see the declared types.
            return out.toString(CHARSET);
        } catch (IOException e) {
            throw new HttpException(e.getMessage(), e);
        }
    }

    /**
     * Copies what a URL answers into outputStream, reporting progress when a callback is given.
     * A path without scheme is taken relative to the API host.
     */
    public boolean getStream(String url, OutputStream outputStream, ProgressCallback progressCallback)
            throws HttpException {
        // conn starts as null so the finally block can tell whether a connection was ever opened.
        // A malformed URL fails before openConnection and is wrapped at the catch below without
        // any disconnect.
        HttpURLConnection conn = null;
        try {
            // A url that contains "://" anywhere is used as given. Any other url is joined to the
            // inherited host by plain concatenation with no separator added, so a relative path
            // needs its own leading slash unless host ends with one. For example, host "H" and
            // path "/a" give "H/a".
            conn = (HttpURLConnection) new URL(url.contains("://") ? url : host + url).openConnection();
            // Only the User-Agent header is set, and the method stays HttpURLConnection's default,
            // GET.
            conn.setRequestProperty("User-Agent", userAgent);
            // getResponseCode sends the request and waits for the status line. A connection
            // failure here is an IOException and is wrapped by the catch below.
            int status = conn.getResponseCode();
            // Only 400 and above count as failure, so 2xx and 3xx bodies are copied. The
            // HttpException thrown here is not an IOException, so it bypasses the catch and
            // reaches the caller with a message such as "HTTP 404 " followed by the url, after the
            // finally block disconnects.
            if (status >= 400) {
                throw new HttpException("HTTP " + status + " " + url);
            }
            // getContentLength returns -1 when the server sends no length. Because of the max > 0
            // check, no progress is reported at all in that case.
            int max = conn.getContentLength();
            InputStream in = conn.getInputStream();
            // The body is copied through an 8 KB buffer. For a 20000-byte body read in full
            // chunks, the callback receives (20000, 8192), then (20000, 16384), then (20000,
            // 20000). Reads may return fewer bytes, so the number of callbacks can vary.
            byte[] buffer = new byte[8192];
            int current = 0;
            int n;
            try {
                while ((n = in.read(buffer)) != -1) {
                    // Exactly the n bytes just read are written. outputStream is neither flushed
                    // nor closed here: the caller owns it, as download does by closing its own
                    // stream.
                    outputStream.write(buffer, 0, n);
                    current += n;
                    if (progressCallback != null && max > 0) {
                        progressCallback.onProgress(max, current);
                    }
                }
            } finally {
                // The inner finally closes the input stream even when a write or a progress
                // callback throws. The outer finally then releases the connection.
                in.close();
            }
            // Every normal return is true. Failures surface only as HttpException, so callers need
            // not check the result.
            return true;
        } catch (IOException e) {
            // IO failures from connecting, reading or writing become an HttpException whose
            // message starts with the url and a colon, keeping the original exception as its
            // cause.
            throw new HttpException(url + ": " + e.getMessage(), e);
        } finally {
            if (conn != null) {
                // Runs on every path, including the HTTP-error throw and wrapped IO failures, so a
                // connection is never left open by this method.
                conn.disconnect();
            }
        }
    }

    /**
     * Downloads an audio clip once into the files folder and returns the local file.
     */
    public File getAudio(String key) throws HttpException {
        // The local file is named exactly after key, inside the audio folder under filesDir. The
        // same key is used verbatim as the request value below.
        File file = new File(new File(filesDir, "audio"), key);
        // Presence alone decides: once the file exists it is returned without contacting the
        // server again. Because download renames into place only after a complete copy, an
        // existing file is always a finished one.
        if (!file.exists()) {
            // The request path is Path.AUDIO followed by "?key=" and the key. It goes through
            // download and getStream, so it is resolved against host unless Path.AUDIO itself
            // carries a scheme.
            download(Path.AUDIO + "?key=" + key, file);
        }
        return file;
    }

    void download(String url, File file) throws HttpException {
        // Creates the target's folders first so the .part file can be opened. The mkdirs result is
        // not checked: if the folder cannot be made, the FileOutputStream below fails and that
        // failure is wrapped.
        file.getParentFile().mkdirs();
        // Data goes to a sibling file with a ".part" suffix, and the target name appears only
        // through the rename after a complete copy. This is why the exists checks in getAudio and
        // getCssFile never accept half-written content. A .part file left behind by a failed
        // attempt is truncated when the next attempt opens it.
        File part = new File(file.getPath() + ".part");
        try {
            OutputStream out = new FileOutputStream(part);
            try {
                getStream(url, out, null);
            } finally {
                // The file stream is closed before the rename, and also when getStream throws, so
                // the partial file is never left open.
                out.close();
            }
        } catch (IOException e) {
            // Failures to open or close the file become HttpException. An HttpException from
            // getStream is not an IOException, so it passes through untouched and the rename is
            // skipped.
            throw new HttpException(e.getMessage(), e);
        }
        // Reached only when the copy and the close both finished without an exception, so only
        // complete downloads get the final name.
        part.renameTo(file);
    }

    public String getCssFileName() {
        // getCssFile builds its path from this method, so a subclass that overrides it changes
        // both where the sheet is looked for and where it is saved.
        return "article.css";
    }

    /**
     * The article style sheet in the files folder, downloaded when it is not there yet.
     */
    public File getCssFile() throws HttpException, IOException {
        // The sheet lives directly in filesDir under the name from getCssFileName. Once present it
        // is reused on later calls without a new download.
        File file = new File(filesDir, getCssFileName());
        if (!file.exists()) {
            // Path.CSS_FILE has no scheme check here; it is resolved by getStream like any other
            // url passed to download.
            download(Path.CSS_FILE, file);
        }
        return file;
    }

    public void genLocalCssFile() throws IOException {
        try {
            // The returned File is discarded, so the only effect is the download on the first
            // call. An HttpException becomes an IOException with the same message and cause, for
            // callers that only handle IO failures.
            getCssFile();
        } catch (HttpException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public List<Draft> getDraftHistory(DraftType type) throws IOException {
        // Drafts are keyed by the cache name for Path.DRAFTS, this instance's appId and the
        // DraftType name, with a null last key. storeDraft uses the same keys, so a list stored
        // for one type is read back only for that type and that app.
        String json = listCache.loadWithKeys(cacheName(Path.DRAFTS), appId, type.name(), null);
        try {
            // A blank cache yields a fresh empty ArrayList rather than null, so callers can add to
            // the result directly. A parse failure is turned into an IOException below.
            return StringUtils.isBlank(json) ? new ArrayList<Draft>() : parseList(json, Draft.class);
        } catch (ApiRequestException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public void storeDraft(List<Draft> draftList, DraftType draftType) throws IOException {
        try {
            // The whole list is serialised to JSON and saved under the same keys getDraftHistory
            // reads, so a later getDraftHistory with the same DraftType returns the stored list.
            listCache.saveWithKeys(cacheName(Path.DRAFTS), JsonSerializer.toJson(draftList), appId,
                    draftType.name(), null);
        } catch (IOException e) {
            // An IOException is rethrown as is, so it is not wrapped twice. Any other exception,
            // such as a runtime failure during serialisation, becomes an IOException at the next
            // catch.
            throw e;
        } catch (Exception e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public OrderDeliveryMeta getOrderDelivery(String uid) throws HttpException, ApiRequestException {
        // A direct GET that only sends uid. It does not consult or fill the local store that the
        // policy overload and updateOrderDelivery use.
        return get(Path.ORDER_DELIVERY, OrderDeliveryMeta.class, "uid", uid);
    }

    public void helpUserCreate(Object tag, String src, String appid, String sid,
            com.okhttplib.a.e<VoActionResult> callback, String sig) {
        // Arguments reach the request in a different order from the method signature (sig is last
        // in both). The key strings, not the Java parameter positions, decide what the server
        // receives.
        enqueue(tag, Path.HELP_USER_CREATE, callback, "src", src, "appid", appid, "sid", sid, "sig", sig);
    }

    public void helpUserUpdate(Object tag, String appid, String cursor, String money,
            com.okhttplib.a.e<VoActionResult> callback, String src) {
        // src is the last Java parameter but is sent as the last pair, after money. Renaming a
        // Java parameter changes nothing on the wire, but editing a key string does.
        enqueue(tag, Path.HELP_USER_UPDATE, callback, "appid", appid, "cursor", cursor, "money", money,
                "src", src);
    }

    public OrderDeliveryMeta getOrderDelivery(LoadPolicy policy, String uid) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException {
        // uid is passed twice: as load's fourth argument, where the other load calls in this class
        // pass null, and as the uid request value.
        return load(policy, Path.ORDER_DELIVERY, OrderDeliveryMeta.class, uid, "uid", uid);
    }

    /**
     * Keeps a delivery address the user saved under key, where LOCAL loads of getOrderDelivery
     * find it.
     */
    public void updateOrderDelivery(OrderDeliveryMeta orderDeliveryMeta, String key) {
        store(Path.ORDER_DELIVERY, key, orderDeliveryMeta);
    }

    public ClipMetaList getAppClips(LoadPolicy policy, boolean isShowItems, boolean isAllClips)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // A null list from loadList is passed on as null rather than as an empty ClipMetaList, so
        // callers must check for it.
        List<ClipMeta> clips = loadList(policy, Path.APP_CLIPS, ClipMeta.class, null);
        // The two flags are not sent to the server; they only go into the ClipMetaList built
        // around the loaded clips.
        return clips == null ? null : new ClipMetaList(clips, isShowItems, isAllClips);
    }

    public void subjectDetail(Object tag, String subjectId, com.okhttplib.a.e callback) {
        // Asynchronous twin of the three-argument subjectDetail further down. It uses the same
        // path but sends only subjectId, with no cursor or count.
        enqueueGet(tag, Path.SUBJECT_DETAIL, callback, "subjectId", subjectId);
    }

    public ActionMessage userClickCommit(List<NameValuePair> paramList) throws HttpException,
            ApiRequestException {
        // The caller builds the parameter list, so every name and value comes from outside this
        // class. Nothing is added here.
        return post(Path.USER_CLICK_COMMIT, ActionMessage.class, paramList);
    }

    public ActionMessage updateContribute(String id, String itemId, String uid, String location,
            String pushId) throws HttpException, ApiRequestException {
        return post(Path.UPDATE_CONTRIBUTE, ActionMessage.class, "id", id, "itemId", itemId, "uid", uid,
                "location", location, "pushId", pushId);
    }

    public TabloidBean getTabloid(String tabloidId) throws HttpException, ApiRequestException {
        // The parameter list comes from ApiParams.tabloidIdParams rather than loose pairs, so the
        // key name used is decided there.
        return get(Path.TABLOID, TabloidBean.class, ApiParams.tabloidIdParams(tabloidId));
    }

    public ActionMessage selectOption(String optionId) throws HttpException, ApiRequestException {
        // Sent as a POST with the list from ApiParams.optionIdParams; the result is the server's
        // ActionMessage.
        return post(Path.SELECT_OPTION, ActionMessage.class, ApiParams.optionIdParams(optionId));
    }

    public TabloidHistoryBvo getTabloidHistory(String next, String count) throws HttpException, ApiRequestException {
        // next and count are passed through as strings, so their format is whatever the caller
        // supplies.
        return get(Path.TABLOID_HISTORY, TabloidHistoryBvo.class, "next", next, "count", count);
    }

    public ArticleComments getCommentReplies(String commentId, String next, String count) throws HttpException, ApiRequestException {
        // Pages the replies of one comment with the same next/count pair as getTabloidHistory.
        return get(Path.COMMENT_REPLIES, ArticleComments.class, "commentId", commentId, "next", next, "count", count);
    }

    /** A failed connection is reported as an IOException here. */
    public MixFeedItemBvo getSquareAD() throws IOException, ApiRequestException {
        try {
            // An ApiRequestException is not caught here and still reaches the caller unchanged.
            return get(Path.SQUARE_AD, MixFeedItemBvo.class);
        } catch (HttpException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public ActionMessage commitUserClick(String event, String pushId, String action, String note, String ex, String pa) throws HttpException, ApiRequestException {
        // This is the six-argument overload of commitUserClick. All three overloads share
        // Path.COMMIT_USER_CLICK but send different key sets, chosen by the number of arguments.
        return post(Path.COMMIT_USER_CLICK, ActionMessage.class, "event", event, "pushId", pushId, "action", action, "note", note, "ex", ex, "pa", pa);
    }

    public ActionMessage commitUserClick(String event, String message, String content) throws HttpException, ApiRequestException {
        // The three-string overload sends event, message and content. A call with three String
        // arguments always picks this one.
        return post(Path.COMMIT_USER_CLICK, ActionMessage.class, "event", event, "message", message, "content", content);
    }

    public ActionMessage commitUserClick(String sid, String params, String t, String c) throws HttpException, ApiRequestException {
        // The four-string overload sends sid, params, t and c. Any call with exactly four String
        // arguments resolves to this one, not to commitUserClick1.
        return post(Path.COMMIT_USER_CLICK, ActionMessage.class, "sid", sid, "params", params, "t", t, "c", c);
    }

    public ActionMessage commitUserClick1(String sid, String params, String t, String c, String note) throws HttpException, ApiRequestException {
        // Uses its own path, COMMIT_USER_CLICK1, with the same keys as the four-argument
        // commitUserClick plus note.
        return post(Path.COMMIT_USER_CLICK1, ActionMessage.class, "sid", sid, "params", params, "t", t, "c", c, "note", note);
    }

    public ActionMessage commitUserClick2(String url, String ua, String ref, String note) throws HttpException, ApiRequestException {
        // Uses a third path, COMMIT_USER_CLICK2, and sends url, ua, ref and note.
        return post(Path.COMMIT_USER_CLICK2, ActionMessage.class, "url", url, "ua", ua, "ref", ref, "note", note);
    }

    public ActionMessage traceSMS(String adId, String ad, String zhiyueUserId, String zhiyueUserIp) throws HttpException, ApiRequestException {
        // All four values are sent under their own names as given by the caller; nothing is filled
        // in from this instance.
        return post(Path.TRACE_SMS, ActionMessage.class, "adId", adId, "ad", ad, "zhiyueUserId", zhiyueUserId, "zhiyueUserIp", zhiyueUserIp);
    }

    public ActionMessage commitSetting(String dmURL, String settingJson) throws HttpException, ApiRequestException {
        // Both values are sent as plain strings; settingJson goes out exactly as the caller
        // serialised it.
        return post(Path.COMMIT_SETTING, ActionMessage.class, "dmURL", dmURL, "settingJson", settingJson);
    }

    public AppStartup login(String credType, String credValue, String password) throws HttpException, ApiRequestException {
        // The password travels as an ordinary request value next to credType and credValue; the
        // answer is an AppStartup like the other sign-in calls.
        return post(Path.LOGIN, AppStartup.class, "credType", credType, "credValue", credValue, "password", password);
    }

    public Message2MeListBvo getMessage2Me(LoadPolicy policy, String userId, int count, String cacheKey) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // count is an int and cacheKey is sent to the server as a request value, while load's
        // fourth argument stays null.
        return load(policy, Path.MESSAGE2_ME, Message2MeListBvo.class, null, "userId", userId, "count", count, "cacheKey", cacheKey);
    }

    public CommentMessageListBvo getComment2Me(LoadPolicy policy, String userId, int count, String cacheKey) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // Same shape as getMessage2Me on a different path, returning a CommentMessageListBvo.
        return load(policy, Path.COMMENT2_ME, CommentMessageListBvo.class, null, "userId", userId, "count", count, "cacheKey", cacheKey);
    }

    public List<MyCommentBvo> getUserComments(String open_id, String cacheKey, String start, String end) throws HttpException, ApiRequestException {
        // Returns a list through getList. The start and end bounds are strings sent as given,
        // together with cacheKey.
        return getList(Path.USER_COMMENTS, MyCommentBvo.class, "open_id", open_id, "cacheKey", cacheKey, "start", start, "end", end);
    }

    public AppStartup logout(String userId) throws HttpException, ApiRequestException {
        // The single parameter list is built by ApiParams.userIdOnlyParams, so the key name is
        // fixed there.
        return post(Path.LOGOUT, AppStartup.class, ApiParams.userIdOnlyParams(userId));
    }

    public AppResourceBvo loadAppResource(LoadPolicy policy, String appId) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // The appId parameter shadows the inherited appId field, so the value sent is the
        // caller's, which may name another app than this instance's.
        return load(policy, Path.APP_RESOURCE, AppResourceBvo.class, null, "appId", appId);
    }

    public BuildParam loadBuildParam(LoadPolicy policy, String appId) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // As in loadAppResource, the appId parameter hides the field, and the policy comes from
        // the caller.
        return load(policy, Path.BUILD_PARAM, BuildParam.class, null, "appId", appId);
    }

    public AppStartup appStartup(String appId, String digestStr, String idfa) throws HttpException, ApiRequestException {
        // appId is again the caller's value rather than the field. digestStr is sent as given;
        // nothing here reads or updates the cached digest.
        return post(Path.APP_STARTUP, AppStartup.class, "appId", appId, "digestStr", digestStr, "idfa", idfa);
    }

    public ArticleComment uploadAudio(String itemid, String cid, String uid, String fileName, String fileKey, String tempKey, String text, String nickname) throws HttpException, ApiRequestException {
        // Sends the audio comment's metadata: the file itself is referred to by fileKey and
        // tempKey, not uploaded in this request.
        return post(Path.UPLOAD_AUDIO, ArticleComment.class, "itemid", itemid, "cid", cid, "uid", uid, "fileName", fileName, "fileKey", fileKey, "tempKey", tempKey, "text", text, "nickname", nickname);
    }

    public ActionMessage postContribute(String uid, String itemIds, String location, String pushId) throws HttpException, ApiRequestException {
        // itemIds is one string carrying however many items the caller joined into it.
        return post(Path.POST_CONTRIBUTE, ActionMessage.class, "uid", uid, "itemIds", itemIds, "location", location, "pushId", pushId);
    }

    public boolean feedback(String contactInfo) throws HttpException, ApiRequestException {
        // The boolean is whatever ok makes of the returned ActionMessage; the message itself is
        // not given to the caller.
        return ok(post(Path.FEEDBACK, ActionMessage.class, "contactInfo", contactInfo));
    }

    public ActionMessage shareArticle(String visibility, String shareType, String UsernameOrPhone, String commentInfo, String articleId, int shareFrom, String format, String uid) throws HttpException, ApiRequestException {
        // Differs from the next overload only by the extra format value; shareFrom is sent as an
        // int.
        return post(Path.SHARE_ARTICLE, ActionMessage.class, "visibility", visibility, "shareType", shareType, "UsernameOrPhone", UsernameOrPhone, "commentInfo", commentInfo, "articleId", articleId, "shareFrom", shareFrom, "format", format, "uid", uid);
    }

    public ActionMessage shareArticle(String visibility, String shareType, String UsernameOrPhone, String commentInfo, String articleId, int shareFrom, String uid) throws HttpException, ApiRequestException {
        // Same as the overload above without the format pair, so the server receives no format key
        // at all.
        return post(Path.SHARE_ARTICLE, ActionMessage.class, "visibility", visibility, "shareType", shareType, "UsernameOrPhone", UsernameOrPhone, "commentInfo", commentInfo, "articleId", articleId, "shareFrom", shareFrom, "uid", uid);
    }

    public ActionMessage shareCoupon(String phone, String code, String desc, String encrypt_price, int sharefrom) throws HttpException, ApiRequestException {
        // The key for the int argument is written "sharefrom", all lower case, unlike shareFrom in
        // shareArticle; key strings are sent as written.
        return post(Path.SHARE_COUPON, ActionMessage.class, "phone", phone, "code", code, "desc", desc, "encrypt_price", encrypt_price, "sharefrom", sharefrom);
    }

    public ActionMessage shareUser(String visibility, String shareType, String UsernameOrPhone, String groups) throws HttpException, ApiRequestException {
        return post(Path.SHARE_USER, ActionMessage.class, "visibility", visibility, "shareType", shareType, "UsernameOrPhone", UsernameOrPhone, "groups", groups);
    }

    public ActionMessage shareApp(String visibility, String phone) throws HttpException, ApiRequestException {
        return post(Path.SHARE_APP, ActionMessage.class, "visibility", visibility, "phone", phone);
    }

    public boolean unbind(String uid) throws HttpException, ApiRequestException {
        // Like feedback, reduces the response to the boolean from ok, with the parameter list
        // built by ApiParams.uidParams.
        return ok(post(Path.UNBIND, ActionMessage.class, ApiParams.uidParams(uid)));
    }

    public ActionMessage commentArticle(String articleId, String uid, String messageNum, String fileKey, boolean anonymous, String content, String pushId, String nickname) throws HttpException, ApiRequestException {
        // This overload sends fileKey and no id, itemId, fullPath or imgUrls. anonymous is a
        // boolean here.
        return post(Path.COMMENT_ARTICLE, ActionMessage.class, "articleId", articleId, "uid", uid, "messageNum", messageNum, "fileKey", fileKey, "anonymous", anonymous, "content", content, "pushId", pushId, "nickname", nickname);
    }

    public ActionMessage commentArticle(String id, String itemId, String uid, String messageNum, boolean anonymous, String content, String fullPath, String pushId, String nickname, String imgUrls) throws HttpException, ApiRequestException {
        // The ten-argument overload of the same path sends id, itemId, fullPath and imgUrls
        // instead of articleId and fileKey.
        return post(Path.COMMENT_ARTICLE, ActionMessage.class, "id", id, "itemId", itemId, "uid", uid, "messageNum", messageNum, "anonymous", anonymous, "content", content, "fullPath", fullPath, "pushId", pushId, "nickname", nickname, "imgUrls", imgUrls);
    }

    public ActionMessage commentGrab(String itemId) throws HttpException, ApiRequestException {
        // Only the item id is sent, through ApiParams.itemIdOnlyParams.
        return post(Path.COMMENT_GRAB, ActionMessage.class, ApiParams.itemIdOnlyParams(itemId));
    }

    public LikeResult agreeArticle(String id, String itemId, String agree, String pushId) throws HttpException, ApiRequestException {
        // agree is sent as a string; the answer is a LikeResult, as for the other like actions
        // below.
        return post(Path.AGREE_ARTICLE, LikeResult.class, "id", id, "itemId", itemId, "agree", agree, "pushId", pushId);
    }

    public LikeResult starArticle(String id, String star, boolean isNotice) throws HttpException, ApiRequestException {
        // isNotice is a boolean. star is a string chosen by the caller.
        return post(Path.STAR_ARTICLE, LikeResult.class, "id", id, "star", star, "isNotice", isNotice);
    }

    public LikeResult likeArticle(String id, boolean noticeWriter) throws HttpException, ApiRequestException {
        // The like, dislike and reset calls each post to their own path with the same id key and
        // all return a LikeResult.
        return post(Path.LIKE_ARTICLE, LikeResult.class, "id", id, "noticeWriter", noticeWriter);
    }

    public LikeResult dislikeArticle(String id) throws HttpException, ApiRequestException {
        return post(Path.DISLIKE_ARTICLE, LikeResult.class, "id", id);
    }

    public LikeResult resetArticle(String id) throws HttpException, ApiRequestException {
        return post(Path.RESET_ARTICLE, LikeResult.class, "id", id);
    }

    public TopicListMainBean getHotArticles(String startFrom, int count) throws HttpException, ApiRequestException {
        // startFrom is a string cursor and count an int.
        return get(Path.HOT_ARTICLES, TopicListMainBean.class, "startFrom", startFrom, "count", count);
    }

    public ArticleBvo tradeArticle(String itemId, boolean offShelf) throws HttpException, ApiRequestException {
        // offShelf is sent as a boolean; the updated article comes back as an ArticleBvo.
        return post(Path.TRADE_ARTICLE, ArticleBvo.class, "itemId", itemId, "offShelf", offShelf);
    }

    public VoActionResult secondHandReExposed(String id) throws HttpException, ApiRequestException {
        // Posts just the id and returns a VoActionResult.
        return post(Path.SECOND_HAND_RE_EXPOSED, VoActionResult.class, "id", id);
    }

    public VoCss getCss() throws HttpException, ApiRequestException {
        // A GET with no parameters of its own.
        return get(Path.CSS, VoCss.class);
    }

    public List<PushVO> getPush() throws HttpException, ApiRequestException {
        // A parameterless list fetch through getList.
        return getList(Path.PUSH, PushVO.class);
    }

    public String getArticleDetailJSONFromId(String id, boolean useSummary, int loadComments) throws HttpException, ApiRequestException {
        // String.class is requested, so the caller receives the body as text to parse itself.
        // useSummary is a boolean and loadComments an int.
        return get(Path.ARTICLE_DETAIL_JSON_FROM_ID, String.class, "id", id, "useSummary", useSummary, "loadComments", loadComments);
    }

    public String getArticleDetailJSONFromItemId(String itemId, boolean useSummary, int loadComments) throws HttpException, ApiRequestException {
        // Same as the id variant but keyed by itemId on its own path.
        return get(Path.ARTICLE_DETAIL_JSON_FROM_ITEM_ID, String.class, "itemId", itemId, "useSummary", useSummary, "loadComments", loadComments);
    }

    public String getArticleGrabJSONFromId(String id) throws HttpException, ApiRequestException {
        // Returns the raw text for an id, with no extra options.
        return get(Path.ARTICLE_GRAB_JSON_FROM_ID, String.class, "id", id);
    }

    public ActionMessage infoComment(String sid, int cid, String reason) throws HttpException, ApiRequestException {
        // cid is an int here, although other methods in this class pass comment ids as strings.
        return post(Path.INFO_COMMENT, ActionMessage.class, "sid", sid, "cid", cid, "reason", reason);
    }

    public List<String> informReasons() throws HttpException, ApiRequestException {
        // Returns the server's list of plain strings.
        return getList(Path.INFORM_REASONS, String.class);
    }

    public boolean viewArticle(String id, String itemId, String feedId, String uid, int startIdx, int viewCount, int viewDuration, String type, String subType) throws HttpException, ApiRequestException {
        // Sends four ints (startIdx, viewCount, viewDuration and the id values as strings) and
        // reduces the answer to ok's boolean.
        return ok(post(Path.VIEW_ARTICLE, ActionMessage.class, "id", id, "itemId", itemId, "feedId", feedId, "uid", uid, "startIdx", startIdx, "viewCount", viewCount, "viewDuration", viewDuration, "type", type, "subType", subType));
    }

    public boolean viewClip(String clip, int materialUpdateDate, int mid, int filter, int viewCount, String uid, String clazz) throws HttpException, ApiRequestException {
        // Three of the int values (materialUpdateDate, mid, filter) go out as numbers alongside
        // viewCount.
        return ok(post(Path.VIEW_CLIP, ActionMessage.class, "clip", clip, "materialUpdateDate", materialUpdateDate, "mid", mid, "filter", filter, "viewCount", viewCount, "uid", uid, "clazz", clazz));
    }

    public boolean viewProduct(String productId, String uid, String type, String subType) throws HttpException, ApiRequestException {
        // Reduces the response to ok's boolean, like the other view calls.
        return ok(post(Path.VIEW_PRODUCT, ActionMessage.class, "productId", productId, "uid", uid, "type", type, "subType", subType));
    }

    public VoSearchResult searchMoreArticles(String keyword, String type, String cursor) throws HttpException, ApiRequestException {
        // cursor is passed as given for paging the search.
        return get(Path.SEARCH_MORE_ARTICLES, VoSearchResult.class, "keyword", keyword, "type", type, "cursor", cursor);
    }

    public ActionMessage confirmContrib(String id, String uid, String cid, String did, String vid, String linkId) throws HttpException, ApiRequestException {
        // All six values are strings sent under their own names.
        return post(Path.CONFIRM_CONTRIB, ActionMessage.class, "id", id, "uid", uid, "cid", cid, "did", did, "vid", vid, "linkId", linkId);
    }

    public ActionMessage destoryContrib(String contribid) throws HttpException, ApiRequestException {
        // The key is "contribid", all lower case; key strings are sent as written.
        return post(Path.DESTORY_CONTRIB, ActionMessage.class, "contribid", contribid);
    }

    /**
     * Each position holds what the draft uploaders (ArticleUploadWorker, ArticlePostCallback,
     * PicsPostCallback, DraftPublishTask) put there through ZhiyueModel, sent under its own name.
     */
    public ActionMessage postArticle(String content, String images, String anonymous, String title, String note, String lbs, String clipId, String tagInfoId, int showContact, String tagId, String entry, String issueId, String address, String linkUrl, String tagIds, int locationType, String videoType, String atUsers) throws HttpException, ApiRequestException {
        return post(Path.POST_ARTICLE, ActionMessage.class, "content", content, "images", images, "anonymous", anonymous, "title", title, "note", note, "lbs", lbs, "clipId", clipId, "tagInfoId", tagInfoId, "showContact", showContact, "tagId", tagId, "entry", entry, "issueId", issueId, "address", address, "linkUrl", linkUrl, "tagIds", tagIds, "locationType", locationType, "videoType", videoType, "atUsers", atUsers);
    }

    public ActionMessage postArticle(String content, String images, String anonymous, String title, String note, String lbs, String clipId, String tagInfoId, int showContact, String tagId, String entry, String issueId, String address, String linkUrl, String tagIds) throws HttpException, ApiRequestException {
        // The shorter overload of postArticle. It sends no locationType, videoType or atUsers keys
        // at all, rather than empty values.
        return post(Path.POST_ARTICLE, ActionMessage.class, "content", content, "images", images, "anonymous", anonymous, "title", title, "note", note, "lbs", lbs, "clipId", clipId, "tagInfoId", tagInfoId, "showContact", showContact, "tagId", tagId, "entry", entry, "issueId", issueId, "address", address, "linkUrl", linkUrl, "tagIds", tagIds);
    }

    public SecondHandPostActionMessage postSecondHand(String article_category, String a_stype, String title, String price, String content, String buildInfo, String stock, int anonymous, String city_name, String city_code, String local, String street, String lat, String lng, String images, String videos, int deliver_type, String phone, String level, String innerLij) throws HttpException, ApiRequestException {
        // Twenty values go out under their own names. anonymous and deliver_type are ints; lat and
        // lng are strings, so their format is the caller's.
        return post(Path.POST_SECOND_HAND, SecondHandPostActionMessage.class, "article_category", article_category, "a_stype", a_stype, "title", title, "price", price, "content", content, "buildInfo", buildInfo, "stock", stock, "anonymous", anonymous, "city_name", city_name, "city_code", city_code, "local", local, "street", street, "lat", lat, "lng", lng, "images", images, "videos", videos, "deliver_type", deliver_type, "phone", phone, "level", level, "innerLij", innerLij);
    }

    public ActionMessage updateArticle(String pushId, String cId, String dId, String vId, String img, String content, String buildInfo, int tradeAction, String price) throws HttpException, ApiRequestException {
        // tradeAction is an int; price is a string chosen by the caller.
        return post(Path.UPDATE_ARTICLE, ActionMessage.class, "pushId", pushId, "cId", cId, "dId", dId, "vId", vId, "img", img, "content", content, "buildInfo", buildInfo, "tradeAction", tradeAction, "price", price);
    }

    public ArticleEditText getEditTextArticle(String pushId) throws HttpException, ApiRequestException {
        // Fetches the editable text of the post named by pushId.
        return get(Path.EDIT_TEXT_ARTICLE, ArticleEditText.class, "pushId", pushId);
    }

    public ResultMessage updateUserAddr(String addr) throws HttpException, ApiRequestException {
        // The address goes through ApiParams.addrParams rather than a loose pair.
        return post(Path.UPDATE_USER_ADDR, ResultMessage.class, ApiParams.addrParams(addr));
    }

    public ResultMessage userUpdate(String userName, String avatarFileKey) throws HttpException, ApiRequestException {
        // This overload sends the key "avatarFileKey" with a capital K and returns a
        // ResultMessage. The overloads below send "avatarFilekey" with a lower-case k, so
        // switching overloads changes the key the server receives.
        return post(Path.USER_UPDATE, ResultMessage.class, "userName", userName, "avatarFileKey", avatarFileKey);
    }

    public UpdateUserResult userUpdate(String userName, String avatarFilekey, String gender, String date) throws HttpException, ApiRequestException {
        // Sends the lower-case "avatarFilekey" key plus gender and date, and returns an
        // UpdateUserResult.
        return post(Path.USER_UPDATE, UpdateUserResult.class, "userName", userName, "avatarFilekey", avatarFilekey, "gender", gender, "date", date);
    }

    public UpdateUserResult userUpdate(String userName, String avatarFilekey, String gender, String date, String avater) throws HttpException, ApiRequestException {
        // Adds one more key, spelled "avater", to the four-value overload.
        return post(Path.USER_UPDATE, UpdateUserResult.class, "userName", userName, "avatarFilekey", avatarFilekey, "gender", gender, "date", date, "avater", avater);
    }

    public ActionMessage updateUserDesc(String desc) throws HttpException, ApiRequestException {
        // Posts the description text as given.
        return post(Path.UPDATE_USER_DESC, ActionMessage.class, "desc", desc);
    }

    public VoActionResult updateUserImToken() throws HttpException, ApiRequestException {
        // Has no parameters of its own; the answer is a VoActionResult.
        return post(Path.UPDATE_USER_IM_TOKEN, VoActionResult.class);
    }

    public DataMessage renewUserImToken() throws HttpException, ApiRequestException {
        // Also has no parameters of its own, but returns a DataMessage.
        return post(Path.RENEW_USER_IM_TOKEN, DataMessage.class);
    }

    public ActionMessage commitTokenData(String tokenData) throws HttpException, ApiRequestException {
        // tokenData is sent as given.
        return post(Path.COMMIT_TOKEN_DATA, ActionMessage.class, "tokenData", tokenData);
    }

    public ActionMessage commitUserShow(String filename, String cp) throws HttpException, ApiRequestException {
        // Posts filename and cp as given.
        return post(Path.COMMIT_USER_SHOW, ActionMessage.class, "filename", filename, "cp", cp);
    }

    public VoSendSmsResult memberSendSms(int Type, String Phone, String Pwd, String Device) throws HttpException, ApiRequestException {
        // The keys are capitalised ("Type", "Phone", "Pwd", "Device"), unlike most other requests
        // in this class, and are sent exactly so.
        return post(Path.MEMBER_SEND_SMS, VoSendSmsResult.class, "Type", Type, "Phone", Phone, "Pwd", Pwd, "Device", Device);
    }

    public AppStartup memberChangePhone(String oldPhone, String newPhone) throws HttpException, ApiRequestException {
        // Both phone numbers go in one request; the answer is an AppStartup.
        return post(Path.MEMBER_CHANGE_PHONE, AppStartup.class, "oldPhone", oldPhone, "newPhone", newPhone);
    }

    public AppStartup memberCodeLogin(String authCode, String verifyCode) throws HttpException, ApiRequestException {
        // Signs in with the two codes and returns an AppStartup.
        return post(Path.MEMBER_CODE_LOGIN, AppStartup.class, "authCode", authCode, "verifyCode", verifyCode);
    }

    public MemberVerifyMeta memberVerify(String authCode, String timeStamp) throws HttpException, ApiRequestException {
        // The two-value overload of memberVerify; the three-value one adds encryptKey on the same
        // path.
        return post(Path.MEMBER_VERIFY, MemberVerifyMeta.class, "authCode", authCode, "timeStamp", timeStamp);
    }

    public MemberVerifyMeta memberVerify(String authCode, String timeStamp, String encryptKey) throws HttpException, ApiRequestException {
        // The same request as above with the added encryptKey pair.
        return post(Path.MEMBER_VERIFY, MemberVerifyMeta.class, "authCode", authCode, "timeStamp", timeStamp, "encryptKey", encryptKey);
    }

    public ActionMessage memberSetPwd(String phone, String password, String token) throws HttpException, ApiRequestException {
        // Sends phone, password and token together.
        return post(Path.MEMBER_SET_PWD, ActionMessage.class, "phone", phone, "password", password, "token", token);
    }

    public ActionMessage memberChgPwd(String oldPassword, String newPassword) throws HttpException, ApiRequestException {
        // Both passwords are sent in one request.
        return post(Path.MEMBER_CHG_PWD, ActionMessage.class, "oldPassword", oldPassword, "newPassword", newPassword);
    }

    public AppStartup memberCreate(String scope, String phone, String password, String from, String referContent) throws HttpException, ApiRequestException {
        // Returns an AppStartup; referContent is sent as given.
        return post(Path.MEMBER_CREATE, AppStartup.class, "scope", scope, "phone", phone, "password", password, "from", from, "referContent", referContent);
    }

    public ActionMessageWithToken memberBind(String openId, String oauth_verifier, String columnId, String userName, String tname) throws HttpException, ApiRequestException {
        // The only call here returning an ActionMessageWithToken.
        return post(Path.MEMBER_BIND, ActionMessageWithToken.class, "openId", openId, "oauth_verifier", oauth_verifier, "columnId", columnId, "userName", userName, "tname", tname);
    }

    public AppStartup memberConfirm(String oauth_token, String oauth_verifier, String phone, String verifyCode) throws HttpException, ApiRequestException {
        // Sends the oauth pair together with the phone and verifyCode.
        return post(Path.MEMBER_CONFIRM, AppStartup.class, "oauth_token", oauth_token, "oauth_verifier", oauth_verifier, "phone", phone, "verifyCode", verifyCode);
    }

    public ActionMessage memberCheck(String phone) throws HttpException, ApiRequestException {
        // memberCheck and memberCheckPhone send the same phone key to different paths.
        return post(Path.MEMBER_CHECK, ActionMessage.class, "phone", phone);
    }

    public ActionMessage memberCheckPhone(String phone) throws HttpException, ApiRequestException {
        return post(Path.MEMBER_CHECK_PHONE, ActionMessage.class, "phone", phone);
    }

    public ActionMessage memberInfo() throws HttpException, ApiRequestException {
        // Uses GET although it returns an ActionMessage like the posting calls.
        return get(Path.MEMBER_INFO, ActionMessage.class);
    }

    public ActionMessage userAdDel() throws HttpException, ApiRequestException {
        // Posts with no parameters of its own.
        return post(Path.USER_AD_DEL, ActionMessage.class);
    }

    public ActionMessage userAdSave(String phone, String wxnumber, String address, String idCard, int support, String agent) throws HttpException, ApiRequestException {
        // support is an int; the other five values are strings.
        return post(Path.USER_AD_SAVE, ActionMessage.class, "phone", phone, "wxnumber", wxnumber, "address", address, "idCard", idCard, "support", support, "agent", agent);
    }

    public ActionMessage userAgree(String uid, int enable) throws HttpException, ApiRequestException {
        // enable is an int rather than a boolean.
        return post(Path.USER_AGREE, ActionMessage.class, "uid", uid, "enable", enable);
    }

    public UserFollowMetaList userAgreeusers(String cutt_id, String itemId, String cursor, int count) throws HttpException, ApiRequestException {
        // cursor pages the list and count limits each page.
        return get(Path.USER_AGREEUSERS, UserFollowMetaList.class, "cutt_id", cutt_id, "itemId", itemId, "cursor", cursor, "count", count);
    }

    public ActionMessage mpClear(String cid) throws HttpException, ApiRequestException {
        // The mp calls post to separate paths but use the same cid key.
        return post(Path.MP_CLEAR, ActionMessage.class, "cid", cid);
    }

    public ActionMessage mpRemove(String cid) throws HttpException, ApiRequestException {
        return post(Path.MP_REMOVE, ActionMessage.class, "cid", cid);
    }

    public ActionMessage mpDelete(String cid, String uid) throws HttpException, ApiRequestException {
        // Adds uid to the cid sent by the other mp calls.
        return post(Path.MP_DELETE, ActionMessage.class, "cid", cid, "uid", uid);
    }

    public ActionMessage mpApply(String cid) throws HttpException, ApiRequestException {
        return post(Path.MP_APPLY, ActionMessage.class, "cid", cid);
    }

    public GroupMeta mpGroup(String cid) throws HttpException, ApiRequestException {
        // Fetches a GroupMeta for the cid.
        return get(Path.MP_GROUP, GroupMeta.class, "cid", cid);
    }

    public ActionMessage mpSetPushUrl(String pushToken, String deviceType) throws HttpException, ApiRequestException {
        // pushToken and deviceType are sent as given.
        return post(Path.MP_SET_PUSH_URL, ActionMessage.class, "pushToken", pushToken, "deviceType", deviceType);
    }

    public ActionMessage userRemoveComment(String cid) throws HttpException, ApiRequestException {
        // Posts the comment id under the key "cid".
        return post(Path.USER_REMOVE_COMMENT, ActionMessage.class, "cid", cid);
    }

    public ActionMessage userRemoveItem(String itemId) throws HttpException, ApiRequestException {
        // Uses ApiParams.itemIdOnlyParams like commentGrab.
        return post(Path.USER_REMOVE_ITEM, ActionMessage.class, ApiParams.itemIdOnlyParams(itemId));
    }

    public OrderItemMeta getOrderItem(String oid) throws HttpException, ApiRequestException {
        // getOrderItem and getOrderOrder use the same oid key on different paths and return
        // different models.
        return get(Path.ORDER_ITEM, OrderItemMeta.class, "oid", oid);
    }

    public OrderOrderMeta getOrderOrder(String oid) throws HttpException, ApiRequestException {
        return get(Path.ORDER_ORDER, OrderOrderMeta.class, "oid", oid);
    }

    public OrderMemberMetas orderMembers(String oid, String join) throws HttpException, ApiRequestException {
        // join is a string sent next to oid.
        return get(Path.ORDER_MEMBERS, OrderMemberMetas.class, "oid", oid, "join", join);
    }

    public VoSendSmsResult smsCheck(String code) throws HttpException, ApiRequestException {
        // The code is sent through ApiParams.codeParams, the same helper used by the coupon calls.
        return post(Path.SMS_CHECK, VoSendSmsResult.class, ApiParams.codeParams(code));
    }

    public ActionMessage memberGroupNotice(String group, String content) throws HttpException, ApiRequestException {
        // group and content are sent as given.
        return post(Path.MEMBER_GROUP_NOTICE, ActionMessage.class, "group", group, "content", content);
    }

    public CouponItemMetas getCouponUsers(String uid, String lowerBound, String upperBound) throws HttpException, ApiRequestException {
        // The lowerBound and upperBound strings are passed through unchanged.
        return get(Path.COUPON_USERS, CouponItemMetas.class, "uid", uid, "lowerBound", lowerBound, "upperBound", upperBound);
    }

    public CouponItemMeta previewCoupon(String couponId) throws HttpException, ApiRequestException {
        // A GET through ApiParams.couponIdParams.
        return get(Path.PREVIEW_COUPON, CouponItemMeta.class, ApiParams.couponIdParams(couponId));
    }

    public CouponItemMeta verifyCoupon(String code) throws HttpException, ApiRequestException {
        // verifyCoupon posts and getCouponInfo gets, both with the list from ApiParams.codeParams.
        return post(Path.VERIFY_COUPON, CouponItemMeta.class, ApiParams.codeParams(code));
    }

    public CouponItemMeta getCouponInfo(String code) throws HttpException, ApiRequestException {
        return get(Path.COUPON_INFO, CouponItemMeta.class, ApiParams.codeParams(code));
    }

    public CouponItemMeta updateCouponParam(String code, String redeemerPhone, String redeemerId) throws HttpException, ApiRequestException {
        // Sends the code together with the redeemer's phone and id.
        return post(Path.UPDATE_COUPON_PARAM, CouponItemMeta.class, "code", code, "redeemerPhone", redeemerPhone, "redeemerId", redeemerId);
    }

    public CouponItemMetas getCoupons(String uid, int status) throws HttpException, ApiRequestException {
        // status is an int filter.
        return get(Path.COUPONS, CouponItemMetas.class, "uid", uid, "status", status);
    }

    public AdItemMetas getAd() throws HttpException, ApiRequestException {
        // A GET with no parameters of its own.
        return get(Path.AD, AdItemMetas.class);
    }

    public ArticleIssue getIssue(String itemId) throws HttpException, ApiRequestException {
        // Uses the item-id list from ApiParams.itemIdOnlyParams.
        return get(Path.ISSUE, ArticleIssue.class, ApiParams.itemIdOnlyParams(itemId));
    }

    public List<AppPayItem> getAppPay(LoadPolicy policy) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // Passes a null fourth argument to loadList, like getAppClips.
        return loadList(policy, Path.APP_PAY, AppPayItem.class, null);
    }

    public OrderPayParams getPayParams(String order, String payway, String params) throws HttpException, ApiRequestException {
        // params is one string passed through as the caller built it.
        return get(Path.PAY_PARAMS, OrderPayParams.class, "order", order, "payway", payway, "params", params);
    }

    public ActionMessage orderPayResult(String orderid, String uid, String status) throws HttpException, ApiRequestException {
        // status is a string here.
        return post(Path.ORDER_PAY_RESULT, ActionMessage.class, "orderid", orderid, "uid", uid, "status", status);
    }

    public OrderPayParams getGrabPayParams(String order, String payway) throws HttpException, ApiRequestException {
        // The grab variant of getPayParams, without the params value.
        return get(Path.GRAB_PAY_PARAMS, OrderPayParams.class, "order", order, "payway", payway);
    }

    public GrabActionMessage grabPayResult(String orderid, String uid) throws HttpException, ApiRequestException {
        // Returns a GrabActionMessage rather than an ActionMessage.
        return post(Path.GRAB_PAY_RESULT, GrabActionMessage.class, "orderid", orderid, "uid", uid);
    }

    public GrabWinDetailMeta grabWinDetail(String grabItemId, String winnerId) throws HttpException, ApiRequestException {
        // Sends the grab item id and the winner id.
        return get(Path.GRAB_WIN_DETAIL, GrabWinDetailMeta.class, "grabItemId", grabItemId, "winnerId", winnerId);
    }

    public List<GrabWinnerFloorMeta> getGrabWinnerFloorMetaList(String pageId) throws HttpException, ApiRequestException {
        // Lists the winner floors for one pageId.
        return getList(Path.GRAB_WINNER_FLOOR_META_LIST, GrabWinnerFloorMeta.class, "pageId", pageId);
    }

    public ActionMessage doLikeToGrabWinner(String userId, String commmentUserId, String action, String commentId) throws HttpException, ApiRequestException {
        // The key "commmentUserId" is sent exactly as spelled; changing the string changes the
        // request.
        return post(Path.DO_LIKE_TO_GRAB_WINNER, ActionMessage.class, "userId", userId, "commmentUserId", commmentUserId, "action", action, "commentId", commentId);
    }

    public GrabWinBoardMeta loadMoreGrabResultListData(String pageId, String columnId, String cursorId, String page) throws HttpException, ApiRequestException {
        // Four paging values go out as strings.
        return get(Path.MORE_GRAB_RESULT_LIST_DATA, GrabWinBoardMeta.class, "pageId", pageId, "columnId", columnId, "cursorId", cursorId, "page", page);
    }

    public TopicListBeans loadTopicListData(String pageId, String cursor) throws HttpException, ApiRequestException {
        // Pages topics by pageId and cursor.
        return get(Path.TOPIC_LIST_DATA, TopicListBeans.class, "pageId", pageId, "cursor", cursor);
    }

    public TopicListBeans searchSubjectData(String text, String f, String cursor) throws HttpException, ApiRequestException {
        // The f key is sent as given.
        return get(Path.SEARCH_SUBJECT_DATA, TopicListBeans.class, "text", text, "f", f, "cursor", cursor);
    }

    public ProductRecommendMeta commitProductRecommend(String pageId, String orderId) throws HttpException, ApiRequestException {
        // Posts pageId and orderId and returns a ProductRecommendMeta.
        return post(Path.COMMIT_PRODUCT_RECOMMEND, ProductRecommendMeta.class, "pageId", pageId, "orderId", orderId);
    }

    public LikeCommentMeta likeComment(String uid, int clid, String action) throws HttpException, ApiRequestException {
        // clid is an int.
        return post(Path.LIKE_COMMENT, LikeCommentMeta.class, "uid", uid, "clid", clid, "action", action);
    }

    public ActionMessage setOrderDelivery(String uid, OrderDeliveryMeta orderDeliveryMeta) throws HttpException, ApiRequestException {
        // The OrderDeliveryMeta object itself is the value of the "orderDeliveryMeta" pair; how it
        // becomes request data is decided by post.
        return post(Path.SET_ORDER_DELIVERY, ActionMessage.class, "uid", uid, "orderDeliveryMeta", orderDeliveryMeta);
    }

    public DiscountMeta orderGetDiscount(String oid, String productId, int pay) throws HttpException, ApiRequestException {
        // pay is an int.
        return get(Path.ORDER_GET_DISCOUNT, DiscountMeta.class, "oid", oid, "productId", productId, "pay", pay);
    }

    public ShareStatMeta orderGetShareStat(String productId) throws HttpException, ApiRequestException {
        // Builds its parameters with ApiParams.productDetailParams.
        return get(Path.ORDER_GET_SHARE_STAT, ShareStatMeta.class, ApiParams.productDetailParams(productId));
    }

    public ProductReferMeta getProductRefer(String productId, String productOrderId) throws HttpException, ApiRequestException {
        // Sends both ids as given.
        return get(Path.PRODUCT_REFER, ProductReferMeta.class, "productId", productId, "productOrderId", productOrderId);
    }

    public AccountHistory getAccountHistory(String uid, String cursor) throws HttpException, ApiRequestException {
        // cursor pages the history.
        return get(Path.ACCOUNT_HISTORY, AccountHistory.class, "uid", uid, "cursor", cursor);
    }

    public void collectPushLog(String uid, String itemId, String feedId) throws HttpException, ApiRequestException {
        // The posted result is discarded, but HttpException and ApiRequestException still reach
        // the caller, unlike openTalk which swallows failures.
        post(Path.COLLECT_PUSH_LOG, ActionMessage.class, "uid", uid, "itemId", itemId, "feedId", feedId);
    }

    public void traceOp(String action, String value) throws HttpException, ApiRequestException {
        // Drops the result but lets failures propagate.
        post(Path.TRACE_OP, ActionMessage.class, "action", action, "value", value);
    }

    public void collectPayLog(String uid, String presetMoney) throws HttpException, ApiRequestException {
        // presetMoney is a string chosen by the caller.
        post(Path.COLLECT_PAY_LOG, ActionMessage.class, "uid", uid, "presetMoney", presetMoney);
    }

    public void traceAction(String action) throws HttpException, ApiRequestException {
        // A single-value post whose answer is ignored.
        post(Path.TRACE_ACTION, ActionMessage.class, "action", action);
    }

    public void traceLbs(String lat, int cityId, int fireTime, String exStr) throws HttpException, ApiRequestException {
        // cityId and fireTime are ints; exStr is sent as given.
        post(Path.TRACE_LBS, ActionMessage.class, "lat", lat, "cityId", cityId, "fireTime", fireTime, "exStr", exStr);
    }

    public GrabSettingsMeta getGrabSettingsMeta() throws HttpException, ApiRequestException {
        // A GET with no parameters of its own.
        return get(Path.GRAB_SETTINGS_META, GrabSettingsMeta.class);
    }

    public GrabApplyResultMeta applyGrab(String title, String desc, String imgs, String region, String cate, String price, String youpin, String rate, String mTags, String agreement, String anonymous, int ad, int filter) throws HttpException, ApiRequestException {
        // Thirteen values are sent. ad and filter are ints; the rest are strings.
        return post(Path.APPLY_GRAB, GrabApplyResultMeta.class, "title", title, "desc", desc, "imgs", imgs, "region", region, "cate", cate, "price", price, "youpin", youpin, "rate", rate, "mTags", mTags, "agreement", agreement, "anonymous", anonymous, "ad", ad, "filter", filter);
    }

    public GrabActionMessage grabCancel(String uid) throws HttpException, ApiRequestException {
        // Uses ApiParams.uidParams.
        return post(Path.GRAB_CANCEL, GrabActionMessage.class, ApiParams.uidParams(uid));
    }

    public ScoreMallRecommend getScoreMallRecommend(String uid, int num, String channel) throws HttpException, ApiRequestException {
        // num is an int count.
        return get(Path.SCORE_MALL_RECOMMEND, ScoreMallRecommend.class, "uid", uid, "num", num, "channel", channel);
    }

    public List<String> getHotKeywords(String uid, String message) throws HttpException, ApiRequestException {
        // Returns plain strings through getList.
        return getList(Path.HOT_KEYWORDS, String.class, "uid", uid, "message", message);
    }

    public String adView(String imps, String clks) throws HttpException, ApiRequestException {
        // String.class is requested, so the caller receives the raw response text.
        return post(Path.AD_VIEW, String.class, "imps", imps, "clks", clks);
    }

    public String feedView(String index, String cnt, String type, String item_ids, String id) throws HttpException, ApiRequestException {
        // Also returns raw text; all five values are strings.
        return post(Path.FEED_VIEW, String.class, "index", index, "cnt", cnt, "type", type, "item_ids", item_ids, "id", id);
    }

    public AppDistrict appAppDistrictInfo() throws HttpException, ApiRequestException {
        // A GET with no parameters of its own.
        return get(Path.APP_APP_DISTRICT_INFO, AppDistrict.class);
    }

    public PayInfoMeta payPayInfo(String uid, String cid) throws HttpException, ApiRequestException {
        // Fetches payment info for uid and cid.
        return get(Path.PAY_PAY_INFO, PayInfoMeta.class, "uid", uid, "cid", cid);
    }

    public OrderPayParams payPay(String uid, String productId, String payway, float price, float discount) throws HttpException, ApiRequestException {
        // price and discount are floats and are handed to post as such.
        return post(Path.PAY_PAY, OrderPayParams.class, "uid", uid, "productId", productId, "payway", payway, "price", price, "discount", discount);
    }

    public PayReportRespMeta payReportPayResult(String uid, String orderId, String payway, String resultCode) throws HttpException, ApiRequestException {
        // resultCode is a string.
        return post(Path.PAY_REPORT_PAY_RESULT, PayReportRespMeta.class, "uid", uid, "orderId", orderId, "payway", payway, "resultCode", resultCode);
    }

    public SecondHandsListItems getSecondHands(String city, String exterfield, String extergets, int topic_id, String sort_type, int dis, int pagesize, int puid, int uid, int is_weixin, int is_score_mall) throws HttpException, ApiRequestException {
        // Most values are ints here, including uid and puid, unlike the string uid used elsewhere
        // in this class.
        return get(Path.SECOND_HANDS, SecondHandsListItems.class, "city", city, "exterfield", exterfield, "extergets", extergets, "topic_id", topic_id, "sort_type", sort_type, "dis", dis, "pagesize", pagesize, "puid", puid, "uid", uid, "is_weixin", is_weixin, "is_score_mall", is_score_mall);
    }

    public SecondHandsListItems searchSecondHands(String city, String exterfield, String extergets, String keyword, int topic_id, String cursor, int cnt, int dis, int uid, int is_weixin, int is_score_mall, int puid) throws HttpException, ApiRequestException {
        // The search variant of getSecondHands, adding keyword, cursor and cnt.
        return get(Path.SEARCH_SECOND_HANDS, SecondHandsListItems.class, "city", city, "exterfield", exterfield, "extergets", extergets, "keyword", keyword, "topic_id", topic_id, "cursor", cursor, "cnt", cnt, "dis", dis, "uid", uid, "is_weixin", is_weixin, "is_score_mall", is_score_mall, "puid", puid);
    }

    public List<SecondHandTypeMeta> getAllSecondHandTypes(String city) throws HttpException, ApiRequestException {
        // Lists the types for one city.
        return getList(Path.ALL_SECOND_HAND_TYPES, SecondHandTypeMeta.class, "city", city);
    }

    public SecondHandPortalData getSecondHandPortal(String city) throws HttpException, ApiRequestException {
        // Fetches the portal for one city.
        return get(Path.SECOND_HAND_PORTAL, SecondHandPortalData.class, "city", city);
    }

    public SpCallHomeHeader getCallHomeHeader(String appId) throws HttpException, ApiRequestException {
        // The appId parameter shadows the field; the value sent is the caller's, passed through
        // ApiParams.appIdParams.
        return get(Path.CALL_HOME_HEADER, SpCallHomeHeader.class, ApiParams.appIdParams(appId));
    }

    public SpCallHomeSpecial getCallHomeSpecial(String appId) throws HttpException, ApiRequestException {
        // Same pattern as getCallHomeHeader on a different path.
        return get(Path.CALL_HOME_SPECIAL, SpCallHomeSpecial.class, ApiParams.appIdParams(appId));
    }

    public SpCallHomeTopic getCallHomeTopic(String appId, int page, int pageSize) throws HttpException, ApiRequestException {
        // page and pageSize are ints.
        return get(Path.CALL_HOME_TOPIC, SpCallHomeTopic.class, "appId", appId, "page", page, "pageSize", pageSize);
    }

    public TalkPostData getTalkPostData(String tag, String cursor) throws HttpException, ApiRequestException {
        // tag here is a request value, not the request tag used by the asynchronous calls.
        return get(Path.TALK_POST_DATA, TalkPostData.class, "tag", tag, "cursor", cursor);
    }

    public void addTalkPost(String feedId, String content, String addr, String tag) throws HttpException, ApiRequestException {
        // The result is discarded, but failures propagate.
        post(Path.ADD_TALK_POST, ActionMessage.class, "feedId", feedId, "content", content, "addr", addr, "tag", tag);
    }

    public DiscoverDiscover getDiscoverDiscover(String type) throws HttpException, ApiRequestException {
        // Uses ApiParams.typeOnlyParams.
        return get(Path.DISCOVER_DISCOVER, DiscoverDiscover.class, ApiParams.typeOnlyParams(type));
    }

    public DiscoverMyGroups getDiscoverMyGroups() throws HttpException, ApiRequestException {
        // A GET with no parameters of its own.
        return get(Path.DISCOVER_MY_GROUPS, DiscoverMyGroups.class);
    }

    public ActionMessage mpChatAdmin(String gid) throws HttpException, ApiRequestException {
        // Posts the group id.
        return post(Path.MP_CHAT_ADMIN, ActionMessage.class, "gid", gid);
    }

    public ArticleBvo recommendArticle() throws HttpException, ApiRequestException {
        // A GET with no parameters of its own.
        return get(Path.RECOMMEND_ARTICLE, ArticleBvo.class);
    }

    public TopicTopBean subjectIndex(String subjectId) throws HttpException, ApiRequestException {
        // Uses ApiParams.subjectIdParams, like subjectFollow and subjectUnFollow.
        return get(Path.SUBJECT_INDEX, TopicTopBean.class, ApiParams.subjectIdParams(subjectId));
    }

    public TopicListMainBean subjectItems(String sid, String cursor, String streamId, int count, String order_by, String feedId, String uid) throws HttpException, ApiRequestException {
        // Seven values, with count an int.
        return get(Path.SUBJECT_ITEMS, TopicListMainBean.class, "sid", sid, "cursor", cursor, "streamId", streamId, "count", count, "order_by", order_by, "feedId", feedId, "uid", uid);
    }

    public TopicAttentionMain subjectFollows(String uid_target, int offset, int count) throws HttpException, ApiRequestException {
        // offset and count are ints.
        return get(Path.SUBJECT_FOLLOWS, TopicAttentionMain.class, "uid_target", uid_target, "offset", offset, "count", count);
    }

    public TopicAttentionMain subjectList(String cursor, int offset, int count, String uid) throws HttpException, ApiRequestException {
        // Pages with cursor, offset and count together.
        return get(Path.SUBJECT_LIST, TopicAttentionMain.class, "cursor", cursor, "offset", offset, "count", count, "uid", uid);
    }

    public TopicListHeadMainBean subjectDetail(String subjectId, String cursor, int count) throws HttpException, ApiRequestException {
        // The synchronous twin of the asynchronous subjectDetail above. It adds cursor and count
        // and returns a TopicListHeadMainBean.
        return get(Path.SUBJECT_DETAIL, TopicListHeadMainBean.class, "subjectId", subjectId, "cursor", cursor, "count", count);
    }

    public VoActionResult subjectFollow(String subjectId) throws HttpException, ApiRequestException {
        // subjectFollow and subjectUnFollow send the same list to separate paths.
        return post(Path.SUBJECT_FOLLOW, VoActionResult.class, ApiParams.subjectIdParams(subjectId));
    }

    public VoActionResult subjectUnFollow(String subjectId) throws HttpException, ApiRequestException {
        return post(Path.SUBJECT_UN_FOLLOW, VoActionResult.class, ApiParams.subjectIdParams(subjectId));
    }

    public MixFeedBvo friendNewPosts(String cursor, String startId, String st, String direction) throws HttpException, ApiRequestException {
        // Four strings control the paging of the feed.
        return get(Path.FRIEND_NEW_POSTS, MixFeedBvo.class, "cursor", cursor, "startId", startId, "st", st, "direction", direction);
    }

    public WhoViewMeMeta getWhoViewMe(String type, String cursor, int count) throws HttpException, ApiRequestException {
        // count is an int.
        return get(Path.WHO_VIEW_ME, WhoViewMeMeta.class, "type", type, "cursor", cursor, "count", count);
    }

    public UserBasicMeta getUserBasic(String uid) throws HttpException, ApiRequestException {
        // Uses ApiParams.uidParams.
        return get(Path.USER_BASIC, UserBasicMeta.class, ApiParams.uidParams(uid));
    }

    public List<ClipTagFilterMeta> getClipTags(String mid) throws HttpException, ApiRequestException {
        // Lists the tags for one mid.
        return getList(Path.CLIP_TAGS, ClipTagFilterMeta.class, "mid", mid);
    }

    public void appAppStatusChange(String s) throws HttpException, ApiRequestException {
        // The result is discarded, but failures propagate.
        post(Path.APP_APP_STATUS_CHANGE, ActionMessage.class, "s", s);
    }

    public void demo(Object tag, String id, com.okhttplib.a.e<TopicTopBean> callback) {
        // The caller's callback is not handed to enqueue directly but wrapped in a
        // TopicTopCallback built with this instance.
        enqueue(tag, Path.DEMO, new TopicTopCallback(this, callback), "id", id);
    }

    public void getNewFriends(Object tag, com.okhttplib.a.e<NewFriendsResultMeta> callback) {
        // The callback goes straight to enqueueGet with no parameters of its own.
        enqueueGet(tag, Path.NEW_FRIENDS, callback);
    }

    public void getPhoneFriends(Object tag, LocalContactMeta content, int cursor, com.okhttplib.a.e<NewFriendsMeta> bvo) {
        // content is a LocalContactMeta object used as a request value; how it is encoded is up to
        // enqueueGet.
        enqueueGet(tag, Path.PHONE_FRIENDS, bvo, "content", content, "cursor", cursor);
    }

    public void removeNewFriend(Object tag, String phone, com.okhttplib.a.e<ActionMessage> callback) {
        // Posts the phone number asynchronously.
        enqueue(tag, Path.REMOVE_NEW_FRIEND, callback, "phone", phone);
    }

    public void resolveUrl(Object tag, String url, com.okhttplib.a.e<ItemLink> callback) {
        // The url is a request value here; it is not fetched directly as getStream would do.
        enqueueGet(tag, Path.RESOLVE_URL, callback, "url", url);
    }

    public void getDefaultSubject(Object tag, String city_id, com.okhttplib.a.e<SubjectArticleInfo> callback) {
        // Sends city_id only.
        enqueueGet(tag, Path.DEFAULT_SUBJECT, callback, "city_id", city_id);
    }

    public void talentHomePage(Object tag, String key, com.okhttplib.a.e<MasterHomeResult> callback) {
        // Sends the page key as given.
        enqueueGet(tag, Path.TALENT_HOME_PAGE, callback, "key", key);
    }

    public void talentAgree(Object tag, String page_key, String item_id, String action, com.okhttplib.a.e<String> callback) {
        // The callback's type parameter is String.
        enqueue(tag, Path.TALENT_AGREE, callback, "page_key", page_key, "item_id", item_id, "action", action);
    }

    public void talentRank(Object tag, String account, String page_key, String count, String page_size, String level, com.okhttplib.a.e<MasterRankResult> meta) {
        // Five string values; the callback parameter is named meta.
        enqueueGet(tag, Path.TALENT_RANK, meta, "account", account, "page_key", page_key, "count", count, "page_size", page_size, "level", level);
    }

    public String getTabloidArticleDetail(String url) throws HttpException, ApiRequestException {
        // Like resolveUrl, the url is sent as a value; the answer comes back as raw text.
        return get(Path.TABLOID_ARTICLE_DETAIL, String.class, "url", url);
    }

    public void bizTryDing(Object tag, String key, String item_id, String ding_type, com.okhttplib.a.e<VoDingActionResult> callback) {
        // bizTryDing and bizDing differ only by path and the extra force value.
        enqueue(tag, Path.BIZ_TRY_DING, callback, "key", key, "item_id", item_id, "ding_type", ding_type);
    }

    public void bizDing(Object tag, String key, String item_id, String ding_type, String force, com.okhttplib.a.e<VoDingActionResult> callback) {
        enqueue(tag, Path.BIZ_DING, callback, "key", key, "item_id", item_id, "ding_type", ding_type, "force", force);
    }

    public void userkillNewFeed(Object tag, String itemid, com.okhttplib.a.e<VoActionResult> callback) {
        // Posts the item id asynchronously.
        enqueue(tag, Path.USERKILL_NEW_FEED, callback, "itemid", itemid);
    }

    public void redPacketList(Object tag, int offset, int limit, String type, com.okhttplib.a.e<VoRedPackage> callback) {
        // offset and limit are ints.
        enqueueGet(tag, Path.RED_PACKET_LIST, callback, "offset", offset, "limit", limit, "type", type);
    }

    public void redPacketAdd(Object tag, int type, int method, int totalScore, int totalcount, String category, String tag_cats, com.okhttplib.a.e<VoRedPackageAddResult> callback) {
        // Four int values plus two strings.
        enqueue(tag, Path.RED_PACKET_ADD, callback, "type", type, "method", method, "totalScore", totalScore, "totalcount", totalcount, "category", category, "tag_cats", tag_cats);
    }

    public void isHaveRedPacket(Object tag, int type, String item_id, com.okhttplib.a.e<RedPacketActionMessage> callback) {
        // type is an int.
        enqueueGet(tag, Path.IS_HAVE_RED_PACKET, callback, "type", type, "item_id", item_id);
    }

    public void toGetRedPacket(Object tag, long timestamp, com.okhttplib.a.e<RedPacketGetMessage> callback) {
        // timestamp is a long.
        enqueue(tag, Path.TO_GET_RED_PACKET, callback, "timestamp", timestamp);
    }

    public void getMPRedPacket(Object tag, String uid, com.okhttplib.a.e<RedPacketStatusMeta> redPacketStatusCallback) {
        // Uses the enqueue overload with a leading boolean, here false, and a parameter list from
        // ApiParams.uidParams instead of loose pairs.
        enqueue(false, tag, Path.MP_RED_PACKET, redPacketStatusCallback, ApiParams.uidParams(uid));
    }

    public void toCheckRedPacketReceive(Object tag, long from, long to, com.okhttplib.a.e<RedPacketReceiveMeta> callback) {
        // from and to are longs.
        enqueueGet(tag, Path.TO_CHECK_RED_PACKET_RECEIVE, callback, "from", from, "to", to);
    }

    public void topUpAdd(Object tag, long total_fee, com.okhttplib.a.e<PayInfoResult> callback) {
        // total_fee is a long.
        enqueue(tag, Path.TOP_UP_ADD, callback, "total_fee", total_fee);
    }

    public void toCheckRedPacketMine(Object tag, com.okhttplib.a.e<MyRedPacketMeta> callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.TO_CHECK_RED_PACKET_MINE, callback);
    }

    public void myAdvert(Object tag, com.okhttplib.a.e<MyRedPacketMeta> callback) {
        // Uses the same MyRedPacketMeta callback type as toCheckRedPacketMine but a different
        // path.
        enqueueGet(tag, Path.MY_ADVERT, callback);
    }

    public void withdrawQuota(Object tag, com.okhttplib.a.e<AccountWithdrawQuotaMeta> callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.WITHDRAW_QUOTA, callback);
    }

    public void appSelectApp(Object tag, String city_id, String page_key, int limit, com.okhttplib.a.e<SelectAppMeta> callback) {
        // limit is an int.
        enqueueGet(tag, Path.APP_SELECT_APP, callback, "city_id", city_id, "page_key", page_key, "limit", limit);
    }

    public void portalSetApp(Object tag, String city_id, com.okhttplib.a.e<VoActionResult> callback) {
        // Posts city_id.
        enqueue(tag, Path.PORTAL_SET_APP, callback, "city_id", city_id);
    }

    public void searchTipsKey(Object tag, String fix, String env, com.okhttplib.a.e<String> callback) {
        // The callback's type parameter is String.
        enqueueGet(tag, Path.SEARCH_TIPS_KEY, callback, "fix", fix, "env", env);
    }

    public void advertEntry(Object tag, com.okhttplib.a.e callback) {
        // The callback is raw, without a type parameter.
        enqueueGet(tag, Path.ADVERT_ENTRY, callback);
    }

    public void reportDays(Object tag, String date, String step, com.okhttplib.a.e<BalanceDailyMeta> callback) {
        // date and step are strings.
        enqueueGet(tag, Path.REPORT_DAYS, callback, "date", date, "step", step);
    }

    public void tradeDetail(Object tag, String timestamp, String status, String limit, com.okhttplib.a.e<DealDetailMeta> callback) {
        // All three values are strings.
        enqueueGet(tag, Path.TRADE_DETAIL, callback, "timestamp", timestamp, "status", status, "limit", limit);
    }

    public void redPacketDetail(Object tag, String from, String to, String type, com.okhttplib.a.e<RedPacketsMeta> callback) {
        // from and to are strings here, unlike the long values in toCheckRedPacketReceive.
        enqueueGet(tag, Path.RED_PACKET_DETAIL, callback, "from", from, "to", to, "type", type);
    }

    public void helpUsers(Object tag, String jid, String uid, String sid, String cursor, com.okhttplib.a.e callback) {
        // helpUsers and helpUserRank send the same four keys to different paths.
        enqueueGet(tag, Path.HELP_USERS, callback, "jid", jid, "uid", uid, "sid", sid, "cursor", cursor);
    }

    public void helpUserRank(Object tag, String jid, String uid, String sid, String cursor, com.okhttplib.a.e callback) {
        enqueueGet(tag, Path.HELP_USER_RANK, callback, "jid", jid, "uid", uid, "sid", sid, "cursor", cursor);
    }

    /** Reports that a talk was opened; a report that fails is dropped. */
    public void openTalk(String jid, String uid, String sid, String status) {
        // Unlike the other reporting calls, this one declares no exceptions, so it can be called
        // where checked exceptions cannot be handled. The request still runs on the calling
        // thread, because post returns its result synchronously.
        try {
            post(Path.OPEN_TALK, ActionMessage.class, "jid", jid, "uid", uid, "sid", sid, "status", status);
        } catch (Exception e) {
            // Catches Exception, so runtime failures are dropped too.
            e.printStackTrace();
        }
    }

    public void newAccept(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.NEW_ACCEPT, callback);
    }

    public void acceptedRecord(Object tag, String type, int sid, com.okhttplib.a.e callback) {
        // type is used twice: it goes to the UserTimeCallback wrapper and is sent as a request
        // value. sid is an int.
        enqueue(tag, Path.ACCEPTED_RECORD, new UserTimeCallback(this, callback, type), "type", type, "sid", sid);
    }

    public void getFirstLevelArea(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.FIRST_LEVEL_AREA, callback);
    }

    public void userTask(Object tag, String open_id, com.okhttplib.a.e callback) {
        // Sends open_id.
        enqueueGet(tag, Path.USER_TASK, callback, "open_id", open_id);
    }

    public void bindArea(Object tag, String city_id, String core_lat, com.okhttplib.a.e callback) {
        // bindArea and updateArea post the same two keys to different paths.
        enqueue(tag, Path.BIND_AREA, callback, "city_id", city_id, "core_lat", core_lat);
    }

    public void updateArea(Object tag, String city_id, String core_lat, com.okhttplib.a.e callback) {
        enqueue(tag, Path.UPDATE_AREA, callback, "city_id", city_id, "core_lat", core_lat);
    }

    public void weather(Object tag, String city_id, com.okhttplib.a.e callback) {
        // Sends city_id.
        enqueueGet(tag, Path.WEATHER, callback, "city_id", city_id);
    }

    public void taskList(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.TASK_LIST, callback);
    }

    public void getBigcityArea(Object tag, String province_id, String city_id, com.okhttplib.a.e callback) {
        // Sends both ids.
        enqueueGet(tag, Path.BIGCITY_AREA, callback, "province_id", province_id, "city_id", city_id);
    }

    public void helpUserFollow(Object tag, String cursor, int action, com.okhttplib.a.e callback) {
        // action is an int.
        enqueue(tag, Path.HELP_USER_FOLLOW, callback, "cursor", cursor, "action", action);
    }

    public void getHelpInfo(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.HELP_INFO, callback);
    }

    public void newTask(Object tag, String provide, com.okhttplib.a.e callback) {
        // Posts provide.
        enqueue(tag, Path.NEW_TASK, callback, "provide", provide);
    }

    public void eventFinish(Object tag, String task_id, com.okhttplib.a.e callback) {
        // Posts task_id.
        enqueue(tag, Path.EVENT_FINISH, callback, "task_id", task_id);
    }

    public void dialPhone(Object tag, String type, String id, com.okhttplib.a.e callback) {
        // Posts type and id.
        enqueue(tag, Path.DIAL_PHONE, callback, "type", type, "id", id);
    }

    public void cpcUserShow(Object tag, String appid, String sid, com.okhttplib.a.e callback) {
        // appid here is a request value and does not shadow the field, because of its lower-case
        // spelling.
        enqueue(tag, Path.CPC_USER_SHOW, callback, "appid", appid, "sid", sid);
    }

    public void helpUserAcceptComment(Object tag, String aid, String sig, String ts, boolean accepted, com.okhttplib.a.e<ActionCommentAccept> callback) {
        // accepted is a boolean sent alongside aid, sig and ts.
        enqueue(tag, Path.HELP_USER_ACCEPT_COMMENT, callback, "aid", aid, "sig", sig, "ts", ts, "accepted", accepted);
    }

    public void helpUserTags(Object tag, com.okhttplib.a.e<ClipTagFilterMeta> callback) {
        // The callback type is a single ClipTagFilterMeta, whereas getClipTags returns a list.
        enqueueGet(tag, Path.HELP_USER_TAGS, callback);
    }

    public void helpUserWaitMeReply(Object tag, String tid, int limit, com.okhttplib.a.e<WaitMeReplyBvo> callback) {
        // helpUserWaitMeReply and helpUserMyReply send tid and an int limit to different paths.
        enqueueGet(tag, Path.HELP_USER_WAIT_ME_REPLY, callback, "tid", tid, "limit", limit);
    }

    public void helpUserMyReply(Object tag, String tid, int limit, com.okhttplib.a.e<WaitMeReplyBvo> callback) {
        enqueueGet(tag, Path.HELP_USER_MY_REPLY, callback, "tid", tid, "limit", limit);
    }

    public void helpUserReplyComments(Object tag, String itemId, boolean default_order, String time, com.okhttplib.a.e<CommentBvo> callback) {
        // default_order is a boolean.
        enqueueGet(tag, Path.HELP_USER_REPLY_COMMENTS, callback, "itemId", itemId, "default_order", default_order, "time", time);
    }

    public void articleSharedUsers(Object tag, String uid, String shareType, int limit, com.okhttplib.a.e<AgreeUsersMeta> callback) {
        // limit is an int.
        enqueueGet(tag, Path.ARTICLE_SHARED_USERS, callback, "uid", uid, "shareType", shareType, "limit", limit);
    }

    public void gotoNext(Object tag, String tid, String orderId, com.okhttplib.a.e callback) {
        // Posts tid and orderId.
        enqueue(tag, Path.GOTO_NEXT, callback, "tid", tid, "orderId", orderId);
    }

    public void datingPost(Object tag, String gender, String height, String idcard, String phone, String oxp, String tid, String start_at, String content, com.okhttplib.a.e callback) {
        // The callback is wrapped in a SetDatingCallback built with this instance, tid and gender;
        // both values are also sent in the request.
        enqueue(tag, Path.DATING_POST, new SetDatingCallback(this, callback, tid, gender), "gender", gender, "height", height, "idcard", idcard, "phone", phone, "oxp", oxp, "tid", tid, "start_at", start_at, "content", content);
    }

    public void datingListTag(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.DATING_LIST_TAG, callback);
    }

    public void datingFeed(Object tag, String cursor, com.okhttplib.a.e callback) {
        // Pages with cursor.
        enqueueGet(tag, Path.DATING_FEED, callback, "cursor", cursor);
    }

    public void datingMe(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.DATING_ME, callback);
    }

    public void getNoticeConfig(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.NOTICE_CONFIG, callback);
    }

    public void updateNoticeConfig(Object tag, String silence_start, String silence_end, String letter, String words, com.okhttplib.a.e callback) {
        // Four strings.
        enqueue(tag, Path.UPDATE_NOTICE_CONFIG, callback, "silence_start", silence_start, "silence_end", silence_end, "letter", letter, "words", words);
    }

    public void likeList(Object tag, String cursor, String limit, String app_id, com.okhttplib.a.e callback) {
        // Three strings.
        enqueueGet(tag, Path.LIKE_LIST, callback, "cursor", cursor, "limit", limit, "app_id", app_id);
    }

    public void setIsLike(Object tag, String liked_id, String app_id, com.okhttplib.a.e callback) {
        // Posts the liked id and the app id.
        enqueue(tag, Path.SET_IS_LIKE, callback, "liked_id", liked_id, "app_id", app_id);
    }

    public void revoke(Object tag, String cursor, com.okhttplib.a.e callback) {
        // Posts cursor.
        enqueue(tag, Path.REVOKE, callback, "cursor", cursor);
    }

    public void guide(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.GUIDE, callback);
    }

    public void datingUser(Object tag, String uid, com.okhttplib.a.e callback) {
        // Uses the boolean-first enqueue overload with false and ApiParams.uidParams, like
        // getMPRedPacket and canContrib.
        enqueue(false, tag, Path.DATING_USER, callback, ApiParams.uidParams(uid));
    }

    public void likeCounts(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.LIKE_COUNTS, callback);
    }

    public void datingClose(Object tag, com.okhttplib.a.e callback) {
        // Wraps the callback in a DatingDisableCallback built with this instance and sends no
        // parameters.
        enqueue(tag, Path.DATING_CLOSE, new DatingDisableCallback(this, callback));
    }

    public void datingAboutUser(Object tag, String uid, com.okhttplib.a.e callback) {
        // The same enqueue(false, …) form as datingUser, on a different path.
        enqueue(false, tag, Path.DATING_ABOUT_USER, callback, ApiParams.uidParams(uid));
    }

    public void active(Object tag, String blocked, com.okhttplib.a.e callback) {
        // Posts blocked.
        enqueue(tag, Path.ACTIVE, callback, "blocked", blocked);
    }

    public void articleClip(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.ARTICLE_CLIP, callback);
    }

    public void skillDesc(Object tag, String type, com.okhttplib.a.e callback) {
        // The only call here using the boolean-first enqueue with true. Note the wrapper's
        // argument order: type comes before the callback in the SkillUpdateCallback constructor.
        enqueue(true, tag, Path.SKILL_DESC, new SkillUpdateCallback(this, type, callback), ApiParams.typeOnlyParams(type));
    }

    public void userClickAction(Object tag, String info, com.okhttplib.a.e callback) {
        // Posts info.
        enqueue(tag, Path.USER_CLICK_ACTION, callback, "info", info);
    }

    public void isInMainArea(Object tag, String lat, com.okhttplib.a.e callback) {
        // Sends lat.
        enqueueGet(tag, Path.IS_IN_MAIN_AREA, callback, "lat", lat);
    }

    public void deleteFiles(Object tag, String file_key, com.okhttplib.a.e callback) {
        // Posts file_key.
        enqueue(tag, Path.DELETE_FILES, callback, "file_key", file_key);
    }

    public void availableName(Object tag, String name, com.okhttplib.a.e callback) {
        // Sends name.
        enqueueGet(tag, Path.AVAILABLE_NAME, callback, "name", name);
    }

    public void jobResume(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.JOB_RESUME, callback);
    }

    public void jobCategory(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.JOB_CATEGORY, callback);
    }

    public void recommendCategory(Object tag, String city_id, com.okhttplib.a.e callback) {
        // Sends city_id.
        enqueueGet(tag, Path.RECOMMEND_CATEGORY, callback, "city_id", city_id);
    }

    public void saveResume(Object tag, String name, String experience, String phone, String status, String categoryIds, com.okhttplib.a.e callback) {
        // categoryIds is one string holding whatever ids the caller joined.
        enqueue(tag, Path.SAVE_RESUME, callback, "name", name, "experience", experience, "phone", phone, "status", status, "categoryIds", categoryIds);
    }

    public void jobItemCategory(Object tag, String item_id, String exterfied, String category_page_key, com.okhttplib.a.e callback) {
        // The key is spelled "exterfied"; it is sent as written.
        enqueueGet(tag, Path.JOB_ITEM_CATEGORY, callback, "item_id", item_id, "exterfied", exterfied, "category_page_key", category_page_key);
    }

    public void categoryItems(Object tag, String cat_id, String city_id, String cursor, String keyword, String pageSize, String is_vip, com.okhttplib.a.e callback) {
        // is_vip is a string from the caller and is not taken from the vip field.
        enqueueGet(tag, Path.CATEGORY_ITEMS, callback, "cat_id", cat_id, "city_id", city_id, "cursor", cursor, "keyword", keyword, "pageSize", pageSize, "is_vip", is_vip);
    }

    public void follow(Object tag, String userkey, int action, String page_key, com.okhttplib.a.e callback) {
        // action is an int.
        enqueue(tag, Path.FOLLOW, callback, "userkey", userkey, "action", action, "page_key", page_key);
    }

    public void followingTag(Object tag, String userkey, String page_key, com.okhttplib.a.e callback) {
        // Sends userkey and page_key.
        enqueueGet(tag, Path.FOLLOWING_TAG, callback, "userkey", userkey, "page_key", page_key);
    }

    public void appBoot(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.APP_BOOT, callback);
    }

    public void groupMsg(Object tag, String ip, com.okhttplib.a.e callback) {
        // Posts ip.
        enqueue(tag, Path.GROUP_MSG, callback, "ip", ip);
    }

    public void keywordTag(Object tag, String keyword, int keyType, com.okhttplib.a.e callback) {
        // keyType is an int.
        enqueueGet(tag, Path.KEYWORD_TAG, callback, "keyword", keyword, "keyType", keyType);
    }

    public void areaArticles(Object tag, String city_id, String limit, com.okhttplib.a.e callback) {
        // limit is a string here.
        enqueueGet(tag, Path.AREA_ARTICLES, callback, "city_id", city_id, "limit", limit);
    }

    public void atUsers(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.AT_USERS, callback);
    }

    public void searchAtUsers(Object tag, String key, String limit, com.okhttplib.a.e callback) {
        // Sends key and limit.
        enqueueGet(tag, Path.SEARCH_AT_USERS, callback, "key", key, "limit", limit);
    }

    public void experts(Object tag, long offset, String count, com.okhttplib.a.e callback) {
        // offset is a long while count is a string.
        enqueueGet(tag, Path.EXPERTS, callback, "offset", offset, "count", count);
    }

    public void expertLike(Object tag, String like, com.okhttplib.a.e callback) {
        // Wraps the callback in a LikeExpertCallback built with this instance.
        enqueue(tag, Path.EXPERT_LIKE, new LikeExpertCallback(this, callback), "like", like);
    }

    public void recommendKey(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.RECOMMEND_KEY, callback);
    }

    public void searchExpert(Object tag, String page_key, String size, String keyword, com.okhttplib.a.e callback) {
        // Three strings.
        enqueueGet(tag, Path.SEARCH_EXPERT, callback, "page_key", page_key, "size", size, "keyword", keyword);
    }

    public void jobRecommendItem(Object tag, String app_id, com.okhttplib.a.e callback) {
        // Sends app_id.
        enqueueGet(tag, Path.JOB_RECOMMEND_ITEM, callback, "app_id", app_id);
    }

    public void pcInfo(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.PC_INFO, callback);
    }

    public void pcSaveInfo(Object tag, String clipId, String status, int type, String starting, String destination, String phone, String time, String comment, com.okhttplib.a.e callback) {
        // type is an int; the rest are strings.
        enqueue(tag, Path.PC_SAVE_INFO, callback, "clipId", clipId, "status", status, "type", type, "starting", starting, "destination", destination, "phone", phone, "time", time, "comment", comment);
    }

    public void pcRecommendItem(Object tag, com.okhttplib.a.e callback) {
        // No parameters of its own.
        enqueueGet(tag, Path.PC_RECOMMEND_ITEM, callback);
    }

    public void tokenEnable(Object tag, com.okhttplib.a.e callback) {
        // tokenEnable and tokenDisable post to different paths with no parameters of their own.
        enqueue(tag, Path.TOKEN_ENABLE, callback);
    }

    public void tokenDisable(Object tag, com.okhttplib.a.e callback) {
        enqueue(tag, Path.TOKEN_DISABLE, callback);
    }

    public void canContrib(Object tag, String uid, com.okhttplib.a.e callback) {
        // Uses enqueue with false and ApiParams.uidParams.
        enqueue(false, tag, Path.CAN_CONTRIB, callback, ApiParams.uidParams(uid));
    }
    public VoTicket getTicket(long ticketId) throws HttpException, ApiRequestException {
        // ticketId is a long.
        return get(Path.TICKET, VoTicket.class, "ticketId", ticketId);
    }

    public TicketReport getTicketReport(long ticketId, int status, long offset) throws HttpException,
            ApiRequestException {
        // status is an int and offset a long.
        return get(Path.TICKET_REPORT, TicketReport.class, "ticketId", ticketId, "status", status, "offset", offset);
    }

    public List<ClerkBean> getTicketClerks() throws HttpException, ApiRequestException {
        // A list fetch with no parameters of its own.
        return getList(Path.TICKET_CLERKS, ClerkBean.class);
    }

    public ActionMessage addTicketClerk(String phone) throws HttpException, ApiRequestException {
        // Posts the phone number.
        return post(Path.ADD_TICKET_CLERK, ActionMessage.class, "phone", phone);
    }

    public ActionMessage deleteTicketClerk(long clerkId) throws HttpException, ApiRequestException {
        // clerkId is a long.
        return post(Path.DELETE_TICKET_CLERK, ActionMessage.class, "clerkId", clerkId);
    }

    public ActionMessage updateTicketStatus(long ticketId, int status) throws HttpException, ApiRequestException {
        // ticketId is a long and status an int.
        return post(Path.UPDATE_TICKET_STATUS, ActionMessage.class, "ticketId", ticketId, "status", status);
    }

    public ActionMessage refundTicket(String sellId) throws HttpException, ApiRequestException {
        // Posts sellId as a string.
        return post(Path.REFUND_TICKET, ActionMessage.class, "sellId", sellId);
    }

    public ActionMessage postTicket(PostTicket ticket) throws HttpException, ApiRequestException {
        // The PostTicket object itself is the value of the "ticket" pair; its encoding is decided
        // by post.
        return post(Path.POST_TICKET, ActionMessage.class, "ticket", ticket);
    }

    public VoTicket queryTicketSell(String sellId) throws HttpException, ApiRequestException {
        // Fetches by sellId and returns a VoTicket.
        return get(Path.TICKET_SELL, VoTicket.class, "sellId", sellId);
    }

    public ActionMessage confirmTicket(String sellId) throws HttpException, ApiRequestException {
        // Posts sellId.
        return post(Path.CONFIRM_TICKET, ActionMessage.class, "sellId", sellId);
    }

    public ActionMessage submitCorporateAuth(String name, String phone) throws HttpException, ApiRequestException {
        // Posts name and phone.
        return post(Path.CORPORATE_AUTH, ActionMessage.class, "name", name, "phone", phone);
    }

    public VoCorporate getCorporate(String userId, String lbs) throws HttpException, ApiRequestException {
        // Sends userId and lbs.
        return get(Path.CORPORATE, VoCorporate.class, "userId", userId, "lbs", lbs);
    }

    public MixFeedBvo getCorporateJobs(String userId, String next) throws HttpException, ApiRequestException {
        // Pages with next.
        return get(Path.CORPORATE_JOBS, MixFeedBvo.class, "userId", userId, "next", next);
    }

    public ActionMessage saveCorporate(String id, String shopName, String shortName, String logo, String desc,
            String address, String lbs, String telephone, String companyId) throws HttpException,
            ApiRequestException {
        // Nine strings sent under their own names.
        return post(Path.SAVE_CORPORATE, ActionMessage.class, "id", id, "shopName", shopName, "shortName",
                shortName, "logo", logo, "desc", desc, "address", address, "lbs", lbs, "telephone", telephone,
                "companyId", companyId);
    }

    public ActionMessage upgradeCorporate() throws HttpException, ApiRequestException {
        // Posts with no parameters of its own.
        return post(Path.UPGRADE_CORPORATE, ActionMessage.class);
    }

    public void searchCompany(Object tag, String keywords,
            RequestInterface.RequestListener<List<VoSearchCompany>> listener) {
        // Passes VoSearchCompany.class and List.class to request, matching the listener's
        // List<VoSearchCompany> type.
        request(tag, Path.SEARCH_COMPANY, VoSearchCompany.class, List.class, listener, "keywords", keywords);
    }

    public MixFeedBvo getHotJobs(String cateId, String next) throws HttpException, ApiRequestException {
        // Pages with next.
        return get(Path.HOT_JOBS, MixFeedBvo.class, "cateId", cateId, "next", next);
    }

    public HomeBvo getZhipinHome(String clipId) throws HttpException, ApiRequestException {
        // Sends clipId.
        return get(Path.ZHIPIN_HOME, HomeBvo.class, "clipId", clipId);
    }

    public MixFeedBvo getZhipinFeed(String clipId, int occupation, String sort, int type, String lbs, String next)
            throws HttpException, ApiRequestException {
        // occupation and type are ints.
        return get(Path.ZHIPIN_FEED, MixFeedBvo.class, "clipId", clipId, "occupation", occupation, "sort", sort,
                "type", type, "lbs", lbs, "next", next);
    }

    public List<JobBvo> getMyJobs() throws HttpException, ApiRequestException {
        // A list fetch with no parameters of its own.
        return getList(Path.MY_JOBS, JobBvo.class);
    }

    public MixFeedBvo getSendedResumeList(int pageType, int type, long categoryId, long jobId, String cursor)
            throws HttpException, ApiRequestException {
        // categoryId and jobId are longs; pageType and type are ints.
        return get(Path.SENDED_RESUMES, MixFeedBvo.class, "pageType", pageType, "type", type, "categoryId",
                categoryId, "jobId", jobId, "cursor", cursor);
    }

    public List<CategorieBvo> getSendedResumeCategories() throws HttpException, ApiRequestException {
        // A list fetch with no parameters of its own.
        return getList(Path.SENDED_RESUME_CATEGORIES, CategorieBvo.class);
    }

    public List<String> getZhipinMpGroups(String userIds, String tagKey, String tagValue) throws HttpException,
            ApiRequestException {
        // Returns a list of strings.
        return getList(Path.ZHIPIN_MP_GROUPS, String.class, "userIds", userIds, "tagKey", tagKey, "tagValue",
                tagValue);
    }

    public List<String> getZhipinMpList() throws HttpException, ApiRequestException {
        // Returns a list of strings.
        return getList(Path.ZHIPIN_MP_LIST, String.class);
    }

    public ActionMessage setJobOccupation(int status) throws HttpException, ApiRequestException {
        // status is an int.
        return post(Path.JOB_OCCUPATION, ActionMessage.class, "status", status);
    }

    public ActionMessage updateResumeCategories(String categoryIds) throws HttpException, ApiRequestException {
        // Posts categoryIds as one string.
        return post(Path.RESUME_CATEGORIES, ActionMessage.class, "categoryIds", categoryIds);
    }

    public void zhipinResumeSave(Object tag, ResumeBvo resume, RequestInterface.RequestListener<String> listener) {
        // Passes String.class with a null second class, matching the listener's String type; the
        // ResumeBvo object is the value of the "resume" pair.
        request(tag, Path.RESUME_SAVE, String.class, null, listener, "resume", resume);
    }

    public void resumeSetFlag(Object tag, int flag, RequestInterface.RequestListener<Map<String, String>> listener) {
        // Passes String.class and Map.class, matching the listener's Map<String, String> type.
        // flag is an int.
        request(tag, Path.RESUME_FLAG, String.class, Map.class, listener, "flag", flag);
    }

    public FormJobBvo getJobForm() throws HttpException, ApiRequestException {
        // A GET with no parameters of its own.
        return get(Path.JOB_FORM, FormJobBvo.class);
    }

    public ActionMessage postJob(JobBvo job) throws HttpException, ApiRequestException {
        // The JobBvo object is the value of the "job" pair; its encoding is decided by post.
        return post(Path.POST_JOB, ActionMessage.class, "job", job);
    }

    public AppListAndRegionMeta getAppListAndRegion(String appId, String lbs) throws HttpException,
            ApiRequestException {
        // The appId parameter shadows the field, so the caller's value is sent.
        return get(Path.APP_LIST_AND_REGION, AppListAndRegionMeta.class, "appId", appId, "lbs", lbs);
    }

    public ClipItemPage getMySecondHands(LoadPolicy policy, String tradeType, String next) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException {
        // Passes a null fourth argument to load. tradeType and next are request values.
        return load(policy, Path.MY_SECOND_HANDS, ClipItemPage.class, null, "tradeType", tradeType, "next", next);
    }

    public List<VoTicket> getTickets(String clipId, int type, boolean mine) throws HttpException,
            ApiRequestException {
        // mine is a boolean and type an int.
        return getList(Path.TICKETS, VoTicket.class, "clipId", clipId, "type", type, "mine", mine);
    }

    public OrderRemoveMeta orderItemRemove(String itemId, String type) throws HttpException, ApiRequestException {
        // Posts itemId and type.
        return post(Path.ORDER_ITEM_REMOVE, OrderRemoveMeta.class, "itemId", itemId, "type", type);
    }

    public GrabArticleMetas getGrabArticles(LoadPolicy policy, String clipId, String type, String next)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // Passes a null fourth argument to load. clipId, type and next are request values.
        return load(policy, Path.GRAB_ARTICLES, GrabArticleMetas.class, null, "clipId", clipId, "type", type,
                "next", next);
    }

    public ActionMessage subscribeGrab(String articleId) throws HttpException, ApiRequestException {
        // Posts articleId.
        return post(Path.SUBSCRIBE_GRAB, ActionMessage.class, "articleId", articleId);
    }
}
