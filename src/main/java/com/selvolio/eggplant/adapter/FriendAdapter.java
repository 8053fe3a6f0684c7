/*
 * Adapter for matched patients, showing each row's name, phone and circular avatar. When the
 * server sends the text "null", the phone is left blank and a bundled placeholder avatar is shown.
 * Remote avatars are loaded through the adapter's own ImageLoader, which is built from the
 * constructor's context.
 */
package com.selvolio.eggplant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.MatchedPatient;
import com.selvolio.eggplant.util.ImageLoader;
import com.selvolio.eggplant.view.CircularImage;

import java.util.ArrayList;

public class FriendAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items = new ArrayList();
	private ImageLoader imageLoader;

	public FriendAdapter(Context context) {
		this.context = context;
		if (imageLoader == null) {
			// Each adapter instance creates its own ImageLoader.
			imageLoader = new ImageLoader(context);
		}
	}

	public void setItems(ArrayList items) {
		// Only swaps the list reference; the view changes only after the caller notifies it.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendHolder holder;
		if (convertView == null) {
			holder = new FriendHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_friend, null);
			holder.avatarView = (CircularImage) convertView
					.findViewById(R.id.cover_photo23);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_patient_name1);
			holder.telView = (TextView) convertView
					.findViewById(R.id.tv_patient_tel1);
			convertView.setTag(holder);
		} else {
			holder = (FriendHolder) convertView.getTag();
		}
        MatchedPatient item = (MatchedPatient) items.get(position);
        
		holder.nameView.setText(item.getPatientName());
		// Both branches set the phone text, so a recycled row never keeps the previous patient's
		// number.
		if (!item.getTel().equals("null")) {
			holder.telView.setText(item.getTel());
		} else {
			holder.telView.setText("");
		}

		// The placeholder is set explicitly so a recycled row does not keep an earlier avatar. Any
		// other value is passed unchanged to loadImage as its URL.
		if (item.getImage().equals("null")) {
			holder.avatarView.setImageResource(R.drawable.avatar_patient);
		} else {
			String imageUrl =  item.getImage();
			imageLoader.loadImage(imageUrl, holder.avatarView);
		}

		return convertView;
	}

}
