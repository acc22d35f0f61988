/*
 * Wraps the app's server API. Public methods turn their arguments into name/value pairs, send them
 * as a GET or a form POST, and parse the JSON answer into a model class. Every request goes
 * through either send (blocking) or enqueue (callback), and both append the session pairs read
 * from the mutable token and session fields, so a setter affects every request built after it.
 * Methods that take a LoadPolicy go through loadJson, which chooses between the file cache and the
 * network and writes fresh answers back. The store and cachedList helpers read and write the same
 * cache slots directly, keyed by the path's cache name, the appId field and a per-call key.
 */
package com.dormevio.zhiyue.android.api;

import android.util.Base64;

import com.dormevio.zhiyue.android.api.base.cache.store.CacheStore;
import com.dormevio.zhiyue.android.api.cache.ListCache;
import com.dormevio.zhiyue.android.api.cache.UserInfoCache;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.ItemsQuery;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.Path;
import com.dormevio.zhiyue.android.api.constant.ContribConstants.ContribType;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.AgreeUser;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.BlockedUserList;
import com.dormevio.zhiyue.android.api.model.meta.ClipItemPage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvos;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageListBvo;
import com.dormevio.zhiyue.android.api.model.meta.ContribWithUserBvo;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedBvo;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.api.model.meta.VoUserFeeds;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.api.params.ApiParams;
import com.dormevio.zhiyue.android.model.meta.article.ArticleMetas;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.grab.GrabArticleMetas;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderItemMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderProductMetas;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;
import com.dormevio.zhiyue.android.model.meta.order.ProductReviewMetas;
import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.StreetMeta;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AccountMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressAreaMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanLikeMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateProviderCategoryMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.PostReviewMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryRespMeta;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ThemeApp;
import com.dormevio.zhiyue.android.model.meta.sp.SpCatList;
import com.dormevio.zhiyue.android.model.meta.sp.SpItem;
import com.dormevio.zhiyue.android.model.meta.sp.SpItemList;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.model.meta.userfollow.UserFollowMetaList;
import com.dormevio.zhiyue.android.system.BuildInfo;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.auth.ApiAuthHandler;
import com.dormevio.zhiyue.android.utils.json.JsonSerializer;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.task.MessageLoader;
import com.okhttplib.a_2;
import com.okhttplib.b_2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpException;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Client of the app's server. Synchronous calls go over plain HTTP (HttpURLConnection) and return
 * the answer parsed into the caller's class; callback calls go through OkHttpUtil (com.okhttplib).
 * Every request carries the app id, device id and the token and session the model sets. Loads that
 * take a LoadPolicy keep their answers in a file cache. Paths are in ApiConstants.Path.
 */
public class UserRequestHelper {
    /**
     * Used both to URL-encode request pairs and to decode answer bodies. encode, the POST body in
     * send and the body decoding all read it, so changing it changes all three together.
     */
    static final String CHARSET = "UTF-8";

    /**
     * Sent with every request by withSession. It is also the app key passed to listCache for every
     * cache read and write here, so a slot is tied to the app id as well as to the path and key.
     */
    final String appId;
    /**
     * Joined to the path with no separator, in both send and enqueue, to form the request URL.
     */
    final String host;
    final String deviceId;
    final String version;
    /**
     * Tells loadJson and loadUserMe whether the network is usable before they go remote, and
     * supplies the context the user-info cache is built with.
     */
    final BuildInfo systemManagers;
    final AppSettings userSettings;
    /**
     * Backs every LoadPolicy load and the store and cachedList helpers.
     */
    final ListCache listCache;
    final ApiAuthHandler authHandler = new ApiAuthHandler();
    /** The signed-in user's own record, kept in the user-info cache. */
    final UserMeCache userManager;
    /**
     * Read each time a request is built, so resetUserAgent affects later requests and leaves
     * already queued ones unchanged.
     */
    String userAgent;
    /**
     * withSession reads token and the session values afresh on every request, so a new value
     * reaches the next send or enqueue. A null or blank value is left out of the request rather
     * than sent empty.
     */
    String token;
    String sessionKey;
    String sessionSecret;

    /**
     * Builds one CacheStore under filesDir/api_cache and hands it to both the list cache and the
     * user-info cache, so both live in the same directory.
     */
    UserRequestHelper(String appId, String filesDir, String version, String host, String userAgent,
            BuildInfo systemManagers, AppSettings userSettings, String deviceId) {
        this.appId = appId;
        this.version = version;
        this.host = host;
        this.userAgent = userAgent;
        this.systemManagers = systemManagers;
        this.userSettings = userSettings;
        this.deviceId = deviceId;
        // The same store is shared by listCache and by the UserInfoCache below.
        CacheStore store = new CacheStore(new File(filesDir, "api_cache"));
        this.listCache = new ListCache(store);
        // UserInfoCache also gets the settings and the Android context taken from systemManagers.
        this.userManager = new UserMeCache(new UserInfoCache(store, userSettings, systemManagers.getContext()));
    }

    public void setNewToken(String token) {
        this.token = token;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public void setSessionSecret(String sessionSecret) {
        this.sessionSecret = sessionSecret;
    }

    /**
     * A call queued through enqueue has already copied the old agent into its builder; only
     * requests built after this call use the new one.
     */
    public void resetUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setAppKey(String appKey) {
        authHandler.setApp_key(appKey);
    }

    public void setSalt(String salt) {
        authHandler.setSalt(salt);
    }

    /**
     * Loads and keeps the signed-in user's own record (VoUserMe) in the user-info cache.
     */
    class UserMeCache {
        final UserInfoCache cache;

        UserMeCache(UserInfoCache cache) {
            this.cache = cache;
        }

        /**
         * LOCAL answers from the cache or returns null. LOCAL_FIRST answers from the cache when it
         * holds non-blank text and otherwise fetches. Every other policy fetches. A fetch needs
         * the network, and when it is down the method throws ApiNetworkException with no fallback
         * to the cache, even under REMOTE_FIRST.
         */
        VoUserMe loadUserMe(LoadPolicy policy) throws HttpException, ApiRequestException,
                ApiNetworkException {
            String json = null;
            if (policy == LoadPolicy.LOCAL || policy == LoadPolicy.LOCAL_FIRST) {
                json = cache.loadUserInfo();
                if (StringUtils.isBlank(json) && policy == LoadPolicy.LOCAL) {
                    return null;
                }
            }
            // json is still null here for any remote policy, and blank for LOCAL_FIRST with an
            // empty cache, so both cases reach the fetch.
            if (StringUtils.isBlank(json)) {
                if (!systemManagers.isNetworkAvailable()) {
                    throw new ApiNetworkException("network unusable: " + Path.USER_ME);
                }
                // USER_ME has no pairs of its own; only the session pairs from withSession go out.
                json = send(false, Path.USER_ME, pairs());
                // The raw text is saved before parsing, so the cache holds exactly what the server
                // sent, even an answer that parse later rejects.
                cache.saveUserInfo(json);
            }
            return parse(json, VoUserMe.class);
        }

        /**
         * Lets callers put an edited record back, so later LOCAL or LOCAL_FIRST reads return it
         * without a fetch. A serialization failure surfaces as ApiException.
         */
        void saveUserMe(VoUserMe me) throws ApiException {
            cache.saveUserInfo(JsonSerializer.toJson(me));
        }
    }

    /**
     * Goes through UserInfoCache rather than loadJson, so the policy rules of loadUserMe apply
     * here, not those of load.
     */
    public VoUserMe queryMe(LoadPolicy policy) throws HttpException, ApiRequestException,
            ApiNetworkException {
        return userManager.loadUserMe(policy);
    }

    public VoUserMe getUserMe(String userId, LoadPolicy policy) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException {
        // With a null cache key the slot key is hashed from the userId pair. Each user id
        // therefore has its own listCache slot, apart from the record queryMe keeps.
        return load(policy, Path.USER, VoUserMe.class, null, "userId", userId);
    }

    public List<String> loadExpiredCatList() {
        // Purely local: reads the null-key slot that saveExpiredCatList writes. It gives null when
        // nothing is stored or the stored text is not a list.
        return cachedList(Path.EXPIRED_CATS, null, String.class);
    }

    public void saveExpiredCatList(List<String> expiredCatList) {
        store(Path.EXPIRED_CATS, null, expiredCatList);
    }

    public Map<String, String> loadSpItemStatus(LoadPolicy policy, String catId, List<String> ids)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // Cached under catId alone, so calls for the same category with different ids share one
        // slot. The ids list goes out as one JSON array field through text. The raw Map is
        // returned by unchecked conversion.
        return load(policy, Path.SP_ITEM_STATUS, Map.class, catId, "ids", ids);
    }

