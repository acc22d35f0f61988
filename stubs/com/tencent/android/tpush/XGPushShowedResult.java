// Stand-in for Tencent XG push's shown notification (com.tencent.android.tpush.XGPushShowedResult).
package com.tencent.android.tpush;

public class XGPushShowedResult {
}
