/*
 * Builds the ordered name–value pair lists that request code sends as API parameters, with one
 * static factory per request shape. Each factory fixes the parameter names and their order and
 * turns ints, floats and booleans into text. It then hands the values to buildPairs or addPair,
 * and both of these drop any pair whose value is null or empty, so an optional argument left null
 * simply does not appear in the request. A few factories add pairs directly and so keep empty
 * values, and three return null instead of a list when their key argument is null. The factories
 * read no shared state; apart from those null results, each call builds a new ArrayList that the
 * caller owns and may extend.
 */
package com.dormevio.zhiyue.android.api.params;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.model.meta.chatting.Sticker;
import com.dormevio.zhiyue.android.model.meta.order.OrderDeliveryMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ApiParams {

	static String TAG = ApiParams.class.getSimpleName();

	/**
	 * Pairs keep the order type, offset, size, and any of the three that is null or empty is left
	 * out, so typeOffsetSizeParams(null, "0", "20") yields only offset=0 and size=20.
	 */
	public static List<NameValuePair> typeOffsetSizeParams(String type,
			String offset, String size) {
		return buildPairs("type", type, "offset", offset, "size", size);
	}

	public static List<NameValuePair> itemIdParams(String itemId) {
		return buildPairs("itemId", itemId);
	}

	/**
	 * Produces up to three pairs, orderId, payMethodId and type, in that order; a null or empty id
	 * is dropped by buildPairs rather than sent blank.
	 */
	public static List<NameValuePair> orderPayMethodTypeParams(String orderId,
			String payMethodId, String type) {
		return buildPairs("orderId", orderId, "payMethodId", payMethodId,
				"type", type);
	}

	/**
	 * Takes the same three values as orderPayMethodTypeParams and adds a fixed result of "1"
	 * between payMethodId and type. The list order is therefore orderId, payMethodId, result,
	 * type, and result is present even when every argument is null.
	 */
	public static List<NameValuePair> orderPayResultParams(String orderId,
			String payMethodId, String type) {
		return buildPairs("orderId", orderId, "payMethodId", payMethodId,
				"result", "1", "type", type);
	}

	public static List<NameValuePair> payMethodParams(String typeArg,
			String payMethodId) {
		return buildPairs("", typeArg, "payMethodId", payMethodId);
	}

	public static List<NameValuePair> payMethodResultParams(String typeArg,
			String payMethodId) {
		return buildPairs("", typeArg, "payMethodId", payMethodId, "result",
				"1");
	}

	public static List<NameValuePair> itemOffsetParams(String itemId,
			String offset) {
		return buildPairs("itemId", itemId, "offset", offset);
	}

	public static List<NameValuePair> couponOffsetSizeParams(String couponId,
			String offset, String size) {
		return buildPairs("couponId", couponId, "offset", offset, "size", size);
	}

	/**
	 * Each argument travels under the name written just before it in the call: prop goes out as
	 * data and payMethodId as pay. Null or empty arguments are dropped one by one, so a purchase
	 * without codes or pay simply lacks those pairs.
	 */
	public static List<NameValuePair> itemPurchaseParams(String itemId,
			String num, String prop, String pids, String amounts,
			String types, String codes, String payMethodId, String sec) {
		return buildPairs("itemId", itemId, "", num, "data", prop, "pids",
				pids, "amounts", amounts, "types", types, "codes", codes,
				"pay", payMethodId, "sec", sec);
	}

	public static List<NameValuePair> orderIdParams(String orderId) {
		return buildPairs("orderId", orderId);
	}

	public static List<NameValuePair> orderSecParams(String orderId, String sec) {
		return buildPairs("orderId", orderId, "sec", sec);
	}

	/**
	 * Status is passed through as text, so the caller controls its format; a null status leaves
	 * only orderId in the list.
	 */
	public static List<NameValuePair> orderStatusParams(String orderId,
			String status) {
		return buildPairs("orderId", orderId, "status", status);
	}
	
	public static List<NameValuePair> orderReasonParams(String orderId,
			String reson) {
		return buildPairs("orderId", orderId, "reason", reson);
	}

	/**
	 * Adds remark after reason; either of the two is omitted on its own when null or empty,
	 * without affecting the other.
	 */
	public static List<NameValuePair> orderReasonRemarkParams(String orderId,
			String reson, String remark) {
		return buildPairs("orderId", orderId, "reason", reson,"remark",remark);
	}

	/**
	 * The int rate is turned into decimal text, which is never empty, so rate is always sent: 5
	 * becomes "5", and 0 still becomes "0" rather than being dropped like an empty string would
	 * be.
	 */
	public static List<NameValuePair> productReviewParams(String productId,
			String orderId, String review, String images, int rate) {
		return buildPairs("productId", productId, "orderId", orderId, "review",
				review, "images", images, "rate", Integer.valueOf(rate)
						.toString());
	}

	public static List<NameValuePair> productReviewIdParams(String productId,
			String reviewId) {
		return buildPairs("productId", productId, "reviewId", reviewId);
	}

	/**
	 * The boolean only chooses the key for id: true sends productId=id, false sends orderId=id.
	 * The offset follows in both cases and is dropped when null or empty.
	 */
	public static List<NameValuePair> productOrderOffsetParams(String id,
			String offset, boolean productIdIfTrueElseOrderId) {
		return buildPairs(productIdIfTrueElseOrderId ? "productId" : "orderId",
				id, "offset", offset);
	}

	public static List<NameValuePair> nameAddressPhoneParams(String name,
			String address, String phone) {
		return buildPairs("name", name, "address", address, "phone", phone);
	}

	/**
	 * Turns each list element into one pair in list order through addPair, so null or empty
	 * elements are skipped and the result can be shorter than the input. The capacity is sized to
	 * the input; a null list fails at size().
	 */
	public static List<NameValuePair> unkeyedListParams(List<String> unkeyedList) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(
				unkeyedList.size());
		for (int i = 0; i < unkeyedList.size(); ++i) {
			addPair(nvps, "", unkeyedList.get(i));
		}
		return nvps;
	}

	public static List<NameValuePair> productOffParams(String productId,
			String offTime) {
		return buildPairs("productId", productId, "off", offTime);
	}

	public static List<NameValuePair> productIdParams(String productId) {
		return buildPairs("productId", productId);
	}

	/**
	 * The String arguments are dropped when null or empty. The ints are always present: stock and
	 * type as plain decimal text, and deliveryTime and overrideShop through String.valueOf. The
	 * three group ints are clamped, so a positive value is sent as is while zero or a negative
	 * value becomes "0". For example, groupMinAmount of -1 is sent as groupMinAmount=0 and
	 * groupLimit of 3 as groupLimit=3.
	 */
	public static List<NameValuePair> productSaveParams(String productId,
			String itemId, String imageId, String name, String desc,
			String price, String regularPrice, int stock, int type,
			String groupPrice, int groupMaxAmount, int groupMinAmount,
			int groupLimit, String groupStartTime, String groupCloseTime,
			String groupNotice, int deliveryTime, String deliveryArea, int overrideShop) {
		return buildPairs("productId", productId, "itemId", itemId, "imageId",
				imageId, "name", name, "desc", desc, "price", price,
				"regularPrice", regularPrice, "stock", "" + stock, "type", ""
						+ type, "groupPrice", groupPrice, "groupMaxAmount",
				groupMaxAmount > 0 ? "" + groupMaxAmount : "0",
				"groupMinAmount", groupMinAmount > 0 ? "" + groupMinAmount
						: "0", "groupLimit", groupLimit > 0 ? "" + groupLimit
						: "0", "groupStartTime", groupStartTime,
				"groupCloseTime", groupCloseTime, "groupNotice", groupNotice, 
				"deliveryTime", String.valueOf(deliveryTime), "deliveryArea", deliveryArea,
				"overrideShop", String.valueOf(overrideShop));
	}

	public static List<NameValuePair> productDetailParams(String productId) {
		return buildPairs("productId", productId);

	}

	/**
	 * Pin is sent as given, so the caller decides its encoding; null pin leaves only productId.
	 */
	public static List<NameValuePair> productPinParams(String productId,
			String pin) {
		return buildPairs("productId", productId, "pin", pin);

	}

	public static List<NameValuePair> productClipParams(String productId,
			String clipId) {
		return buildPairs("productId", productId, "clipId", clipId);
	}

	public static List<NameValuePair> clipIdParams(String clipId) {
		return buildPairs("clipId", clipId);
	}

	public static List<NameValuePair> productShopParams(String productId) {
		// Adds a fixed shop=1 after productId, so the list holds shop even when productId is null.
		return buildPairs("productId", productId, "shop", "1");
	}

	public static List<NameValuePair> commitmentParams(String commitment) {
		return buildPairs("commitment", commitment);
	}
	
	/**
	 * The reference id is sent under the productId name; null or empty gives an empty list.
	 */
	public static List<NameValuePair> productRefParams(String refId) {
		return buildPairs("productId", refId);
	}

	public static List<NameValuePair> productActionParams(String productId,
			int actionType) {
		// The int action is always present as text, for example 2 becomes action=2.
		return buildPairs("productId", productId, "action", "" + actionType);
	}

	public static List<NameValuePair> commentIdParams(String commentId) {
		return buildPairs("commentId", commentId);
	}

	public static List<NameValuePair> typeParams(String type) {
		return buildPairs("type", type);
	}

	public static List<NameValuePair> itemIntroParams(String itemId,
			String intro) {
		return buildPairs("itemId", itemId, "intro", intro);
	}

	/**
	 * Produces type then targetId, each dropped on its own when null or empty.
	 */
	public static List<NameValuePair> typeTargetParams(String type,
			String targetId) {
		return buildPairs("type", type, "targetId", targetId);
	}

	/**
	 * The pair order differs from the parameter order: password comes before nick, and vcode is
	 * sent under code. targetId and sec follow and are omitted when null or empty.
	 */
	public static List<NameValuePair> phoneRegisterParams(String phone,
			String nick, String password, String vcode, String targetId,
			String sec) {
		return buildPairs("phone", phone, "password", password, "nick", nick,
				"code", vcode, "targetId", targetId, "sec", sec);
	}

	/**
	 * Same layout as phoneRegisterParams with avatar in place of targetId; the avatar value is
	 * passed through untouched.
	 */
	public static List<NameValuePair> phoneAvatarRegisterParams(String phone,
			String nick, String password, String vcode, String avatar,
			String sec) {
		return buildPairs("phone", phone, "password", password, "nick", nick,
				"code", vcode, "avatar", avatar, "sec", sec);
	}

	/**
	 * Matches phoneAvatarRegisterParams without phone, so it yields at most five pairs in the
	 * order password, nick, code, avatar, sec.
	 */
	public static List<NameValuePair> passwordNickAvatarParams(String nick,
			String password, String vcode, String avatar, String sec) {
		return buildPairs("password", password, "nick", nick, "code", vcode,
				"avatar", avatar, "sec", sec);
	}

	public static List<NameValuePair> codeParams(String code) {
		return buildPairs("code", code);
	}

	/**
	 * The old password is sent under old and the new one under password; each is dropped when null
	 * or empty.
	 */
	public static List<NameValuePair> oldPasswordParams(String oldPassword,
			String newPassword) {
		return buildPairs("old", oldPassword, "password", newPassword);
	}

	/**
	 * Code is placed first, then phone and password, which is the reverse of the parameter order.
	 */
	public static List<NameValuePair> phoneCodePasswordParams(String phone,
			String vcode, String newPassword) {
		return buildPairs("code", vcode, "phone", phone, "password",
				newPassword);
	}

	public static List<NameValuePair> phoneCodeParams(String phone, String code) {
		return buildPairs("code", code, "phone", phone);
	}

	public static List<NameValuePair> phoneCodeTargetParams(String phone,
			String code, String targetId) {
		return buildPairs("code", code, "phone", phone, "targetId", targetId);
	}

	/**
	 * 语音验证码参数
	 */
	public static List<NameValuePair> voiceCodeParams(int type, String phone,
			String connent, String voiceCode) {
		// The int type is concatenated into text, so type is always present, for example 2 becomes
		// "2"; connent is sent under send, and voiceCode is dropped when null or empty.
		return buildPairs("type", type + "", "phone", phone, "send", connent,
				"voiceCode", voiceCode);
	}

	public static List<NameValuePair> phoneCodeOnlyParams(String phone, String code) {
		return buildPairs("phone", phone, "code", code);
	}
	
	public static List<NameValuePair> typeOnlyParams(String type, String data) {
		return buildPairs("", data, "type", type);
	}

	/**
	 * Sends oldAivueId under oldId as the last of up to six pairs; a null expireTime or oldAivueId
	 * just shortens the list.
	 */
	public static List<NameValuePair> oauthLoginParams(String provider,
			String userId, String openId, String token, String expireTime, String oldAivueId) {
		return buildPairs("provider", provider, "user", userId, "openId",
				openId, "token", token, "expireTime", expireTime, "oldId", oldAivueId);
	}

	/**
	 * UnionId is sent under the lowercase name unionid and the access token under token, after
	 * provider, openId, name and avatar.
	 */
	public static List<NameValuePair> thirdPartyBindParams(String provider,
			String openId, String name, String avatarUrl, String unionId,
			String accessToken) {
		return buildPairs("provider", provider, "openId", openId, "name", name,
				"avatar", avatarUrl, "unionid", unionId, "token", accessToken);
	}

	/**
	 * These keys use snake case, unlike most of the class: appid, secret, code and grant_type, in
	 * that order.
	 */
	public static List<NameValuePair> wechatTokenParams(String appId,
			String appSec, String code, String grantType) {
		return buildPairs("appid", appId, "secret", appSec, "code", code,
				"grant_type", grantType);
	}

	/**
	 * Also uses snake case, access_token then openid; a null token leaves only openid.
	 */
	public static List<NameValuePair> accessTokenOpenIdParams(
			String accessToken, String openId) {
		return buildPairs("access_token", accessToken, "openid", openId);
	}

	/**
	 * Up to six pairs in the fixed order type, num, articleId, imageId, clipId, entry.
	 */
	public static List<NameValuePair> articleRecordParams(String type,
			String num, String articleId, String imageId, String clipId,
			String entry) {
		return buildPairs("type", type, "num", num, "articleId", articleId,
				"imageId", imageId, "clipId", clipId, "entry", entry);
	}

	public static List<NameValuePair> typeEntryParams(String type,
			String data, String entry) {
		return buildPairs("type", type, "", data, "entry", entry);
	}

	/**
	 * ShowAll is sent under show, after clipId; all values are strings passed through unchanged.
	 */
	public static List<NameValuePair> clipRecordParams(String type, String num,
			String entry, String clipId, String showAll) {
		return buildPairs("type", type, "num", num, "entry", entry, "clipId",
				clipId, "show", showAll);
	}

	public static List<NameValuePair> categoryParams(String type, String num, String entry, String categoryId) {
		return buildPairs("type", type, "num", num, "entry", entry,
				"categoryId", categoryId);
	}

	/**
	 * Four plain pairs, process, step, num and act, each dropped when null or empty.
	 */
	public static List<NameValuePair> processStepParams(String process,
			String step, String num, String act) {
		return buildPairs("process", process, "step", step, "num", num, "act",
				act);
	}

	/**
	 * Generic single pair; the key is taken as given, and a null or empty value yields an empty
	 * list.
	 */
	public static List<NameValuePair> pairParams(String key, String val) {
		return buildPairs(key, val);
	}

	public static List<NameValuePair> tokenTypeParams(String token, String type) {
		return buildPairs("token", token, "type", type);
	}

	public static List<NameValuePair> dataParams(String data) {
		return buildPairs("data", data);
	}

	public static List<NameValuePair> typeOffsetFilterParams(String type,
			String offset, String filterType) {
		// Delegates with an empty userType, which addPair drops, so the result has no userType
		// pair but still gets the fixed ignoreListType and size values below.
		return typeOffsetUserTypeParams(type, offset, filterType, "");
	}

	public static List<NameValuePair> typeOffsetUserTypeParams(String type,
			String offset, String filterType, String userType) {
		// IgnoreListType=1 and size=20 are always added whatever the inputs, so the page size here
		// is not caller controlled, unlike in typeOffsetSizeIgnoreParams.
		return buildPairs("type", type, "offset", offset, "", filterType,
				"ignoreListType", "1", "size", "20", "userType", userType);
	}

	public static List<NameValuePair> groupOffsetSizeParams(String group,
			String offset, String size) {
		return buildPairs("groupId", group, "offset", offset, "size", size);
	}

	/**
	 * Like typeOffsetSizeParams with a fixed ignoreListType=1 appended at the end, so the list
	 * always holds at least that pair.
	 */
	public static List<NameValuePair> typeOffsetSizeIgnoreParams(String type,
			String offset, String size) {
		return buildPairs("type", type, "offset", offset, "size", size,
				"ignoreListType", "1");
	}

	public static List<NameValuePair> sizeParams(String size) {
		return buildPairs("size", size);
	}

	public static List<NameValuePair> userIdParams(String userId) {
		return buildPairs("userId", userId);
	}

	/**
	 * IsFollowed travels as followMe, and the int size is always present as text, for example 20
	 * becomes size=20.
	 */
	public static List<NameValuePair> userFollowParams(String userId,
			String isFollowed, String offset, int size) {
		return buildPairs("userId", userId, "followMe", isFollowed, "offset",
				offset, "size", size + "");
	}

	/**
	 * Builds the list without addPair, so the handling differs from the rest of the class. A null
	 * desc gives an empty list, while an empty desc still produces a desc pair with an empty
	 * value; any other text is sent as is.
	 */
	public static List<NameValuePair> descParams(String desc) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(1);
		if (desc != null) {
			if (StringUtils.equals(desc, "")) {
				nvps.add(new BasicNameValuePair("desc", ""));
			} else {
				nvps.add(new BasicNameValuePair("desc", desc));
			}
		}

		return nvps;
	}
	
	public static List<NameValuePair> wordsProductParams(String words,
			String productId) {
		return buildPairs("words", words, "productId", productId);
	}
	
	public static List<NameValuePair> addrParams(String addr) {
		return buildPairs("addr", addr);
	}
	
	/**
	 * Up to four pairs, userId, offset, size and entry, in that order.
	 */
	public static List<NameValuePair> userOffsetSizeEntryParams(String userId,
			String offset, String size, String entry) {
		return buildPairs("userId", userId, "offset", offset, "size", size,
				"entry", entry);
	}

	public static List<NameValuePair> appIdParams(String appId) {
		return buildPairs("appId", appId);
	}

	public static List<NameValuePair> offsetSizeEntryParams(
			String startPos, String size) {
		// A null startPos becomes "0", so offset is always sent; entry is always sent with the
		// fixed text 1013, and size is dropped when null or empty.
		return buildPairs("offset", startPos == null ? "0" : startPos, "size",
				size, "entry", 1013 + "");
	}

	public static List<NameValuePair> offsetSizeParams(String offset,
			String startPos, String size) {
		// A null startPos becomes "0" here as well, so offset is always present whatever the first
		// argument holds.
		return buildPairs("", offset, "offset", startPos == null ? "0"
				: startPos, "size", size);
	}

	public static List<NameValuePair> offsetSizeNullableParams(
			String startPos, String size) {
		// A null startPos maps to "", which buildPairs drops, so unlike offsetSizeEntryParams the
		// offset is absent rather than "0".
		return buildPairs("offset", startPos == null ? "" : startPos, "size",
				size);
	}

	public static List<NameValuePair> textAfterTaskParams(String text,
			String after, String task) {
		// IsNotBlank also rejects whitespace-only text such as "  ", which addPair alone would
		// keep, so such an after value is never sent. The text and task pairs are built the same
		// way in both branches.
		if (StringUtils.isNotBlank(after)) {
			return buildPairs("text", text, "after", after, "task", task);
		} else {
			return buildPairs("text", text, "task", task);
		}
	}

	/**
	 * The sticker must not be null because getId and getIcon are called on it before any check.
	 * The after rule matches textAfterTaskParams, and in both branches task is placed before the
	 * sticker fields.
	 */
	public static List<NameValuePair> stickerTaskParams(Sticker sticker,
			String after, String task) {
		if (StringUtils.isNotBlank(after)) {
			return buildPairs("after", after, "task", task, "", sticker.getId(),
					"icon", sticker.getIcon());
		} else {
			return buildPairs("task", task, "", sticker.getId(), "icon",
					sticker.getIcon());
		}
	}

	/**
	 * FileLen is concatenated into text, so len is always present, with 0 giving len=0; after is
	 * added only when it is not blank.
	 */
	public static List<NameValuePair> fileLengthParams(String fileName,
			int fileLen, String after, String task) {
		if (StringUtils.isNotBlank(after)) {
			return buildPairs("file", fileName, "len", fileLen + "", "after",
					after, "task", task);
		} else {
			return buildPairs("file", fileName, "len", fileLen + "", "task",
					task);
		}
	}

	/**
	 * The output order is before, after, size, task, which differs from the parameter order where
	 * after comes first. The int size is always sent, for example 0 becomes size=0. The list
	 * starts with capacity 3 and grows when all four pairs are present.
	 */
	public static List<NameValuePair> beforeAfterSizeTaskParams(String after,
			String before, int size, String taskId) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(3);
		addPair(nvps, "before", before);
		addPair(nvps, "after", after);
		addPair(nvps, "size", "" + size);
		addPair(nvps, "task", taskId);
		return nvps;
	}

	public static List<NameValuePair> taskIdPairParams(String taskId,
			String name) {
		return buildPairs("taskId", taskId, "", name);
	}

	/**
	 * A null mail picks the two-pair form. An empty mail takes the second branch, where buildPairs
	 * drops it, so the result is the same two pairs, username then password.
	 */
	public static List<NameValuePair> usernamePasswordParams(String username,
			String password, String mail) {
		return mail == null ? buildPairs("username", username, "password",
				password) : buildPairs("", mail, "username", username,
				"password", password);
	}

	public static List<NameValuePair> nullableIdParams(String id) {
		// Returns null, not an empty list, when id is null, so callers must check for null; an
		// empty id still gives an empty list.
		return id == null ? null : buildPairs("", id);
	}

	public static List<NameValuePair> checkAreaParams(String areaId,
			String check, String ref) {
		// Returns null when areaId is null; otherwise gives a list of up to three pairs, with
		// check and ref each dropped when null or empty.
		return areaId == null ? null : buildPairs("", areaId, "check", check,
				"areaId", ref);
	}

	public static List<NameValuePair> nullableDataParams(String data) {
		// Same contract as nullableIdParams: null in gives null out, and empty in gives an empty
		// list.
		return data == null ? null : buildPairs("", data);
	}

	public static List<NameValuePair> noteInformParams(String startPos,
			boolean includeImage, boolean hasImage, String inform, String areaId) {
		// A null startPos becomes "", so offset is omitted rather than sent empty. When
		// includeImage is true the list starts with full=1, and note=1 is present in both forms.
		startPos = startPos == null ? "" : startPos;
		String image = hasImage ? "" : "";
		return includeImage ? buildPairs("full", "1", "offset", startPos,
				"note", "1", "image", image, "inform", inform, "areaId", areaId)
				: buildPairs("offset", startPos, "note", "1", "image", image,
						"inform", inform, "areaId", areaId);
	}

	/**
	 * Pairs follow the fixed order type, len, articleId, data, commentId, text, areaId, entry, and
	 * the sticker argument goes out as text. Each one is dropped when null or empty, so a reply
	 * without commentId is just one pair shorter.
	 */
	public static List<NameValuePair> articleCommentParams(String data, String type, String dataLength,
			String articleId, String commentId, String sticker, String areaId, String entry) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(6);
		addPair(nvps, "type", type);
		addPair(nvps, "len", dataLength);
		addPair(nvps, "articleId", articleId);
		addPair(nvps, "data", data);
		addPair(nvps, "commentId", commentId);
		addPair(nvps, "text", sticker);
		addPair(nvps, "areaId", areaId);
		addPair(nvps, "entry", entry);
		return nvps;
	}

	/**
	 * Up to three pairs, file, key and token, in that order; the file data is passed as a string
	 * value like any other.
	 */
	public static List<NameValuePair> fileKeyTokenParams(String fileData,
			String key, String token) {
		return buildPairs("file", fileData, "key", key, "token", token);
	}

	public static List<NameValuePair> taskIdParams(String taskId) {
		return buildPairs("taskId", taskId);
	}

	public static List<NameValuePair> taskTypeParams(String taskId, String type) {
		return buildPairs("taskId", taskId, "type", type);
	}

	public static List<NameValuePair> groupIdParams(String groupId) {
		return buildPairs("groupId", groupId);
	}

	/**
	 * Unlike imageAfterTaskParams' sibling textAfterTaskParams, after is not checked for blanks
	 * here, so only null or empty after is dropped while whitespace stays.
	 */
	public static List<NameValuePair> imageAfterTaskParams(String imageId,
			String after, String task) {
		return buildPairs("imageId", imageId, "after", after, "task", task);
	}

	public static List<NameValuePair> typeMessageParams(String sessionId,
			int type, String message) {
		// Message is omitted when TextUtils.isEmpty reports it null or empty. The int type is
		// always present as text, for example 1 becomes type=1.
		return TextUtils.isEmpty(message)
				? buildPairs("", sessionId, "type", type + "")
						: buildPairs("", sessionId, "type", type + "",
								"message", message);
	}

	/**
	 * Four pairs in the order clipId, offset, tagId, sort, each dropped on its own when null or
	 * empty.
	 */
	public static List<NameValuePair> clipOffsetTagSortParams(String clipId,
			String offset, String tagId, String sort) {
		return buildPairs("clipId", clipId, "offset", offset, "tagId", tagId,
				"sort", sort);
	}

	public static List<NameValuePair> clipTagOffsetSizeParams(String clipId,
			String tagId, String offset, String size) {
		return buildPairs("clipId", clipId, "tagId", tagId, "offset", offset,
				"size", size);
	}

	public static List<NameValuePair> clipTagParams(String clipId,
			String offset, boolean fullTextIncluded, boolean fullImageIncluded,
			String tag, String inform) {
		// Delegates with empty sort and hasTags values, which are dropped. The result therefore
		// holds only clipId, offset, note, image, tagId and inform, plus full=1 when
		// fullTextIncluded is true.
		return clipFullParams(clipId, offset, fullTextIncluded,
				fullImageIncluded, tag, "", inform, "");
	}

	public static List<NameValuePair> clipFullParams(String clipId,
			String offset, boolean fullTextIncluded, boolean fullImageIncluded,
			String tag, String sort, String inform, String hasTags) {
		// A null offset becomes "", which buildPairs then drops, so offset is omitted instead of
		// defaulting to 0.
		offset = offset == null ? "" : offset;
		// Image is always sent as "1" or "0" and is never dropped, because neither value is empty.
		String image = fullImageIncluded ? "1" : "0";
		// With full text, the list adds full=1 and leaves out tags; without it, full is absent but
		// tags is sent. Note=1 appears in both forms.
		return fullTextIncluded ? buildPairs("clipId", clipId, "full", "1",
				"offset", offset, "note", "1", "image", image, "tagId", tag,
				"inform", inform, "sort", sort) : buildPairs("clipId", clipId,
						"offset", offset, "note", "1", "image", image, "tagId", tag,
						"inform", inform, "sort", sort, "tags", hasTags);
	}

	public static List<NameValuePair> offsetFullParams(String offset,
			boolean fullTextIncluded) {
		// The null offset becomes "" before the branch, so the false branch passes "" rather than
		// null to offsetParams, its "0" default does not apply, and offset is omitted. For example
		// offsetFullParams(null, false) gives an empty list, and offsetFullParams(null, true)
		// gives only full=1.
		offset = offset == null ? "" : offset;
		return fullTextIncluded ? buildPairs("offset", offset, "full", "1")
				: offsetParams(offset);
	}

	public static List<NameValuePair> articleActionParams(String articleId,
			String action, boolean share) {
		// A true share routes to articleActionShareParams with share=1; a false share routes to
		// the two-pair form with no share key at all.
		return share ? articleActionShareParams(articleId, action, "1")
				: articleActionOnlyParams(articleId, action);
	}

	public static List<NameValuePair> articleActionShareParams(String articleId,
			String action, String share) {
		return buildPairs("articleId", articleId, "action", action, "share",
				share);
	}

	public static List<NameValuePair> articleActionOnlyParams(String articleId,
			String action) {
		return buildPairs("articleId", articleId, "action", action);
	}

	/**
	 * Up to four pairs, articleId, itemId, action and areaId, each dropped when null or empty.
	 */
	public static List<NameValuePair> articleItemActionParams(String articleId,
			String itemId, String action, String areaId) {
		return buildPairs("articleId", articleId, "itemId", itemId, "action",
				action, "areaId", areaId);
	}

	/**
	 * String.valueOf turns the int action into text, so action is always present.
	 */
	public static List<NameValuePair> userActionParams(String userId, int action) {
		return buildPairs("userId", userId, "action", String.valueOf(action));
	}

	/**
	 * Size is always sent as text, while direction and offset are dropped when null or empty.
	 */
	public static List<NameValuePair> userDirectionParams(String userId,
			String direction, String offset, int size) {
		return buildPairs("userId", userId, "direction", direction, "offset",
				offset, "size", String.valueOf(size));
	}

	public static List<NameValuePair> articleCommentListParams(
			String articleId, String maxId, int num, String authorId,
			int orderToDesc, int includeSub, boolean helpersOnly, long itemId) {
		// A null maxId becomes "0". Num is sent under type, orderToDesc under sort and includeSub
		// under entityType, and these ints are always present. A false helpersOnly yields "",
		// which is dropped, so helper appears only as helper=1. The long itemId is always sent,
		// with 0L giving atCommentId=0.
		return buildPairs("articleId", articleId, "maxId",
				maxId == null ? "0" : maxId, "type", num + "", "author",
				authorId, "sort", orderToDesc + "", "entityType", includeSub
				+ "", "helper", helpersOnly ? "1" : "", "atCommentId",
				String.valueOf(itemId));
	}

	public static List<NameValuePair> articleTypeParams(String articleId,
			String type) {
		return buildPairs("articleId", articleId, "type", type);
	}

	/**
	 * Days is always sent as text, for example 7 becomes days=7.
	 */
	public static List<NameValuePair> clipDaysParams(String clipId, int days) {
		return buildPairs("clipId", clipId, "days", String.valueOf(days));
	}

	public static List<NameValuePair> articleShareParams(String articleId,
			boolean share) {
		// Share=1 is appended only when share is true; otherwise the list holds articleId alone.
		return share ? buildPairs("articleId", articleId, "share", "1")
				: buildPairs("articleId", articleId);
	}

	public static List<NameValuePair> articleIdParams(String articleId) {
		return buildPairs("articleId", articleId);
	}

	public static List<NameValuePair> itemActionParams(String itemId,
			boolean open) {
		// The boolean picks the literal text open or close, so action is always present.
		return buildPairs("itemId", itemId, "action", open ? "open" : "close");
	}

	public static List<NameValuePair> offsetParams(String offset) {
		// A null offset becomes "0", so this list always has exactly one pair; an empty offset
		// still passes the null check and is then dropped.
		return buildPairs("offset", offset == null ? "0" : offset);
	}

	public static List<NameValuePair> typeSortFilterParams(String offset,
			String size, String type, String sort, String filter) {
		// Each null argument gets a default: offset "0", size "20", type "0", sort "0", filter
		// "0". An empty string passes the null checks and is then dropped by buildPairs instead of
		// being defaulted, so a size of "" sends no size at all.
		return buildPairs("offset", offset == null ? "0" : offset, "size",
				size == null ? "20" : size, "type", type == null ? "0" : type,
				"sort", sort == null ? "0" : sort, "filter", filter == null ? "0"
						: filter);
	}

	public static List<NameValuePair> textImageTargetsParams(String text,
			String image, String itemId, String targets) {
		// Text is added directly, so it is always the first pair even when it is null or empty.
		// Image, itemId and targets are added only when non-empty, in that order.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(3);
		nvps.add(new BasicNameValuePair("text", text));
		if (image != null && image.length() > 0)
			nvps.add(new BasicNameValuePair("image", image));
		if (itemId != null && itemId.length() > 0)
			nvps.add(new BasicNameValuePair("", itemId));
		if (targets != null && targets.length() > 0)
			nvps.add(new BasicNameValuePair("targets", targets));
		return nvps;
	}

	/**
	 * AfterTask comes first when it is non-empty, then text is always added, then the three
	 * optional values under the same rules as textImageTargetsParams.
	 */
	public static List<NameValuePair> textImageListParams(String afterTask,
			String text, String image, String itemId, String targets) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(5);
		if (afterTask != null && afterTask.length() > 0)
			nvps.add(new BasicNameValuePair("", afterTask));
		nvps.add(new BasicNameValuePair("text", text));
		if (image != null && image.length() > 0)
			nvps.add(new BasicNameValuePair("image", image));
		if (itemId != null && itemId.length() > 0)
			nvps.add(new BasicNameValuePair("", itemId));
		if (targets != null && targets.length() > 0)
			nvps.add(new BasicNameValuePair("targets", targets));
		return nvps;
	}

	public static List<NameValuePair> offsetFullEntryParams(String offset) {
		// A null offset becomes "0", and full=1 and entry=1013 are always appended, so the list
		// always holds at least these two fixed pairs.
		return buildPairs("offset", offset == null ? "0" : offset, "full", "1",
				"entry", 1013 + "");
	}

	public static List<NameValuePair> idsParams(String ids) {
		return buildPairs("ids", ids);
	}

	public static List<NameValuePair> unkeyedParams(String unkeyed) {
		return buildPairs("", unkeyed);
	}

	public static List<NameValuePair> itemUnkeyedParams(String unkeyed,
			String itemId) {
		return buildPairs("", unkeyed, "itemId", itemId);
	}

	public static List<NameValuePair> productUnkeyedParams(String unkeyed,
			String productId) {
		return buildPairs("", unkeyed, "productId", productId);
	}

	/**
	 * The ints price and templateId are always sent as text. DeliveryRegion goes out as detail and
	 * deliveryTime as areaId, each dropped when null or empty.
	 */
	public static List<NameValuePair> productTemplateParams(String description,
			String productId, int price, int templateId, String deliveryRegion,
			String deliveryTime) {
		return buildPairs("", description, "productId", productId, "", price
				+ "", "template", templateId + "", "detail", deliveryRegion,
				"areaId", deliveryTime);
	}

	/**
	 * Type, sub, position and number are ints, so the pairs type, sub, hpos and showOrder are
	 * always present; address goes out as other.
	 */
	public static List<NameValuePair> typeSubHposParams(String username,
			int type, int sub, int position, int number, String intro,
			String address) {
		return buildPairs("", username, "type", type + "", "sub", sub
				+ "", "hpos", position + "", "showOrder", number + "", "",
				intro, "other", address);
	}

	public static List<NameValuePair> clientParams(String client) {
		return buildPairs("client", client);
	}

	public static List<NameValuePair> targetLogoutParams(String target) {
		// Adds a fixed logout=0 after target, so the list always holds at least that pair.
		return buildPairs("target", target, "logout", "0");
	}

	public static List<NameValuePair> signActionParams(String action) {
		// Type is fixed to sign, and only action varies; a null action leaves type alone.
		return buildPairs("type", "sign", "action", action);
	}

	public static List<NameValuePair> daysParams(String days) {
		return buildPairs("days", days);
	}

	public static List<NameValuePair> monthParams(String month) {
		return buildPairs("month", month);
	}

	/**
	 * Auto is always sent as "1" or "0"; days and day are dropped when null or empty.
	 */
	public static List<NameValuePair> autoDaysParams(boolean auto, String days,
			String day) {
		return buildPairs("auto", auto ? "1" : "0", "days", days, "day", day);
	}

	public static List<NameValuePair> commentSendParams(String articleId,
			String itemId, String commentId, String comment, boolean helper,
			String imageList, String data, String areaId, String entry, String atUserIds) {
		// IsBlank is true for null, empty or whitespace text; only a non-blank commentId is
		// inserted, right after itemId. Share is always present as "1" or "0" from the helper
		// flag, and data is sent under type.
		if (!StringUtils.isBlank(commentId)) {
			return buildPairs("text", comment, "articleId", articleId, "itemId",
					itemId, "commentId", commentId, "share", helper ? "1" : "0",
					"images", imageList, "type", data, "areaId", areaId, "entry", entry,
					"atUserIds", atUserIds);
		} else {
			return buildPairs("text", comment, "articleId", articleId, "itemId",
					itemId, "share", helper ? "1" : "0", "images", imageList,
					"type", data, "areaId", areaId, "entry", entry,
					"atUserIds", atUserIds);
		}
	}

	public static List<NameValuePair> unkeyedParams2(String unkeyed) {
		return buildPairs("", unkeyed);
	}

	public static List<NameValuePair> unkeyedParams3(String unkeyed) {
		return buildPairs("", unkeyed);
	}

	public static List<NameValuePair> typeUserActionParams(String data,
			String type, String userId, String action) {
		return buildPairs("", data, "type", type, "userId", userId, "action",
				action);
	}

	public static List<NameValuePair> typeOffsetSizeDataParams(String data,
			String type, String offset, String size) {
		return buildPairs("", data, "type", type, "offset", offset, "size",
				size);
	}

	/**
	 * A null imageId or entry becomes "", which buildPairs still drops, so either way the pair is
	 * absent. The int type is always sent as text.
	 */
	public static List<NameValuePair> articleTargetParams(String articleId,
			String itemId, String target, String text, String imageId,
			int type, String areaId, String entry) {
		imageId = imageId == null ? "" : imageId;
		entry = entry == null ? "" : entry;
		return buildPairs("articleId", articleId, "itemId", itemId, "target",
				target, "text", text, "imageId", imageId, "type", type
				+ "", "areaId", areaId, "entry", entry);
	}

	/**
	 * Same shape as articleTargetParams for a coupon: type is always present, and imageId is
	 * absent when null or empty.
	 */
	public static List<NameValuePair> couponTargetParams(String couponId,
			String target, String text, String imageId, int type) {
		imageId = imageId == null ? "" : imageId;
		return buildPairs("couponId", couponId, "target", target, "text", text,
				"imageId", imageId, "type", type + "");
	}

	/**
	 * A null imageId becomes "" and is then dropped; text, userId and targets follow the usual
	 * rule.
	 */
	public static List<NameValuePair> textUserImageParams(String text,
			String userId, String imageId, String targets) {
		imageId = imageId == null ? "" : imageId;
		return buildPairs("text", text, "userId", userId, "imageId", imageId,
				"targets", targets);
	}

	public static List<NameValuePair> couponNameValParams(String couponId,
			String name, String val) {
		return buildPairs("couponId", couponId, "name", name, "val", val);
	}

	/**
	 * Only keyword is sent; the second argument does not reach the list.
	 */
	public static List<NameValuePair> keywordParams(String keyword, String ignored) {
		return buildPairs("keyword", keyword);
	}

	public static List<NameValuePair> keywordOffsetClipParams(String keyword,
			String offset, String service) {
		// A null offset defaults to "0". Full=1 and type=article are fixed, and the service
		// argument is sent under clipId.
		offset = offset == null ? "0" : offset;
		return buildPairs("keyword", keyword, "offset", offset, "full", "1",
				"type", "article", "clipId", service);
	}

	public static List<NameValuePair> contentParams(String content) {
		return buildPairs("content", content);
	}

	/**
	 * Expects names and values in alternating order and keeps that order in the result. For
	 * example ("a","1","b",null,"c","") gives only a=1, since addPair drops null and empty values.
	 */
	private static List<NameValuePair> buildPairs(String... pairs) {
		int count = pairs.length;
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		if (pairs == null || count == 0)
			return list;
		// An odd number of arguments yields an empty list with nothing added, for example
		// ("a","1","b") returns []; no pair is built from a partial set.
		if ((count % 2) != 0)
			return list;

		// Steps two at a time so pairs[i] is always a name and pairs[i + 1] its value; the
		// even-count check above keeps i + 1 inside the array.
		for (int i = 0; i < count;) {
			addPair(list, pairs[i], pairs[i + 1]);
			i += 2;
		}
		return list;
	}

	private static void addPair(List<NameValuePair> list, String name,
			String value) {
		// Only the value is checked: a null or empty value is skipped, whitespace such as " " is
		// kept, and the name is never checked, so repeated names produce repeated pairs.
		if ((value != null) && (value.length() > 0))
			list.add(new BasicNameValuePair(name, value));
	}

	public static List<NameValuePair> textTargetsParams(String text,
			String mentions) {
		return buildPairs("text", text, "targets", mentions);
	}

	/**
	 * FullDescription is sent as title, intro as text and fullImages as note; tagId comes last and
	 * only when non-empty.
	 */
	public static List<NameValuePair> contribParams(String contribId,
			String clipId, String fullDescription, String intro,
			String fullImages, String tagId) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(6);
		addPair(nvps, "contribId", contribId);
		addPair(nvps, "clipId", clipId);
		addPair(nvps, "title", fullDescription);
		addPair(nvps, "text", intro);
		addPair(nvps, "note", fullImages);
		if ((tagId != null) && (tagId.length() > 0)) {
			addPair(nvps, "tagId", tagId);
		}
		return nvps;
	}

	public static List<NameValuePair> articleDetailParams(String text,
			String imageId, String clipId, String title, String image,
			String audio, String target, String plist, String tagId,
			String useClip, String issueId,String address, String tagInfoId, String linkUrl, String sortId, int locSelect, String videoType, String atUserIds) {
		// Pairs follow the order of the addPair calls below. Audio, plist and useClip are sent
		// under their own names (plist as card, useClip as entry). LocSelect is always present
		// through String.valueOf. TagId and tagInfoId are appended last, and tagInfoId is skipped
		// when it is whitespace only.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(9);
		addPair(nvps, "imageId", imageId);
		addPair(nvps, "text", text);
		addPair(nvps, "title", title);
		addPair(nvps, "note", image);
		addPair(nvps, "clipId", clipId);
		addPair(nvps, "", audio);
		addPair(nvps, "target", target);
		addPair(nvps, "card", plist);
		addPair(nvps, "entry", useClip);
		addPair(nvps, "issueId", issueId);
		addPair(nvps, "address", address);
		addPair(nvps, "linkUrl", linkUrl);
		addPair(nvps, "sortId", sortId);
		addPair(nvps, "locSelect", String.valueOf(locSelect));
		if (!TextUtils.isEmpty(videoType)) {
			addPair(nvps, "videoType", videoType);
		}
		addPair(nvps, "atUserIds", atUserIds);
		if ((tagId != null) && (tagId.length() > 0)) {
			addPair(nvps, "tagId", tagId);
		}
		if(StringUtils.isNotBlank(tagInfoId)){
			addPair(nvps, "tagInfoId", tagInfoId);
		}
		return nvps;
	}

	public static List<NameValuePair> articleFullParams(String text,
			String imageId, String clipId, String title, String image,
			String audio, String target, String plist, String tagId,
			String useClip, String issueId, String typeId, String tradeType, String salePrice, String oldPrice, String qualityLevel, int locSelect, String address, String videoType, String atUserIds) {
		// Builds the main block in one buildPairs call with tagId in the middle, unlike
		// articleDetailParams, then appends videoType and atUserIds at the end. LocSelect is
		// always present.
		List<NameValuePair> nvps = buildPairs("imageId", imageId, "text", text,
				"title", title, "note", image, "clipId", clipId, "", audio,
				"target", target, "card", plist, "entry", useClip, "issueId",
				issueId, "tagId", tagId, 
				"typeId", typeId, "tradeType", tradeType, "salePrice", salePrice, 
				"oldPrice", oldPrice, "qualityLevel", qualityLevel, 
				"locSelect", String.valueOf(locSelect), 
				"address", address);
		if (nvps != null && !TextUtils.isEmpty(videoType))
			addPair(nvps, "videoType", videoType);
		addPair(nvps, "atUserIds", atUserIds);
		return nvps;
	}

	public static List<NameValuePair> itemIdListParams(String idList) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(1);
		// A single itemId pair, absent when idList is null or empty, so the result may be an empty
		// list.
		addPair(nvps, "itemId", idList);
		return nvps;
	}

	/**
	 * The image argument is sent under linkUrl and locationName under name. LocSelect is always
	 * present, and every other value is dropped when null or empty.
	 */
	public static List<NameValuePair> itemInfoParams(String itemId, String title, String content, String image, String locationName, String address, String phone, int locSelect, String atUserIds) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(6);
		addPair(nvps, "itemId", itemId);
		addPair(nvps, "title", title);
		addPair(nvps, "text", content);
		addPair(nvps, "linkUrl", image);
		addPair(nvps, "name", locationName);
		addPair(nvps, "address", address);
		addPair(nvps, "phone", phone);
		addPair(nvps, "locSelect", String.valueOf(locSelect));
		addPair(nvps, "atUserIds", atUserIds);
		return nvps;
	}

	public static List<NameValuePair> contribIdListParams(String idList) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(1);
		addPair(nvps, "contribId", idList);
		return nvps;
	}

	/**
	 * Offset and size are dropped when null or empty, and there is no "0" default here; entry=1013
	 * is always added.
	 */
	public static List<NameValuePair> offsetSizeEntry1013Params(String offset,
			String size) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
		addPair(nvps, "offset", offset);
		addPair(nvps, "size", size);
		addPair(nvps, "entry", 1013 + "");
		return nvps;
	}

	public static List<NameValuePair> userPageParams(String userId, String page,
			String size, String entry) {
		// The output order is page, size, userId, entry, with userId moved after the paging
		// values.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
		addPair(nvps, "page", page);
		addPair(nvps, "size", size);
		addPair(nvps, "userId", userId);
		addPair(nvps, "entry", entry);
		return nvps;
	}

	public static List<NameValuePair> profileNameAvatarParams(String name,
			String avatar) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(2);
		// IsNotBlank drops whitespace-only values as well, for example a name of "  " is not sent;
		// with both values blank the result is empty.
		if (StringUtils.isNotBlank(name)) {
			addPair(nvps, "name", name);
		}
		if (StringUtils.isNotBlank(avatar)) {
			addPair(nvps, "avatar", avatar);
		}
		return nvps;
	}

	public static List<NameValuePair> profileParams(String name, String avatar,
			String gender, String birth) {
		return buildPairs("name", name, "avatar", avatar, "gender", gender,
				"birth", birth);
	}

	public static List<NameValuePair> profileRegionParams(String name,
			String avatar, String gender, String birth, String region) {
		return buildPairs("name", name, "avatar", avatar, "gender", gender,
				"birth", birth, "region", region);
	}

	/**
	 * The pair order puts new before since, which is the reverse of the parameter order.
	 */
	public static List<NameValuePair> offsetSizeNewSinceParams(String offset,
			String size, String since, String onlyNew) {
		return buildPairs("offset", offset, "size", size, "new", onlyNew,
				"since", since);
	}

	public static List<NameValuePair> uidParams(String uid) {
		return buildPairs("uid", uid);
	}

	public static List<NameValuePair> userListParams(String followsMe) {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>(1);
		// Blank input, including null and whitespace, falls back to "1", so user is always
		// present.
		if (StringUtils.isNotBlank(followsMe)) {
			addPair(nvps, "user", followsMe);
		} else {
			addPair(nvps, "user", "1");
		}

		return nvps;
	}

	public static List<NameValuePair> userInfoParams(String username,
			String qq, String email, String address, String memo,
			String fieldNames, String title, String text, String itemId,
			String imageId, String clipId, String tagId, String openTime,
			String closeTime, String welcomeMsg, String pics, String phone,
			String qrcode, String bgimag) {
		return buildPairs("name", username, "", qq, "qq", email, "email",
				address, "address", memo, "memo", fieldNames, "fieldNames",
				title, "title", text, "desc", itemId, "itemId", imageId,
				"imageId", clipId, "clipId", tagId, "tagId", openTime,
				"openTime", closeTime, "closeTime", welcomeMsg, "msg", pics,
				"pics", phone, "lat", qrcode, "lng", bgimag, "type", "2", "",
				"2");
	}

	public static List<NameValuePair> appDeviceParams(String appId,
			String deviceId, String getPlist, String offset, String size) {
		return buildPairs("appId", appId, "deviceId", deviceId, "",
				getPlist, "offset", offset, "size", size);
	}

	public static List<NameValuePair> keywordDeviceParams(String keyword,
			String appId, String deviceId, String getPlist, String offset, String size) {
		return buildPairs("keyword", keyword, "appId", appId, "deviceId",
				deviceId, "", getPlist, "offset", offset, "size", size);
	}

	public static List<NameValuePair> regionParams(String region) {
		return buildPairs("region", region);
	}

	public static List<NameValuePair> statusOffsetParams(int status,
			String offset) {
		// The int status is always sent as text, for example 0 becomes status=0.
		return buildPairs("status", status + "", "offset", offset);
	}

	public static List<NameValuePair> itemShareParams(String itemId,
			String itemType, String itemName, String link, String desc,
			String intr, int limit, String startTime) {
		// Limit is always present as total, for example 0 gives total=0; the string arguments are
		// each dropped when null or empty.
		return buildPairs("itemId", itemId, "title", itemType, "images",
				itemName, "desc", link, "from", desc, "", intr, "total", limit
				+ "", "startTime", startTime);
	}

	public static List<NameValuePair> couponShareParams(String couponId,
			String clipId, String phoneNumber, String cornerUrl, String myIntro,
			String qq, int limit) {
		// Limit is sent as total and so is always present, while the string values follow the
		// usual drop rule.
		return buildPairs("couponId", couponId, "title", clipId, "images",
				phoneNumber, "desc", cornerUrl, "from", myIntro, "", qq,
				"total", limit + "");
	}

	public static List<NameValuePair> couponSecParams(String couponId,
			String phoneOrWorkId, String name, String sec) {
		// The joined value is built only when both parts are non-blank. For example name "A" with
		// "123" gives "A,123"; if either part is blank the value is null and the pair is dropped.
		String ref = StringUtils.isNotBlank(phoneOrWorkId)
				&& StringUtils.isNotBlank(name) ? name + ","
				+ phoneOrWorkId : null;
		return buildPairs("couponId", couponId, "", ref, "sec", sec);
	}

	public static List<NameValuePair> couponIdParams(String couponId) {
		return buildPairs("couponId", couponId);
	}

	public static List<NameValuePair> itemStatusParams(String itemId, int status) {
		return buildPairs("itemId", itemId, "status", status + "");
	}

	public static List<NameValuePair> numParams(String num) {
		return buildPairs("num", num);
	}

	public static List<NameValuePair> numSecParams(String num, String sec) {
		return buildPairs("num", num, "sec", sec);
	}

	public static List<NameValuePair> unkeyedParams4(String unkeyed) {
		return buildPairs("", unkeyed);
	}

	public static List<NameValuePair> textItemParams(String text, String itemId) {
		return buildPairs("text", text, "itemId", itemId);
	}

	public static List<NameValuePair> degreeNewIdParams(String unkeyed,
			String degree, String newGroupId) {
		return buildPairs("", unkeyed, "degree", degree, "newId", newGroupId);
	}

	public static List<NameValuePair> phoneParams(String phoneOrWorkId) {
		return buildPairs("phone", phoneOrWorkId);
	}

	public static List<NameValuePair> bankAccountParams(String itemId,
			String bankAccount, String bankOwner, String certNumber,
			String bankName, String bankBranch, String verifyCode) {
		// Seven pairs, with the bank owner sent as name, the certificate number as certId and the
		// branch as branchName.
		return buildPairs("itemId", itemId, "account", bankAccount, "name",
				bankOwner, "certId", certNumber, "bankName", bankName,
				"branchName", bankBranch, "code", verifyCode);
	}

	public static List<NameValuePair> timeoutParams(String timeoutInMilliSecs) {
		return buildPairs("timeout", timeoutInMilliSecs);
	}

	public static List<NameValuePair> amountPasswordParams(String identify,
			String itemId, Float amount, String password) {
		// The Float argument is unboxed before Float.toString, so a null amount throws
		// NullPointerException; 10f is sent as amount=10.0.
		return buildPairs("identify", identify, "itemId", itemId, "amount",
				Float.toString(amount), "password", password);
	}

	public static List<NameValuePair> itemStatusOffsetSizeParams(String itemId,
			int status, String offset, String size) {
		// The int status is always present, and offset and size are dropped when null or empty.
		return buildPairs("itemId", itemId, "status", status + "", "offset",
				offset, "size", size);
	}

	public static List<NameValuePair> itemEnableParams(String itemId,
			boolean enabled) {
		// Enable is always sent as "1" or "0" from the boolean.
		return buildPairs("itemId", itemId, "enable", enabled ? "1" : "0");
	}

	public static List<NameValuePair> typeStatusOffsetParams(String type,
			String status, String offset, String size) {
		return buildPairs("type", type, "status", status, "offset", offset,
				"size", size);
	}

	public static List<NameValuePair> clipOrderParams(String clipId,
			String order, String text, String offset, String size, String type, String nextStatus) {
		// The order is clipId, offset, size, order and then the remaining values, which differs
		// from the parameter order.
		return buildPairs("clipId", clipId, "offset", offset, "size", size,
				"order", order, "", text, "type", type, "nextStatus", nextStatus);
	}

	public static List<NameValuePair> offsetSizeStrParams(String offset,
			String size) {
		return buildPairs("offset", offset, "size", size);
	}

	public static List<NameValuePair> keywordOffsetSizeParams(String keyword,
			String offset, String size) {
		return buildPairs("keyword", keyword, "offset", offset, "size", size);
	}

	public static List<NameValuePair> clipStatusParams(String clipId,
			String status, String offset, String size) {
		return buildPairs("clipId", clipId, "offset", offset, "size", size,
				"status", status);
	}

	public static List<NameValuePair> typeOffsetSizeStrParams(String type,
			String offset, String size) {
		return buildPairs("type", type, "offset", offset, "size", size);
	}

	public static List<NameValuePair> userItemOrderParams(String userId,
			String itemId, boolean deleted, String offset, String size,
			String order, String text, String typeOrMatchState,
			String statusOrWinState) {
		// A false deleted maps to null and is dropped, so deleted appears only as deleted=1.
		return buildPairs("userId", userId, "itemId", itemId, "deleted",
				deleted ? "1" : null, "offset", offset, "size", size, "order",
				order, "", text, "type", typeOrMatchState, "status",
				statusOrWinState);
	}

	public static List<NameValuePair> commentActionParams(String commentId,
			int action, String areaId) {
		// Action is always present as text, and areaId is dropped when null or empty.
		return buildPairs("commentId", commentId, "action", action + "",
				"areaId", areaId);
	}

	public static List<NameValuePair> typeStatusCountsParams(String type,
			String offset, String size, String status, boolean counts) {
		// A true counts flag gives status=2 and a false one status=1; counts=1 is always appended.
		return buildPairs("type", type, "offset", offset, "size", size, "",
				status, "status", counts ? "2" : "1", "counts", "1");
	}

	public static List<NameValuePair> itemIdOnlyParams(String itemId) {
		return buildPairs("itemId", itemId);
	}

	public static List<NameValuePair> deliveryParams(String itemId,
			OrderDeliveryMeta delivery) {
		// Delivery must not be null since its getters are called before any check; each getter's
		// result is dropped when null or empty.
		return buildPairs("itemId", itemId, "self", delivery.getSelf(),
				"address", delivery.getAddress(), "toHome",
				delivery.getToHome(), "minAmount", delivery.getMinAmount(),
				"area", delivery.getArea());
	}

	public static List<NameValuePair> itemWithdrawParams(String itemId,
			String withdrawStatus) {
		return buildPairs("itemId", itemId, "withdraw", withdrawStatus);
	}

	public static List<NameValuePair> productCodeAmountParams(String productId,
			String verifyCode, int amount) {
		// The int amount is always present and type is fixed to "1".
		return buildPairs("productId", productId, "code", verifyCode, "amount",
				amount + "", "type", "1");
	}

	public static List<NameValuePair> productAllParams(String id, boolean all) {
		// The boolean selects the literal text "6" when true and "4" otherwise, so all is always
		// present.
		return buildPairs("productId", id, "all", all ? "6" : "4");
	}

	public static List<NameValuePair> productStartTimeParams(String productId,
			String startTime) {
		return buildPairs("productId", productId, "startTime", startTime);
	}

	public static List<NameValuePair> offsetSizeSimpleParams(String offset,
			String size) {
		return buildPairs("offset", offset, "size", size);
	}

	public static List<NameValuePair> typeDataParams(String type, String data) {
		return buildPairs("type", type, "data", data);
	}

	public static List<NameValuePair> typePushParams(String type, String data,
			String pushType) {
		return buildPairs("type", type, "data", data, "pushType", pushType);
	}

	public static List<NameValuePair> typeOffsetSizeSimpleParams(String type,
			String offset, String size) {
		return buildPairs("type", type, "offset", offset, "size", size);
	}

	public static List<NameValuePair> ownerPrefixParams(String owner,
			String type, String title, String prefix, String token,
			String phoneNumber, String desc, String imageUrl,
			String description, String startTime, String endTime,
			String totalPrice, String itemId) {
		return buildPairs("owner", owner, "type", type, "title", title,
				"prefix", prefix, "cmtWords", token, "phone", phoneNumber,
				"memo", desc, "imageIds", imageUrl, "desc", description,
				"startTime", startTime, "endTime", endTime, "amount",
				totalPrice, "", itemId);
	}

	public static List<NameValuePair> unkeyedOffsetSizeParams(String unkeyed,
			String offset, String size) {
		return buildPairs("", unkeyed, "offset", offset, "size", size);
	}

	public static List<NameValuePair> subjectOffsetSizeParams(String subjectId,
			String offset, String size) {
		return buildPairs("subjectId", subjectId, "offset", offset, "size",
				size);
	}

	public static List<NameValuePair> partnerClipParams(String partnerId,
			String clipId) {
		return buildPairs("partnerId", partnerId, "clipId", clipId);
	}

	public static List<NameValuePair> unkeyedActionParams(String itemId,
			String action) {
		return buildPairs("", itemId, "action", action);
	}

	public static List<NameValuePair> feedPositionParams(String articleId,
			String position, String type, String statSource, String action) {
		return buildPairs("feedId", articleId, "position", position, "type",
				type, "", statSource, "action", action);
	}

	public static List<NameValuePair> parentLevelParams(String parent,
			int level, String appModel) {
		// Level is always sent as text; appModel goes out under the snake-case name app_id.
		return buildPairs("parent", parent, "level", level + "", "app_id",
				appModel);
	}

	public static List<NameValuePair> appPageSortParams(String appModel,
			int page, int pageSize, String sort, int order) {
		// Page, pageSize and order are ints and always present, for example page 1 gives
		// cur_page=1; the sort text is dropped when null or empty.
		return buildPairs("app_id", appModel, "cur_page", page + "",
				"per_page", pageSize + "", "sort_order", sort, "desc", order
				+ "");
	}

	public static List<NameValuePair> appProductPageParams(String appModel,
			String appProduct, int page, int pageSize, String sort, int order,
			String filterType) {
		// Same paging pairs as appPageSortParams, with product_type after app_id and filter last.
		return buildPairs("app_id", appModel, "product_type", appProduct,
				"cur_page", page + "", "per_page", pageSize + "", "sort_order",
				sort, "desc", order + "", "filter", filterType);
	}

	public static List<NameValuePair> locationPageParams(
			String locationLatitude, String locationLongitude, String appModel,
			int page, int pageSize, String sort, int order, String filterType,
			String filter) {
		// Latitude and longitude are passed as text, and either is dropped when null or empty; the
		// paging ints are always present.
		return buildPairs("location_latitude", locationLatitude,
				"location_longitude", locationLongitude, "app_id", appModel,
				"cur_page", page + "", "per_page", pageSize + "", "sort_order",
				sort, "desc", order + "", "filter_category", filterType,
				"filter_name", filter);
	}

	public static List<NameValuePair> curPageFilterParams(
			int page, int pageSize, String sort, int order, String filterType) {
		return buildPairs("cur_page", page + "",
				"per_page", pageSize + "", "sort_order",
				sort, "desc", order + "", "filter", filterType);
	}

	public static List<NameValuePair> providerProductPageParams(
			String filterId, String appProduct, int page, int pageSize,
			String sort, int order, String filterType) {
		// Same paging pairs as appProductPageParams, keyed by filter_provider_id and product_id
		// instead of app_id.
		return buildPairs("filter_provider_id", filterId, "product_id",
				appProduct, "cur_page", page + "", "per_page", pageSize + "",
				"sort_order", sort, "desc", order + "", "filter", filterType);
	}

	public static List<NameValuePair> deviceIdParams(String deviceId) {
		return buildPairs("device_id", deviceId);
	}

	public static List<NameValuePair> countryIdParams(String countryId) {
		return buildPairs("country_id", countryId);
	}

	public static List<NameValuePair> filterStatusPageParams(
			String filterStatus, int page, int pageSize, String appModel) {
		// The paging ints are always sent, while filter_status and app_id follow the drop rule.
		return buildPairs("filter_status", filterStatus, "cur_page", page + "",
				"per_page", pageSize + "", "app_id", appModel);
	}

	public static List<NameValuePair> appIdOnlyParams(String appModel) {
		return buildPairs("app_id", appModel);
	}

	public static List<NameValuePair> attributeParams(String attribute) {
		return buildPairs("attribute", attribute);
	}

	public static List<NameValuePair> curPagePerPageParams(int page,
			int pageSize) {
		// Both ints are always present, so this always yields exactly two pairs.
		return buildPairs("cur_page", page + "", "per_page", pageSize + "");
	}

	public static List<NameValuePair> clipTradePriceParams(String clipId,
			String assetType, String areaId, int tradeType, String orderType,
			int lastOnly, int withPriceOnly, int priceLow, int priceMax,
			int max, int offset) {
		// Every int argument is sent as decimal text and is never dropped, so for example priceLow
		// 0 gives lowestPrice=0. Max goes out under per_page; assetType goes out as typeId and
		// areaId as given.
		return buildPairs("clipId", clipId + "", "typeId", assetType + "",
				"areaId", areaId, "tradeType", tradeType + "", "orderType",
				orderType, "onlyNew", lastOnly + "", "havePrice", withPriceOnly
				+ "", "lowestPrice", priceLow + "", "highestPrice", priceMax
				+ "", "per_page", max + "", "offset", offset + "");
	}

	public static List<NameValuePair> keywordTradePriceParams(String keyword,
			String clipId, String assetType, String areaId, int tradeType,
			String orderType, int lastOnly, int withPriceOnly, int priceLow,
			int priceMax, int max, int offset) {
		// Matches clipTradePriceParams with keyword placed second; the ints again always appear.
		return buildPairs("clipId", clipId + "", "keyword", keyword, "typeId",
				assetType + "", "areaId", areaId, "tradeType", tradeType + "",
				"orderType", orderType, "onlyNew", lastOnly + "", "havePrice",
				withPriceOnly + "", "lowestPrice", priceLow + "", "highestPrice",
				priceMax + "", "per_page", max + "", "offset", offset + "");
	}

	public static List<NameValuePair> appFilterPageParams(
			String appModel, String filter, int page, int pageSize) {
		return buildPairs("app_id", appModel, "filter_status", filter,
				"cur_page", page + "", "per_page", pageSize + "");
	}

	public static List<NameValuePair> phoneOnlyParams(String phoneOrWorkId) {
		return buildPairs("phone", phoneOrWorkId);
	}

	public static List<NameValuePair> orderTypeParams(String orderId, String type) {
		return buildPairs("orderId", orderId, "type", type);
	}

	public static List<NameValuePair> orderPayAmountParams(String orderId, String orderTyle, String payMethodId, float payAmount, float amount) {
		// Both floats go through Float.toString and are always present, for example 9.9f becomes
		// "9.9" and 10f becomes "10.0".
		return buildPairs("orderId", orderId, "type", orderTyle, "payMethodId", payMethodId,
				"accountAmount", Float.toString(payAmount), "payAmount", Float.toString(amount));
	}

	public static List<NameValuePair> orderPayClientResultParams(String orderId, String orderType,
			String payMethodId, String clientResult) {
		// Up to four pairs, with clientResult last and passed through unchanged.
		return buildPairs("orderId", orderId, "type", orderType, "payMethodId", payMethodId,
				"clientResult", clientResult);
	}

	public static List<NameValuePair> clipOnlyParams(String clipId) {
		return buildPairs("clipId", clipId);
	}

	public static List<NameValuePair> locationParams(String locationLatitude,
			String locationLongitude) {
		return buildPairs("location_latitude", locationLatitude,
				"location_longitude", locationLongitude);
	}

	public static List<NameValuePair> talkAboutParams(String userId,
			String talkTo, String talkAbout, String talkAboutType) {
		// TalkTo is sent as talkWith and talkAbout as talkAboutId; each is dropped when null or
		// empty.
		return buildPairs("userId", userId, "talkWith", talkTo, "talkAboutId",
				talkAbout, "talkAboutType", talkAboutType);
	}

	public static List<NameValuePair> talkWithParams(String userId, String talkTo) {
		return buildPairs("userId", userId, "talkWith", talkTo);
	}

	public static List<NameValuePair> tradeUserParams(String userId,
			String tradeType, String offset, int pageSize) {
		// PageSize is always sent as size text, and tradeType and offset follow the drop rule.
		return buildPairs("userId", userId, "tradeType", tradeType, "offset", offset,
				"size", pageSize + "");
	}

	public static List<NameValuePair> phoneCodeSecParams(String phoneOrWorkId, String vcode,
			String sec) {
		return buildPairs("phone", phoneOrWorkId, "code", vcode, "sec", sec);
	}

	public static List<NameValuePair> userOnlyParams(String userId) {
		return buildPairs("user", userId);
	}

	public static List<NameValuePair> clipIdOnlyParams(String clipId) {
		return buildPairs("clipId", clipId);
	}

	public static List<NameValuePair> clipSubjectParams(String subjectType, String subjectId,
			String offset, int pageSize, String withMeta, String order, String withTags) {
		// SubjectType is sent under clipId, withMeta under inform, order under sort and withTags
		// under full; pageSize is always present.
		return buildPairs("clipId", subjectType, "subjectId", subjectId, "offset", offset,
				"size", String.valueOf(pageSize), "inform", withMeta, "sort", order, "full",
				withTags);
	}

	public static List<NameValuePair> userOffsetSizeIntParams(String userId, int offset, int size) {
		// Offset and size are ints turned into text with String.valueOf, so both are always
		// present.
		return buildPairs("userId", userId, "offset", String.valueOf(offset), "size",
				String.valueOf(size));
	}

	public static List<NameValuePair> typeOffsetClipParams(String type, int offset, int size,
			String clipId) {
		// Offset and size are always present, and clipId comes last and is dropped when null or
		// empty.
		return buildPairs("type", type, "offset", String.valueOf(offset), "size",
				String.valueOf(size), "clipId", clipId);
	}

	public static List<NameValuePair> subjectEntryPositionParams(String subjectId, String entryType, int values) {
		// The int values argument is sent under positions and is always present.
		return buildPairs("subjectId", subjectId, "entry", entryType, "positions", String.valueOf(values));
	}

	public static List<NameValuePair> userTypeOffsetSizeParams(String userId, String type,
			String offset, String size) {
		return buildPairs("userId", userId, "type", type, "offset", offset, "size", size);
	}

	public static List<NameValuePair> resNewParams() {
		// Takes no input and always returns the single pair resnew=1.
		return buildPairs("resnew", "1");
	}

	public static List<NameValuePair> deviceAuthorizationParams(String id, int enabled, int authorization, String type) {
		// Enabled and authorization are ints and always present as text; type is dropped when null
		// or empty.
		return buildPairs("", id, "enabled", String.valueOf(enabled), "authorization", String.valueOf(authorization), "type", type);
	}

	public static List<NameValuePair> subjectIdParams(String subjectId) {
		return buildPairs("subjectId", subjectId);
	}

	public static List<NameValuePair> userEntryCreateTimeParams(String userId, String offset,
			String entry, String createTimeMS) {
		return buildPairs("userId", userId, "offset", offset, "entry", entry, "createTime", createTimeMS);
	}

	public static List<NameValuePair> currentTimeParams() {
		// The current epoch time in milliseconds is sent as decimal text, so the value differs
		// between calls.
		return buildPairs("", "" + System.currentTimeMillis());
	}

	public static List<NameValuePair> offsetSizeUnkeyedParams(String unkeyed, String offset, int size) {
		// Size is an int and is always present as text.
		return buildPairs("", unkeyed, "offset", "" + offset, "size", "" + size);
	}

	public static List<NameValuePair> feedbackParams(String title, String content, String phoneOrWorkId,
			String images, int urlType, String url) {
		// UrlType is always present as text, and the other five values are each dropped when null
		// or empty.
		return buildPairs("title", title, "content", content, "phone", phoneOrWorkId, "image", images, "urlType", String.valueOf(urlType), "url", url);
	}

	public static List<NameValuePair> userIdOnlyParams(String userId) {
		return buildPairs("userId", userId);
	}

	public static List<NameValuePair> tabloidIdParams(String tabloidId) {
		return buildPairs("tabloidId", tabloidId);
	}

	public static List<NameValuePair> userTalkEntryParams(String userId, String talkTo,
			String entry, String entryId) {
		// TalkTo is sent as talkWith; entry and entryId follow in that order.
		return buildPairs("userId", userId, "talkWith", talkTo, "entry", entry, "entryId", entryId);
	}

	public static List<NameValuePair> tabloidItemIdParams(String itemId) {
		// The item id goes out under tabloidItemId, not itemId.
		return buildPairs("tabloidItemId", itemId);
	}

	public static List<NameValuePair> offsetSizeOnlyParams(String offset, String size) {
		return buildPairs("offset", offset, "size", size);
	}

	public static List<NameValuePair> commentOffsetSizeParams(String commentId, String offset, String size) {
		return buildPairs("commentId", commentId, "offset", offset, "size", size);
	}

	public static List<NameValuePair> optionIdParams(String optionId) {
		return buildPairs("optionId", optionId);
	}

	public static List<NameValuePair> typeOnlyParams(String type) {
		return buildPairs("type", type);
	}

}
