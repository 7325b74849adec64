/*
 * Shows a sample conversation list. Each row takes its avatar and name from a person in the given
 * list, while its time and message text are fixed values picked by row position 0 to 4. Rows are
 * reused through a ViewHolder kept in the view's tag. Tapping any row only shows a not-logged-in
 * toast.
 */
package com.cydetia.view.xuex.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.framework.component.imageloader.ImageLoader;
import com.cydetia.mobile.android.tools.ToastUtil;
import com.cydetia.mobile.esn.model.personInfo.MPersonBasic;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.main.adapter.MBaseAdapter;
import com.cydetia.view.xuex.other.component.net.UrlUtil;

import io.rong.imkit.widget.AsyncImageView;

import java.util.List;

/**
 * 会话列表示例适配器，时间和内容为固定的模拟数据
 */
public class ConversationListExampleAdapter extends MBaseAdapter {
    /**
     * Held by reference as passed in. getCount and getItem read it on every call, so a null list
     * fails at the first getCount.
     */
    private List<MPersonBasic> list;
    private LayoutInflater mInflater;
    /**
     * Kept for resource strings and the click toast; the LayoutInflater is built from it once in
     * the constructor.
     */
    private Context mContext;

    public ConversationListExampleAdapter(Context mContext, List<MPersonBasic> list) {
        super(mContext);
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id follows the slot and not the person if the
        // list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // mUser stays null for an empty list, so the name and avatar steps below are skipped; with
        // a non-empty list, a position past the end still throws from list.get.
        MPersonBasic mUser = null;
        if(list.size() != 0){
            mUser = list.get(position);
        }
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A null parent keeps the inflater from attaching the row, but it also drops the
            // root's XML layout params.
            convertView = mInflater.inflate(R.layout.adapter_conversation_list, null);
            holder.rl_layout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
            holder.aiv_logo = (AsyncImageView) convertView.findViewById(R.id.aiv_logo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);

            // The tag carries the holder, so a reused convertView skips all five findViewById
            // lookups.
            convertView.setTag(holder);
        }
        holder = (ViewHolder) convertView.getTag();
        // Resets the avatar before the optional load below, so a reused row whose person has no
        // pID does not show the image bound to it earlier.
        holder.aiv_logo.setResource( null);

        if (mUser != null) {
            if (!StringUtil.isEmpty(mUser.getpID())) {
                // The avatar URL is built from pID, and no load starts when pID is empty.
                ImageLoader.displayImage(UrlUtil.getPersonAvatarUrl(mUser.getpID(),"1"),holder.aiv_logo);
            }
            holder.tv_name.setText(mUser.getpName());
        }

        switch (position){   // 按位置填入固定的模拟时间和内容
            case 0:
                holder.tv_time.setText("15:21");
                holder.tv_content.setText(mContext.getResources().getString(R.string.exp_content_one));
                break;
            case 1:
                holder.tv_time.setText("13:36");
                holder.tv_content.setText(mContext.getResources().getString(R.string.exp_content_two));
                break;
            case 2:
                holder.tv_time.setText("13:12");
                holder.tv_content.setText(mContext.getResources().getString(R.string.exp_content_three));
                break;
            case 3:
                holder.tv_time.setText("11:02");
                holder.tv_content.setText(mContext.getResources().getString(R.string.exp_content_four));
                break;
            case 4:
                holder.tv_time.setText("9:23");
                holder.tv_content.setText(mContext.getResources().getString(R.string.exp_content_five));
                break;
            // Positions 5 and above set neither the time nor the content view.
            default:
                break;
        }

        // A new listener replaces the old one on each bind; it uses neither the position nor the
        // person.
        holder.rl_layout.setOnClickListener(new View.OnClickListener() { // 点击仅提示未登录
            @Override
            public void onClick(View view) {
                ToastUtil.showImageToast(mContext,mContext.getResources().getString(R.string.prompt_nologin),R.drawable.voice_to_short,Toast.LENGTH_SHORT);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated.
     */
    class ViewHolder {
        RelativeLayout rl_layout;
        AsyncImageView aiv_logo;
        TextView tv_name,tv_time,tv_content;
    }
}
