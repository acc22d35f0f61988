/*
 * Compares the running app's version against the version returned by zhiyueModel.appVerion() and
 * reports the outcome through VersionCheckCallback. The local version is read from BuildInfo at
 * construction and parsed into a double. checkVersion starts a background ImageAsyncTask:
 * doInBackground runs the query and onPostExecute dispatches to onNewVersion, onError or
 * onNoNewVersion. The callback field is read only when the result is handled, and with none set
 * the result is dropped.
 */
package com.dormevio.zhiyue.android.upgrade;

import android.content.Context;

import com.dormevio.zhiyue.android.api.model.meta.AppVersion;
import com.dormevio.zhiyue.android.system.BuildInfo;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.ImageAsyncTask;

/**
 * Version检测器
 */
public class VersionChecker {

	final ZhiyueModel zhiyueModel;

	VersionCheckCallback callback;

	/**
	 * The local version is -1 when it can't be parsed. A successful query raises it to the newer
	 * server version, so a later check on this instance won't report the same version again.
	 */
	double oldVersion;

	public VersionChecker(ZhiyueModel zhiyueModel, Context context) {
		this.zhiyueModel = zhiyueModel;
		String version = BuildInfo.getVersionName(context);
		oldVersion = parseVersion(version);
	}

	public VersionChecker setCallback(VersionCheckCallback callback) {
		this.callback = callback;
		return this;
	}

	public void checkVersion() {
		Logger.d(ATAG, "check new version, old version = " + oldVersion);

		// An unparsable local version is -1, so no query runs and no callback fires at all.
		if (oldVersion > 0) {
			new VersionCheckTask(zhiyueModel).execute();
		}
	}

	private static final String ATAG = "VersionChecker";

	private class VersionCheckTask extends
			ImageAsyncTask<Void, Void, VersionCheckResult> {

		final ZhiyueModel zhiyueModel;

		private VersionCheckTask(ZhiyueModel zhiyueModel) {
			this.zhiyueModel = zhiyueModel;
		}

		protected VersionCheckResult queryVersion(Void... params) {
			Boolean hasNewVersion = false;
			AppVersion appVersion = null;
			Exception exception = null;
			try {
				// Any exception thrown here is caught below and carried in the result, which turns
				// it into an onError call.
				appVersion = zhiyueModel.appVerion();
				Logger.d(ATAG, "query app version");
				if (appVersion != null
						&& StringUtils.isNotBlank(appVersion.getVersion())) {
					double newVersion = parseVersion(appVersion.getVersion());
					Logger.d(ATAG, "query app version, newVersion = "
							+ newVersion);
					// Only a strictly greater server version counts. An unparsable server version
					// parses to -1 and never does.
					if (oldVersion < newVersion) {
						oldVersion = newVersion;
						hasNewVersion = true;
					}
				} else {
					Logger.d(ATAG, "no new version");
				}
			} catch (Exception e) {
				exception = e;
				Logger.d(ATAG, "query app version " + e);
			}

			return new VersionCheckResult(hasNewVersion, appVersion, exception);
		}

		protected void handleResult(VersionCheckResult result) {
			super.onPostExecute(result);

			// A new version that is found after the task was cancelled falls to the else branch.
			// With no exception, that branch reports onNoNewVersion.
			if (result.hasNewVersion && result.appVersion != null
					&& callback != null && !isCancelled()) {
				Logger.d(ATAG, "got new version");
				// The arguments go in the order minVer, url, version, changes, so minVer fills the
				// parameter named forcedWord.
				callback.onNewVersion(result.appVersion.getMinVer(), result.appVersion.getUrl(),
						result.appVersion.getVersion(),
						result.appVersion.getChanges());
			} else {
				Logger.d(ATAG, "no new version");
				if (callback != null) {
					if (result.exception != null) {
						callback.onError(result.exception);
					} else {
						callback.onNoNewVersion();
					}
				}
			}
		}

		@Override
		protected VersionCheckResult doInBackground(Void... params) {
			return queryVersion(params);
		}

		@Override
		protected void onPostExecute(VersionCheckResult result) {
			handleResult(result);
		}

	}

	/**
	 * appVersion may be set even when hasNewVersion is false. exception is non-null only when the
	 * query threw.
	 */
	private class VersionCheckResult {
		final Boolean hasNewVersion;
		final AppVersion appVersion;
		final Exception exception;

		private VersionCheckResult(Boolean hasNewVersion,
				AppVersion appVersion, Exception exception) {
			this.hasNewVersion = hasNewVersion;
			this.appVersion = appVersion;
			this.exception = exception;
		}
	}

	public static interface VersionCheckCallback {

		/**
		 * 没有新版本
		 */
		void onNoNewVersion();

		/**
		 * 有新版本
		 * 
		 * @param url
		 *            可下载的
		 */
		void onNewVersion(String forcedWord,String url, String version, String changelog);

		/**
		 * 查询新版本出错
		 */
		void onError(Exception e);
	}

	/**
	 * Example: "3.12" gives 3 + 12/13 ≈ 3.92 and "3.9" gives 3 + 9/10 = 3.9, so 3.12 ranks higher.
	 * minor/(minor+1) stays below 1, so the minor part never crosses into the next major version.
	 * With no minor part, "3" stays 3.0, and "3." also parses as 3.0 because the dot is last. Null
	 * or unparsable text returns -1.
	 */
	private static double parseVersion(String version) {
		double result = -1d;
		if (version != null) {
			try {
				version = trimVersion(version);
				result = Double.parseDouble(version);
				int dot = version.indexOf(".");
				if (dot > 0 && dot + 1 < version.length()) {
					double minor = Double.parseDouble(version.substring(dot + 1));
					result = Double.parseDouble(version.substring(0, dot)) + minor / (minor + 1);
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Keeps text up to the second dot, e.g. "3.12.7" becomes "3.12", so it parses as a double;
	 * the minor part is then ordered as a whole number, so "3.12" ranks above "3.9".
	 */
	private static String trimVersion(String version) {
		// 去只保留主版本号
		int index = version.indexOf(".");
		// This looks for a second dot. With fewer than two dots the string comes back unchanged.
		if (index != -1) {
			index = version.indexOf(".", index + 1);
			if (index != -1) {
				return version.substring(0, index);
			}
		}
		return version;
	}

}
