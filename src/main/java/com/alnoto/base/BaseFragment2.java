/*
 * Base fragment that inflates the subclass layout, binds its views, optionally registers with
 * EventBus and runs initData lazily, once per created view. onCreateView and setUserVisibleHint
 * both call lazyLoad. It proceeds only when the view exists, the fragment is visible (or isAlone
 * reports true) and nothing has loaded yet. onDestroyView clears the flags so a recreated view
 * loads again.
 */
package com.alnoto.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment2 extends Fragment {

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    public Context mContext;

    public String TAG = getClass().getSimpleName();

    /**
     * isLoad marks initData as done for the current view, isVisible mirrors the visibility hint
     * and isPrepare marks that the view exists.
     */
    protected boolean isLoad;
    protected boolean isVisible;
    protected boolean isPrepare;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * 控制是否开启EventBus，在onCreate()方法中开启，onDestory()方法中关闭
     */
    protected boolean open() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens before getParams, and open() must return the same value in
        // onDestroy so the matching unregister runs.
        if (open()) {
            EventBus.getDefault().register(this);
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            getParams(bundle);
        }

        // On recreation the saved hidden or shown state is reapplied through a transaction, so a
        // fragment that was hidden when its state was saved stays hidden.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取传入的参数
     *
     * @param bundle 传入的bundle
     */
    public abstract void getParams(Bundle bundle);

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // The view now exists. A hint that arrived earlier set isVisible but could not load, so
        // this lazyLoad call catches up.
        isPrepare = true;
        if (isAlone()) {
            isVisible = true;
        }
        lazyLoad();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
        super.onSaveInstanceState(outState);
    }

    public abstract boolean isAlone();

    public abstract int getLayoutId();

    public abstract void initData();

    @Override
    public void onDestroyView() {
        isLoad = false;
        isPrepare = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (open()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        lazyLoad();
    }

    @SuppressWarnings("WeakerAccess")
    public void lazyLoad() {
        if (!isVisible || !isPrepare || isLoad) {
            return;
        }
        isLoad = true;
        initData();
    }
}
