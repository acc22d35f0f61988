/*
 * Holds an inflated notice layout and decides whether its notice shows. The notice stays hidden
 * once the current user has closed it. Otherwise it shows with a close button and hides itself
 * after ten seconds. The caller gets the layout and places it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.AppSettings;

public class NoticeView {
	Activity activity;

	ViewGroup noticeLayout;

	public NoticeView(Activity activity) {
		super();
		this.activity = activity;
		this.noticeLayout = (ViewGroup) View.inflate(activity,
				R.layout.layout_notice_view, null);
	}

	public void showNoticeIfNeeded(ZhiyueApplication app) {
		AppSettings appSettings = app.getSettings();
		ZhiyueModel model = app.getModelDelegate();
		// Each call that finds the notice not closed binds a new close listener and posts another
		// ten-second hide.
		if(appSettings.isNoticeClosed(model.getUserId())) {
			// 如果点x关闭提醒的话
			noticeLayout.findViewById(R.id.lay_show_notice).setVisibility(View.GONE);
		} else {
			// 提醒
			noticeLayout.findViewById(R.id.lay_show_notice).setVisibility(View.VISIBLE);
			
			// 点×关闭
			noticeLayout.findViewById(R.id.close_show_notice).setOnClickListener(new NoticeCloseClickListener(this, appSettings, model));
			
			// 或者10秒钟后自动关闭
			new Handler().postDelayed(new NoticeHideRunnable(this), 10000); 
		}
	}
	
	
	public ViewGroup getNoticeLayout() {
		return noticeLayout;
	}

	/**
	 * Returns the lay_headline child of the notice layout, or null if the layout has no such view.
	 */
	public View getHeadlineView() {
		return noticeLayout.findViewById(R.id.lay_headline);
	}

}
