/*
 * Draws CustomizeHtmlMessage items in Rong IM conversation lists; the ProviderTag annotation ties
 * it to that message class. newView inflates the item layout and stores its message container and
 * JsWebView in a ViewHolder set as the view's tag. bindView gets that holder, parses the message's
 * extra, and loads either the inline HTML or the URL into the web view, or hides the item when it
 * has neither. getContentSummary supplies the parsed text as the preview string; clicks are only
 * logged and long clicks do nothing.
 */
package com.dormevio.zhiyue.android.utils.im;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.config.ImageUrlBuilder;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(
        messageContent = CustomizeHtmlMessage.class
)
public class CustomizeHtmlMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeHtmlMessage> {//CustomizeHtmlMessage 为自定定义消息类

    private final String TAG = "CustomizeHtmlMessageItemProvider";

    class ViewHolder {
        LinearLayout ll_icm_message;
        JsWebView   ichm_wv_content;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        //UI 展示部分。
        //生成自定义消息的layout。
        View view = LayoutInflater.from(context).inflate(R.layout.item_customize_html_message, null);

        ViewHolder holder = new ViewHolder();
        holder.ll_icm_message = (LinearLayout) view.findViewById(R.id.ll_icm_message);
        holder.ichm_wv_content = (JsWebView) view.findViewById(R.id.ichm_wv_content);

        // bindView relies on this tag; a view without it is left untouched.
        view.setTag(holder);

        return view;

    }

    @Override
    public void bindView(View view, int position, CustomizeHtmlMessage customizeHtmlMessage, UIMessage uiMessage) {
        // The message, the view and its tag must all be non-null; otherwise nothing changes.
        if(customizeHtmlMessage!=null && view!=null && view.getTag()!=null) {
            Logger.d(TAG, "bindView");
            ViewHolder holder = (ViewHolder) view.getTag();
            CustomizeHtmlMessageExtraMeta data = customizeHtmlMessage.getHtml();
            // An item with neither HTML nor URL, or whose extra fails to parse, is set to GONE so
            // no empty web view takes up space.
            if(data!=null && (StringUtils.isNotBlank(data.getHtml()) || StringUtils.isNotBlank(data.getUrl()))) {
                holder.ll_icm_message.setVisibility(View.VISIBLE);
                if(StringUtils.isNotBlank(data.getHtml())) {
                    // Inline HTML wins over the URL. ImageUrlBuilder.domain() is the base URL, so
                    // relative links and images in the markup resolve against it.
                    holder.ichm_wv_content.loadDataWithBaseURL(ImageUrlBuilder.domain(), data
                            .getHtml(), "text/html", "utf-8", null);
                }else {
                    // The application's extra params are passed along with the URL.
                    holder.ichm_wv_content.loadUrl(data.getUrl(), ZhiyueApplication.getInstance().getExtraParams());
                }
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ichm_wv_content.getLayoutParams();
                // The height is given in dp and converted to pixels, and a value of 0 or less
                // falls back to 100 dp. For example, a meta height of 250 gives 250 dp and 0 gives
                // 100 dp.
                layoutParams.height = DisplayUtils.dp2px(view.getContext(), data.getHeight()>0?data.getHeight():100.0F);
            }else {
                holder.ll_icm_message.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public Spannable getContentSummary(CustomizeHtmlMessage customizeHtmlMessage) {
        // Returns an empty SpannableString, never null, when the message, its meta or its text is
        // missing or blank. getHtml parses extra again on each of its calls here.
        return (customizeHtmlMessage!= null && customizeHtmlMessage.getHtml()!=null && !StringUtils.isBlank(customizeHtmlMessage.getHtml().getText())) ? new SpannableString(customizeHtmlMessage.getHtml().getText()) : new SpannableString("");
    }

    @Override
    public void onItemClick(View view, int position, CustomizeHtmlMessage content, UIMessage message) {
        Logger.d(TAG, "CustomizeHtmlMessage onItemClick");
    }

    @Override
    public void onItemLongClick(View view, int position, CustomizeHtmlMessage content, UIMessage message) {

    }
}
