/*
 * Caches one image row's image view and its loading progress bar.
 */
package com.selvolio.eggplant.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

class ImageHolder {
	public ImageView imageView;
	/** 进度条显示条 */
	public ProgressBar progressBar;

}
