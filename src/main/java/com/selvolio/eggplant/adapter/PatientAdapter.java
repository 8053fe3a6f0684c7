/*
 * Shows patients as list rows with avatar, name and phone number. The adapter holds the list given
 * to setPatients, starting from an empty one, and getView reads the patient at each position.
 * Inflated row views are reused through a PatientViewHolder stored as the row tag. A single
 * ImageLoader made in the constructor fetches avatars that have a URL; the others use the bundled
 * default.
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
public class PatientAdapter extends BaseAdapter {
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
	public PatientAdapter(Context context) {
		this.context = context;
		if (null == imageLoader)
			imageLoader = new ImageLoader(context);
	}
	
	/**
	 * 设置数据源
	 * @param patients 患者
	 * */
	public void setPatients(ArrayList patients) {
		// Keeps the caller's list object itself, so rows change only after the adapter is told
		// through notifyDataSetChanged.
		this.patients = patients;
	}
	
	@Override
	public int getCount() {
		return patients.size();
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
		PatientViewHolder holder;
        if (null == convertView) {
        	holder = new PatientViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_patient, null);
            holder.avatar = (CircularImage) convertView.findViewById(R.id.cover_photo);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_patient_name);
            holder.telView = (TextView) convertView.findViewById(R.id.tv_patient_tel);
            convertView.setTag(holder);
        }
        else {
        	holder = (PatientViewHolder) convertView.getTag();
        }
        
        Patient patient = (Patient) patients.get(position);
        holder.nameView.setText(patient.getPatientName());
        // The literal text "null" marks a missing phone number and is shown as blank. The text is
        // set in both branches, so a reused row does not keep another patient's number.
        if (!patient.getTel().equals("null")) {
        	holder.telView.setText(patient.getTel());
        }
        else {
        	holder.telView.setText("");
        }
        
        // An image of "null" falls back to the default avatar. Any other value is treated as a URL
        // and handed to the image loader with this row's avatar view.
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
