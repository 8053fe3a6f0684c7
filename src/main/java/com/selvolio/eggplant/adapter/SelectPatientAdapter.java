/*
 * Shows patients for selection, one row per patient with avatar, name and phone, from the list
 * last given to setPatients (empty at first). Rows are inflated from the select-patient layout
 * once and reused through a SelectPatientViewHolder kept in the view tag. Each call reads the
 * patient at the position and refills every field. A single ImageLoader, created with the adapter,
 * fetches avatars that have a URL.
 */
package com.selvolio.eggplant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.Patient;
import com.selvolio.eggplant.util.ImageLoader;
import com.selvolio.eggplant.view.CircularImage;

import java.util.ArrayList;

/**
 * 患者适配器
 * */
public class SelectPatientAdapter extends BaseAdapter {
	/**存放患者*/
	private ArrayList patients = new ArrayList();
	/**上下文*/
	private Context context;
	/**图片加载*/
	private ImageLoader imageLoader;
	
	/**
	 * 初始化
	 * @param context 上下文
	 * */
	public SelectPatientAdapter(Context context) {
		this.context = context;
		if (null == imageLoader)
			imageLoader = new ImageLoader(context);
	}
	
	/**
	 * 设置数据源
	 * @param patients 患者
	 * */
	public void setPatients(ArrayList patients) {
		this.patients = patients;
	}
	
	@Override
	public int getCount() {
		return patients.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives back the position, not the Patient; a caller that needs the record looks it up in
		// its own list by that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectPatientViewHolder holder;
        if (null == convertView) {
        	holder = new SelectPatientViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_select_patient, null);
            holder.avatar = (CircularImage) convertView.findViewById(R.id.cover_photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_patient_name);
            holder.telView = (TextView) convertView.findViewById(R.id.tv_patient_tel);
            convertView.setTag(holder);
        }
        else {
        	holder = (SelectPatientViewHolder) convertView.getTag();
        }
        
        Patient patient = (Patient) patients.get(position);
        holder.nameView.setText(patient.getPatientName());
        // A phone of "null" text clears the field rather than showing the word. This also keeps
        // recycled rows free of stale numbers.
        if (!patient.getTel().equals("null")) {
        	holder.telView.setText(patient.getTel());
        }
        else {
        	holder.telView.setText("");
        }
        
        // A "null" image uses the bundled default avatar. Any other value goes to the image loader
        // as a URL.
        if (patient.getImage().equals("null")) {
        	holder.avatar.setImageResource(R.drawable.avatar_patient);
        }
        else {
        	String url = patient.getImage();
        	imageLoader.loadImage(url, holder.avatar);
        }
		return convertView;
	}
}
