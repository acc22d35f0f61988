/*
 * Keeps the signed-in User and wraps UserRequestHelper calls for profile, account binding, contact
 * details, sign-in records, scores, wallet and push registration. queryUser and the bind methods
 * set the current user. They build a User from the returned VoUserMe and store its id in
 * AppSettings, and when the user has an IM token they connect through RongCloudWrapper with
 * callbacks that do nothing. After a successful bind that carries a new token, handleTokenChanged
 * first fetches app_key and salt into the API helper and then submits push client ids, in that
 * order. Most other methods return the API result unchanged.
 */
package com.dormevio.zhiyue.android.model.manager;

import android.net.Uri;

import com.dormevio.zhiyue.android.AppConfig;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.BindUser;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserMe;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.WalletMeta;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.model.meta.user.Contact;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.model.meta.user.WxAccessToken;
import com.dormevio.zhiyue.android.model.meta.user.WxUserInfo;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DeviceUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.AppSettings;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;

import io.rong.imlib.RongIMClient.ConnectCallback;
import io.rong.imlib.RongIMClient.ErrorCode;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * 管理关于User的接口
 *
 */
public class UserManager {
    /**
     * Receives the current user's id whenever the user is replaced.
     */
    AppSettings userSettings;
    /**
     * Gets its navigation clips from queryUser.
     */
    AppClipManager appClipManager;
    UserRequestHelper zhiyueApi;
    // 当前用户
    User user;
    
    /**
     * Only read and written through its getter and setter here.
     */
    String weiXinToken;
    
    /**
     * Taken by queryUser and getUser around the user field.
     */
    ReentrantReadWriteLock userLocker = new ReentrantReadWriteLock();
    /**
     * Taken by setUser and getVendors.
     */
    ReentrantReadWriteLock vendorLocker = new ReentrantReadWriteLock();
    
    public UserManager(AppSettings userSettings, AppClipManager appClipManager, UserRequestHelper zhiyueApi) {
        this.userSettings = userSettings;
        this.appClipManager = appClipManager;
        // Starts empty so the first contactGet goes to the API.
        this.contact = null;
        this.zhiyueApi = zhiyueApi;
    }
    
    /**
     * Looks up any user without changing the current one. On success it refreshes the IM user-info
     * cache with the name and an avatar URL sized to the avatar dimensions, then returns a new
     * User, or null when the reply is null.
     */
    public User getUser(String userId, LoadPolicy localFirst) throws ApiRequestException, HttpException, ApiNetworkException, IOException {
        VoUserMe me = zhiyueApi.getUserMe(userId, localFirst);
        
        if (me != null)
            RongCloudWrapper.refreshUserInfoCache(userId,
                    me.getName(),
                    Uri.parse(ApiConfig.getImageUrl(me.getAvatar(), ImageLoader.ImageSize.avatarWidth,
                            ImageLoader.ImageSize.avatarHeight)));
        
        return me != null ? new User(me) : null;
    }
    
    /**
     * The write lock is taken only after queryMe returns, so it is not held during the network
     * call.
     */
    public User queryUser(LoadPolicy policy, boolean isNotPublic, boolean alwaysShowVisit) throws HttpException,
            ApiRequestException, ApiNetworkException, IOException {
        try {
            VoUserMe me = zhiyueApi.queryMe(policy);
            userLocker.writeLock().lock();
            // A null reply leaves the previous user in place, and that user is returned.
            if (me != null) {
                user = new User(me);
                userSettings.setUserId(user.getId());
                // A reply without navigation keeps the current app clips.
                if (me.getNavi() != null)
                    appClipManager.setAppClips(new ClipMetaList(me.getNavi(), isNotPublic, alwaysShowVisit));
                // Connection results are ignored because every callback body is empty.
                if (StringUtils.isNotBlank(user.getImToken()))
                    RongCloudWrapper.connect(user.getImToken(), user, new ConnectCallback() {
                        @Override
                        public void onTokenIncorrect() {
                        }
                        
                        @Override
                        public void onSuccess(String userId) {
                        }
                        
                        @Override
                        public void onError(ErrorCode errorCode) {
                        }
                        
                    });
            }
            
            return user;
        } finally {
            // If queryMe throws, the lock was never taken, so it is only released when this thread
            // actually holds it.
            if (userLocker.isWriteLockedByCurrentThread()) {
                userLocker.writeLock().unlock();
            }
        }
    }
    
    /**
     * A null user is ignored, keeping the current one.
     */
    public void setUser(User user) {
        try {
            vendorLocker.writeLock().lock();
            if (user != null) {
                this.user = user;
                userSettings.setUserId(user.getId());
            }
        } finally {
            vendorLocker.writeLock().unlock();
        }
    }
    
    public User getUser() {
        try {
            userLocker.readLock().lock();
            return user;
        } finally {
            userLocker.readLock().unlock();
        }
    }
    
    /**
     * Null when no user is set.
     */
    public String getUserId() {
        User user = getUser();
        return user != null ? user.getId() : null;
    }
    
