// Stand-in for ImmersionBar 2.x's bar-hiding modes (com.gyf.barlibrary.BarHide).
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_BAR
}
