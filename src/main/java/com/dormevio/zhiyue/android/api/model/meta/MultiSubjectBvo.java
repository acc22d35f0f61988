/*
 * Wraps a titled list of topics and flattens their subject ids into one string.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;

import java.util.List;

public class MultiSubjectBvo {
	List<TopicListBean> subjects;
	String title;

	public List<TopicListBean> getSubjects() {
		return subjects;
	}

	public void setSubjects(List<TopicListBean> subjects) {
		this.subjects = subjects;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns "" for a null or empty list; otherwise ids a, b, c become "a;b;c", because the
	 * separator is added only once the string is non-blank, so none leads.
	 */
	public String getMultiSubjectIds() {
		String subjectId = "";
		if (subjects != null && subjects.size() > 0) {
			for (TopicListBean subjectsBean : subjects) {
				subjectId = StringUtils.isNotBlank(subjectId) ? subjectId + ";" + subjectsBean.getSubjectId()
						: subjectsBean.getSubjectId();
			}
		}
		return subjectId;
	}
}
