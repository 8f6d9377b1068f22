/*
 * Loads the news category tree, prepends an "all" category, prepends an "all" sub-sort to each
 * real category's sub-list, appends the results to sortItems, caches them and sends message 100 to
 * load news. Failures show the network error; a null or empty list does nothing.
 */
package com.renlaria.fragment;

import android.util.Log;

import com.renlaria.R;
import com.renlaria.model.Sort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import com.renlaria.net.JsonCallback;

/**
 * 处理接口回调数据(拿到服务端的新闻子栏目数据)
 * 缓存栏目数据
 */
class SortsCallback extends JsonCallback<List<Sort>> {
    final NewsFragment fragment;

    SortsCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, IOException e) {
        Log.d("InfoFragment", "response---------" + e.toString());
        fragment.showNetworkError();
    }

    @Override
    public void onSuccess(Call call, Response response) throws IOException {
        List<Sort> sortList = super.parseBody(response);
        if (sortList != null) {
            if (sortList.size() > 0) {
                // The bound rereads size, so the insertion at i == 0 adds an iteration: with 3
                // categories the list grows to 4, i runs 0 to 3, and index 0 is the new "all"
                // entry.
                for (int i = 0; i < sortList.size(); i++) {
                    Sort sort = null;
                    List<Sort.SubSort> subSorts = new ArrayList<>();
                    if (i == 0) {
                        // 在根目录下面插入全部
                        sortList.add(0, new Sort(0, fragment.getString(R.string.all), new ArrayList<Sort.SubSort>()));
                    }
                    sort = sortList.get(i);
                    // The inserted root entry keeps its empty sub-list; each later category with a
                    // non-null sub-list gets an "all" sub-sort with id 0 and that category's id as
                    // parent.
                    if (i > 0) {
                        subSorts = sort.getSubSort();   // 获取二级目录
                        if (subSorts != null) {
                            Sort.SubSort allSubSort = new Sort.SubSort();
                            allSubSort.setId(0);
                            allSubSort.setName(fragment.getString(R.string.all));        // 在二级目录下面插入全部
                            allSubSort.setParent(sortList.get(i).getId());
                            subSorts.add(0, allSubSort);
                        }
                    }
                    // New Sort objects are appended without clearing sortItems first.
                    fragment.sortItems.add(new Sort(sortList.get(i).getId(), sortList.get(i).getName(), subSorts));
                }
                fragment.writeCache(fragment.sortItems, "news_sort");
                fragment.handler.sendEmptyMessage(100);
            }
        }
    }
}
