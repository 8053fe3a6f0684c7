/*
 * Feeds a list view with doctor rows taken from the users of the first group in the supplied list;
 * later groups are not shown. Each row's views are inflated once and kept in a DoctorViewHolder
 * set as the row's tag. They are refilled with name and online status whenever the row is reused.
 * A list passed to setDoctors is read on the next redraw.
 */
package com.selvolio.eggplant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.im.User;
import com.selvolio.eggplant.service.UserGroup;
import com.selvolio.eggplant.view.CircularImage;

import java.util.List;

/**
 * 医生适配器
 * */
public class DoctorAdapter extends BaseAdapter {
	/**上下文*/
	private Context context;
	/**医生数据*/
	private List doctors;
	
	/**
	 * 初始化
	 * @param context 上下文
	 * @param doctors 医生数据
	 * */
	public DoctorAdapter(Context context, List doctors) {
		this.context = context;
		this.doctors = doctors;
	}
	
	/**
	 * 设置数据源
	 * @param doctors 医生数据
	 * */
	public void setDoctors(List doctors) {
		this.doctors = doctors;
	}
	
	@Override
	public int getCount() {
		// A null or empty group list gives zero rows. Otherwise the count is the size of the first
		// group's user list, so three users in group zero give three rows.
		if (doctors != null && doctors.size() > 0) {
			List data = ((UserGroup) doctors.get(0)).getUsers();
			return data.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the user at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorViewHolder holder;
        if (null == convertView) {
        	holder = new DoctorViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_doctor, null);
            holder.avatar = (CircularImage) convertView.findViewById(R.id.cover_photo);
            holder.statusView = (TextView) convertView.findViewById(R.id.tv_doctor_status);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            convertView.setTag(holder);
        }
        else {
        	holder = (DoctorViewHolder) convertView.getTag();
        }
        
        if (doctors.size() > 0) {
        	User user = (User) ((UserGroup) doctors.get(0)).getUsers().get(position);
        	
            holder.nameView.setText(user.getName());
            // Online users read "在线" and all others "离线". The avatar is always the bundled default
            // image.
            holder.statusView.setText((user.isOnline() ? "在线" : "离线"));
            
            /*用户头像*/
            holder.avatar.setImageResource(R.drawable.avatar_patient);
        }
		return convertView;
	}
}
