/*
 * Hosts a nearby-drivers screen that switches between a map child and a list child inside
 * R.id.navigation_content, driven by the cbChoose checkbox. Each switch builds one child
 * transaction that hides whichever children exist, then adds the chosen one on first use or shows
 * it afterwards. Children the fragment manager restores after recreation are picked up first, so
 * they are reused rather than added again. The list child writes the online count into this
 * fragment's tvNumber.
 */
package com.example.administrator.xuyiche_daijia.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.base.BaseFragment;
import com.example.administrator.xuyiche_daijia.constants.App;

public class NearbyFragment extends BaseFragment {

    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.cbChoose)
    CheckBox cbChoose;


    private NearbyMapFragment nearbyMapFragment;
    private NearbyListFragment nearbyListFragment;

    private FragmentTransaction mTransaction;

    public static NearbyFragment newInstance(String home) {
        Bundle bundle = new Bundle();
        NearbyFragment fragment = new NearbyFragment();
        bundle.putString("home", home);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View setInitView() {
        View view = LayoutInflater.from(App.context).inflate(R.layout.fragment_nearby, null);
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initData() {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {//重建时恢复的子页面
            // Matched by type, because the children are added without tags.
            if (fragment instanceof NearbyMapFragment) nearbyMapFragment = (NearbyMapFragment) fragment;
            if (fragment instanceof NearbyListFragment) nearbyListFragment = (NearbyListFragment) fragment;
        }
        // Shows the map first; checking the box switches to the list and unchecking returns to the
        // map.
        changeFragment(0);

        cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                changeFragment(1);
                } else {
                changeFragment(0);
                }
            }
        });


    }

    private void changeFragment(int checkedId) {
        // The transaction has to be stored before hideFragments runs, because the helper adds its
        // hide calls to this field.
        mTransaction = getChildFragmentManager().beginTransaction();

        hideFragments();//隐藏所有的fragment

        // 0 selects the map and 1 the list; any other id leaves both hidden.
        switch (checkedId) {
            case 0:
                if (null == nearbyMapFragment) {
                    nearbyMapFragment = new NearbyMapFragment();
                    mTransaction.add(R.id.navigation_content, nearbyMapFragment);
                } else {
                    mTransaction.show(nearbyMapFragment);
                }
                break;
            case 1:
                if (null == nearbyListFragment) {
                    // The list child is created with the list argument, while the map child gets
                    // no arguments.
                    nearbyListFragment = NearbyListFragment.newInstance("list");
                    mTransaction.add(R.id.navigation_content, nearbyListFragment);
                } else {
                    mTransaction.show(nearbyListFragment);
                }
                break;
        }
        mTransaction.commit();//提交事务

    }

    private void hideFragments() {
        hideFragments(nearbyMapFragment);
        hideFragments(nearbyListFragment);
    }

    private void hideFragments(Fragment fragment)              // 隐藏其他Fragment
    {
        if (null != fragment) {
            mTransaction.hide(fragment);
        }
    }

    private void initView() {
    }

    @Override
    protected void lazyLoad() {

    }
}
