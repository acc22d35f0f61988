/*
 * Acts as a single entry point for contribution data. It holds one ContribManager per ContribType,
 * plus one message manager and one blocked-user manager, all sharing one API helper. List calls
 * find their manager by the type's ordinal. Query calls also pass a type-specific filter string.
 * Liking and unliking look up the item by id with the static ContribList.get, call likeNegation on
 * it, and keep the MYLIKE list in step. Message and blocked-user calls pass straight through to
 * their managers.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.client.exception.ApiNetworkException;
import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.constant.ApiConstants.LoadPolicy;
import com.dormevio.zhiyue.android.api.constant.ContribConstants.ContribType;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.ContribMessageBvo;
import com.dormevio.zhiyue.android.model.meta.contrib.BlockedUser;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribItem;
import com.dormevio.zhiyue.android.model.meta.contrib.ContribList;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.utils.Logger;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpException;

public class ContribManagers {
	/**
	 * The array is sized to the number of ContribType values and indexed by ordinal. The
	 * constructor fills every slot, so each type always has a manager.
	 */
	ContribManager[] managers = new ContribManager[ContribType.values().length];
	final ContribMessageManager messageManager;
	final ContribUserManagers userManagers;
	UserRequestHelper zhiyueApi;

	public ContribManagers(HtmlParserImpl htmlParserImpl,
			int maxArticleImageWidthPixels, UserRequestHelper api) {
		super();
		this.zhiyueApi = api;
		for (int i = 0; i < managers.length; i++) {
			ContribType t = ContribType.values()[i];
			managers[i] = new ContribManager(t, zhiyueApi, htmlParserImpl,
					maxArticleImageWidthPixels);
		}
		this.messageManager = new ContribMessageManager(zhiyueApi);
		this.userManagers = new ContribUserManagers(zhiyueApi);
	}

	public boolean likeContrib(String contribId) {
		// Returns false without changing anything when the id is not found by the static lookup.
		ContribItem cm = ContribList.get(contribId);
		if (cm == null) {
			return false;
		}
		// Both likeContrib and cancelLikeContrib call likeNegation. They differ only in how they
		// change the MYLIKE list.
		cm.likeNegation();
		ContribList cl = getContribList(ContribType.MYLIKE);
		if (cl != null) {
			// Insert right after the pinned items
			int i = 0;
			for (; i < cl.size(); i++) {
				if (!cl.get(i).isPin()) {
					break;
				}
			}
			cl.add(i, cm);
		}
		return true;
	}

	public boolean cancelLikeContrib(String contribId) {
		ContribItem cm = ContribList.get(contribId);
		if (cm == null) {
			return false;
		}
		cm.likeNegation();
		ContribList cl = getContribList(ContribType.MYLIKE);
		if (cl != null) {
			// This runs only when the MYLIKE list is loaded. Otherwise only the item's own state
			// changes.
			cl.remove(contribId);
		}
		return true;
	}

	public void ifNullThenSet(ContribType sourceType, ContribList contribList) {
		managers[sourceType.ordinal()].ifNullThenSet(contribList);
	}

	public ContribList getContribList(ContribType sourceType) {
		Logger.d("ContribManagers", "getContribList data type = " + sourceType.name());
		return managers[sourceType.ordinal()].getContribList();
	}

	public ContribList queryNewContribList(String userId,
			LoadPolicy loadPolicy, ContribType sourceType, String articleId,
			String itemId) throws HttpException, ApiRequestException,
			ApiNetworkException, IOException {
		Logger.d("ContribManagers", "queryNewContribList data type = " + sourceType.name());
		// The filter string fills the circleId parameter of getNewContribList, so it is sent as
		// the circle id in the query.
		return managers[sourceType.ordinal()].getNewContribList(userId,
				loadPolicy, articleId, itemId, getFilter(sourceType));
	}

	public int queryMoreContribList(String userId, ContribType sourceType,
			String articleId, String itemId) throws HttpException,
			ApiRequestException, ApiNetworkException, IOException {
		Logger.d("ContribManagers", "queryMoreContribList data type = " + sourceType.name());
		return managers[sourceType.ordinal()].getMoreContribList(userId,
				articleId, itemId, getFilter(sourceType));
	}
	
	public List<ContribMessageBvo> getContribMessage() {
		return messageManager.getContribMessage();
	}

	public void removeContribByUser(String userId) {
		// Each manager takes its own write lock in turn, so the removal is not atomic across all
		// types.
		for (ContribManager cmp : managers) {
			cmp.removeContribByUser(userId);
		}
	}

	public void clearContribMessage() {
		this.messageManager.clear();
	}

	public boolean hasMoreContribMessage() {
		return this.messageManager.hasMore();
	}

	public List<ContribMessageBvo> queryNewContribMessage(
			LoadPolicy loadPolicy, String userId, String itemId)
			throws HttpException, ApiRequestException, ApiNetworkException,
			IOException {
		// A null cursor and a null contribVersion make the message manager replace its cached list
		// with the first page.
		return this.messageManager.queryNewContribMessage(loadPolicy, null,
				userId, null, itemId);
	}

	public int queryMoreContribMessage(String loginUserId, String itemId)
			throws ApiNetworkException, IOException, ApiRequestException,
			HttpException {
		return this.messageManager.queryMoreContribMessage(loginUserId, itemId);
	}

	public ActionMessage contribBlock(String userId) throws HttpException,
			ApiRequestException {
		return userManagers.contribBlock(userId);
	}

	public List<BlockedUser> getBlockedUser() {
		return this.userManagers.getBlockedUser();
	}

	public boolean hasMoreBlockedUser() {
		return this.userManagers.hasMore();
	}

	public List<BlockedUser> queryNewBlockedUsers(LoadPolicy loadPolicy,
			String userId) throws HttpException, ApiRequestException,
			ApiNetworkException, IOException {
		return this.userManagers.queryNewBlockedUsers(loadPolicy, userId);
	}

	public int queryMoreBlockedUsers(String userId) throws ApiNetworkException,
			IOException, ApiRequestException, HttpException {
		return this.userManagers.queryMoreBlockedUsers(userId);
	}

	public ActionMessage contribRemoveBlock(String userId)
			throws HttpException, ApiRequestException {
		return this.userManagers.contribRemoveBlock(userId);
	}

	private String getFilter(ContribType sourceType) {
		// MYPARTAKE maps to "2", ACTIVE maps to "1", and every other type keeps "0".
		String filter = "0";
		switch (sourceType) {
		case MYPARTAKE:
			filter = "2";
			break;
		case ACTIVE:
			filter = "1";
			break;
		default:
			break;
		}
		return filter;
	}
}