    /**
     * Null when no user is set.
     */
    public Vendors getVendors() {
        try {
            vendorLocker.readLock().lock();
            return user != null ? user.getVendors() : null;
        } finally {
            vendorLocker.readLock().unlock();
        }
    }
    
    public BindUser userBind(String clientId, String phoneNo, String verifyCode, String equipmentToken, String nextStep) throws HttpException,
            ApiRequestException {
        BindUser bindUser = zhiyueApi.userBind(clientId, phoneNo, verifyCode, equipmentToken, nextStep, equipmentToken);
        
        // When the server still needs a phone binding, no local state changes and the reply is
        // handed back for the caller to continue.
        if (bindUser != null && !bindUser.isNeedBindPhone()) {
            VoUserMe me = bindUser.getMe();
            if (me != null) setUser(new User(me));
            
            // The new token is stored on the helper first, and then handleTokenChanged runs its
            // follow-up calls.
            if (StringUtils.isNotBlank(bindUser.getToken())) {
                zhiyueApi.setNewToken(bindUser.getToken());
                handleTokenChanged();
            }
            // This reads the user field, which may still be an earlier user if the reply had no
            // me.
            if (user != null && StringUtils.isNotBlank(user.getImToken()))
                RongCloudWrapper.connect(user.getImToken(), user, new ConnectCallback() {
                    @Override
                    public void onTokenIncorrect() {
                    }
                    
                    @Override
                    public void onSuccess(String userId) {
                    }
                    
                    @Override
                    public void onError(ErrorCode errorCode) {
                    }
                    
                });
        }
        
        return bindUser;
    }
    
    /**
     * Unlike userBind, the token and IM steps run only when the reply includes me.
     */
    public BindUser wxuserBind(String clientId, String phoneNo, String verifyCode, String equipmentToken,
            String nextStep, String wxToken) throws HttpException,
            ApiRequestException {
        BindUser bindUser = zhiyueApi.wxUserBind(clientId, phoneNo, verifyCode, equipmentToken, nextStep, wxToken);
        
        if (bindUser != null && !bindUser.isNeedBindPhone()) {
            VoUserMe me = bindUser.getMe();
            
            if (me != null) {
                setUser(new User(me));
                
                if (StringUtils.isNotBlank(bindUser.getToken())) {
                    zhiyueApi.setNewToken(bindUser.getToken());
                    handleTokenChanged();
                }
                // user is non-null here because setUser was just called with a non-null User.
                if (StringUtils.isNotBlank(user.getImToken()))
                    RongCloudWrapper.connect(user.getImToken(), user, new ConnectCallback() {
                        @Override
                        public void onTokenIncorrect() {
                        }
                        
                        @Override
                        public void onSuccess(String userId) {
                        }
                        
                        @Override
                        public void onError(ErrorCode errorCode) {
                        }
                        
                    });
            }
        }
        
        return bindUser;
    }
    
    public WxAccessToken getWxAccessToken(String appId, String secret, String code, String grant_type)
            throws HttpException,
            ApiRequestException {
        
        return zhiyueApi.getWxAccessToken(appId, secret, code, grant_type);
    }
    
    public WxUserInfo getWxUserInfo(String accessToken, String openid) throws HttpException,
            ApiRequestException {
        
        return zhiyueApi.getWxUserInfo(accessToken, openid);
    }
    
    /**
     * 临时存储数据
     */
    Contact contact;
    
    /**
     * 用户联系方式
     * 
     * @throws HttpException
     * @throws ApiRequestException
     * @throws IOException 
     * @throws ApiNetworkException 
     */
    public Contact contactGet() throws HttpException, ApiRequestException, IOException, ApiNetworkException {
        // A contact saved by contactUpdate is returned first. Otherwise a logged-in user's contact
        // is read LOCAL_FIRST by id, and with no user the contactGet endpoint is used. Neither
        // read is cached here.
        if (contact != null) {
            return contact;
        } else {
            if (user == null) {
                return zhiyueApi.contactGet();
            } else {
                return zhiyueApi.getContact(user.getId(), LoadPolicy.LOCAL_FIRST);
            }
        }
    }
    
    /**
     * 更改用户联系方式
     * 
     * @throws HttpException 
     * @throws ApiRequestException
     * @throws IOException 
     * @throws ApiNetworkException 
     * @throws ApiException 
     */
    public Contact contactUpdate(String tel, String qqno, String wxno) throws HttpException, ApiRequestException, IOException, ApiNetworkException, ApiException {
        // The reply is stored even when it is null, in which case contactGet goes back to the API.
        contact = zhiyueApi.contactUpdate(tel, qqno, wxno);
        return contact;
    }
    
    /**
     * 更新用户 shop 数据
     */
    public void updateUserShop(int shopNum) {
    	// Any exception is swallowed, including the one thrown when getUser returns null. The
    	// local shop value is set only after the API call returns.
    	try {
        	zhiyueApi.updateUserShop(shopNum);
        	getUser().setShop(shopNum);
    	}catch(Exception e) {
    		
    	}
    }
   
