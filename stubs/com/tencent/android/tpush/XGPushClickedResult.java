// Stand-in for Tencent XG push's notification click (com.tencent.android.tpush.XGPushClickedResult).
package com.tencent.android.tpush;

public class XGPushClickedResult {
}
