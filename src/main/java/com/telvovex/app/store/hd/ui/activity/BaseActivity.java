/*
 * Fixes the creation order for every subclass: onCreate sets the layout from getLayoutId, then
 * calls initView to find views, then initData, which can rely on them.
 */
package com.telvovex.app.store.hd.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity<T> extends AppCompatActivity {

    public abstract void initData();

    public abstract void initView();

    public abstract int getLayoutId();

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }
}