    public void saveSpItemStatus(String catId, Map<String, String> statusMap) {
        store(Path.SP_ITEM_STATUS, catId, statusMap);
    }

    /**
     * The first page of a category is cached under the category id; later pages are not.
     */
    public SpItemList loadSpItems(LoadPolicy policy, ItemsQuery itemsQuery, String catId, String next)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // itemsQuery goes out through text: String.valueOf for a string, number, boolean or enum,
        // JSON for anything else.
        return load(policy, Path.SP_ITEMS, SpItemList.class, catId, "catId", catId, "next", next,
                "query", itemsQuery);
    }

    public void saveSpItems(String catId, SpItemList list) {
        // Writes the catId slot that loadSpItems reads, so a later LOCAL load returns this list.
        store(Path.SP_ITEMS, catId, list);
    }

    public SpItemList loadLikedSpItems(LoadPolicy policy, String next) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException {
        // The fixed key "liked" gives one slot whatever next is; saveLikedSpItems writes that same
        // slot.
        return load(policy, Path.LIKED_SP_ITEMS, SpItemList.class, "liked", "next", next);
    }

    public void saveLikedSpItems(SpItemList list) {
        store(Path.LIKED_SP_ITEMS, "liked", list);
    }

    /**
     * Sends a local file (base64 in the field "file") with the given fields; the answer's
     * message names the stored file.
     */
    public ActionMessage uploadFile(String path, String localPath, Object... keyValues)
            throws HttpException, ApiRequestException {
        // The whole file is read into memory and base64-encoded, so the field is about 4/3 of the
        // file size before URL-encoding. For example, a 3000-byte file becomes 4000 characters.
        byte[] data;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // copy closes the FileInputStream even when reading fails. A missing or unreadable
            // file is an IOException here and is rethrown as HttpException naming localPath.
            copy(new FileInputStream(localPath), out);
            data = out.toByteArray();
        } catch (IOException e) {
            throw new HttpException(localPath + ": " + e.getMessage(), e);
        }
        List<NameValuePair> params = pairs(keyValues);
        // NO_WRAP keeps the base64 text on one line. pairs returns a mutable ArrayList, so the
        // file field is appended after the caller's fields. The '+', '/' and '=' of base64 are
        // escaped again by encode.
        params.add(new BasicNameValuePair("file", Base64.encodeToString(data, Base64.NO_WRAP)));
        // Always a POST, to whatever path the caller gives rather than a fixed Path constant.
        return post(path, ActionMessage.class, params);
    }

    public ActionMessage uploadInfo(String type) throws HttpException, ApiRequestException {
        return get(Path.UPLOAD_INFO, ActionMessage.class, "type", type);
    }

    public ScoreRules getScoreRules() throws HttpException, ApiRequestException {
        return get(Path.SCORE_RULES, ScoreRules.class);
    }

    public List<AgreeUser> getAgreeUsers(String articleId) throws HttpException, ApiRequestException {
        // The answer must be a JSON array; anything else becomes an ApiRequestException from
        // parseList.
        return getList(Path.AGREE_USERS, AgreeUser.class, "articleId", articleId);
    }

    public MixFeedBvo getAppPortalItems(String next, boolean isShowItems, boolean isAllClips)
            throws HttpException, ApiRequestException {
        // The booleans always go out, as the text "true" or "false". A null next is left out
        // rather than sent empty.
        return get(Path.APP_PORTAL_ITEMS, MixFeedBvo.class, "next", next, "isShowItems", isShowItems,
                "isAllClips", isAllClips);
    }

    /**
     * A page of a clip's items; the first page (no next) is cached under the clip id.
     */
    public ClipItemPage getClipItems(LoadPolicy policy, String clipId, String next, int size,
            ItemsQuery query, String timestamp, String appId, String filters) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException {
        // Only a request with no next uses the fixed key clipId. With a next, the null key makes
        // loadJson hash the request's own pairs, so each later page gets its own slot. The appId
        // argument shadows the field: it is sent as clipAppId, while the cache slot still uses the
        // field appId.
        return load(policy, Path.CLIP_ITEMS, ClipItemPage.class, next == null ? clipId : null,
                "clipId", clipId, "next", next, "size", size, "query", query, "timestamp", timestamp,
                "clipAppId", appId, "filters", filters);
    }

    public void removeStoredClipItems(String clipId) throws IOException {
        // Aims at the same cache name, appId field and clipId that getClipItems uses for a first
        // page. Pages stored under hashed keys are not named by this call.
        listCache.removeStoredClip(cacheName(Path.CLIP_ITEMS), appId, clipId, null);
    }

    /**
     * The articles whose comments the user reads newest first, as saved on this device.
     */
    public List<String> loadArticleReverse(String userId) {
        // A per-user list read only from the local cache. It is null when nothing has been saved
        // for this userId or the text is not a list.
        return cachedList(Path.ARTICLE_REVERSE, userId, String.class);
    }

    public void saveArticleReverse(String userId, List<String> articleIds) {
        store(Path.ARTICLE_REVERSE, userId, articleIds);
    }

    public ActionMessage commitToken(String token, String type) throws HttpException, ApiRequestException {
        // The argument is sent as the "token" field. withSession then appends the session token
        // under the same name when it is not blank, so the body can carry two token pairs.
        return post(Path.COMMIT_TOKEN, ActionMessage.class, "type", type, "token", token);
    }

    public CommentBvos queryArticleComments(String articleId, String appId, int size, String itemId, int cursor, int type, boolean needOrders, long offset) throws HttpException, ApiRequestException {
        // Every primitive is always sent, so 0, false and 0L go out as "0", "false" and "0". Only
        // a null articleId, appId or itemId is left out.
        return get(Path.ARTICLE_COMMENTS, CommentBvos.class, "articleId", articleId, "appId", appId, "size", size, "itemId", itemId, "cursor", cursor, "type", type, "needOrders", needOrders, "offset", offset);
    }

    public ContribWithUserBvo queryContribList(String userId, LoadPolicy loadPolicy, String cursor, String articleId, ContribType type, String itemId, String circleId) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // Cached under a key hashed from all non-null pairs, so each combination of cursor, ids
        // and type has its own slot. type is sent in the string form text gives it.
        return load(loadPolicy, Path.CONTRIB_LIST, ContribWithUserBvo.class, null, "userId", userId, "cursor", cursor, "articleId", articleId, "type", type, "itemId", itemId, "circleId", circleId);
    }

    public ActionMessage markContribRead(String messageId) throws HttpException, ApiRequestException {
        return post(Path.MARK_CONTRIB_READ, ActionMessage.class, "messageId", messageId);
    }

    public ContribMessageListBvo queryContribMessages(LoadPolicy loadPolicy, String cursor, String userId, String contribVersion, String itemId) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // Like the other policy loads with no fixed key, each cursor and itemId combination is its
        // own slot. Under REMOTE_FIRST while offline, only a combination fetched before can be
        // served.
        return load(loadPolicy, Path.CONTRIB_MESSAGES, ContribMessageListBvo.class, null, "cursor", cursor, "userId", userId, "contribVersion", contribVersion, "itemId", itemId);
    }

    public ActionMessage contribBlock(String userId) throws HttpException, ApiRequestException {
        // ApiParams builds the list, so this uses the List overload of post and skips pairs and
        // its null filter.
        return post(Path.CONTRIB_BLOCK, ActionMessage.class, ApiParams.userIdOnlyParams(userId));
    }

    public ActionMessage contribRemoveBlock(String userId) throws HttpException, ApiRequestException {
        return post(Path.CONTRIB_REMOVE_BLOCK, ActionMessage.class, ApiParams.userIdOnlyParams(userId));
    }

    public BlockedUserList queryBlockedUsers(LoadPolicy loadPolicy, String cursor, String userId) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // Blocked users are cached per cursor and userId through the hashed key.
        return load(loadPolicy, Path.BLOCKED_USERS, BlockedUserList.class, null, "cursor", cursor, "userId", userId);
    }

    public ClipItemPage getLikedClipItems(String userId, String next, LoadPolicy policy) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // The hashed key covers userId and next, so each user's pages are cached apart.
        return load(policy, Path.LIKED_CLIP_ITEMS, ClipItemPage.class, null, "userId", userId, "next", next);
    }

    public OrderItemMetas getMemberCardItems(LoadPolicy policy, String next) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // Only next is in the key, so member card pages are not kept apart by user here.
        return load(policy, Path.MEMBER_CARD_ITEMS, OrderItemMetas.class, null, "next", next);
    }

    public ActionMessage orderJoinMember(String productID) throws HttpException, ApiRequestException {
        return post(Path.ORDER_JOIN_MEMBER, ActionMessage.class, "productID", productID);
    }

    public ActionMessage orderRemoveMember(String itemID) throws HttpException, ApiRequestException {
        return post(Path.ORDER_REMOVE_MEMBER, ActionMessage.class, "itemID", itemID);
    }

    public ArticleMetas getSecondHandArticles(String userId, String when, String next, int size) throws HttpException, ApiRequestException {
        // size is always sent; userId, when and next only when they are not null.
        return get(Path.SECOND_HAND_ARTICLES, ArticleMetas.class, "userId", userId, "when", when, "next", next, "size", size);
    }

    public OrderWithdrawMetas getWithdrawRecords(String userId, int status, String next, String lastCursor) throws HttpException, ApiRequestException {
        // status is an int and so always sent, 0 included; a null next or lastCursor is left out.
        return get(Path.WITHDRAW_RECORDS, OrderWithdrawMetas.class, "userId", userId, "status", status, "next", next, "lastCursor", lastCursor);
    }

    public AccountInfoMeta accountInfo(String uid) throws HttpException, ApiRequestException {
        return get(Path.ACCOUNT_INFO, AccountInfoMeta.class, ApiParams.uidParams(uid));
    }

    public AccountInfoMeta accountSet(String realName, String cardNumber, String phoneNumber, String phoneNumberAuth, String vendor, String city, String defaultBankCode) throws HttpException, ApiRequestException {
        // A form POST, so these values travel in the request body rather than the URL. Any that is
        // null is left out.
        return post(Path.ACCOUNT_SET, AccountInfoMeta.class, "realName", realName, "cardNumber", cardNumber, "phoneNumber", phoneNumber, "phoneNumberAuth", phoneNumberAuth, "vendor", vendor, "city", city, "defaultBankCode", defaultBankCode);
    }

    public void accountRemoveBankCard(Object lock, String bankCode, com.okhttplib.a.e<VoActionResult> callback) {
        // Runs in the background. The lock object becomes the tag passed on for the async call,
        // and the outcome reaches callback instead of being returned.
        enqueue(lock, Path.ACCOUNT_REMOVE_BANK_CARD, callback, "bankCode", bankCode);
    }

    public VoSendSmsResult accountSms(String phoneNumber) throws HttpException, ApiRequestException {
        return post(Path.ACCOUNT_SMS, VoSendSmsResult.class, "phoneNumber", phoneNumber);
    }

    public AccountInfoMeta withdrawApply(String money, String otherInfo, Float fee, String bankCode) throws HttpException, ApiRequestException {
        // fee is a boxed Float so it can be omitted: null drops the pair, and otherwise it is sent
        // as Float's text, e.g. 1.5f as "1.5".
        return post(Path.WITHDRAW_APPLY, AccountInfoMeta.class, "money", money, "otherInfo", otherInfo, "fee", fee, "bankCode", bankCode);
    }

    public List<BankInfoMeta> withdrawBanks() throws HttpException, ApiRequestException {
        // Expects a JSON array of bank entries, parsed through parseList.
        return getList(Path.WITHDRAW_BANKS, BankInfoMeta.class);
    }

    public OrderOrderMetas loadOrderOrders(String shopId, String groupId, String next, String groupName) throws HttpException, ApiRequestException {
        return get(Path.ORDER_ORDERS, OrderOrderMetas.class, "shopId", shopId, "groupId", groupId, "next", next, "groupName", groupName);
    }

    public OrderOrderMetas orderGroupOrders(String next, String type) throws HttpException, ApiRequestException {
        // A POST, so next and type go in the body even though the answer is a page of orders.
        return post(Path.ORDER_GROUP_ORDERS, OrderOrderMetas.class, "next", next, "type", type);
    }

    public OrderOrderMeta placeOrder(String aid, String pid, String skuid, String quantity, String couponId, String note, String groupId, String orderIdOrSource) throws HttpException, ApiRequestException {
        // All eight values are strings, so any of them may be null and is then left out of the
        // body.
        return post(Path.PLACE_ORDER, OrderOrderMeta.class, "aid", aid, "pid", pid, "skuid", skuid, "quantity", quantity, "couponId", couponId, "note", note, "groupId", groupId, "orderIdOrSource", orderIdOrSource);
    }

    public ActionMessage orderCancel(String id, String reason, String groupId) throws HttpException, ApiRequestException {
        return post(Path.ORDER_CANCEL, ActionMessage.class, "id", id, "reason", reason, "groupId", groupId);
    }

    public List<String> getCancelReasons() throws HttpException, ApiRequestException {
        // The answer must be a JSON array of text values.
        return getList(Path.CANCEL_REASONS, String.class);
    }

    public ActionMessage refundApply(String id) throws HttpException, ApiRequestException {
        return post(Path.REFUND_APPLY, ActionMessage.class, "id", id);
    }

    public ActionMessage refundDeny(String id) throws HttpException, ApiRequestException {
        return post(Path.REFUND_DENY, ActionMessage.class, "id", id);
    }

    public ActionMessage addReview(String orderid, String productid, String content, String images, int score) throws HttpException, ApiRequestException {
        // score is an int and so always sent; images goes out as the caller's string, unchanged.
        return post(Path.ADD_REVIEW, ActionMessage.class, "orderid", orderid, "productid", productid, "content", content, "images", images, "score", score);
    }

    public ActionMessage removeReview(String orderid, String reviewid) throws HttpException, ApiRequestException {
        return post(Path.REMOVE_REVIEW, ActionMessage.class, "orderid", orderid, "reviewid", reviewid);
    }

    public ActionMessage refundComplain(String id, String content) throws HttpException, ApiRequestException {
        return post(Path.REFUND_COMPLAIN, ActionMessage.class, "id", id, "content", content);
    }

    public ActionMessage refundConfirm(String id) throws HttpException, ApiRequestException {
        return post(Path.REFUND_CONFIRM, ActionMessage.class, "id", id);
    }

    public OrderOrderMeta confirmOrder(String orderId) throws HttpException, ApiRequestException {
        // The order id pair comes from ApiParams. The answer is parsed as the order itself, not as
        // an action message.
        return post(Path.CONFIRM_ORDER, OrderOrderMeta.class, ApiParams.orderIdParams(orderId));
    }

    public ActionMessage finishOrder(String orderId) throws HttpException, ApiRequestException {
        return post(Path.FINISH_ORDER, ActionMessage.class, ApiParams.orderIdParams(orderId));
    }

    public ActionMessage postOrder(String orderId) throws HttpException, ApiRequestException {
        return post(Path.POST_ORDER, ActionMessage.class, ApiParams.orderIdParams(orderId));
    }

    public SpItem getSpShopInfo(String shopSlotId) throws HttpException, ApiRequestException {
        return get(Path.SP_SHOP_INFO, SpItem.class, "shopSlotId", shopSlotId);
    }

    public OrderOrderMeta previewOrder(String pid) throws HttpException, ApiRequestException {
        // A GET, so the preview changes nothing on the server side through this call's method.
        return get(Path.PREVIEW_ORDER, OrderOrderMeta.class, "pid", pid);
    }

    public ProductReviewMetas getReviews(String productId, String next, boolean cache) throws HttpException, ApiRequestException {
        // Overloaded with getReviews(int, int) on the same Path.REVIEWS. The argument types pick
        // the parameter set and the class the answer is parsed into.
        return get(Path.REVIEWS, ProductReviewMetas.class, "productId", productId, "next", next, "cache", cache);
    }

    public ProductListClipsMeta productListClips(String pid, boolean cache) throws HttpException, ApiRequestException {
        return get(Path.PRODUCT_LIST_CLIPS, ProductListClipsMeta.class, "pid", pid, "cache", cache);
    }

    public ActionMessage productApplyClip(String productId, String id) throws HttpException, ApiRequestException {
        return post(Path.PRODUCT_APPLY_CLIP, ActionMessage.class, "productId", productId, "id", id);
    }

    public List<ClipMeta> loadProductClips() throws HttpException, ApiRequestException {
        return getList(Path.PRODUCT_CLIPS, ClipMeta.class);
    }

    public ActionMessage productReceiveNotice(String productId) throws HttpException, ApiRequestException {
        // Uses the pair list from ApiParams.productDetailParams, as productRemove and
        // productBatchRemove do.
        return post(Path.PRODUCT_RECEIVE_NOTICE, ActionMessage.class, ApiParams.productDetailParams(productId));
    }

    public ActionMessage productRequestNotice(String productId, int clipStatus) throws HttpException, ApiRequestException {
        return post(Path.PRODUCT_REQUEST_NOTICE, ActionMessage.class, "productId", productId, "clipStatus", clipStatus);
    }

    public ShareInfoMeta getShareInfo(String id) throws HttpException, ApiRequestException {
        return get(Path.SHARE_INFO, ShareInfoMeta.class, "id", id);
    }

    public Map<String, String> getCommitmentInfo(String pid) throws HttpException, ApiRequestException {
        // Parsed into a raw Map and returned as Map<String, String> by unchecked conversion. A
        // value that is not a string in the JSON fails only when a caller reads it as a String.
        return get(Path.COMMITMENT_INFO, Map.class, "pid", pid);
    }

    public OrderProductMeta productInfo(String pid) throws HttpException, ApiRequestException {
        return get(Path.PRODUCT_INFO, OrderProductMeta.class, "pid", pid);
    }

    public OrderProductMeta createProduct(String id, String catid, String title, String desc, String images, String pics, String origin, int state, int quantity, String price, int sales, int weight, int sort, String props, String labelid, String note, int quantity_limit_per_order, String show_view_cnt, int max_sales) throws HttpException, ApiRequestException {
        // Every int field is always sent, so 0 for state, quantity or max_sales reaches the server
        // as a value. Null strings are left out.
        return post(Path.CREATE_PRODUCT, OrderProductMeta.class, "id", id, "catid", catid, "title", title, "desc", desc, "images", images, "pics", pics, "origin", origin, "state", state, "quantity", quantity, "price", price, "sales", sales, "weight", weight, "sort", sort, "props", props, "labelid", labelid, "note", note, "quantity_limit_per_order", quantity_limit_per_order, "show_view_cnt", show_view_cnt, "max_sales", max_sales);
    }

    public ActionMessage productRemove(String productId) throws HttpException, ApiRequestException {
        return post(Path.PRODUCT_REMOVE, ActionMessage.class, ApiParams.productDetailParams(productId));
    }

    public ActionMessage productBatchRemove(String productId) throws HttpException, ApiRequestException {
        return post(Path.PRODUCT_BATCH_REMOVE, ActionMessage.class, ApiParams.productDetailParams(productId));
    }

    public ActionMessage productBatchPin(String productId, boolean pin) throws HttpException, ApiRequestException {
        return post(Path.PRODUCT_BATCH_PIN, ActionMessage.class, "productId", productId, "pin", pin);
    }

    public ActionMessage productBatchOnline(String productId, boolean online) throws HttpException, ApiRequestException {
        return post(Path.PRODUCT_BATCH_ONLINE, ActionMessage.class, "productId", productId, "online", online);
    }

    public ActionMessage productPin(String productId, boolean pin) throws HttpException, ApiRequestException {
        return post(Path.PRODUCT_PIN, ActionMessage.class, "productId", productId, "pin", pin);
    }

    public OrderProductMetas loadProducts(String pid, String catid, boolean online, String next, String orderkey, String cache, String filter_stock, String with_style, String sort) throws HttpException, ApiRequestException {
        // Path.PRODUCTS is also called by getProducts and listProducts with other parameters and
        // answer classes. Here cache is a string, unlike the boolean in getReviews.
        return get(Path.PRODUCTS, OrderProductMetas.class, "pid", pid, "catid", catid, "online", online, "next", next, "orderkey", orderkey, "cache", cache, "filter_stock", filter_stock, "with_style", with_style, "sort", sort);
    }

    public OrderItemMetas loadOrderItems(String pid, String catid, String next, String orderkey) throws HttpException, ApiRequestException {
        return get(Path.ORDER_ITEMS, OrderItemMetas.class, "pid", pid, "catid", catid, "next", next, "orderkey", orderkey);
    }

    public Map<String, String> queryOrderStatus(List<String> cids) throws HttpException, ApiRequestException {
        // cids goes out as one JSON array in a single field through text, not as repeated pairs;
        // e.g. ["a","b"].
        return get(Path.ORDER_STATUS, Map.class, "cids", cids);
    }

    public CanFavorMeta productsCanFavor(String goodsId) throws HttpException, ApiRequestException {
        return post(Path.PRODUCTS_CAN_FAVOR, CanFavorMeta.class, "goodsId", goodsId);
    }

    public ActionMessage productsDoFavor(String goodsId) throws HttpException, ApiRequestException {
        return post(Path.PRODUCTS_DO_FAVOR, ActionMessage.class, "goodsId", goodsId);
    }

    public ActionMessage productsUndoFavor(String goodsId) throws HttpException, ApiRequestException {
        return post(Path.PRODUCTS_UNDO_FAVOR, ActionMessage.class, "goodsId", goodsId);
    }

    public ActionMessage accountFavorsInvalid() throws HttpException, ApiRequestException {
        return post(Path.ACCOUNT_FAVORS_INVALID, ActionMessage.class);
    }

    public OrderDetailMeta getOrder(String order_id) throws HttpException, ApiRequestException {
        return get(Path.ORDER, OrderDetailMeta.class, "order_id", order_id);
    }

    public ActionMessage modifyOrder(String order_id, OrderModifyMeta order_modify_meta) throws HttpException, ApiRequestException {
        // The meta bean is turned into JSON by text and sent as the value of one form field. A
        // serialization failure is an IllegalArgumentException, not an ApiRequestException.
        return post(Path.MODIFY_ORDER, ActionMessage.class, "order_id", order_id, "order_modify_meta", order_modify_meta);
    }

    public ProviderRespMeta getProvider(String provider_id) throws HttpException, ApiRequestException {
        return get(Path.PROVIDER, ProviderRespMeta.class, "provider_id", provider_id);
    }

    public ActionMessage modifyProvider(Object provider_meta) throws HttpException, ApiRequestException {
        // Any object is accepted because text serializes whatever is not a scalar. A String
        // argument would be sent as it is, not as JSON.
        return post(Path.MODIFY_PROVIDER, ActionMessage.class, "provider_meta", provider_meta);
    }

    public ActionMessage updateProvider(ProviderMeta provider_meta) throws HttpException, ApiRequestException {
        return post(Path.UPDATE_PROVIDER, ActionMessage.class, "provider_meta", provider_meta);
    }

    public AccountMeta getAccount() throws HttpException, ApiRequestException {
        return get(Path.ACCOUNT, AccountMeta.class);
    }

    public ActionMessage createProviderCategory(CreateProviderCategoryMeta create_provider_category_meta) throws HttpException, ApiRequestException {
        return post(Path.CREATE_PROVIDER_CATEGORY, ActionMessage.class, "create_provider_category_meta", create_provider_category_meta);
    }

    public ActionMessage deleteProviderCategory(String provider_category_id) throws HttpException, ApiRequestException {
        return post(Path.DELETE_PROVIDER_CATEGORY, ActionMessage.class, "provider_category_id", provider_category_id);
    }

    public CreateProductRespMeta createServiceProduct(ProductMeta product_meta) throws HttpException, ApiRequestException {
        return post(Path.CREATE_SERVICE_PRODUCT, CreateProductRespMeta.class, "product_meta", product_meta);
    }

    public ProductMetas getProducts(int firstPageIndex, int countPerPage) throws HttpException, ApiRequestException {
        // Same path as loadProducts, but paged by index and count and parsed into ProductMetas.
        return get(Path.PRODUCTS, ProductMetas.class, "firstPageIndex", firstPageIndex, "countPerPage", countPerPage);
    }

    public OrderDetailMetas getInOrders(String begin_time, String end_time, int firstPageIndex, int countPerPage) throws HttpException, ApiRequestException {
        return get(Path.IN_ORDERS, OrderDetailMetas.class, "begin_time", begin_time, "end_time", end_time, "firstPageIndex", firstPageIndex, "countPerPage", countPerPage);
    }

    public OrderDetailMeta getInOrder(String order_id) throws HttpException, ApiRequestException {
        return get(Path.IN_ORDER, OrderDetailMeta.class, "order_id", order_id);
    }

    public ActionMessage modifyInOrder(String order_id, OrderModifyMeta order_modify_meta) throws HttpException, ApiRequestException {
        return post(Path.MODIFY_IN_ORDER, ActionMessage.class, "order_id", order_id, "order_modify_meta", order_modify_meta);
    }

    public OrderDetailMetas getOrderDetails(String begin_time, int firstPageIndex, int countPerPage, String end_time) throws HttpException, ApiRequestException {
        return get(Path.ORDER_DETAILS, OrderDetailMetas.class, "begin_time", begin_time, "firstPageIndex", firstPageIndex, "countPerPage", countPerPage, "end_time", end_time);
    }

    public CreateOrderRespMeta createServiceOrder(CreateOrderMeta order_create_meta) throws HttpException, ApiRequestException {
        return post(Path.CREATE_SERVICE_ORDER, CreateOrderRespMeta.class, "order_create_meta", order_create_meta);
    }

    public ActionMessage cancelServiceOrder(String order_id) throws HttpException, ApiRequestException {
        return post(Path.CANCEL_SERVICE_ORDER, ActionMessage.class, "order_id", order_id);
    }

    public ProductRespMeta getProduct(String product_id) throws HttpException, ApiRequestException {
        return get(Path.PRODUCT, ProductRespMeta.class, "product_id", product_id);
    }

    public ActionMessage modifyServiceProduct(String product_id, ProductModifyMeta product_modify_meta) throws HttpException, ApiRequestException {
        return post(Path.MODIFY_SERVICE_PRODUCT, ActionMessage.class, "product_id", product_id, "product_modify_meta", product_modify_meta);
    }

    public ActionMessage deleteServiceProduct(String product_id) throws HttpException, ApiRequestException {
        return post(Path.DELETE_SERVICE_PRODUCT, ActionMessage.class, "product_id", product_id);
    }

    public ActionMessage updataServiceProduct(String product_id, ProductMeta meta) throws HttpException, ApiRequestException {
        return post(Path.UPDATA_SERVICE_PRODUCT, ActionMessage.class, "product_id", product_id, "meta", meta);
    }

    public CanLikeMeta productsCanLike(String goods_id) throws HttpException, ApiRequestException {
        return post(Path.PRODUCTS_CAN_LIKE, CanLikeMeta.class, "goods_id", goods_id);
    }

    public ActionMessage productsDoLike(String goods_id) throws HttpException, ApiRequestException {
        return post(Path.PRODUCTS_DO_LIKE, ActionMessage.class, "goods_id", goods_id);
    }

    public ActionMessage postReview(PostReviewMeta post_review_meta) throws HttpException, ApiRequestException {
        return post(Path.POST_REVIEW, ActionMessage.class, "post_review_meta", post_review_meta);
    }

    public ReviewMetas getReviews(int firstPageIndex, int countPerPage) throws HttpException, ApiRequestException {
        return get(Path.REVIEWS, ReviewMetas.class, "firstPageIndex", firstPageIndex, "countPerPage", countPerPage);
    }

    public ActionMessage acceptInOrder(String order_id, String service_time) throws HttpException, ApiRequestException {
        return post(Path.ACCEPT_IN_ORDER, ActionMessage.class, "order_id", order_id, "service_time", service_time);
    }

    public ActionMessage deleteReview(String review_id) throws HttpException, ApiRequestException {
        return post(Path.DELETE_REVIEW, ActionMessage.class, "review_id", review_id);
    }

    public AddressDetailMetas listAddress() throws HttpException, ApiRequestException {
        // No pairs of its own; only the session pairs are sent.
        return get(Path.ADDRESS, AddressDetailMetas.class);
    }

    public ActionMessage createAddress(AddressDetailMeta post_address_meta) throws HttpException, ApiRequestException {
        return post(Path.CREATE_ADDRESS, ActionMessage.class, "post_address_meta", post_address_meta);
    }

    public ActionMessage modifyAddress(AddressDetailMeta address_modify_meta) throws HttpException, ApiRequestException {
        return post(Path.MODIFY_ADDRESS, ActionMessage.class, "address_modify_meta", address_modify_meta);
    }

    public ActionMessage deleteAddress(String address_id) throws HttpException, ApiRequestException {
        return post(Path.DELETE_ADDRESS, ActionMessage.class, "address_id", address_id);
    }

    public ActionMessage setDefaultAddress(String address_id) throws HttpException, ApiRequestException {
        return post(Path.SET_DEFAULT_ADDRESS, ActionMessage.class, "address_id", address_id);
    }

    public AddressAreaMetas getAddressAreas(String defaultCountryId) throws HttpException, ApiRequestException {
        return get(Path.ADDRESS_AREAS, AddressAreaMetas.class, "defaultCountryId", defaultCountryId);
    }

    public ProductMetas getFavors(int page, int pageSize) throws HttpException, ApiRequestException {
        return get(Path.FAVORS, ProductMetas.class, "page", page, "pageSize", pageSize);
    }

    public ThemeApp getTheme(String themeId) throws HttpException, ApiRequestException {
        return get(Path.THEME, ThemeApp.class, "themeId", themeId);
    }

    public String addProviderCalls(String providerId, String appVersion) throws HttpException, ApiRequestException {
        // String.class makes parse return the raw body without any JSON parsing.
        return post(Path.ADD_PROVIDER_CALLS, String.class, "providerId", providerId, "appVersion", appVersion);
    }

    public ProductMetas listRecommendedProducts(String themeId, String lang, String appId) throws HttpException, ApiRequestException {
        return get(Path.RECOMMENDED_PRODUCTS, ProductMetas.class, "themeId", themeId, "lang", lang, "appId", appId);
    }

    public ServiceCategoryMetas listCategories(String themeId, int depth, String lang) throws HttpException, ApiRequestException {
        return get(Path.CATEGORIES, ServiceCategoryMetas.class, "themeId", themeId, "depth", depth, "lang", lang);
    }

    public ServiceCategoryRespMeta getCategory(String categoryId) throws HttpException, ApiRequestException {
        return get(Path.CATEGORY, ServiceCategoryRespMeta.class, "categoryId", categoryId);
    }

    public ProviderRespMeta getProvider(String themeId, String id) throws HttpException, ApiRequestException {
        // Overloads getProvider(String) on the same Path.PROVIDER with a different parameter set.
        return get(Path.PROVIDER, ProviderRespMeta.class, "themeId", themeId, "id", id);
    }

    public ServiceCategoryMetas listProviderCategories(String providerId, String lang) throws HttpException, ApiRequestException {
        return get(Path.PROVIDER_CATEGORIES, ServiceCategoryMetas.class, "providerId", providerId, "lang", lang);
    }

    public ProductMetas listProviderProducts(String providerId, String themeId, int firstPageIndex, int countPerPage, String key, int order) throws HttpException, ApiRequestException {
        return get(Path.PROVIDER_PRODUCTS, ProductMetas.class, "providerId", providerId, "themeId", themeId, "firstPageIndex", firstPageIndex, "countPerPage", countPerPage, "key", key, "order", order);
    }

    public ProviderMetas listProviders(String keyCatId, String keyAreaId, String themeId, int firstPageIndex, int countPerPage, String key, int order, String x, String y) throws HttpException, ApiRequestException {
        return get(Path.PROVIDERS, ProviderMetas.class, "keyCatId", keyCatId, "keyAreaId", keyAreaId, "themeId", themeId, "firstPageIndex", firstPageIndex, "countPerPage", countPerPage, "key", key, "order", order, "x", x, "y", y);
    }

    public ProductRespMeta getProduct(String themeId, String id) throws HttpException, ApiRequestException {
        return get(Path.PRODUCT, ProductRespMeta.class, "themeId", themeId, "id", id);
    }

    public ProductMetas listProducts(String themeId, String value, int firstPageIndex, int countPerPage, String key, int order, String providerId) throws HttpException, ApiRequestException {
        return get(Path.PRODUCTS, ProductMetas.class, "themeId", themeId, "value", value, "firstPageIndex", firstPageIndex, "countPerPage", countPerPage, "key", key, "order", order, "providerId", providerId);
    }

    public ReviewMetas listProductReviews(String productId, int firstPageIndex, int countPerPage, String themeId, int order, String comment) throws HttpException, ApiRequestException {
        return get(Path.PRODUCT_REVIEWS, ReviewMetas.class, "productId", productId, "firstPageIndex", firstPageIndex, "countPerPage", countPerPage, "themeId", themeId, "order", order, "comment", comment);
    }

    public ReviewMetas listReviews(String keyCatId, String themeId, int firstPageIndex, int countPerPage, String key, int order, String providerId) throws HttpException, ApiRequestException {
        return get(Path.REVIEWS, ReviewMetas.class, "keyCatId", keyCatId, "themeId", themeId, "firstPageIndex", firstPageIndex, "countPerPage", countPerPage, "key", key, "order", order, "providerId", providerId);
    }

    public SpCatList loadSpCatList(LoadPolicy policy) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // No pairs, so with a null cache key the slot key is the hash of an empty list: "[]"
        // hashes to 2914, giving the key "b62" on every call.
        return load(policy, Path.SP_CAT_LIST, SpCatList.class, null);
    }

    public ActionMessage likeSpItem(String id) throws HttpException, ApiRequestException {
        return post(Path.LIKE_SP_ITEM, ActionMessage.class, "id", id);
    }

    public ActionMessage unlikeSpItem(String id) throws HttpException, ApiRequestException {
        return post(Path.UNLIKE_SP_ITEM, ActionMessage.class, "id", id);
    }

    public StreetMeta loadStreet(String streetId, String next, String city, String parent, LoadPolicy policy, ItemsQuery itemsQuery, boolean sell) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // sell is always sent; a null next, city or parent is left out.
        return load(policy, Path.STREET, StreetMeta.class, null, "streetId", streetId, "next", next, "city", city, "parent", parent, "itemsQuery", itemsQuery, "sell", sell);
    }

    public ItemTypeMetas loadUserActivities(String userId, String activityType, long longNext, int pageSize) throws HttpException, ApiRequestException {
        // longNext and pageSize are primitives and always sent, 0 included.
        return get(Path.USER_ACTIVITIES, ItemTypeMetas.class, "userId", userId, "activityType", activityType, "longNext", longNext, "pageSize", pageSize);
    }

    public VoUserFeeds getUserFeeds(String next, LoadPolicy policy, ItemsQuery itemsQuery) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // With no fixed key, each next value (and a missing one) has its own hashed slot.
        return load(policy, Path.USER_FEEDS, VoUserFeeds.class, null, "next", next, "itemsQuery", itemsQuery);
    }

    public ActionMessage follow(String id, String type) throws HttpException, ApiRequestException {
        return post(Path.FOLLOW, ActionMessage.class, "id", id, "type", type);
    }

    public ActionMessage unFollow(String id, String type) throws HttpException, ApiRequestException {
        return post(Path.UN_FOLLOW, ActionMessage.class, "id", id, "type", type);
    }

    public UserFollowMetaList getUserFollowList(String type, String starType, String next, int size, LoadPolicy policy) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // size is always sent, so it is part of the hashed cache key.
        return load(policy, Path.USER_FOLLOW_LIST, UserFollowMetaList.class, null, "type", type, "starType", starType, "next", next, "size", size);
    }

    public BindUser userBind(String clientId, String phoneNo, String verifyCode, String equipmentToken, String nextStep, String wxToken) throws HttpException, ApiRequestException {
        return post(Path.USER_BIND, BindUser.class, "clientId", clientId, "phoneNo", phoneNo, "verifyCode", verifyCode, "equipmentToken", equipmentToken, "nextStep", nextStep, "wxToken", wxToken);
    }

    public BindUser wxUserBind(String clientId, String phoneNo, String verifyCode, String equipmentToken, String nextStep, String wxToken) throws HttpException, ApiRequestException {
        return post(Path.WX_USER_BIND, BindUser.class, "clientId", clientId, "phoneNo", phoneNo, "verifyCode", verifyCode, "equipmentToken", equipmentToken, "nextStep", nextStep, "wxToken", wxToken);
    }

    public WxAccessToken getWxAccessToken(String appId, String secret, String code, String grant_type) throws HttpException, ApiRequestException {
        // As a GET, all four values are URL-encoded into the query string.
        return get(Path.WX_ACCESS_TOKEN, WxAccessToken.class, "appId", appId, "secret", secret, "code", code, "grant_type", grant_type);
    }

    public WxUserInfo getWxUserInfo(String accessToken, String openid) throws HttpException, ApiRequestException {
        return get(Path.WX_USER_INFO, WxUserInfo.class, "accessToken", accessToken, "openid", openid);
    }

    public Contact contactGet() throws HttpException, ApiRequestException {
        // A POST with no pairs of its own; the answer is parsed as the contact record.
        return post(Path.CONTACT_GET, Contact.class);
    }

    public Contact getContact(String id, LoadPolicy policy) throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        return load(policy, Path.CONTACT, Contact.class, null, "id", id);
    }

    /** A refusal (a non-zero code) is an ApiRequestException with the server's message. */
    public Contact contactUpdate(String tel, String qqno, String wxno) throws HttpException, ApiRequestException {
        // The body is read once and parsed twice: first as ActionMessage to look at the code, then
        // as Contact.
        String json = send(true, Path.CONTACT_UPDATE, pairs("tel", tel, "qqno", qqno, "wxno", wxno));
        ActionMessage answer = parse(json, ActionMessage.class);
        // A null parse result counts as success; only a non-zero code stops the method.
        if (answer != null && answer.getCode() != 0) {
            throw new ApiRequestException(answer.getMessage());
        }
        return parse(json, Contact.class);
    }

    public void updateUserShop(int shopNum) throws HttpException, ApiRequestException {
        // The answer is parsed and dropped. Only a transport failure, a status of 400 or more, or
        // an unparsable body reaches the caller.
        post(Path.UPDATE_USER_SHOP, ActionMessage.class, "shopNum", shopNum);
    }

    public void updateUserScore(VoScore userScore) throws HttpException, ApiRequestException {
        // userScore goes out as one JSON field through text.
        post(Path.UPDATE_USER_SCORE, ActionMessage.class, "userScore", userScore);
    }

    public VoUserSign userSign() throws HttpException, ApiRequestException {
        return post(Path.USER_SIGN, VoUserSign.class);
    }

    public ActionMessage userSignRemind(String remind) throws HttpException, ApiRequestException {
        return post(Path.USER_SIGN_REMIND, ActionMessage.class, "remind", remind);
    }

    public List<UserSignLog> getUserSignLogs(String format) throws HttpException, ApiRequestException {
        // The answer must be a JSON array of sign log entries.
        return getList(Path.USER_SIGN_LOGS, UserSignLog.class, "format", format);
    }

    public VoScore getUserSorce() throws HttpException, ApiRequestException {
        return get(Path.USER_SORCE, VoScore.class);
    }

    public Map<String, String> getUserSignLog(String month) throws HttpException, ApiRequestException {
        // The month pair comes from ApiParams; the raw Map is returned by unchecked conversion.
        return get(Path.USER_SIGN_LOG, Map.class, ApiParams.monthParams(month));
    }

    public VoUserSign userSupplementSign(boolean isMonthRequest, String date, String remind) throws HttpException, ApiRequestException {
        // isMonthRequest is always sent; date and remind only when they are not null.
        return post(Path.USER_SUPPLEMENT_SIGN, VoUserSign.class, "isMonthRequest", isMonthRequest, "date", date, "remind", remind);
    }

    public VoUserSign userSignInfo() throws HttpException, ApiRequestException {
        return get(Path.USER_SIGN_INFO, VoUserSign.class);
    }

    public TokenMeta getTokenInShop() throws HttpException, ApiRequestException {
        return get(Path.TOKEN_IN_SHOP, TokenMeta.class);
    }

    public WalletMeta myWallet() throws HttpException, ApiRequestException {
        return get(Path.MY_WALLET, WalletMeta.class);
    }

    public OrderItemMetas getOrders(String userid, String next, String type) throws HttpException, ApiRequestException {
        return get(Path.ORDERS, OrderItemMetas.class, "userid", userid, "next", next, "type", type);
    }

    public PortalRegion getPortalRegion(String appId) throws HttpException, ApiRequestException {
        return get(Path.PORTAL_REGION, PortalRegion.class, "appId", appId);
    }

    public PortalRegions getPortalRegions(LoadPolicy policy, String appId, String location, String next)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // Regions are cached per appId, location and next combination through the hashed key.
        return load(policy, Path.PORTAL_REGIONS, PortalRegions.class, null, "appId", appId, "location", location,
                "next", next);
    }

    public PortalRegions searchRegions(String appId, String keyword) throws HttpException, ApiRequestException {
        return get(Path.SEARCH_REGIONS, PortalRegions.class, "appId", appId, "keyword", keyword);
    }

    public PortalRegion selectRegion(String regionId) throws HttpException, ApiRequestException {
        // The region pair comes from ApiParams, and the answer is parsed as the region the server
        // returns.
        return post(Path.SELECT_REGION, PortalRegion.class, ApiParams.regionParams(regionId));
    }

    public OrderItemMeta createOrderItem(String clipId, String tag, String title, String desc, String phone,
            String begin, String end) throws HttpException, ApiRequestException {
        return post(Path.CREATE_ORDER_ITEM, OrderItemMeta.class, "clipId", clipId, "tag", tag, "title", title,
                "desc", desc, "phone", phone, "begin", begin, "end", end);
    }

    public MessageLoader.Page getMessages(LoadPolicy policy, String userId, String type, String cursor)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        return load(policy, Path.MESSAGES, MessageLoader.Page.class, null, "userId", userId, "type", type,
                "cursor", cursor);
    }

    public GrabArticleMetas getMyGrabs(LoadPolicy policy, String type, String next) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException {
        return load(policy, Path.MY_GRABS, GrabArticleMetas.class, null, "type", type, "next", next);
    }

    /**
     * Key/value pairs for a request: scalars as text, anything else (beans, lists, maps) as JSON.
     * Null values are left out.
     */
    static List<NameValuePair> pairs(Object... keyValues) {
        // Keys sit at even indexes and values at odd ones. A trailing key with no value is
        // skipped, e.g. ("a", 1, "b") gives the single pair a=1.
        List<NameValuePair> list = new ArrayList<NameValuePair>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            // Dropping nulls lets callers pass optional arguments straight through. A key that is
            // not a String fails the cast below with ClassCastException.
            if (value != null) {
                list.add(new BasicNameValuePair((String) keyValues[i], text(value)));
            }
        }
        return list;
    }

    static String text(Object value) {
        // Scalars use String.valueOf, so an enum goes out as its toString and the double 2.0 as
        // "2.0". Everything else becomes JSON text.
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Enum) {
            return String.valueOf(value);
        }
        try {
            return JsonSerializer.toJson(value);
        } catch (Exception e) {
            // This exception is unchecked, so it escapes the HttpException and ApiRequestException
            // of get and post and reaches the caller unchanged.
            throw new IllegalArgumentException("cannot send " + value.getClass().getName(), e);
        }
    }

    static boolean ok(ActionMessage message) {
        // Code 0 is success; a null message counts as failure.
        return message != null && message.getCode() == 0;
    }

    <T> T get(String path, Class<T> type, Object... keyValues) throws HttpException, ApiRequestException {
        // GET puts the encoded pairs in the URL query, while post writes them as the form body.
        // All four overloads parse the whole body into type.
        return parse(send(false, path, pairs(keyValues)), type);
    }

    <T> T get(String path, Class<T> type, List<NameValuePair> params) throws HttpException, ApiRequestException {
        return parse(send(false, path, params), type);
    }

    <T> T post(String path, Class<T> type, Object... keyValues) throws HttpException, ApiRequestException {
        return parse(send(true, path, pairs(keyValues)), type);
    }

    <T> T post(String path, Class<T> type, List<NameValuePair> params) throws HttpException, ApiRequestException {
        return parse(send(true, path, params), type);
    }

    <T> List<T> getList(String path, Class<T> type, Object... keyValues) throws HttpException, ApiRequestException {
        // Only GET has a list form here; no list-returning POST helper exists in this class.
        return parseList(send(false, path, pairs(keyValues)), type);
    }

    /**
     * A GET that follows the policy: LOCAL answers only from the cache (null when nothing is
     * cached), LOCAL_FIRST asks the server only when nothing is cached, REMOTE_FIRST falls back to
     * the cache when the network is down, and every answer from the server except under
     * REMOTE_ONLY replaces the cached one. The cache key is cacheKey, or the request's own
     * parameters when it is null.
     */
    <T> T load(LoadPolicy policy, String path, Class<T> type, String cacheKey, Object... keyValues)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        // A null answer comes only from a LOCAL miss in loadJson and becomes null here instead of
        // a parse error.
        String json = loadJson(policy, path, cacheKey, pairs(keyValues));
        return json == null ? null : parse(json, type);
    }

    <T> List<T> loadList(LoadPolicy policy, String path, Class<T> type, String cacheKey, Object... keyValues)
            throws HttpException, ApiRequestException, ApiNetworkException, IOException {
        String json = loadJson(policy, path, cacheKey, pairs(keyValues));
        return json == null ? null : parseList(json, type);
    }

    String loadJson(LoadPolicy policy, String path, String cacheKey, List<NameValuePair> params)
            throws HttpException, ApiRequestException, ApiNetworkException {
        // The fallback key hashes only the request's own pairs, not the session pairs send adds
        // later, so a change of token or session does not change the key. Pair order matters: the
        // same pairs in another order give another key.
        String key = cacheKey != null ? cacheKey : Integer.toHexString(params.toString().hashCode());
        String cached = null;
        // REMOTE and REMOTE_ONLY skip the cache read, so cached stays null for them and the
        // offline branch below throws.
        if (policy != LoadPolicy.REMOTE && policy != LoadPolicy.REMOTE_ONLY) {
            cached = cached(path, key);
            // LOCAL returns even a null cached value without touching the network; LOCAL_FIRST
            // returns only a hit.
            if (policy == LoadPolicy.LOCAL || (cached != null && policy == LoadPolicy.LOCAL_FIRST)) {
                return cached;
            }
        }
        // Checked before sending, so an offline device fails with ApiNetworkException rather than
        // attempting the connection.
        if (!systemManagers.isNetworkAvailable()) {
            // Only REMOTE_FIRST falls back here. LOCAL_FIRST reaches this point only when its
            // cache was empty.
            if (cached != null && policy == LoadPolicy.REMOTE_FIRST) {
                return cached;
            }
            throw new ApiNetworkException("network unusable: " + path);
        }
        String json = send(false, path, params);
        // REMOTE_ONLY answers bypass the cache in both directions.
        if (policy != LoadPolicy.REMOTE_ONLY) {
            try {
                listCache.saveWithKeys(cacheName(path), json, appId, key, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    String cached(String path, String key) {
        try {
            // The slot is addressed by the path's cache name, the appId field and key; the last
            // argument is always null here.
            String json = listCache.loadWithKeys(cacheName(path), appId, key, null);
            // Blank text and read errors both count as a miss, so callers cannot tell an empty
            // slot from an unreadable one.
            return StringUtils.isBlank(json) ? null : json;
        } catch (IOException e) {
            return null;
        }
    }

    <T> List<T> cachedList(String path, String key, Class<T> type) {
        // A local read only: a slot whose text is not a JSON array of type gives null rather than
        // throwing, the same as an empty slot.
        String json = cached(path, key);
        try {
            return json == null ? null : parseList(json, type);
        } catch (ApiRequestException e) {
            return null;
        }
    }

    /**
     * Writes local data under the same key a load of that path reads.
     */
    void store(String path, String key, Object data) {
        // Any failure, serialization included, is printed and swallowed, so the save methods never
        // throw to their callers.
        try {
            listCache.saveWithKeys(cacheName(path), JsonSerializer.toJson(data), appId, key, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static String cacheName(String path) {
        // Drops the first character (the leading slash) and turns the remaining slashes into
        // underscores, e.g. "/sp/items" becomes "sp_items". An empty path throws
        // StringIndexOutOfBoundsException.
        return path.substring(1).replace('/', '_');
    }

    <T> T parse(String json, Class<T> type) throws ApiRequestException {
        // A String answer skips JSON entirely and is returned as the body itself.
        if (type == String.class) {
            return type.cast(json);
        }
        try {
            return JsonUtils.fromJson(json, type);
        } catch (Exception e) {
            // Any parse failure becomes an ApiRequestException naming the expected class, with the
            // cause attached.
            throw new ApiRequestException("unexpected answer for " + type.getSimpleName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    <T> List<T> parseList(String json, Class<T> type) throws ApiRequestException {
        try {
            // The unchecked cast relies on JsonUtils returning elements of type.
            return (List<T>) JsonUtils.parseList(json, type);
        } catch (Exception e) {
            throw new ApiRequestException("unexpected answer for a list of " + type.getSimpleName(), e);
        }
    }

    /**
     * The pairs every request carries besides its own.
     */
    List<NameValuePair> withSession(List<NameValuePair> params) {
        // Copies params so the caller's list is not changed, then appends the session pairs after
        // the request's own. A field of the same name already in params is not replaced, so both
        // pairs go out.
        List<NameValuePair> all = new ArrayList<NameValuePair>(params);
        // blankToNull together with the null filter in pairs leaves a blank token or session value
        // out rather than sending it empty. appId, version and deviceId are dropped the same way
        // when null.
        all.addAll(pairs("appId", appId, "version", version, "deviceId", deviceId, "token", blankToNull(token),
                "sessionKey", blankToNull(sessionKey), "sessionSecret", blankToNull(sessionSecret)));
        return all;
    }

    static String blankToNull(String value) {
        return StringUtils.isBlank(value) ? null : value;
    }

    static String encode(List<NameValuePair> params) throws UnsupportedEncodingException {
        // Pairs are joined with '&' in list order, so the session pairs always follow the
        // request's own.
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : params) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // URLEncoder turns a space into '+', e.g. q="a b" and n=1 give "q=a+b&n=1". URLEncoder
            // rejects a null name or value, and pairs never produces a null value.
            sb.append(URLEncoder.encode(pair.getName(), CHARSET)).append('=')
                    .append(URLEncoder.encode(pair.getValue(), CHARSET));
        }
        return sb.toString();
    }

    /**
     * Sends one request to the API host and returns the answer's body. A failed connection is an
     * HttpException; an error status (400 and up) is an ApiRequestException.
     */
    String send(boolean post, String path, List<NameValuePair> params) throws HttpException,
            ApiRequestException {
        HttpURLConnection conn = null;
        try {
            // Encoded once; the same text serves as the GET query or the POST body.
            String query = encode(withSession(params));
            // For GET the query follows '?' in the URL. For POST the URL is bare and the same text
            // is written as the body below.
            conn = (HttpURLConnection) new URL(host + path + (post ? "" : "?" + query)).openConnection();
            conn.setRequestProperty("User-Agent", userAgent);
            if (post) {
                // setDoOutput must come before getOutputStream, and the body must be fully written
                // before getResponseCode, which completes the exchange.
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(query.getBytes(CHARSET));
                out.close();
            }
            int status = conn.getResponseCode();
            // Statuses under 400 are read from the normal stream, others from the error stream.
            // getErrorStream can return null when there is no body, and the body then stays empty.
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                copy(in, body);
            }
            if (status >= 400) {
                // The server's body is included in the message, so its error text reaches the
                // caller.
                throw new ApiRequestException("HTTP " + status + " " + path + " " + body.toString(CHARSET));
            }
            return body.toString(CHARSET);
        } catch (IOException e) {
            // Every IOException, an UnsupportedEncodingException included, is rethrown as
            // HttpException prefixed with the path.
            throw new HttpException(path + ": " + e.getMessage(), e);
        } finally {
            if (conn != null) {
                // Runs on every path, success or failure, after the body has been read into
                // memory.
                conn.disconnect();
            }
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads in 8 KB chunks until end of stream. The input is always closed and the output
        // never is, so callers handle their own output.
        byte[] buffer = new byte[8192];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }

    void enqueue(Object tag, String path, com.okhttplib.a.e<?> callback, Object... keyValues) {
        // Always a POST; enqueueGet below is the GET form. Both build pairs the same way, so nulls
        // are dropped as in the blocking calls.
        enqueue(true, tag, path, callback, pairs(keyValues));
    }

    void enqueueGet(Object tag, String path, com.okhttplib.a.e<?> callback, Object... keyValues) {
        enqueue(false, tag, path, callback, pairs(keyValues));
    }

    /**
     * Posts in the background and hands the answer, parsed into bean (or a List/Map of them when
     * holder is List.class/Map.class), or the failure to the listener on the main thread.
     */
    void request(Object tag, String path, final Class<?> bean, final Class<?> holder,
            final RequestInterface.RequestListener listener, Object... keyValues) {
        // bean and holder are returned to the callback through parserResultBean and
        // parserResultListOrMap, and the parsed data is passed to listener in onSuccess.
        enqueue(true, tag, path, new com.okhttplib.a.e<Object>() {
            @Override
            public Class parserResultBean() {
                return bean;
            }

            @Override
            public Class parserResultListOrMap() {
                return holder;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object data) {
                listener.onExecuteSuccess(data);
            }

            @Override
            public void onFailure(Throwable error, String message) {
                // A failure that is not an Exception, such as an Error, is wrapped in an
                // ApiRequestException carrying the message, because the listener accepts only
                // Exceptions.
                listener.onExecuteFail(error instanceof Exception ? (Exception) error
                        : new ApiRequestException(message));
            }
        }, pairs(keyValues));
    }

    void enqueue(boolean post, Object tag, String path, com.okhttplib.a.e<?> callback,
            List<NameValuePair> params) {
        // Uses the same host, path, User-Agent and session pairs as send. Here the pairs go to the
        // builder as plain name and value strings, not through encode, and the choice between GET
        // and POST is made only below.
        a_2.Builder info = new a_2.Builder().setUrl(host + path).addHead("User-Agent", userAgent);
        for (NameValuePair pair : withSession(params)) {
            info.addParam(pair.getName(), pair.getValue());
        }
        if (post) {
            // tag is passed to getDefault before the call is queued; the callback receives the
            // outcome.
            b_2.getDefault(tag).doPostAsync(info.build(), callback);
        } else {
            b_2.getDefault(tag).doGetAsync(info.build(), callback);
        }
    }
}
