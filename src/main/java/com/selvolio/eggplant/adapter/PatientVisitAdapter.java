/*
 * Lists follow-up visit records, each row showing the visit time and whether the patient was
 * called back. Data comes in through setVisits, which replaces the list, or addVisits, which
 * appends to the list currently held, so later pages can follow a first one. Rows are inflated
 * once and reused via a PatientVisitViewHolder kept in the view tag.
 */
package com.selvolio.eggplant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.entity.Interview;

import java.util.ArrayList;

/**
 * 随访适配器
 * */
public class PatientVisitAdapter extends BaseAdapter {
	/**存放随访对象*/
	private ArrayList visits = new ArrayList();
	/**上下文*/
	private Context context;
	
	/**
	 * 初始化
	 * @param context 上下文
	 * */
	public PatientVisitAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * 设置数据源
	 * @param visits 随访数据
	 * */
	public void setVisits(ArrayList visits) {
		this.visits = visits;
	}
	
	/**
	 * 增加数据源
	 * @param visits 随访数据
	 * */
	public void addVisits(ArrayList visits) {
		// Appends into whichever list is held, which after setVisits is the caller's own list
		// object.
		this.visits.addAll(visits);
	}
	
	@Override
	public int getCount() {
		return visits.size();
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
		PatientVisitViewHolder holder;
        if (null == convertView) {
        	holder = new PatientVisitViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_patient_visit, null);
            holder.visitStatusView = (TextView) convertView.findViewById(R.id.visit_status);
            holder.visitTimeView = (TextView) convertView.findViewById(R.id.patient_visit);
            convertView.setTag(holder);
        }
        else {
        	holder = (PatientVisitViewHolder) convertView.getTag();
        }

        Interview visit = (Interview) visits.get(position);
    	String visitTime = visit.getInterviewDate();
    	// The visit time is expected as date "T" time, with an optional fraction. For example,
    	// "yyyy-MM-ddTHH:mm:ss.SSS" is shown as "yyyy-MM-dd HH:mm:ss". Without a "T" it is left blank.
    	holder.visitTimeView.setText("");
    	// Row views are recycled, so the text is cleared before this check; without that, a value
    	// lacking "T" would keep an earlier visit's time. Only the first two split pieces are
    	// read, and cutting at the first dot turns "10:30:15.250" into "10:30:15".
    	if (visitTime != null && visitTime.indexOf("T") != -1) {
    		String[] timeList = visitTime.split("T");
    		
    		String timeSuffix = timeList[1];
    		if (timeSuffix.indexOf(".") != -1) {
    			int digist = timeSuffix.indexOf(".");
    			timeSuffix = timeSuffix.substring(0, digist);
    		}
    		
    		holder.visitTimeView.setText(timeList[0] + " " + timeSuffix);
    	}
        
        String flg = visit.getIsReturn();
        // A return flag of exactly "0" means not yet called back ("未回访", color2). Any other value,
        // null included, shows as called back ("已回访", color1). The color is set in both branches
        // so recycled rows never keep the wrong one.
        if (null != flg && flg.equals("0")) {
        	holder.visitStatusView.setText("未回访");
        	holder.visitStatusView.setTextColor(context.getResources().getColor(R.color.color2));
        }
        else {
        	holder.visitStatusView.setText("已回访");
        	holder.visitStatusView.setTextColor(context.getResources().getColor(R.color.color1));
        }
		return convertView;
	}
}
