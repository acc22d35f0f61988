/*
 * Each method runs one service-account manager call in a new AsyncQueryTask and hands the
 * ActionMessage, or the thrown exception, to the caller's AsyncQueryCallback. The manager is
 * looked up through the application's model delegate each time a task runs.
 */
package com.dormevio.zhiyue.android.view.task;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Address book changes of the service account, run in the background; callbacks get the
 * ActionMessage.
 */
public class ServiceTaskHelper {

    final ZhiyueApplication app;

    public ServiceTaskHelper(ZhiyueApplication app) {
        this.app = app;
    }

    /**
     * Makes the address with this id the account's default; the callback gets the ActionMessage.
     */
    public void setDefaultAddress(final String addressId, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = app.getModelDelegate().getServiceAccountManager().setDefaultAddress(addressId);
            }
        }.setCallback(callback).execute();
    }

    /**
     * Deletes the address with this id; the callback gets the ActionMessage.
     */
    public void deleteAddress(final String addressId, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                result.result = app.getModelDelegate().getServiceAccountManager().deleteAddress(addressId);
            }
        }.setCallback(callback).execute();
    }

    /** Creates the address, or changes it when it already has an id. */
    public void saveAddress(final AddressDetailMeta address, AsyncQueryTask.AsyncQueryCallback callback) {
        new AsyncQueryTask<ActionMessage>() {
            @Override
            protected void query(QueryResult result) throws Exception {
                // A blank id goes to createAddress, and any other id goes to modifyAddress; for
                // example, an address whose id is "12" is modified.
                result.result = StringUtils.isBlank(address.getAddress_id())
                        ? app.getModelDelegate().getServiceAccountManager().createAddress(address)
                        : app.getModelDelegate().getServiceAccountManager().modifyAddress(address);
            }
        }.setCallback(callback).execute();
    }
}
