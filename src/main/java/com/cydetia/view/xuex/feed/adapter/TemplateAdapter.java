/*
 * Shows rich-text templates as thumbnails in a list and keeps track of one selected template. The
 * constructor preselects the first template when the list is not empty. getView highlights the row
 * whose template is the very same object as the selection. A click on a row stores that row's
 * template as the selection, passes it to the listener if one is set, then refreshes the list.
 * setRichTextTemplate changes the selection without telling the listener and without refreshing.
 */
package com.cydetia.view.xuex.feed.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cydetia.mobile.esn.model.feed.MRichTextTemplate;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.main.adapter.MBaseAdapter;
import com.cydetia.view.xuex.other.util.ResourceUtils;

import java.util.List;

/**
 * 富文本编辑模板adapter
 */
public class TemplateAdapter extends MBaseAdapter {

	private List<MRichTextTemplate> templateList;
	
	/**
	 * The current selection, matched by reference in getView; it stays null if the list was empty
	 * and nothing was set later.
	 */
	private MRichTextTemplate richTextTemplate;
	
	private OnTemplateListener listener;
	
	class ViewHolder{
		private View template_rl;
		private ImageView template_image;
		private View template_selected;
	}
	
	public void setOnTemplateListener(OnTemplateListener listener){
		this.listener = listener;
	}
	
	/**
	 * templateList must not be null; the size check avoids calling get(0) on an empty list.
	 */
	public TemplateAdapter(Context context,List<MRichTextTemplate> templateList) {
		super(context);
		this.templateList = templateList;
		if (templateList.size() > 0) {
			richTextTemplate = templateList.get(0);
		}
	}
	@Override
	public int getCount() {
		return templateList.size();
	}

	@Override
	public Object getItem(int position) {
		return templateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row is inflated once and its child views are cached in the tag, so recycled rows
		// skip the findViewById calls.
		if(convertView == null){
			convertView = View.inflate(mContext,R.layout.adapter_template,null);
			ViewHolder holder = new ViewHolder();
			holder.template_rl = convertView.findViewById(R.id.template_rl);
			holder.template_image = (ImageView) convertView.findViewById(R.id.template_image);
			holder.template_selected = convertView.findViewById(R.id.template_selected);
			convertView.setTag(holder);
		}
		
		ViewHolder holder = (ViewHolder) convertView.getTag();
		
		final MRichTextTemplate mRichTextTemplate = templateList.get(position);
		// Because == compares references, an equal but separate template object will not be
		// highlighted.
		if(richTextTemplate == mRichTextTemplate){  //一开始默认选择的第一个模板
			holder.template_selected.setVisibility(View.VISIBLE);
			holder.template_rl.setBackgroundResource(R.color.color_00ace6);
		}else{
			holder.template_selected.setVisibility(View.GONE);
			holder.template_rl.setBackgroundResource(android.R.color.white);
		}
		
		// The thumbnail is looked up by the name from getSmallPicID as a drawable resource.
		holder.template_image.setImageResource(ResourceUtils.getResourceID(mContext, mRichTextTemplate.getSmallPicID(), "drawable"));
		
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				richTextTemplate = mRichTextTemplate;
				if(listener != null){
					listener.onTemplateSelect(richTextTemplate);
				}
				// Redrawing every row is what clears the highlight from the row that was selected
				// before.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
	
	/**
	 * The list is not refreshed here, so the caller must call notifyDataSetChanged for the new
	 * selection to show.
	 */
	public void setRichTextTemplate(MRichTextTemplate richTextTemplate) {
		this.richTextTemplate = richTextTemplate;
	}
	
	public interface OnTemplateListener{
		public void onTemplateSelect(MRichTextTemplate richTextTemplate);
	}
}
