/*
 * List view with pull-to-refresh at the top and pull-to-load-more at the bottom. onTouchEvent
 * turns vertical drags into header height or footer bottom margin. On release it either fires the
 * listener's onRefresh or onLoadMore2, or lets the header and footer spring back through a
 * Scroller that computeScroll drains on each redraw. headerHeight is the refresh threshold and 50
 * px of footer margin is the load threshold; callers end each cycle with stopRefresh or
 * stopLoadMore.
 */
package com.quarevel.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.quarevel.pay.R;

public class XListView extends ListView implements AbsListView.OnScrollListener { //实现滚动状态的监听
/*************************************************
 * 组件初始化
 ************************************************/
	private OnScrollListener scrollListener;
	public  XListViewFooter footerView; //底部刷新块
	private XListViewListener listener;
	private XListViewHeader headerView; //顶部刷新头
	private Scroller scroller; //回弹滚动辅助
	/*************************************************
	 * 属性设置
	 ************************************************/
	private boolean pullRefreshEnabled = true; //是否启动下拉刷新，默认为true
	private boolean pullLoadEnabled; //是否启动上拉更多，默认为false
	private boolean footerAdded = false; //底部是否已添加，默认为false
	private boolean refreshing = false; //头部刷新状态，默认为false
	private boolean loading; //是否正在加载，默认为false
	/*************************************************
	 * 初始化值
	 ************************************************/
	private int lastTotalCount; //最后状态的总数
	private int scrollTarget; //滚动的目标，0为头部，1为底部
	/**
	 * Stays 0 until the first layout, so before then any pulled height exceeds the refresh
	 * threshold.
	 */
	int headerHeight; //头部高度
	
	RelativeLayout headerContent; 
	private TextView headerTime;
	
	private float lastY = -1; //上次触摸的Y坐标，-1表示未记录
	
	public XListView(Context context) {
		super(context);
		init(context);
	}
	
	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	
	/**
	 * Adds the drag delta to the header's visible height and, unless a refresh is running, marks
	 * it ready once it exceeds headerHeight; setSelection(0) keeps the list pinned to the top
	 * while the header grows.
	 */
	private void updateHeaderHeight(float delta) {
		headerView.setVisiableHeight((int) delta + headerView.getVisiableHeight());
		if (pullRefreshEnabled && !refreshing) { // 是否启动刷新，并且不处于刷新状态
			if (headerView.getVisiableHeight() > headerHeight) { //如果超过刷新头高度
				headerView.setState(1); //准备状态
			} else {
				headerView.setState(0); //正常状态
			}
		}
		setSelection(0);
	}
	
	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		super.setOnScrollListener(this);
	
		
		headerView = new XListViewHeader(context);
		headerContent = (RelativeLayout) headerView.findViewById(R.id.xlistview_header_content);
		headerTime = (TextView) headerView.findViewById(R.id.xlistview_header_time);
		addHeaderView(headerView); //默认就包含有上下拉动改变状态内容
		footerView = new XListViewFooter(context);
		
