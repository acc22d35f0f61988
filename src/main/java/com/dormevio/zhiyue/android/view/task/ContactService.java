/*
 * Wraps the user manager's contact calls in AsyncTasks, creating and executing a new task on each
 * call, so several loads or saves may run at once. Each background step catches any exception and
 * returns it as its result. onPostExecute tells the error from the value with instanceof and
 * passes one of them to the callback on the main thread. The ContactListener overload adapts to
 * the full Callback, ignoring onBegin and the error.
 */
package com.dormevio.zhiyue.android.view.task;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.Contact;

/**
 * Loads and saves the user's contact details (name, address, phone) in the background.
 */
public class ContactService {

    /**
     * onBegin runs on the main thread before the background call; onContactLoaded then gets the
     * error with a null contact, or a null error with whatever contactGet returned.
     */
    public interface Callback {
        void onBegin();

        void onContactLoaded(Exception e, Contact contact);
    }

    /** Gets only the loaded contact, null when it could not be loaded. */
    public interface ContactListener {
        void onContact(Contact contact);
    }

    public interface ContactSaveListener {
        void onBegin();

        void onSaveResult(Exception e, Contact result);
    }

    /**
     * On an exception, success is false and message is the exception's text; otherwise success is
     * true only when contactUpdate returned non-null, and message is null.
     */
    public interface ContactPostCallback {
        void onFinished(boolean success, String message);
    }

    final ZhiyueModel zhiyueModel;

    public ContactService(ZhiyueModel zhiyueModel) {
        this.zhiyueModel = zhiyueModel;
    }

    public void loadContact(final Callback callback) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected void onPreExecute() {
                callback.onBegin();
            }

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    return zhiyueModel.getUserManager().contactGet();
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof Exception) {
                    callback.onContactLoaded((Exception) result, null);
                } else {
                    callback.onContactLoaded(null, (Contact) result);
                }
            }
        }.execute();
    }

    public void loadContact(final ContactListener listener) {
        loadContact(new Callback() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onContactLoaded(Exception e, Contact contact) {
                listener.onContact(contact);
            }
        });
    }

    /** Saves the phone together with name and address; the callback gets the server's message. */
    public void saveContact(final String name, final String address, final String tel,
                            final ContactPostCallback callback) {
        new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    // contactUpdate takes the phone first, then name and address, unlike this
                    // method's own parameter order.
                    return zhiyueModel.getUserManager().contactUpdate(tel, name, address);
                } catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                if (result instanceof Exception) {
                    callback.onFinished(false, ((Exception) result).getMessage());
                } else {
                    // Only whether a value came back matters here; the returned object itself is
                    // not passed on.
                    callback.onFinished(result != null, null);
                }
            }
        }.execute();
    }
}
