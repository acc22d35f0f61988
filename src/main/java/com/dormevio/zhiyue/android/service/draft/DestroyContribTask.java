/*
 * Deletes a contribution in the background. The first parameter is the id passed to
 * destoryContrib. Network errors become ActionMessage code -1 and API request errors become code
 * -2, so a message is returned in all three outcomes. After the base onPostExecute runs, the
 * result goes to the optional listener.
 */
package com.dormevio.zhiyue.android.service.draft;

import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.ImageAsyncTask;

import org.apache.http.HttpException;

public class DestroyContribTask extends
        ImageAsyncTask<String, Void, ActionMessage> {

    public interface ResultListener {
        void onResult(ActionMessage actionMessage);
    }

    final ZhiyueModel zhiyueModel;
    ResultListener resultListener = null;

    public DestroyContribTask(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    /**
     * Returns this so the listener can be chained before execute.
     */
    public DestroyContribTask setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    @Override
    protected ActionMessage doInBackground(String... params)
            throws HttpException, ApiRequestException {
        return this.destroy(params);
    }

    /**
     * 删除投稿
     */
    protected ActionMessage destroy(final String... params) {
        ActionMessage actionMessage;
        try {
            // At least one parameter is required; calling with none throws
            // ArrayIndexOutOfBoundsException.
            actionMessage = zhiyueModel.destoryContrib(params[0]);
        } catch (HttpException e) {
            e.printStackTrace();
            actionMessage = new ActionMessage(-1, "网络错误");
        } catch (ApiRequestException e) {
            e.printStackTrace();
            actionMessage = new ActionMessage(-2, "数据错误");
        }
        return actionMessage;
    }

    @Override
    protected void onPostExecute(ActionMessage Result) {
        notifyResult(Result);
    }

    protected void notifyResult(ActionMessage Result) {
        super.onPostExecute(Result);
        // The listener is skipped when it is unset or the result is null.
        if (resultListener != null && Result != null) {
            resultListener.onResult(Result);
        }
    }
}
