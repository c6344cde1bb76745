/*
 * Hosts the driver's four bottom tabs. Home, nearby and me are fragments added into main_content
 * the first time they are opened. The ranking tab is the rvRank list in this layout, loaded from
 * the server on each visit. initData starts LocationService, picks up any fragments that survived
 * recreation by their tags, and opens tab 0. Each tab click goes through changeTab, which hides
 * everything, recolors the labels, and shows or creates the chosen page.
 */
package com.example.administrator.xuyiche_daijia.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.adapter.RankAdapter;
import com.example.administrator.xuyiche_daijia.base.BaseActivity;
import com.example.administrator.xuyiche_daijia.bean.RankingBean;
import com.example.administrator.xuyiche_daijia.constants.AppUrl;
import com.example.administrator.xuyiche_daijia.event.EventCenter;
import com.example.administrator.xuyiche_daijia.fragment.HomeFragment;
import com.example.administrator.xuyiche_daijia.fragment.MeFragment;
import com.example.administrator.xuyiche_daijia.fragment.NearbyFragment;
import com.example.administrator.xuyiche_daijia.myhttp.MyHttpUtils;
import com.example.administrator.xuyiche_daijia.myhttp.RequestCallBack;
import com.example.administrator.xuyiche_daijia.service.LocationService;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

/**
 * 主页：首页、附近、排行、我的四个标签，排行是本页自己的列表
 */
public class MainActivity extends BaseActivity {

    /**
     * Indexed like tabs. Slot 2 stays null because the ranking tab has no fragment.
     */
    private final Fragment[] fragments = new Fragment[4];
    private final TextView[] tabs = new TextView[4];
    private RecyclerView rvRank;
    private RankAdapter rankAdapter;

    public static void forward(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        rvRank = findViewById(R.id.rvRank);
        rvRank.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new RankAdapter(R.layout.item_rank_layout);
        rvRank.setAdapter(rankAdapter);
        int[] ids = {R.id.tabHome, R.id.tabNearby, R.id.tabRank, R.id.tabMe};
        for (int i = 0; i < ids.length; i++) {
            tabs[i] = findViewById(ids[i]);
        }
    }

    @Override
    protected void initData() {
        // This runs each time the page is created. Calling startService again while the service
        // runs does not create a second instance.
        startService(new Intent(this, LocationService.class));
        for (int i = 0; i < fragments.length; i++) {//重建时恢复的标签页
            // The tags run "tab0" to "tab3", the same ones changeTab uses when adding. A recreated
            // activity therefore reuses these fragments instead of stacking duplicates.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        changeTab(0);
    }

    @Override
    protected void initListener() {
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so that each anonymous listener keeps its own index.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeTab(index);
                }
            });
        }
    }

    /**
     * 切换标签：0 首页，1 附近，2 排行（rvRank），3 我的
     */
    private void changeTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (fragments[i] != null) {
                // Every existing fragment is hidden first, so at most one is visible after the
                // commit.
                transaction.hide(fragments[i]);
            }
            // The selected label turns orange (#FD6B15) and the rest grey (#999999).
            tabs[i].setTextColor(i == index ? Color.parseColor("#FD6B15") : Color.parseColor("#999999"));
        }
        if (index == 2) {
            // The ranking is fetched anew on each visit. Nothing is added to the transaction, so
            // all fragments stay hidden while the list shows.
            getRanking();
        } else if (fragments[index] == null) {
            // Index 0 builds HomeFragment, 1 builds NearbyFragment and 3 builds MeFragment, and
            // each gets the same "home" argument.
            fragments[index] = index == 0 ? HomeFragment.newInstance("home")
                    : index == 1 ? NearbyFragment.newInstance("home") : MeFragment.newInstance("home");
            transaction.add(R.id.main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        // Set after the commit so the list shows only on tab 2; switching from 2 to 0, for
        // example, hides it again.
        rvRank.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
    }

    private void getRanking() {
        MyHttpUtils.postHttpMessage(AppUrl.ranking, new HashMap<String, String>(), RankingBean.class, new RequestCallBack<RankingBean>() {
            @Override
            public void requestSuccess(RankingBean bean) {
                if (1 == bean.getCode()) {
                    rankAdapter.setNewData(bean.getData().getData());
                } else {
                    ToastUtils.show(bean.getMsg());
                }
            }

            @Override
            public void requestError(String errorMsg, int errorCode) {
            }
        });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
