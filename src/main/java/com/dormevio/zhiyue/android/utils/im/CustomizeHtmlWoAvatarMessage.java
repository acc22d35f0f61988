/*
 * Defines a second custom Rong IM message type, tagged "cuttapp:htmlWoAvatar" and counted and
 * persisted by the SDK, with the same fields and handling as the "cuttapp:html" message. content
 * and extra are read from received JSON bytes or from a Parcel. getHtml turns extra into a
 * CustomizeHtmlMessageExtraMeta, the same meta type the HTML message uses. The Parcel constructor
 * and writeToParcel must handle the two fields in the same order, and CREATOR hands Parcel
 * rebuilding to CustomizeHtmlWoAvatarMessageCreator.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "cuttapp:htmlWoAvatar", flag = MessageTag.ISCOUNTED| MessageTag.ISPERSISTED)
@NBSInstrumented
public class CustomizeHtmlWoAvatarMessage extends MessageContent {

    private final static String TAG = "CustomizeHtmlWoAvatarMessage";

    /**
     * Taken from the "content" key of incoming JSON; null when that key is missing.
     */
    private String content;

    /**
     * JSON text for the HTML payload; parsed on every getHtml call.
     */
    private String extra;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /**
     * Gives null for blank extra, for a null parse result or for a parse exception, which is
     * logged and not rethrown. Every call parses again, so callers should keep the result.
     */
    public CustomizeHtmlMessageExtraMeta getHtml(){
        if(StringUtils.isNotBlank(extra)) {
            try {
                CustomizeHtmlMessageExtraMeta data = JsonUtils.fromJson(extra, CustomizeHtmlMessageExtraMeta
                        .class);
                if (data != null) {
                    return data;
                }
            }catch (Exception ex){
                Logger.e(TAG, "bindView error ", ex);
            }
        }
        return null;
    }
    /*在消息发送时被回调，用于组装自定义消息。*/
    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("content", "这是一条消息内容");
        } catch (JSONException e) {
            Logger.e(TAG, "encode error ", e);
        }

        try {
            // Returns the JSON text as UTF-8 bytes with only the content key in it; null if the
            // byte conversion throws.
            return NBSJSONObjectInstrumentation.toString(jsonObj).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Logger.e(TAG, "encode error ", e);
        }

        return null;
    }

    /**
     * 初始化自定义消息，必须要重写该构造方法。
     */
    public CustomizeHtmlWoAvatarMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // A decoding failure is only logged, and parsing below goes ahead anyway.
            Logger.e(TAG, "CustomizeHtmlWoAvatarMessage error ", e);
        }

        try {
            JSONObject jsonObj = NBSJSONObjectInstrumentation.init(jsonStr);

            // Either key may be missing, which leaves its field null; a JSON parse failure is
            // logged and leaves both fields unset.
            if (jsonObj.has("content"))
                content = jsonObj.optString("content");
            if (jsonObj.has("extra"))
                extra = jsonObj.optString("extra");

        } catch (JSONException e) {
            Logger.e(TAG, "CustomizeHtmlWoAvatarMessage error ", e);
        }

    }

    /*Parcelable 有关  但目前所有消息的基类都实现了这个，所以必须要实现*/
    public CustomizeHtmlWoAvatarMessage(Parcel in) {
        // Must stay in step with writeToParcel: content first, then extra, or the two fields come
        // back swapped.
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
    }

    /**
     * Rebuilds instances from a Parcel by calling the Parcel constructor through
     * CustomizeHtmlWoAvatarMessageCreator.
     */
    public static final Parcelable.Creator<CustomizeHtmlWoAvatarMessage> CREATOR = new
            CustomizeHtmlWoAvatarMessageCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /*Parcelable 有关 但目前所有消息的基类都实现了这个，所以必须要实现*/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
    }

}
