// Stand-in for the OPPO push SDK's alias/tag result (com.coloros.mcssdk.mode.SubscribeResult, obfuscated e.e).
package com.coloros.mcssdk.e;

public class e {
}
