/*
 * Supplies the rows of WorkContentActivity's list. Each row is a CheckedTextView showing one
 * item's text. Its checked state is read from the activity's selectedItems map, keyed by position,
 * on every bind, so recycled rows show the correct mark.
 */
package com.selvolio.eggplant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.selvolio.eggplant.entity.WorkContent;

import java.util.ArrayList;

class WorkContentAdapter extends BaseAdapter {

  /**
   * Replaced in the constructor by the caller's list, which the adapter keeps and reads without
   * copying.
   */
  private ArrayList<WorkContent> items = new ArrayList<WorkContent>();

  private LayoutInflater inflater;

  final WorkContentActivity activity; 
  
  public WorkContentAdapter(WorkContentActivity activity_,Context context_,ArrayList<WorkContent> items_) {
    this.activity = activity_;
	inflater = LayoutInflater.from(context_);
    this.items = items_;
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
    WorkContentViewHolder holder;
    // A row is inflated only when no recycled view is offered; the holder keeps the title view in
    // the row's tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.adapter_work, null);
      holder = new WorkContentViewHolder(this);
      holder.title =  (CheckedTextView)convertView.findViewById(R.id.checktv_title);
      convertView.setTag(holder);
    } else {
      holder = (WorkContentViewHolder)convertView.getTag();
    }
     
    WorkContent work = items.get(position);
    holder.title.setText(work.getContent());
    // A missing entry counts as unchecked.
    if(activity.selectedItems.get(position)!=null&&(Boolean)activity.selectedItems.get(position)){
       holder.title.setChecked(true);
    }else{
       holder.title.setChecked(false);
    }
    return convertView;
  }
  
}
