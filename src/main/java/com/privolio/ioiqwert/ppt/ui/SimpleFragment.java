/*
 * Subclasses only name a layout and may fill in the two hooks. The view is inflated without being
 * attached, because the fragment manager adds it to the container itself. ButterKnife fills the
 * bound fields before initView and initData run, so both hooks can use them.
 */
package com.privolio.ioiqwert.ppt.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId(), binds the fragment's *_ViewBinding through ButterKnife, then calls
 * initView() and initData() once the view exists.
 */
public abstract class SimpleFragment extends Fragment {

    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so that a fragment outliving its view keeps no dead views;
        // unbinder is set only in onViewCreated.
        unbinder.unbind();
    }
}
