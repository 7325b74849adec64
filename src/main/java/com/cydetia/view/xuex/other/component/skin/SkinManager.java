package com.cydetia.view.xuex.other.component.skin;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.main.view.TopbarView;
import com.cydetia.view.xuex.other.widget.CircleWithCirqueImageView;

/**
 * Applies fixed colors and resources to views; only setCommunity reads the server theme through
 * ThemeEngine.
 */
public class SkinManager {
	private static SkinManager skinManager;

	private Context context;

	private SkinManager(Context context) {
		this.context = context;
	}

	/**
	 * Only the first caller's application context is kept and used for all later color lookups;
	 * later arguments are ignored.
	 */
	public static SkinManager getInstance(Context context) {
		if (skinManager == null) {
			skinManager = new SkinManager(context.getApplicationContext());
		}
		return skinManager;
	}

	/**
	 * 设置主页一级菜单主题
	 * @param textView
	 * @param selected
	 */
	public void setMenu(TextView textView, boolean selected) {
		if (selected) {
			textView.setTextColor(getColorValue(R.color.color_white));
		} else {
			textView.setTextColor(getColorValue(R.color.color_666666));
		}
	}

	/**
	 * 设置主页社团主题
	 * @param textView
	 * @param selected
	 */
	public void setCommunity(TextView textView, boolean selected) {
		if (selected) {
			// The theme key titleColor wins; topbar_blue is only the default handed to the lookup.
			textView.setBackgroundColor(ThemeEngine.getInstance().getColor("titleColor", R.color.topbar_blue));
			textView.setTextColor(getColorValue(R.color.color_white));
		} else {
			textView.setBackgroundResource(android.R.color.transparent);
			textView.setTextColor(getColorValue(R.color.color_666666));
		}
	}

	/**
	 * 设置顶部bar
	 * @param topbarView
	 */
	public void setTopbarView(TopbarView topbarView) {
		// Uses the static resource, not the theme, unlike the selected community tab.
		topbarView.setBackgroundResource(R.color.topbar_blue);
	}
	
	/**
	 * 设置顶部bar
	 * @param topbarView
	 */
	public void setTopbarView(TopbarView topbarView,int color) {
		topbarView.setBackgroundColor(color);
	}

	/**
	 * 设置顶部bar
	 * @param topView
	 */
	public void setTopbarView(View topView) {
		topView.setBackgroundResource(R.color.topbar_blue);
	}

	/**
	 * 获取颜色值
	 * @param id
	 * @return
	 */
	public int getColorValue(int id) {
		return context.getResources().getColor(id);
	}

	/**
	 * 设置文字主题
	 * @param user_name
	 */
	public void setName(TextView user_name) {
		user_name.setTextColor(getColorValue(R.color.topbar_blue));
	}

	/**
	 * 设置收件箱图标
	 * @param imageView
	 * @param order
	 */
	public void setTheme(View imageView, int order) {
		// The order goes to SendSkin unwrapped, so it must be 0 to 9; the box and circle setters
		// below wrap instead.
		imageView.setBackgroundColor(SendSkin.get(order));
	}
	/**
	 * 设置角标
	 * @param imageView
	 * @param order
	 */
	public void setBoxTheme(View imageView, int order) {
		imageView.setBackgroundColor(ReceiveSkinBox.get(order));
	}
	
	/**
	 * 设置圆圈颜色
	 * @param imageView
	 * @param order
	 */
	public void setCircleTheme(View imageView, int order) {
		imageView.setBackgroundColor(SkinCircle.get(order));
	}
	/**
	 * 设置个人空间
	 * @param space_rl
	 * @param person_userhead
	 * @param order
	 */
	public void setSpace(RelativeLayout space_rl, CircleWithCirqueImageView person_userhead, int order) {
		// Background and ring color come from one constant so they stay paired; order must be 0 to
		// 2.
		SpaceSkin skin = SpaceSkin.get(order);
		space_rl.setBackgroundResource(skin.getBackgroundRes());
		person_userhead.setCircleColor(skin.getColor());
	}
	
	/**
	 * 设置名片
	 * @param card_rl
	 * @param user_header
	 * @param order
	 */
	public void setCard(RelativeLayout card_rl, CircleWithCirqueImageView user_header, int order) {
		CardSkin skin = CardSkin.get(order);
		card_rl.setBackgroundResource(skin.getBackgroundRes());
		user_header.setCircleColor(skin.getColor());
	}
	
	/**
	 * 设置选项主题
	 * 
	 * @param r_view
	 * @param r_text
	 * @param selected
	 */
	public void setOption(View r_view, TextView r_text, boolean selected) {
		if (selected) {
			r_view.setBackgroundResource(R.color.topbar_blue);
			r_text.setTextColor(getColorValue(R.color.color_white));
		} else {
			r_view.setBackgroundResource(android.R.color.transparent);
			r_text.setTextColor(getColorValue(R.color.color_666666));
		}
	}
}
