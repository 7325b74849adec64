/*
 * Handles a tap on a feed's comment control. When the feed has no comments (count null or 0), it
 * opens the comment-writing screen with CATEGORY 0. Otherwise it opens the comment list for info
 * type "13" and the detail screen with mFrom 1 for any other type. The constructor sets the
 * valid-visitor flag from the same check.
 */
package com.cydetia.view.xuex.feed.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cydetia.mobile.esn.model.feed.MFeed;
import com.cydetia.view.xuex.feed.ui.CommentActivity;
import com.cydetia.view.xuex.feed.ui.CommentListActivity;
import com.cydetia.view.xuex.feed.ui.DetailActivity;
import com.cydetia.view.xuex.feed.view.BaseFeedOnClickListener;

/**
 * 发布评论回调接口
 * 
 */
public class CommentOnClickListener extends BaseFeedOnClickListener {

	public CommentOnClickListener(MFeed feed, Context context) {
		super(feed, context);
		// The count is read here and again at click time, so the flag set here can differ from the
		// branch taken if the feed's count changes in between.
		if (feed.getCommentsNum() == null || feed.getCommentsNum() == 0) {
			setValidVisitor(true);
		} else {
			setValidVisitor(false);
		}
	}

	@Override
	public void processClick(View v) {
		if (feed.getCommentsNum() == null || feed.getCommentsNum() == 0) {
			Intent commentIntent = new Intent(mContext, CommentActivity.class);
			commentIntent.putExtra("CATEGORY", 0);
			commentIntent.putExtra("mFeed", feed);
			mContext.startActivity(commentIntent);
		} else {
			if ("13".equals(feed.getInfoType())) {
				Intent intent = new Intent(mContext, CommentListActivity.class);
				intent.putExtra("mFeed", feed);
				mContext.startActivity(intent);
			} else {
				Intent intent = new Intent(mContext, DetailActivity.class);
				intent.putExtra("mFrom", 1);
				intent.putExtra("mFeed", feed);
				mContext.startActivity(intent);
			}
		}
	}

}
