/*
 * Serializable bean carrying five string fields about the app (app, portal, ver, verNum and
 * debug). Each field has a plain getter and setter with no validation or conversion.
 */
package com.dormevio.zhiyue.android.model.meta.jsapi;

import java.io.Serializable;

public class AppInfo implements Serializable {
    String app;
    String portal;
    String ver;
    /**
     * verNum and debug are kept as strings, so any numeric or boolean reading of them is left to
     * the caller.
     */
    String verNum;
    String debug;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getPortal() {
        return portal;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getVerNum() {
        return verNum;
    }

    public void setVerNum(String verNum) {
        this.verNum = verNum;
    }

    public String getDebug() {
        return debug;
    }

    public void setDebug(String debug) {
        this.debug = debug;
    }
}
