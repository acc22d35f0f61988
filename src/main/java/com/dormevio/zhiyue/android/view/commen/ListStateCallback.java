/*
 * Declares four no-argument state callbacks that a list's owner implements.
 */
package com.dormevio.zhiyue.android.view.commen;

/**
 * ListView的状态回调接口
 * */
public interface ListStateCallback {


    public void onStateOne();


    public void onStateTwo();


    public void onStateThree();


    public void onStateFour();


}
