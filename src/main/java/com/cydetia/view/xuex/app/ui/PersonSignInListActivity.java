/*
 * Shows a sign-in group's attendance as a circular percentage and a paged list of member sign-in
 * records, laid out four per row. loadLayout reads the group passed in the launching Intent under
 * "signGroup" and builds the shared list and adapter, which the later lifecycle steps depend on.
 * processLogic then fetches page 1. Pull-to-refresh and the hint view's reload both re-query the
 * group summary and restart from page 1, while load-more appends the next page. If the group query
 * comes back empty, a "group_close" broadcast is sent, the group is cleared and a closed-group
 * hint appears.
 */
package com.cydetia.view.xuex.app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.framework.handler.def.DefaultDataCallbackHandler;
import com.cydetia.mobile.esn.model.common.MPageObject;
import com.cydetia.mobile.esn.model.feed.mood.MDateMood;
import com.cydetia.mobile.esn.model.groupInfo.MSignGroup;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.app.adapter.PersonSignInStateAdapter;
import com.cydetia.view.xuex.app.model.MPersonSignInState;
import com.cydetia.view.xuex.app.service.SignInService;
import com.cydetia.view.xuex.app.widget.CirclePercentView;
import com.cydetia.view.xuex.main.base.BaseTopActivity;
import com.cydetia.view.xuex.main.service.ServiceFactory;
import com.cydetia.view.xuex.other.cache.DJCacheUtil;
import com.cydetia.view.xuex.other.component.skin.CustomView;
import com.cydetia.view.xuex.other.component.skin.ThemeEngine;
import com.cydetia.view.xuex.other.listener.ReloadListener;
import com.cydetia.view.xuex.other.util.Constants;
import com.cydetia.view.xuex.other.view.HintView;
import com.cydetia.view.xuex.other.widget.MListView;

import java.util.ArrayList;
import java.util.List;

public class PersonSignInListActivity extends BaseTopActivity {
	
	private SignInService service;
	private String mAccessToken;
	private String mCommunityID;
	
	private RelativeLayout top_bar;
	private CirclePercentView sign_percent;
	private MListView signin_lv;
	private HintView hintView;
	
	private MSignGroup signGroup;
	private List<MPersonSignInState> list;
	private PersonSignInStateAdapter adapter;
	private String groupID;
	
	/**
	 * Page size sent with each person request; 48 records fill 12 rows of four.
	 */
	private int PAGE_COUNT = 48;
	/**
	 * One-based page index: reset to 1 on refresh or reload, and pre-incremented on load-more
	 * before the request goes out.
	 */
	private int curPage = 1;

