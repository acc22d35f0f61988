/*
 * Base for native actions that a web page calls by url. JsBridge finds an action by apiName,
 * passes the slash-split url to parseArgs, and then calls execute. It later passes on onDestroy
 * and, for some actions, onActivityResult.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;

import java.net.URLDecoder;

/**
 * js -> java动作，需要在{@link JsBridge}中注册
 * 
 */
public abstract class JsAction {

	private static String nullText = "null";

	String apiName;

	int argCount;

	boolean inited = false;

	String[] args;

	public JsAction(String apiName, int argCount) {
		this.apiName = apiName;
		this.argCount = argCount;
	}

	public boolean parseArgs(String[] array) {
		boolean inited = true;
		// The first array element is the api name, so the array must hold exactly argCount + 1
		// items. For example, argCount 2 accepts "name/a%20b/c" and stores "a b" and "c".
		if (null == array || array.length != argCount + 1) {
			inited = false;
		}

		if (inited) {
			args = new String[argCount];
			for (int i = 0; i < argCount; i++) {
				try {
					// A malformed percent escape makes decode throw, and the call is rejected.
					args[i] = URLDecoder.decode(array[i + 1]);
				} catch (IllegalArgumentException e) {
					return false;
				}
			}
			this.inited = true;
		}

		return inited;
	}

	public boolean isInited() {
		return inited;
	}

	public abstract void execute();

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	protected void onDestroy() {
	}

	public String getApiName() {
		return apiName;
	}

	public String getArg(int index) {
		if (null == args) {
			return "";
		}
		if (index < 0 || index >= args.length) {
			return "";
		}
		// A call before parsing, an out-of-range index and a blank argument all give an empty
		// string.
		return StringUtils.isBlank(args[index]) ? "" : args[index];
	}

	public boolean needLoginIn() {
		return false;
	}
}
