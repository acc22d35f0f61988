/*
 * Binds one Article to a reused grab-list row. It picks the image, resets the text colours, then
 * chooses a display state from the article's cat, status, end seconds and red-packet flag. For cat
 * 7 rows in the waiting or drawing state, it replaces the fragment's countdown for the row. It
 * drops the timer filed under the row's previous article id in owner.countdownMap, builds a new
 * CountdownTimer, and keeps it under the new id only when owner.registerCountdown accepts it.
 * Click listeners are attached for subscribing, for viewing the draw result, and for opening the
 * article from the whole row.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.validate.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.article.Article;
import com.dormevio.zhiyue.android.utils.DisplayUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.commen.AdapterBase;

import java.util.TreeMap;

/**
 * Holds the fragment so binding can reach its resources, countdown map and timer registration.
 */
class GrabItemBinder extends AdapterBase {

	final GrabListFragment owner;

	GrabItemBinder(GrabListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void bindView(View view, Object data) {
		// Data that is not an Article throws on the cast; null passes through, and bindGrabItem
		// then does nothing.
		bindGrabItem(view, (Article) data);
	}

	public void bindGrabItem(View view, Article article) {
		// A null article leaves the row exactly as its previous bind left it, listeners included.
		if (article != null) {
			int tag = R.layout.item_grab_list;
			Object tagObject = view.getTag(tag);
			// The row's plain tag must be a GrabViewHolder; any other tag throws on the cast.
			GrabListFragment.GrabViewHolder holder = (GrabListFragment.GrabViewHolder) view
					.getTag();
			// Image choice runs in this order: the single image id, then the first entry of the
			// image id list, else a placeholder. Both loads request a 101dp square.
			if (StringUtils.isNotBlank(article.getImageId())) {
				ImageLoader.getInstance().displayImage(holder.image,
						article.getImageId(),
						DisplayUtils.dp2px(owner.getActivity(), 101f),
						DisplayUtils.dp2px(owner.getActivity(), 101f));
			} else if (article.getImageIds() != null
					&& article.getImageIds().size() > 0) {
				ImageLoader.getInstance().displayImage(holder.image,
						article.getImageIds().get(0),
						DisplayUtils.dp2px(owner.getActivity(), 101f),
						DisplayUtils.dp2px(owner.getActivity(), 101f));
			} else {
				// The placeholder replaces whatever image the reused row was still showing.
				holder.image.setImageDrawable(owner.getResources().getDrawable(
						R.drawable.image_loading_square));
			}
			// Normal text colours first, so a row reused from a closed item loses its grey; the
			// closed branches below grey them again.
			holder.title.setTextColor(owner.getResources().getColor(R.color.iOS7_a__district));
			holder.descText.setTextColor(owner.getResources().getColor(R.color.iOS7_b__district));
			holder.commentText.setTextColor(owner.getResources().getColor(R.color.iOS7_b__district));
			// Cat 7 rows follow the draw states picked by status; every other cat is handled at
			// the bottom by the red-packet flag.
			if (article.getCat() == 7) {
				holder.jumpButton.setTextColor(owner.getResources().getColor(
						R.color.iOS7_b__district));
				holder.jumpButton.setText("查看中奖");
				holder.jumpButton.setClickable(true);
				// Status 2 always lands here, whatever the end seconds are.
				if (article.getStatus() == 2) {
					// 等待抽奖
					holder.statusText.setText(owner
							.getString(R.string.text_title_grab_waiting));
					holder.statusText.setTextColor(owner.getResources()
							.getColor(R.color.iOS7_d0__district));
					holder.statusDetailText.setText(owner
							.getString(R.string.grab_text_status_herald));
					holder.timeLayout.setVisibility(View.VISIBLE);
					holder.jumpButton.setVisibility(View.GONE);
					holder.greyImage.setVisibility(View.GONE);
					holder.actionButton.setText(owner
							.getString(R.string.group_notice_ask));
					holder.actionButton
							.setBackgroundColor(GrabListFragment.BG_ASK);
					holder.doingIcon.setVisibility(View.GONE);
					String title_tmp = article.getTitle();
					if (StringUtils.isNotBlank(article.getPrefix())) {
						String tmp = article.getPrefix();
						// The prefix is bracketed unless it already both starts with "[" and ends
						// with "]". For example, "hot" becomes "[hot]" and "[hot" becomes
						// "[[hot]".
						if (!tmp.startsWith("[") || !tmp.endsWith("]")) {
							tmp = "[" + tmp + "]";
						}
						int prefixLength = tmp.length();
						String finalTitle = tmp + " " + title_tmp;
						SpannableStringBuilder spanTitle = new SpannableStringBuilder(
								finalTitle);
						// Only the bracketed prefix is coloured. For "[hot] Title", the prefix
						// length is 5, so characters 0 to 4 take the colour.
						spanTitle
								.setSpan(
										new ForegroundColorSpan(
												owner.getActivity()
														.getResources()
														.getColor(
																R.color.iOS7_f0__district)),
										0, prefixLength,
										Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						holder.title.setText(spanTitle);
					} else {
						holder.title.setText(title_tmp);
					}
					holder.descText.setText(article.getDesc());
					// pos is measured before "已提醒" is appended, so only the number and "人" are
					// coloured. For 12 subscribers, "12人" gives pos 3 within "12人已提醒".
					String count_count = "" + article.getStat().getSubscribe()
							+ "人";
					int pos = count_count.length();
					count_count += "已提醒";
					SpannableStringBuilder spanStateCommentCount = new SpannableStringBuilder(
							count_count);
					spanStateCommentCount
							.setSpan(
									new ForegroundColorSpan(owner.getActivity()
											.getResources().getColor(
													R.color.iOS7_a__district)),
									0, pos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					holder.commentText.setText(spanStateCommentCount);

					String articleId = article.getId();
					// 倒计时处理
					if (owner.countdownMap != null
							&& StringUtils.isNotBlank(holder.articleId)) {
						// Removes the timer of the article this recycled row showed last, so the
						// old article's countdown no longer has a map entry once the row moves to
						// a new article.
						owner.countdownMap.remove(holder.articleId);
					}
					// The row remembers its article id so the next rebind can find and drop this
					// timer.
					holder.articleId = articleId;

					GrabListFragment.CountdownTimer timer = owner.new CountdownTimer(
							holder.timeLayout, article);
					// When registration is refused, any earlier map entry for this article id is
					// removed so no stale timer stays filed under it.
					boolean register = owner.registerCountdown(timer);
					if (register) {
						if (owner.countdownMap == null) {
							// The map is created lazily and keyed by article id, so it holds at
							// most one timer per id; a later put for the same id replaces it.
							owner.countdownMap = new TreeMap<String, GrabListFragment.CountdownTimer>();
						}
						owner.countdownMap.put(articleId, timer);
						owner.startCountdown();
					} else {
						if (owner.countdownMap != null) {
							owner.countdownMap.remove(articleId);
						}
					}
					// The timer is stored on the view under the layout id tag even when
					// registration was refused.
					view.setTag(tag, timer);
					long now = System.currentTimeMillis();
					// The millisecond difference is divided by 1000 and truncated toward zero. A
					// start 1500 ms ahead gives 1, and 500 ms ahead gives 0, which is still
					// treated as not started. A start 1500 ms past gives -1.
					long startSecond = (article.getStartTime() - now) / 1000;
					// Once started, the action button turns unclickable. If the end time has also
					// passed, the countdown is hidden and the jump button is shown instead.
					if (startSecond < 0) {
						holder.actionButton
								.setText(owner
										.getString(R.string.grab_want_text));
						holder.actionButton.setClickable(false);
						// 已经开奖
						long seconds = (article.getEndTime() - now) / 1000;
						if (seconds < 0) {
							holder.timeLayout.setVisibility(View.GONE);
							holder.jumpButton.setVisibility(View.VISIBLE);
						}
					} else {
						// Only a subscribed value of exactly 1 counts as done. Otherwise a new
						// SubscribeClickListener is bound with this row's holder.
						if (article.getSubscribed() == 1) {
							holder.actionButton.setText(owner
									.getString(R.string.grab_text_notice_done));
							holder.actionButton.setClickable(false);
						} else {
							holder.actionButton.setClickable(true);
							holder.actionButton.setText(owner
									.getString(R.string.group_notice_ask));
							holder.actionButton
									.setOnClickListener(new SubscribeClickListener(
											this, article, holder));
						}
					}
				} else if (article.getStatus() == 3
						&& article.getEndSeconds() > 0) {
					// 正在抽奖
					holder.statusText.setText(owner
							.getString(R.string.order_processing_text));
					// Drawing state, reached only by status 3 with end seconds above zero. Status
					// 3 with zero or fewer end seconds falls to the closed branch below.
					holder.statusText.setTextColor(owner.getResources()
							.getColor(R.color.iOS7_d0__district));
					holder.statusDetailText.setText(owner
							.getString(R.string.grab_text_status_doing));
					holder.timeLayout.setVisibility(View.VISIBLE);
					holder.jumpButton.setVisibility(View.GONE);
					holder.greyImage.setVisibility(View.GONE);
					holder.actionButton.setText(owner
							.getString(R.string.grab_want_text));
					holder.actionButton
							.setBackgroundColor(GrabListFragment.BG_DOING);
					holder.doingIcon.setVisibility(View.VISIBLE);
					String title_tmp = article.getTitle();
					if (StringUtils.isNotBlank(article.getPrefix())) {
						String tmp = article.getPrefix();
						if (!tmp.startsWith("[") || !tmp.endsWith("]")) {
							tmp = "[" + tmp + "]";
						}
						int prefixLength = tmp.length();
						String finalTitle = tmp + " " + title_tmp;
						SpannableStringBuilder spanTitle = new SpannableStringBuilder(
								finalTitle);
						spanTitle.setSpan(new ForegroundColorSpan(owner
								.getActivity().getResources()
								.getColor(R.color.iOS7_f0__district)), 0,
								prefixLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						holder.title.setText(spanTitle);
					} else {
						holder.title.setText(title_tmp);
					}
					holder.descText.setText(article.getDesc());
					// Same colouring scheme as the subscriber text: 8 comments give "8楼已盖" with
					// pos 1, so only the "8" is coloured.
					String commentCount = "" + article.getStat().getCommentCount();
					int pos = commentCount.length();
					commentCount += "楼已盖";
					SpannableStringBuilder spanStateCommentCount = new SpannableStringBuilder(
							commentCount);
					spanStateCommentCount
							.setSpan(
									new ForegroundColorSpan(owner.getActivity()
											.getResources().getColor(
													R.color.iOS7_a__district)),
									0, pos, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
					holder.commentText.setText(spanStateCommentCount);
					// 倒计时处理
					String articleId = article.getId();
					if (owner.countdownMap != null
							&& StringUtils.isNotBlank(holder.articleId)) {
						owner.countdownMap.remove(holder.articleId);
					}
					holder.articleId = articleId;
					GrabListFragment.CountdownTimer timer = owner.new CountdownTimer(
							holder.timeLayout, article);
					boolean register = owner.registerCountdown(timer);
					if (register) {
						if (owner.countdownMap == null) {
							owner.countdownMap = new TreeMap<String, GrabListFragment.CountdownTimer>();
						}
						owner.countdownMap.put(articleId, timer);
						owner.startCountdown();
					} else {
						if (owner.countdownMap != null) {
							owner.countdownMap.remove(articleId);
						}
					}
					view.setTag(tag, timer);
					long now = System.currentTimeMillis();
					// The end time has passed while the status is still 3, so the countdown gives
					// way to the jump button.
					long seconds = (article.getEndTime() - now) / 1000;
					if (seconds < 0) {
						holder.timeLayout.setVisibility(View.GONE);
						holder.jumpButton.setVisibility(View.VISIBLE);
					}
					// The action button is always unclickable while drawing.
					holder.actionButton.setClickable(false);
				} else if (article.getStatus() == 4
						|| article.getEndSeconds() <= 0) {
					// 已结束
					holder.statusText.setText(owner
							.getString(R.string.group_state_close));
					// Closed state, reached by status 4 or by any status other than 2 whose end
					// seconds are zero or less. Its title is plain text without a span.
					holder.statusText.setTextColor(owner.getResources()
							.getColor(R.color.iOS7_c__district));
					holder.timeLayout.setVisibility(View.GONE);
					holder.jumpButton.setVisibility(View.VISIBLE);
					holder.greyImage.setVisibility(View.VISIBLE);
					holder.doingIcon.setVisibility(View.GONE);
					String title_tmp = article.getTitle();
					if (StringUtils.isNotBlank(article.getPrefix())) {
						String tmp = article.getPrefix();
						if (!tmp.startsWith("[") || !tmp.endsWith("]")) {
							tmp = "[" + tmp + "]";
						}
						String finalTitle = tmp + " " + title_tmp;
						holder.title.setText(finalTitle);
					} else {
						holder.title.setText(title_tmp);
					}
					// Grey colours here override the normal colours set at the top of the bind.
					holder.title
							.setTextColor(owner.getResources().getColor(
									R.color.iOS7_b__district));
					holder.descText.setText(article.getDesc());
					holder.descText.setTextColor(owner.getResources().getColor(
							R.color.iOS7_c__district));

					String ss = "" + article.getStat().getCommentCount();
					int pos = ss.length();
					ss += "楼已盖";
					holder.commentText.setText(ss);
					holder.commentText.setTextColor(owner.getResources().getColor(
							R.color.iOS7_c__district));
				}
				// Every cat 7 row gets a result listener for the article now bound, replacing the
				// one from the row's previous article.
				holder.jumpButton.setOnClickListener(new GrabResultClickListener(
						this, article));
			} else {
				// Outside cat 7, only a red-packet flag of exactly 1 shows the row as ongoing; any
				// other value shows it as closed.
				if (article.getHasRedPacket() == 1) {
					holder.jumpButton.setTextColor(owner.getResources().getColor(
							R.color.iOS7_b__district));
					holder.statusText.setText(owner
							.getString(R.string.order_processing_text));
					holder.statusText.setTextColor(owner.getResources()
							.getColor(R.color.iOS7_d0__district));
					holder.timeLayout.setVisibility(View.GONE);
					holder.jumpButton.setVisibility(View.VISIBLE);
					holder.greyImage.setVisibility(View.GONE);
					holder.doingIcon.setVisibility(View.VISIBLE);
					holder.jumpButton.setText("我要参加");
					String title_tmp;
					// A blank title falls back to the summary, in both this branch and the closed
					// one below.
					if (StringUtils.isBlank(article.getTitle())) {
						title_tmp = article.getSummary();
					} else {
						title_tmp = article.getTitle();
					}
					if (StringUtils.isNotBlank(article.getPrefix())) {
						String tmp = article.getPrefix();
						if (!tmp.startsWith("[") || !tmp.endsWith("]")) {
							tmp = "[" + tmp + "]";
						}
						int prefixLength = tmp.length();
						String finalTitle = tmp + " " + title_tmp;
						SpannableStringBuilder spanTitle = new SpannableStringBuilder(
								finalTitle);
						spanTitle.setSpan(new ForegroundColorSpan(owner
								.getActivity().getResources()
								.getColor(R.color.iOS7_f0__district)), 0,
								prefixLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						holder.title.setText(spanTitle);
					} else {
						holder.title.setText(title_tmp);
					}
					// Description and comment text are cleared because a recycled row may still
					// hold a cat 7 item's text.
					holder.descText.setText("");
					holder.commentText.setText("");
				} else {
					holder.jumpButton.setTextColor(owner.getResources().getColor(
							R.color.iOS7_c__district));
					holder.statusText.setText(owner
							.getString(R.string.group_state_close));
					holder.statusText.setTextColor(owner.getResources()
							.getColor(R.color.iOS7_c__district));
					holder.timeLayout.setVisibility(View.GONE);
					holder.jumpButton.setVisibility(View.VISIBLE);
					holder.greyImage.setVisibility(View.VISIBLE);
					holder.doingIcon.setVisibility(View.GONE);
					holder.jumpButton.setText("活动结束");
					String title_tmp;
					if (StringUtils.isBlank(article.getTitle())) {
						title_tmp = article.getSummary();
					} else {
						title_tmp = article.getTitle();
					}
					if (StringUtils.isNotBlank(article.getPrefix())) {
						String tmp = article.getPrefix();
						if (!tmp.startsWith("[") || !tmp.endsWith("]")) {
							tmp = "[" + tmp + "]";
						}
						String finalTitle = tmp + " " + title_tmp;
						holder.title.setText(finalTitle);
					} else {
						holder.title.setText(title_tmp);
					}
					holder.title
							.setTextColor(owner.getResources().getColor(
									R.color.iOS7_b__district));
					holder.descText.setText("");
					holder.descText.setTextColor(owner.getResources().getColor(
							R.color.iOS7_c__district));
					holder.commentText.setText("");
				}
				// The jump button here is only a label; taps are left to the row listener below.
				holder.jumpButton.setClickable(false);
			}

			// A new row listener is set on each non-null bind, so taps open the article now shown
			// rather than the row's previous one.
			view.setOnClickListener(new ArticleClickListener(this, article));
		}
	}
}
