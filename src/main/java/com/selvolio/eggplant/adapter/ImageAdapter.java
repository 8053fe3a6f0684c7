/*
 * Adapter for a patient's images that loads each one from manageUrl plus the item's path with the
 * Universal Image Loader singleton. ImageLoadListener shows a progress bar during the load, and a
 * tap opens ImageViewActivity with the full URL. The context and default drawable are
 * package-visible so both listeners can reach them.
 */
package com.selvolio.eggplant.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selvolio.eggplant.R;
import com.selvolio.eggplant.config.ApiConfig;
import com.selvolio.eggplant.entity.PatientImage;

import java.util.ArrayList;

public class ImageAdapter extends BaseAdapter {

	Context context;

	/**
	 * ImageLoadListener puts this drawable in place as soon as a load starts, so a recycled row
	 * does not show its previous picture while fetching.
	 */
	Drawable defaultDrawable;

	public ImageAdapter(Context context) {
		super();
		this.context = context;
		defaultDrawable = context.getResources().getDrawable(
				R.drawable.load_default);
	}

	/**
	 * Stays null until setItems is called; getCount returns 0 in that case.
	 */
	private ArrayList items;

	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder;
		if (convertView == null) {
			holder = new ImageHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.image_item, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.row_icon);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.pb_load);

			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		// The URL is a plain concatenation, so the base and the path must already supply any slash
		// between them.
		final String imageUrl = ApiConfig.manageUrl
				+ ((PatientImage) items.get(position)).getImgPath();
		// A fresh listener bound to this row's holder is passed on every bind, so its callbacks
		// drive the progress bar of the row being shown.
		ImageLoader.getInstance().displayImage(imageUrl, holder.imageView,
				new ImageLoadListener(this, holder));
		// The click listener is replaced on each bind, so a recycled view opens the image at its
		// current position.
		holder.imageView.setOnClickListener(new ImageClickListener(this,
				imageUrl));
		return convertView;
	}

}
