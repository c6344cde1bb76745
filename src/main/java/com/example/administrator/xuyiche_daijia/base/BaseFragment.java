/*
 * Base fragment whose subclasses supply their view through setInitView and a one-time lazyLoad
 * hook. The resume, hidden-state and visibility-hint callbacks each re-check the same three
 * conditions, so whichever of them arrives last triggers the load.
 */
package com.example.administrator.xuyiche_daijia.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setInitView();
    }

    protected abstract View setInitView();

    protected abstract void lazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        loadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        // All three must hold: resumed, not hidden and hinted visible. The flag is set before
        // lazyLoad, so a re-check from inside lazyLoad cannot load twice, and it is never cleared.
        if (!loaded && isResumed() && !isHidden() && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }
}
