/*
 * Caches withdrawal records per status and passes account, bank-card, SMS and withdrawal calls
 * straight to the API. The cache is a TreeMap keyed by the status as a string, so status 2 is
 * stored under "2". loadNew serves a non-empty cached entry or fetches the first page. loadMore
 * appends the next page to the cached entry. Only those two methods and the clear methods touch
 * the cache.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.VoActionResult;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import com.okhttplib.a.e;

import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.apache.http.HttpException;

/**
 * 订单账户 Manager
 */
public class OrderAccountManager {

	final UserRequestHelper api;

	ReentrantReadWriteLock rwLocker = new ReentrantReadWriteLock();

	/**
	 * One paged record object per status string. Empty responses are never stored.
	 */
	TreeMap<String, OrderWithdrawMetas> data;

	public OrderAccountManager(UserRequestHelper api) {
		super();

		this.api = api;

		this.data = new TreeMap<String, OrderWithdrawMetas>();
	}

	public void clear() {
		rwLocker.writeLock().lock();
		if (data != null && data.size() > 0) {
			data.clear();
		}
		rwLocker.writeLock().unlock();
	}

	/**
	 * Empties the cached entry but keeps its key. The next loadNew then refetches because size is
	 * 0, while loadMore still finds the object non-null.
	 */
	public void clear(int status) {
		rwLocker.writeLock().lock();
		// getItems takes the read lock while this thread holds the write lock;
		// ReentrantReadWriteLock allows the write-lock holder to do that.
		OrderWithdrawMetas currentDataObj = getItems(status);
		if (currentDataObj != null && currentDataObj.getItems() != null) {
			currentDataObj.clear();
		}
		rwLocker.writeLock().unlock();
	}

	/** 返回当前的全部数据对象，返回的对象为此Manager返回的对象本身，谨慎操作! */
	public OrderWithdrawMetas getItems(int status) {
		try {
			rwLocker.readLock().lock();
			return data.get(status + "");
		} finally {
			rwLocker.readLock().unlock();
		}
	}

	/** 加载NEW */
	public OrderWithdrawMetas loadNew(String userId, int status, String lastCursor) throws HttpException, ApiRequestException {
		OrderWithdrawMetas newData = getItems(status);
		if (newData != null && newData.size() > 0) {
			// 如果发现已经有数据了，直接重用，不发送网络请求
		} else {
			// 没有新内容，发送网络请求
			newData = api.getWithdrawRecords(userId, status, "0", lastCursor);

			// 把新数据写入data
			try {
				rwLocker.writeLock().lock();

				if (newData != null && newData.size() > 0) {
					data.put(status + "", newData);
				}
			} finally {
				rwLocker.writeLock().unlock();
			}
		}

		return newData;
	}

	/** LoadMore */
	public int loadMore(String userId, int status, String lastCursor) throws HttpException, ApiRequestException {
		OrderWithdrawMetas currentDataObj = getItems(status);
		if (currentDataObj == null) {
			// 如果发现没有新数据，发送网络请求
			loadNew(userId, status, lastCursor);
			// Read again after loadNew, because an empty response is not stored and the entry may
			// still be missing.
			currentDataObj = getItems(status);
			return currentDataObj == null ? 0 : currentDataObj.size();
		} else if (currentDataObj.getLongNext() > 0) {
			// 如果还有更多，发送网络请求，请求更多
			OrderWithdrawMetas newData = api.getWithdrawRecords(userId, status, currentDataObj.getNext(), lastCursor);
			try {
				// 把新数据写入data
				rwLocker.writeLock().lock();
				// Read again under the write lock to get the entry as stored now.
				currentDataObj = getItems(status);
				// Only a non-empty page is appended and moves the cursor. An empty page leaves the
				// cursor where it was.
				if (newData != null && newData.size() > 0) {
					currentDataObj.getItems().addAll(newData.getItems());
					currentDataObj.setNext(newData.getNext());
				}

				// Reports only how many items this page returned; a null response counts as
				// zero.
				return newData == null ? 0 : newData.getItems().size();
			} finally {
				rwLocker.writeLock().unlock();
			}
		} else {
			// 已经没有更多了
			return 0;
		}
	}

	/** 账户信息 */
	public AccountInfoMeta accountInfo(String uid) throws HttpException, ApiRequestException {
		AccountInfoMeta info = api.accountInfo(uid);
		return info;
	}

	/** 设置账户 */
	public AccountInfoMeta accountSet(String realName, String cardNumber, String phoneNumber, String phoneNumberAuth,
			String vendor, String city, String defaultBankCode) throws HttpException, ApiRequestException {
		AccountInfoMeta info = api.accountSet(realName, cardNumber, phoneNumber, phoneNumberAuth, vendor, city, defaultBankCode);
		return info;
	}

	/** 移除银行卡 */
	public void accountRemoveBankCard(final Object lock, String bankCode, e<VoActionResult> callback) {
		api.accountRemoveBankCard(lock, bankCode, callback);
	}

	/** 提交手机号，请求验证码 */
	public VoSendSmsResult accountSms(String phoneNumber) throws HttpException, ApiRequestException {
		VoSendSmsResult sendSmsResult = api.accountSms(phoneNumber);
		return sendSmsResult;
	}

	/** 账户提现 */
	public AccountInfoMeta withdrawApply(String money, String otherInfo, Float fee, String bankCode) throws HttpException, ApiRequestException {
		// Amount, fee and bank code go to the server as given. The account info it returns is not
		// cached.
		AccountInfoMeta info = api.withdrawApply(money, otherInfo, fee, bankCode);
		return info;
	}

	/** 可提现的银行列表 */
	public List<BankInfoMeta> withdrawBanks() throws HttpException, ApiRequestException {
		List<BankInfoMeta> result = api.withdrawBanks();
		return result;
	}

}
