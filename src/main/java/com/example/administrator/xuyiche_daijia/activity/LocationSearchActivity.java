/*
 * Searches places by keyword within the city stored in preferences and lists them. Tapping one
 * returns its latitude, longitude and title to the caller. The search button starts an
 * asynchronous PoiSearch, and onPoiSearched puts its answer into the adapter. The item click then
 * reads the tapped place back from that same adapter.
 */
package com.example.administrator.xuyiche_daijia.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.xuyiche_daijia.R;
import com.example.administrator.xuyiche_daijia.adapter.SearchPOIListAdapter;
import com.example.administrator.xuyiche_daijia.base.BaseActivity;
import com.example.administrator.xuyiche_daijia.event.EventCenter;
import com.example.administrator.xuyiche_daijia.utils.PrefUtils;
import com.hjq.toast.ToastUtils;

/**
 * 地点搜索：按关键字搜索地点，点选后以结果码 111 带回 lat、lon、title
 */
public class LocationSearchActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {

    private EditText etKeyword;
    private SearchPOIListAdapter searchAdapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_location_search;
    }

    @Override
    protected void initView() {
        etKeyword = findViewById(R.id.etKeyword);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SearchPOIListAdapter(R.layout.item_search_poi);
        recyclerView.setAdapter(searchAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PoiItem item = (PoiItem) adapter.getItem(position);
                Intent intent = new Intent();
                // The coordinates are turned into strings with "" + double, so 31.23 becomes
                // "31.23". The caller must read them with getStringExtra and parse them.
                intent.putExtra("lat", "" + item.getLatLonPoint().getLatitude());
                intent.putExtra("lon", "" + item.getLatLonPoint().getLongitude());
                intent.putExtra("title", item.getTitle());
                // The caller checks result code 111, not RESULT_OK. Leaving with Back gives
                // RESULT_CANCELED and no extras.
                setResult(111, intent);
                finish();
            }
        });
    }

    private void search() {
        String keyword = etKeyword.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show("请输入要搜索的地点");
            return;
        }
        // An empty category means any type of place, and the city from preferences limits where
        // matches are looked for.
        PoiSearch poiSearch = new PoiSearch(this, new PoiSearch.Query(keyword, "", PrefUtils.getParameter("city")));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int errorCode) {
        // On success the list is replaced by the new results. On any other code the old list stays
        // and nothing is shown.
        if (errorCode == 1000 && result != null) {
            searchAdapter.setNewData(result.getPois());
        }
    }

    /**
     * A single-item lookup is never started here, so this stays empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem item, int errorCode) {
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
