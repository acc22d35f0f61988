/*
 * Handles the response to the subject detail request from PostRouter.loadSubjectAndPost. On a
 * successful response whose data is a TopicListHeadMainBean, it opens the subject post screen for
 * the stored clip id, using the router's activity and subject request code. Any other response
 * opens nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListHeadMainBean;
import com.okhttplib.a.e;

import java.io.IOException;

class SubjectDetailCallback extends e {
	final PostRouter outer;
	final String clipId;
	final String subjectId;

	SubjectDetailCallback(PostRouter outer, String clipId, String subjectId) {
		this.outer = outer;
		this.clipId = clipId;
		this.subjectId = subjectId;
	}

	@Override
	public void onResponse(com.okhttplib.a_2 info) throws IOException {
		super.onResponse(info);
		if (info.awm() && info.getData() != null
				&& (info.getData() instanceof TopicListHeadMainBean)) {
			TopicListHeadMainBean tbean = (TopicListHeadMainBean) info.getData();
			if (tbean == null) {
				//获取话题内容失败
				SubjectPostActivity.start(this.outer.activity, null, null, this.clipId, true,
						this.outer.subjectRequestCode, false, null, false, "20004", PostRouter.pageSource);
			} else if(StringUtils.isBlank(tbean.getTitle())){
				//话题内容为空，但是话题可以匹配
				SubjectPostActivity.start(this.outer.activity, null, null, this.clipId, true,
						this.outer.subjectRequestCode, tbean.getMustHaveImage() == 1, null, false, "20004", PostRouter.pageSource);
			}else{
				// Example: title "cats" becomes "#cats#". Only this branch passes a title and
				// subject id to the screen. A blank title passes neither, but both branches pass
				// true when getMustHaveImage equals 1.
				String subjectTitle = "#"+tbean.getTitle()+"#";
				SubjectPostActivity.start(this.outer.activity, subjectTitle, subjectId, this.clipId, true,
						this.outer.subjectRequestCode, tbean.getMustHaveImage() == 1, null, false, "20004", PostRouter.pageSource);
			}

		}
	}

	@Override
	public Class parserResultBean() {
		return TopicListHeadMainBean.class;
	}
}
