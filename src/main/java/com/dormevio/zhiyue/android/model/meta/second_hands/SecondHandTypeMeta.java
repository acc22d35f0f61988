package com.dormevio.zhiyue.android.model.meta.second_hands;

public class SecondHandTypeMeta {
}
