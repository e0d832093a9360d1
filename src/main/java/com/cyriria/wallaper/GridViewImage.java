/*
 * Backs a grid with six fixed drawable ids: the count is the array length, an item is the drawable
 * id at its position, the item id is the position itself, and getView puts that image into a
 * recycled or new ImageView.
 */
package com.cyriria.wallaper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The menu grid's adapter: one image per app of Menu's apps_package, in the same order.
 */
public class GridViewImage extends BaseAdapter {

	private Context mContext;

	private Integer[] mThumbIds = {
			R.drawable.app_1, R.drawable.app_2, R.drawable.app_3,
			R.drawable.app_4, R.drawable.app_5, R.drawable.app_6
	};

	public GridViewImage(Context c) {
		mContext = c;
	}

	public int getCount() {
		return mThumbIds.length;
	}

	public Object getItem(int position) {
		return mThumbIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes the grid only hands back views that this adapter made.
		ImageView imageView = convertView == null ? new ImageView(mContext) : (ImageView) convertView;
		imageView.setImageResource(mThumbIds[position]);
		return imageView;
	}
}
