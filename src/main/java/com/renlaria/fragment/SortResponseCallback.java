/*
 * Turns the server's sort list into CategoryFragment.sorts, with an "all" entry at the top and an
 * "all" sub sort heading every other sort. It caches the result under "cate_sort" and then sends
 * message 200 so the items load. It runs on the OkHttp thread, and a null or empty list produces
 * no message.
 */
package com.renlaria.fragment;

import com.renlaria.R;
import com.renlaria.net.JsonCallback;
import com.renlaria.model.Sort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

class SortResponseCallback extends JsonCallback<List<Sort>> {
    final CategoryFragment owner;

    SortResponseCallback(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Call call, IOException e) {
        owner.notifyNetworkError();
    }

    @Override
    public void onSuccess(Call call, Response response) throws IOException {
        List<Sort> sortList = super.parseBody(response);
        if (sortList != null && sortList.size() > 0) {
            // Inserting at i == 0 grows sortList, so the loop still reaches the original last
            // sort. For example [5, 7] becomes [0, 5, 7]. Sort 0 gets an empty sub list, and 5 and
            // 7 each get a sub sort with id 0 and parent 5 or 7 at the front.
            for (int i = 0; i < sortList.size(); i++) {
                // Prepend an "all" root sort, and an "all" entry to every other sort's sub sorts
                if (i == 0) {
                    List<Sort.SubSort> subSorts = new ArrayList<>();
                    sortList.add(0, new Sort(0, owner.getString(R.string.sort_all), subSorts));
                }
                Sort sort = sortList.get(i);
                List<Sort.SubSort> subSorts = new ArrayList<>();
                if (i > 0) {
                    subSorts = sort.getSubSort();
                    // A sort whose sub sort list is null is added with null.
                    if (subSorts != null) {
                        Sort.SubSort allSubSort = new Sort.SubSort();
                        allSubSort.setId(0);
                        allSubSort.setName(owner.getString(R.string.sub_sort_all));
                        allSubSort.setParent(sortList.get(i).getId());
                        subSorts.add(0, allSubSort);
                    }
                }
                owner.sorts.add(new Sort(
                        sortList.get(i).getId(),
                        sortList.get(i).getName(),
                        subSorts
                ));
            }
            owner.writeCache(owner.sorts, "cate_sort");
            owner.handler.sendEmptyMessage(200);
        }
    }
}
