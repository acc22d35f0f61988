/*
 * Holds the score rules, which are null until setScoreRules is called or fetchScoreRules gets a
 * non-null answer. A fetch that throws or returns null leaves the held rules as they were.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.UserRequestHelper;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.utils.AppSettings;

import org.apache.http.HttpException;

/**
 * The rules by which the user earns score; set from startup or fetched on demand.
 */
public class ScoreRulesManager {
    final AppSettings userSettings;
    final UserRequestHelper api;
    /**
     * Read and written without synchronization.
     */
    ScoreRules scoreRules;

    public ScoreRulesManager(AppSettings userSettings, UserRequestHelper api) {
        this.userSettings = userSettings;
        this.api = api;
    }

    public ScoreRules getScoreRules() {
        return scoreRules;
    }

    public void setScoreRules(ScoreRules scoreRules) {
        this.scoreRules = scoreRules;
    }

    public void fetchScoreRules() throws HttpException, ApiRequestException {
        ScoreRules rules = api.getScoreRules();
        // Only a non-null answer replaces the held rules.
        if (rules != null) {
            scoreRules = rules;
        }
    }
}
