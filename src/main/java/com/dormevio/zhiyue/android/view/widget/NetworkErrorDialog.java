/*
 * Dialog asking the user to allow the app network access, with the app's label in its message.
 * Touching outside does not close it. Cancel just closes it, and the confirm button opens wireless
 * settings and then closes it.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.tencent.open.utils.Global;

public class NetworkErrorDialog extends Dialog {

	private Context context;

	public NetworkErrorDialog(Context context) {
		// Applies the network_dialog style and builds the content right away in the constructor.
		super(context, R.style.network_dialog);
		initView(context);
	}

	// 初始化布局属性等信息
	private void initView(Context context) {
		this.context = context;
		View view = View.inflate(context, R.layout.dialog_transparent, null);
		this.setContentView(view);
		// Only the two buttons close the dialog; a tap outside it has no effect.
		this.setCanceledOnTouchOutside(false);

		((TextView) view.findViewById(R.id.tv_dt_desc)).setText("请检查是否允许"
				+ getAppName() + "连接网络");
		view.findViewById(R.id.bt_dt_cancel).setOnClickListener(
				new NetworkErrorCancelClickListener(this));
		view.findViewById(R.id.bt_dt_sure).setOnClickListener(
				new NetworkErrorSettingsClickListener(this, context));

	}

	public String getAppName() {
		PackageManager pm = null;
		ApplicationInfo appInfo = null;
		try {
			pm = getContext().getPackageManager();
			// Looks up the label for the package that Global.getPackageName() reports.
			appInfo = pm.getApplicationInfo(Global.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return (String) pm.getApplicationLabel(appInfo);

	}
}
