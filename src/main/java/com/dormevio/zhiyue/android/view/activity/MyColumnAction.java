/*
 * JavaScript action named myColumn that opens a column from the current user's function list.
 * execute reads the type name and clip id from the arguments and passes a chain of guards that
 * return silently. It then finds the first matching ClipMeta and hands it to a ClipNavigator;
 * needLoginIn is false.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.UserManager;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.context.NavigationContext;
import com.dormevio.zhiyue.android.view.navigation.clip.ClipNavigator;

import java.util.List;

public class MyColumnAction extends JsAction {

    static int actionType = 2;
    Activity activity;
    private ZhiyueModel zhiyueModel;

    public MyColumnAction(Activity activity) {
        super("myColumn", actionType);
        this.activity = activity;
        // Captured once at construction; execute reads the user from this delegate at call time.
        zhiyueModel = ZhiyueApplication.getInstance().getModelDelegate();
    }

    public String getTypeName() {
        return getArg(0);
    }

    public String getClipId() {
        return getArg(1);
    }

    @Override
    public void execute() {

        String typeName = getTypeName();
        String clipId = getClipId();

        //专栏id为空，则直接不跳转
        if (StringUtils.isBlank(clipId)) {
            return;
        }

        UserManager userManager = zhiyueModel.getUserManager();
        if (null == userManager) {
            return;
        }
        User user = userManager.getUser();
        if (null == user) {
            return;
        }
        List<ClipMeta> list = user.getFunctions();
        if (list == null || list.size() == 0) {
            return;
        }
        ClipMeta mClipMeta = null;
        for (int i = 0; i < list.size(); i++) {
            ClipMeta f = list.get(i);
            if (f == null) {
                continue;
            }
            // Both the item id and the type must match. The type is compared as text, so a
            // ClipMeta with type 3 matches a type name of "3". Null entries are skipped and the
            // first match wins.
            if (StringUtils.equals(f.getItemId(), clipId) && StringUtils.equals(String.valueOf(f.getType()), typeName)) {
                mClipMeta = f;
                break;
            }
        }

        // The fourth option is the only one set to OPTION_ALTERNATE; open and view modes are reset
        // to default before opening.
        ClipNavigator navigator = new ClipNavigator(activity, new NavigationContext(activity), ClipNavigator.OPTION_DEFAULT,
                ClipNavigator.OPTION_DEFAULT, ClipNavigator.OPTION_DEFAULT, ClipNavigator.OPTION_ALTERNATE, ClipNavigator.OPTION_DEFAULT,
                ClipNavigator.OPTION_DEFAULT, ClipNavigator.OPTION_DEFAULT, ClipNavigator.OPTION_DEFAULT);

        // No match, or a match with column type 43, ends without navigating.
        if (mClipMeta != null && mClipMeta.getColumnType() != 43) {
            navigator.setOpenMode(ClipNavigator.OPTION_DEFAULT);
            navigator.setViewMode(ClipNavigator.OPTION_DEFAULT);
            navigator.openClip(mClipMeta, true);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean needLoginIn() {
        return false;
    }
}
