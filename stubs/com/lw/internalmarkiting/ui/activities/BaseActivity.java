// Stand-in for the internal-marketing library's BaseActivity (library not served): sets a
// data-binding layout as the content view and hands the subclass its binding.
package com.lw.internalmarkiting.ui.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BaseActivity<B extends ViewDataBinding> extends AppCompatActivity {

    protected B binding;
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beforeSetContentView();
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        activity = this;
        init();
    }

    protected void beforeSetContentView() {
    }

    protected abstract int getLayoutId();

    protected abstract void init();
}
