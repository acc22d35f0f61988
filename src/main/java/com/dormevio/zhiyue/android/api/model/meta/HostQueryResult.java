/*
 * Groups four HostItem entries, main, backup, image and plugins, each assigned through its own
 * setter.
 */
package com.dormevio.zhiyue.android.api.model.meta;

public class HostQueryResult {
	private HostItem main;
	private HostItem backup;
	private HostItem image;
	private HostItem plugins;

	public void setMain(HostItem main) {
		this.main = main;
	}

	public void setBackup(HostItem backup) {
		this.backup = backup;
	}

	public void setImage(HostItem image) {
		this.image = image;
	}

	public void setPlugins(HostItem plugins) {
		this.plugins = plugins;
	}
}
