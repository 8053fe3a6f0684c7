/*
 * Lists a patient's questionnaire records, each row showing the patient name and the record time.
 * The list is replaced by setVisits or extended by addVisits, which appends to the list currently
 * held, including one a caller passed in earlier. Rows come from the visit layout and are reused
 * through an InterviewHolder kept as the view tag. getView reformats the time and sets the name on
 * every call.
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
 * 患者问卷记录适配器
 * */
public class VisitAdapter2 extends BaseAdapter {
	/**存放患者问卷记录*/
	private ArrayList visits = new ArrayList();
	/**上下文*/
	private Context context;
	
	/**
	 * 初始化
	 * @param context 上下文
	 * */
	public VisitAdapter2(Context context) {
		this.context = context;
	}
	
	/**
	 * 设置数据源
	 * @param visits 问卷记录
	 * */
	public void setVisits(ArrayList visits) {
		this.visits = visits;
	}
	
	/**
	 * 增加数据源
	 * @param visits 问卷记录
	 * */
	public void addVisits(ArrayList visits) {
		// After setVisits, this appends into the caller's own list object, so both the caller and
		// the adapter see the new records.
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
		InterviewHolder holder;
        if (null == convertView) {
        	holder = new InterviewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_visit, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_visit_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_visit_time);
            convertView.setTag(holder);
        }
        else {
        	holder = (InterviewHolder) convertView.getTag();
        }
        
        Interview visit = (Interview) visits.get(position);

    	String visitTime = visit.getInterviewDate();
    	// A time of the form date "T" time is shown as date, a space, then time without the
    	// fraction. A value with no "T" leaves the text blank.
    	holder.timeView.setText("");
    	// Only the first two split pieces are read. For "10:30:15.250" after the "T", cutting at
    	// the first dot leaves "10:30:15", and a time with no dot is kept whole.
    	if (visitTime != null && visitTime.indexOf("T") != -1) {
    		String[] timeList = visitTime.split("T");
    		
    		String timeSuffix = timeList[1];
    		if (timeSuffix.indexOf(".") != -1) {
    			int digist = timeSuffix.indexOf(".");
    			timeSuffix = timeSuffix.substring(0, digist);
    		}
    		
    		holder.timeView.setText(timeList[0] + " " + timeSuffix);
    	}
        holder.nameView.setText(visit.getPatientName());
		return convertView;
	}
}
