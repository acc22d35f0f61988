/*
 * Renders a custom IM message whose payload is either HTML markup or a URL, shown centered in a
 * JsWebView with no sender portrait. newView inflates the row and caches its two views in a
 * ViewHolder stored on the view tag. bindView reads that tag back, so it depends on views built by
 * newView. getContentSummary supplies the plain-text field for list previews, and clicks only log.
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

/**
 * 自定义HTML聊天消息显示不要头像的Provider
 */
@ProviderTag(messageContent = CustomizeHtmlWoAvatarMessage.class, showPortrait = false, centerInHorizontal = true)
public class CustomizeHtmlWoAvatarMessageItemProvider extends IContainerItemProvider.MessageProvider<CustomizeHtmlWoAvatarMessage> {

	private final String TAG = "CustomizeHtmlWoAvatarMessageItemProvider";

	/**
	 * Holds the row's container and web view so bindView avoids repeated findViewById lookups.
	 */
	class ViewHolder {
		LinearLayout ll_icm_message;
		JsWebView ichm_wv_content;
	}

	@Override
	public View newView(Context context, ViewGroup group) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_customize_html_message, null);
		ViewHolder holder = new ViewHolder();
		holder.ll_icm_message = view.findViewById(R.id.ll_icm_message);
		holder.ichm_wv_content = view.findViewById(R.id.ichm_wv_content);
		view.setTag(holder);
		return view;
	}

	@Override
	public void bindView(View view, int position, CustomizeHtmlWoAvatarMessage content, UIMessage message) {
		// A view without a holder tag was not built by newView, so binding is skipped rather than
		// failing on the cast.
		if (null == content || null == view || null == view.getTag()) {
			return;
		}
		Logger.d(TAG, "bindView");
		ViewHolder holder = (ViewHolder) view.getTag();
		CustomizeHtmlMessageExtraMeta html = content.getHtml();
		// The row shows only if the meta has non-blank HTML or a non-blank URL; otherwise the
		// container is hidden so an empty web view takes no space.
		if (null != html && (StringUtils.isNotBlank(html.getHtml()) || StringUtils.isNotBlank(html.getUrl()))) {
			holder.ll_icm_message.setVisibility(View.VISIBLE);
			// Inline HTML wins when both HTML and a URL are present; it loads with the image
			// domain as base URL so relative resource paths resolve against it.
			if (StringUtils.isNotBlank(html.getHtml())) {
				holder.ichm_wv_content.loadDataWithBaseURL(ImageUrlBuilder.domain(), html.getHtml(), "text/html", "utf-8", null);
			} else {
				holder.ichm_wv_content.loadUrl(html.getUrl(), ZhiyueApplication.getInstance().getExtraParams());
			}

			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.ichm_wv_content.getLayoutParams();
			// Height is given in dp and converted to pixels; a meta height of 0 or less falls back
			// to 100, so 0 gives 100dp while 240 gives 240dp.
			layoutParams.height = DisplayUtils.dp2px(view.getContext(), html.getHeight() > 0 ? html.getHeight() : 100.0F);
		} else {
			holder.ll_icm_message.setVisibility(View.GONE);
		}

	}

	@Override
	public Spannable getContentSummary(CustomizeHtmlWoAvatarMessage content) {
		// Returns the meta's text field, or an empty SpannableString when content, meta or text is
		// missing or blank, so callers never get null.
		if (null != content && null != content.getHtml() && !StringUtils.isBlank(content.getHtml().getText())) {
			return new SpannableString(content.getHtml().getText());
		}
		return new SpannableString("");
	}

	@Override
	public void onItemClick(View view, int position, CustomizeHtmlWoAvatarMessage content, UIMessage message) {
		Logger.d(TAG, "CustomizeHtmlWoAvatarMessage onItemClick");
	}

	@Override
	public void onItemLongClick(View view, int position, CustomizeHtmlWoAvatarMessage content, UIMessage message) {
	}
}