	@Override
	public String getPageID() {
		return null;
	}
	
	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_person_signin);
		service = ServiceFactory.getSignInService(mContext);
		mAccessToken = DJCacheUtil.readToken();
		mCommunityID = DJCacheUtil.readCommunityID();
		
		// The group extra is required, because getgID is called on it straight away.
		signGroup = (MSignGroup)getIntent().getSerializableExtra("signGroup");
		groupID = signGroup.getgID();
		list = new ArrayList<MPersonSignInState>();
		// The adapter is given this same list instance, so the later clear and addAll calls
		// followed by notifyDataSetChanged are what update the rows.
		adapter = new PersonSignInStateAdapter(mContext, mAccessToken, mCommunityID, list);
		
	}

	@Override
	protected void findView() {
		topbarView.setLeftImage(R.drawable.button_back);
		if(null != signGroup && !StringUtil.isBlank(signGroup.getgName())) {
			topbarView.setTitle(signGroup.getgName());
		} else {
			topbarView.setTitle(R.string.title_groups);
		}
		
		top_bar = (RelativeLayout)findViewById(R.id.top_bar);
		sign_percent = (CirclePercentView)findViewById(R.id.sign_percent);
		signin_lv = (MListView)findViewById(R.id.signin_lv);
		signin_lv.setAdapter(adapter);
		hintView = (HintView) findViewById(R.id.hint_view);
		hintView.setReloadListener(new ReloadListener() {

			@Override
			public void reloadData() {
				// Switches the hint to loading before reloading, then restarts both requests from
				// page 1.
				hintView.setState(HintView.STATE_LOADING);
				//从第一页重新加载数据
				curPage = 1;
				loadGroupInfo();
				loadData(1, curPage);
			}
			
		});
	}

	@Override
	protected void addCutomeViews() {
		super.addCutomeViews();
		customViews.add(new CustomView(top_bar, 0,ThemeEngine
				.getInstance().getColor("titleColor", R.color.topbar_blue)));
	}

	@Override
	protected void setListener() {
		topbarView.setLeftClickListener(this);
		signin_lv.setXListViewListener(new MListView.IXListViewListener() {
			
			@Override
			public void onRefresh() {
				curPage = 1;
				loadGroupInfo();
				loadData(1, curPage);
			}
			
			@Override
			public void onLoadMore() {
				// Type 3 appends to the existing rows; only type 1 clears them first.
				loadData(3, ++curPage);
			}
		});
	}

	@Override
	protected void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.topbar_left:
			finish();
			break;
			
		default:
			break;
		}
	}

	@Override
	protected void processLogic() {
		// Load-more stays off until a response shows more pages remain.
		signin_lv.setPullLoadEnable(false);
		signin_lv.setRefreshTimeVisiable(false);
		setSignPercent();
		loadData(1, curPage);
	}
	
	/**
	 * 设置签到百分比
	 */
	private void setSignPercent() {
		if(null != signGroup && signGroup.getPersonNum() != null && signGroup.getSignNum() != null) {
			// Both counts are present here; the person count goes first and the signed count
			// second.
			sign_percent.setProgress(signGroup.getPersonNum().intValue(),signGroup.getSignNum().intValue(), Constants.CIRCLE_PERCENT_DYNAMIC);
		} else {
			// A missing signed count draws as zero signed, keeping the person total when it is
			// known and using 0 otherwise.
			int personNum = (null != signGroup && signGroup.getPersonNum() != null) ? signGroup.getPersonNum().intValue() : 0;
			sign_percent.setProgress(personNum, 0, Constants.CIRCLE_PERCENT_DYNAMIC);
		}
	}
	
	/**
	 * 调用服务获取签到班级信息
	 */
	private void loadGroupInfo() {
		// Requests page 1 of this group's sign-in summary; an empty result is taken to mean the
		// group is closed.
		service.getGroupSignInList(mCommunityID,groupID, 1, new DefaultDataCallbackHandler<Void, Void, MPageObject<MSignGroup>>(errorHandler) {

			@Override
			public void onSuccess(MPageObject<MSignGroup> page) {
				signin_lv.setVisibility(View.VISIBLE);
				if (page != null) {
					List<MSignGroup> result = page.getContent();
					if (result == null || result.size() == 0) {
						Intent intent = new Intent();
						intent.setAction("signgroup");
						intent.putExtra("signGroup", signGroup);
						intent.putExtra("type", "group_close");
						mContext.sendBroadcast(intent);
						// Clearing the group makes resetNullNotification show the closed-group
						// text, and any later setSignPercent call falls to the zero branch.
						signGroup = null;
						sign_percent.setProgress(0,0, Constants.CIRCLE_PERCENT_DYNAMIC);
						resetNullNotification();
						
					} else {
						// The first entry replaces the cached group, so the ring and the broadcast
						// carry the fresh counts.
						signGroup = result.get(0);
						if(null != signGroup) {
							Intent intent = new Intent();
							intent.setAction("signgroup");
							intent.putExtra("type", "group_refresh");
							intent.putExtra("signGroup", signGroup);
							mContext.sendBroadcast(intent);
						}
						setSignPercent();
					}
				}
				super.onSuccess(page);
			}

			@Override
			public void onError(AppException e) {
				super.onError(e);
			}
		});
	}
	
	/**
	 * 调用服务获取人员签到列表
	 */
	private void loadData(final int type, final int page) {
		service.getPersonSignInList(groupID, mCommunityID, page, PAGE_COUNT, new DefaultDataCallbackHandler<Void, Void, MPageObject<MDateMood>>(errorHandler) {

			@Override
			public void onSuccess(MPageObject<MDateMood> mpo) {
				signin_lv.setVisibility(View.VISIBLE);
				// Clearing only for type 1 makes a refresh replace the list instead of duplicating
				// rows.
				if (1 == type) {
					list.clear();
					adapter.notifyDataSetChanged();
				}

				if (mpo != null) {
					List<MDateMood> result = mpo.getContent();
					if (result == null || result.size() == 0) {
						signin_lv.setPullLoadEnable(false);
					} else {
						//数据处理
						list.addAll(buildList(result));
						adapter.notifyDataSetChanged();
						// Example: with page 2 of a total of 2 pages, load-more is switched off;
						// with page 1 of 2, it stays on.
						if (page >= mpo.getTotalPage().intValue()) {
							signin_lv.setPullLoadEnable(false);
						}else{
							signin_lv.setPullLoadEnable(true);
						}
					}
				}
				// This runs even when the page object is null, so the hint always matches the
				// current list size.
				resetNullNotification();
				onLoad();
				super.onSuccess(mpo);
			}

			@Override
			public void onError(AppException e) {
				onLoad();
				// On failure the list is hidden and the error hint shown; the hint's reload
				// listener restarts from page 1.
				signin_lv.setVisibility(View.INVISIBLE);
				hintView.setVisibility(View.VISIBLE);
				hintView.setState(HintView.STATE_ERROR);
				super.onError(e);
			}
		});
	}
	
	/**
	 * 更新列表刷新状态
	 */
	private void onLoad() {
		// Both stop calls are made because either a refresh or a load-more may have triggered the
		// request.
		signin_lv.stopRefresh();
		signin_lv.stopLoadMore();
	}
	
	/**
	 * 根据列表是否有数据显示相应提示框的显示和隐藏
	 * 
	 */
	private void resetNullNotification(){
		if (list.size() == 0) {
			hintView.setVisibility(View.VISIBLE);
			hintView.setState(HintView.STATE_BLANK);
			// The blank text changes only when the group has been cleared by an empty group query.
			if (null == signGroup) {
				hintView.setBlankText(getResources().getString(R.string.tips_group_closed));
			}
		} else {
			hintView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Packs records into rows of up to four, with the row count rounded up. Example with 10
	 * records: row is 10/4+1 = 3. Rows 0 and 1 take indices 0–7. Row 2 takes index 8, then 9 since
	 * 9 < 10, then stops at 10 because break leaves the loop on the last row.
	 */
	private List<MPersonSignInState> buildList(List<MDateMood> result) {
		List<MPersonSignInState> list = new ArrayList<MPersonSignInState>();
		if(null != result && result.size() != 0) {
			int allCount = result.size();
			int row = 0;
			if(allCount % 4 == 0) {
				row = allCount / 4;
			} else {
				row = allCount / 4 + 1;
			}
			
			
			for(int i = 0; i < row; i++) {
				MPersonSignInState single = new MPersonSignInState();
				list.add(single);
				single.addPersonMood(result.get(i * 4));
				// Every row before the last is guaranteed full because the row count is rounded
				// up, so these indices exist without bounds checks.
				if(i < row - 1) {
					single.addPersonMood(result.get((i * 4) + 1));
					single.addPersonMood(result.get((i * 4) + 2));
					single.addPersonMood(result.get((i * 4) + 3));
				} else {
					if(i * 4 + 1 < allCount) {
						single.addPersonMood(result.get((i * 4) + 1));
					} else {
						break;
					}
					if(i * 4 + 2 < allCount) {
						single.addPersonMood(result.get((i * 4) + 2));
					} else {
						break;
					}
					if(i * 4 + 3 < allCount) {
						single.addPersonMood(result.get((i * 4) + 3));
					} else {
						break;
					}
				}
			}
		}
		
		return list;
	}
}
