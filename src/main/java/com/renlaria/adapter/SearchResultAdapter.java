/*
 * Shows a mixed list of search results in a RecyclerView. The type stored in each SearchResult
 * picks the row kind: 1 for a project row and 2 for a news row. onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder fills it from the same list position. The list
 * is kept by reference, so getItemCount and binding always read its current contents.
 */
package com.renlaria.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renlaria.R;
import com.renlaria.app.ImageOptions;
import com.renlaria.cache.ContentDao;
import com.renlaria.model.SearchResult;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Built once for each adapter and passed to every cover image load.
	 */
	private DisplayImageOptions displayOptions = ImageOptions.buildDefaultOptions();

	List<SearchResult> results;
	Context context;

	ContentDao contentDao;

	public SearchResultAdapter(Context context, List<SearchResult> results) {
		this.context = context;
		this.results = results;

		contentDao = new ContentDao(context);
	}

	@Override
	public int getItemCount() {
		return results.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The type comes straight from the data. Both creating and binding switch on it, so a row
		// with any value other than 1 or 2 gets neither a layout nor any bound data.
		return results.get(position).getType();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cases here match onCreateViewHolder, so each cast receives the holder class built
		// for that type.
		switch (getItemViewType(position)) {
		case 1:
			SearchItemViewHolder viewHolder = (SearchItemViewHolder) holder;

			ImageLoader.getInstance().displayImage("http://open.company.example" + results.get(position).getCover(), viewHolder.coverView, displayOptions);
			viewHolder.nameView.setText(results.get(position).getName());
			viewHolder.rangeView.setText(results.get(position).getRange());
			viewHolder.moneyView.setText(results.get(position).getMoney());
			viewHolder.sortNameView.setText(results.get(position).getSortName());
			viewHolder.fieldView.setText(results.get(position).getField());
			break;
		case 2:
			SearchNewsViewHolder newsViewHolder = (SearchNewsViewHolder) holder;
			newsViewHolder.titleView.setText(results.get(position).getTitle());
			newsViewHolder.infoView.setText(results.get(position).getInfo());
			// The count is joined with "" to make a String, because setText with an int would
			// treat the value as a resource id.
			newsViewHolder.countView.setText(results.get(position).getCount() + "");
			newsViewHolder.timeView.setText(results.get(position).getTime());
			break;
		default:
			break;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Stays null when viewType is anything other than 1 or 2.
		RecyclerView.ViewHolder holder = null;
		View view;

		switch (viewType) {
		case 1:
			// Inflating with the parent and false takes layout params from the RecyclerView
			// without attaching the view. The RecyclerView attaches it itself.
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
			holder = new SearchItemViewHolder(this, view);
			break;
		case 2:
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
			holder = new SearchNewsViewHolder(this, view);
			break;
		default:
			break;
		}

		return holder;
	}

}