		//设置高度值
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderHeightListener(this));
	}
	
	//上拉时候更新当前视图
	private void updateFooterMargin(float delta) {
		// The caller has already scaled the delta and flipped its sign, so pulling up grows the
		// margin.
		int margin = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loading) {
			if (margin > 50) { // 大于50状态改变
				footerView.setState(XListViewFooter.STATE_READY); //改变状态，原本为正常
			} else {
				footerView.setState(XListViewFooter.STATE_NORMAL); //正常状态
			}
		}
		footerView.setBottomMargin(margin);
	}
	
	private void notifyXScroll() { //滚动通知
		if (scrollListener instanceof XScrollListener) {
			((XScrollListener) scrollListener).onAttached(this);
		}
	}
	
	/**
	 * Springs the header over 400 ms to headerHeight while refreshing, otherwise to 0; e.g.
	 * refreshing at height 180 with headerHeight 120 animates by -60 to 120. Nothing moves when
	 * the header is already closed or when a refresh already sits at or below the threshold.
	 */
	private void resetHeader() { //头部重置
		int height = headerView.getVisiableHeight();
		if (height == 0 || (refreshing && height <= headerHeight)) {
			return;
		}
		int finalHeight = 0;
		if (refreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		// Tells computeScroll to apply scroller values to the header height.
		scrollTarget = 0;
		scroller.startScroll(0, height, 0, finalHeight - height, 400); //开始滚动事件
		invalidate();
	}
	
	private void resetFooter() { //底部重置
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollTarget = 1;
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
			invalidate();
		}
	}
	
	/**
	 * Reached from both a footer tap and a pull past 50 px; setting loading stops further drags
	 * from changing the footer state.
	 */
	final void startLoadMore() { //开始加载更多
		loading = true;
		footerView.setState(XListViewFooter.STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore2();
		}
	}

	
	public void hideFooter(){ //隐藏底部
		removeFooterView(footerView);
	}
	
	public void stopRefresh() { //停止刷新
		if (refreshing) {
			refreshing = false;
			resetHeader();
		}
	}

	public void stopLoadMore() { //停止加载更多
		if (loading) {
			loading = false;
			footerView.setState(XListViewFooter.STATE_NORMAL);
		}
	}
	
	 
	/**
	 * computeScroll()主要是完成弹性滑动，它会不断的让View重绘，每次重绘时 scroller 会根据时间去
	 * 更新继续滑动产生的距离，产生新的距离后就更新头部高度或底部边距,一直到达结
	 * 束点，完成弹性滚动。
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) { //滚动未结束
			if (scrollTarget == 0) { //0为刷新头支持
				headerView.setVisiableHeight(scroller.getCurrY()); //设置Y坐标值
			} else {
				footerView.setBottomMargin(scroller.getCurrY()); //计算底部边缘距离
			}
			postInvalidate(); //刷新视图
			notifyXScroll(); //通知滚动
		}
		super.computeScroll();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		lastTotalCount = totalItemCount; //最后状态的总数
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) { //触摸事件
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		
		case MotionEvent.ACTION_MOVE: //移动
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header is chosen first whenever the first row is visible; the footer branch runs
			// only otherwise.
			if (getFirstVisiblePosition() == 0 //第一个界面支持
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) { //当前头部大于0或者距离大于零 
				// The drag is divided by 1.8 as resistance: a 90 px finger move grows the header
				// by 50 px.
				updateHeaderHeight(deltaY / 1.8f); //头部数据大小修改
				notifyXScroll();
			} else if (getLastVisiblePosition() == lastTotalCount - 1 //最后的界面支持
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) { //底部边距大于0或者向上拖动的时候
				updateFooterMargin(-deltaY / 1.8f);
			}
			break;
		default:
			// Any action other than down or move, such as up or cancel, ends the gesture: the
			// sentinel is restored and release handling runs.
			lastY = -1;
			if (getFirstVisiblePosition() == 0) { //第一个位置
				// invoke refresh   
				if (pullRefreshEnabled && headerView.getVisiableHeight() > headerHeight) {
					refreshing = true;
					headerView.setState(2); //刷新状态
					if (listener != null) {
						listener.onRefresh();
					}
				}
				resetHeader(); //头部回弹
			} else if (getLastVisiblePosition() == lastTotalCount - 1) { //滚动到最后位置
				// invoke load more.
				if (pullLoadEnabled && footerView.getBottomMargin() > 50) {
					startLoadMore();
				}
				resetFooter();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) { //继承支持设置
		// Adds the footer once, before the superclass wraps the adapter, so repeated setAdapter
		// calls do not add it again.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView); //支持底部显示
		}
		
		super.setAdapter(adapter);
	}

	/**
	 * 描述：Interface definition for a callback to be invoked when the list or
	 * grid has been scrolled.
	 */
	@Override
	public void setOnScrollListener(OnScrollListener l) {
		// The listener is only stored; the list stays the superclass listener so onScroll can keep
		// tracking lastTotalCount.
		scrollListener = l;
	}
	
	/**
	 * Enabling resets loading and wires footer taps to startLoadMore; disabling collapses the
	 * footer content to zero height and drops the click handler.
	 */
	public void setPullLoadEnable(boolean enable) { //设置是否启动上拉加载
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) { //如果不需要了，就隐藏掉
			footerView.hideContent(); 
			footerView.setOnClickListener(null); //移除点击监听
		} else {
			loading = false; 
			footerView.showContent(); //显示底部内容
			footerView.setState(XListViewFooter.STATE_NORMAL);
			footerView.setOnClickListener(new FooterClickListener(this));
		}
	}
	
	public void setPullRefreshEnable(boolean enable) { //是否启动
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) { 
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}
	
	public void setRefreshTime(String time) { //设置刷新时间
		headerTime.setText(time);
	}

	public void setXListViewListener(XListViewListener l) {
		listener = l;
	}
	
}
