/*
 * Pairs a resume with the job categories returned alongside it.
 */
package com.dormevio.zhiyue.android.model.meta.job;

import java.util.List;

public class JobResumeData {
    private ResumeBean resume;
    private List<CategoryItemBean> category;

    public ResumeBean getResume() {
        return resume;
    }

    public List<CategoryItemBean> getCategory() {
        return category;
    }
}