    /**
     * 更新用户合格分
     * 
     */
    public void updateUserScore(VoScore userScore) {
    	// Same pattern as updateUserShop: the local score changes only after the API call
    	// succeeds, and all exceptions are dropped.
    	try {
        	zhiyueApi.updateUserScore(userScore);
        	getUser().setScore(userScore);
    	}catch(Exception e) {
    		
    	}
    }
    
 
    
    public String getWeiXinToken() {
		return weiXinToken;
	}

	public void setWeiXinToken(String weiXinToken) {
		this.weiXinToken = weiXinToken;
	}
	
	public VoUserSign userSign() throws ApiRequestException, HttpException {
		return zhiyueApi.userSign();
	}
	
	public ActionMessage userSignRemind(String remind) throws ApiRequestException, HttpException {
		return zhiyueApi.userSignRemind(remind);
	}

	public List<UserSignLog> getUserSignLogs(String format) throws ApiRequestException, HttpException {
		return zhiyueApi.getUserSignLogs(format);
	}
	
	public VoScore getUserSorce() throws ApiRequestException, HttpException {
		return zhiyueApi.getUserSorce();
	}
	
	public Map<String, String> getUserSignLog(String month) throws ApiRequestException, HttpException{
		return zhiyueApi.getUserSignLog(month);
	}
	
	public VoUserSign userSupplementSign(boolean isMonthRequest, String date, String remind) throws ApiRequestException, HttpException{
		return zhiyueApi.userSupplementSign(isMonthRequest, date, remind);
	}
	
	public VoUserSign userSignInfo() throws ApiRequestException, HttpException{
		return zhiyueApi.userSignInfo();
	}
    
    /**
     * Always returns true when no exception is thrown; the TokenMeta from getTokenInShop is not
     * checked, and exceptions from either call propagate.
     */
    public boolean handleTokenChanged() throws HttpException, ApiRequestException {
        getTokenInShop(); // 获取client
        postPushCid(); // 提交token
        
        return true;
    }
    
    // 获取client
    public TokenMeta getTokenInShop() throws HttpException, ApiRequestException {
        TokenMeta tokenMeta = zhiyueApi.getTokenInShop();
        
        // A null reply, a non-zero code or missing data returns early with no settings changed.
        if (tokenMeta == null || tokenMeta.getCode() != 0 || tokenMeta.getData() == null) {
            return tokenMeta;
        }
        
        // 设置 app_key 和 salt
        if (StringUtils.isNotBlank(tokenMeta.getData().getApp_key())
                && StringUtils.isNotBlank(tokenMeta.getData().getSalt())) {
            zhiyueApi.setAppKey(tokenMeta.getData().getApp_key());
            zhiyueApi.setSalt(tokenMeta.getData().getSalt());
        }
        
        return tokenMeta;
    }
    
    // 提交cid
    public void postPushCid() throws HttpException, ApiRequestException {

        ZhiyueApplication app = ZhiyueApplication.getInstance();
    	AppConfig config = app.getConfig();
    	// Empty defaults fail the isNotBlank checks, so without a config only the last branch can
    	// run.
    	String miAppId = "";
    	String miAppKey = "";
    	String huaweiAppId = "";
    	if (config != null) {
    		miAppId = config.getMiAppId();
    		miAppKey = config.getMiAppKey();
    		huaweiAppId = config.getHuaweiKey();
    	}
        
        String cid = null;
        // 小米厂商提交cid
        if (DeviceUtils.isXiaomi() && StringUtils.isNotBlank(miAppId) && StringUtils.isNotBlank(miAppKey)) {
            cid = app.getUserSettings().getMiCid();
            if (StringUtils.isNotBlank(cid)) {
                zhiyueApi.commitToken(cid, "2");
            }
        
        } else if (DeviceUtils.isHuawei() && StringUtils.isNotBlank(huaweiAppId)) {
            cid = app.getUserSettings().getHuaweiPushToken();
            if (StringUtils.isNotBlank(cid)) {
                zhiyueApi.commitToken(cid, "3");
            }
        
        } else {        
            // Sends up to three ids under the types "", "1" and "4", skipping blank ones. HashMap
            // order is unspecified, so the send order is not fixed; if only the JPush cid is set,
            // a single commitToken(jpCid, "4") is made.
            String ddid = app.getUserSettings().getClientId();
            String huaweiCid = app.getUserSettings().getHuaweiPushToken();
            String jpCid = app.getUserSettings().getJpushCid();
            Map<String, String> commitCids = new HashMap<String, String>();
            commitCids.put("", ddid);
            commitCids.put("1", huaweiCid);
            commitCids.put("4", jpCid);
            for (Map.Entry<String, String> entry : commitCids.entrySet()) {
                String type = entry.getKey();
                String tdid = entry.getValue();
                if (StringUtils.isNotBlank(tdid)) {
                    Logger.d(UserManager.class.getSimpleName(), "is do commit " + type + " token");
                    zhiyueApi.commitToken(tdid, type);
                }
            }
        }
    }
    
    /**
     * 获取用户钱包信息
     * @return
     * @throws HttpException
	 * @throws ApiRequestException 
     */
    public WalletMeta myWallet() throws HttpException, ApiRequestException {
    	return zhiyueApi.myWallet();
    }
}
