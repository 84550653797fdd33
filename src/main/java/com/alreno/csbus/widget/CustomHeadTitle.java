/*
 * Provides a title bar that inflates a head layout into itself, shows a settable title and opens a
 * vertical QuickAction menu from its more button. Each constructor reports crashes to Umeng
 * analytics, enables feedback reply alerts and then calls init, which wires the button and builds
 * the six-item menu. A menu pick dispatches on the item id to an update check, the feedback
 * screen, a share to one of two Weibo services, the about screen or app exit. The update check
 * shows a toast only for the three statuses it handles.
 */
package com.alreno.csbus.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldavio.android.widget.quickaction3D.ActionItem;
import com.beldavio.android.widget.quickaction3D.QuickAction;
import com.alreno.csbus.R;
import com.alreno.csbus.activity.CsBusActivity;
import com.alreno.csbus.activity.GyActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.api.sns.UMSnsService;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.HashMap;

public class CustomHeadTitle extends LinearLayout {
	
	private View mView;
	private TextView mTitleTextView;
	private ImageButton mMoreButton;
	public QuickAction mQuickAction;
	/**
	 * Changed only through its setter; showQuickAction asks mQuickAction.isShowing() and neither
	 * reads nor updates this flag.
	 */
	private boolean quickActionIsShow = false;
	

	
	public CustomHeadTitle(Context context) {
		super(context);
		//友盟统计用户奔溃信息
		MobclickAgent.onError(context);
		//开启反馈回复的通知
		UMFeedbackService.enableNewReplyNotification(context, NotificationType.AlertDialog);
		// All three constructors repeat the same Umeng setup before init, so every instance makes
		// these calls again.
		init(context);
	}
	public CustomHeadTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		//友盟统计用户奔溃信息
		MobclickAgent.onError(context);
		//开启反馈回复的通知
		UMFeedbackService.enableNewReplyNotification(context, NotificationType.AlertDialog);
		init(context);
	}
	public CustomHeadTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		//友盟统计用户奔溃信息
		MobclickAgent.onError(context);
		//开启反馈回复的通知
		UMFeedbackService.enableNewReplyNotification(context, NotificationType.AlertDialog);
		init(context);
	}
	
	private void init(Context context) {
		// Inflates into this layout as root, so the head views become children of this view and
		// can be found right after.
		mView = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.head, this);
		mTitleTextView = (TextView) mView.findViewById(R.id.title);
		mMoreButton = (ImageButton) mView.findViewById(R.id.even_more);
		// moreOnClickListener is a field initializer, which runs before the constructor body, so
		// it is already set when init runs.
		mMoreButton.setOnClickListener(moreOnClickListener);
		initQuickAction(context);
	}
	
	//自定义布局，一下操作
	private void initQuickAction(final Context context) {
		//创建quickAction对象
		mQuickAction = new QuickAction(context, VERTICAL);
		//各种Item
		ActionItem update = new ActionItem(1, "检测更新");
		// The ids 1 to 6 given here are what the switch below matches, so an id changed here must
		// also change in its case.
		ActionItem feedback = new ActionItem(2, "用户反馈");
		ActionItem share_tencentWeibo = new ActionItem(3, "腾讯微博分享");
		ActionItem share_sinaWeibo = new ActionItem(4, "新浪微博分享");
		ActionItem about = new ActionItem(5, "关于长沙公交");
		ActionItem exit = new ActionItem(6, "退出");
		//添加各类事件
		mQuickAction.addActionItem(update);
		mQuickAction.addActionItem(feedback);
		mQuickAction.addActionItem(share_tencentWeibo);
		mQuickAction.addActionItem(share_sinaWeibo);
		mQuickAction.addActionItem(about);
		mQuickAction.addActionItem(exit);
		//设置item点击的动作
		mQuickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {

			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
					// Dispatches on actionId rather than pos, so reordering addActionItem calls
					// does not change what each item does.
					switch (actionId) {
					case 1:
						//检测更新
						update(context);
						break;
					case 2:
						//用户反馈
						UMFeedbackService.openUmengFeedbackSDK(context);
						break;
					case 3:
						//腾讯微博分享事件
						HashMap<String,String> mapTenc = new HashMap<String, String>();
						mapTenc.put("appName", "长沙公交");
						// Passes only the app name in the map and null for the last argument.
						UMSnsService.shareToTenc(context, mapTenc, null);
						break;
					case 4:
						//新浪微博分享事件
						HashMap<String,String> mapSina = new HashMap<String, String>();
						mapSina.put("appName", "长沙公交");
						UMSnsService.shareToSina(context, mapSina, null);
						break;
					case 5:
						Intent intent = new Intent(context,GyActivity.class);
						context.startActivity(intent);
						break;
					case 6:
						// Creates a new CsBusActivity object only to call its exit method with the
						// context of this view.
						CsBusActivity c = new CsBusActivity();
						c.exit(context);
						break;
					default:
						break;
					}
				
				
			}
		});
	}
	
	public boolean isQuickActionIsShow() {
		return quickActionIsShow;
	}
	public void setQuickActionIsShow(boolean quickActionIsShow) {
		this.quickActionIsShow = quickActionIsShow;
	}
	public void setHeadTitle(String title){
		mTitleTextView.setText(title);
	}

	private OnClickListener moreOnClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			showQuickAction();
		}
	};
	//展现自定义视图
	public void showQuickAction() {
		// Toggles the menu: a tap while it is showing closes it, and otherwise the menu opens
		// anchored to the more button.
		if(mQuickAction.isShowing()){
			mQuickAction.dismiss();
		}else{
			mQuickAction.show(mMoreButton);
		}
	}
	
	/**
	 * 检测更新
	 * @param context
	 */
	private void update(final Context context){
		//设置是否只在wifi下更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		//友盟检测更新
		UmengUpdateAgent.update(context);
		// Auto popup and the listener are set after update() is called, and every check registers
		// a new listener.
		UmengUpdateAgent.setUpdateAutoPopup(true);
		//更新监听器
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			
			@Override
			public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
				System.out.println("updateStatus:"+updateStatus);
				// For example, status 3 shows the timeout toast. Any status other than 1, 2 or 3
				// shows nothing and is only printed above.
				switch (updateStatus) {
				//无更新
				case 1:
					Toast.makeText(context, "没有更新", Toast.LENGTH_LONG).show();
					break;
				//wifi连接
				case 2:
					Toast.makeText(context, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_LONG).show();
					break;
				case 3:
					Toast.makeText(context, "超时", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
				}
			}
		});
	}

}
