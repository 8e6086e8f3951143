/*
 * Base for the app's fragments. It keeps the context and the host activity from onAttach, and it
 * pairs an opt-in EventBus registration with an automatic unregister in onDestroyView.
 * requestAction simply calls onActionReady, an empty hook that subclasses override.
 */
package com.privolio.ioiqwert.ppt.base;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.privolio.ioiqwert.ppt.ui.SimpleFragment;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends SimpleFragment {

    protected Context mContext;
    protected Activity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        activity = requireActivity();
    }

    /** Subscribes this fragment to EventBus until its view is destroyed. */
    protected void registerEventBus() {
        // EventBus throws on a second register of the same subscriber, so this check makes
        // repeated calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** Runs the action the user asked for: hands on to onActionReady(). */
    protected void requestAction() {
        onActionReady();
    }

    protected void onActionReady() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
