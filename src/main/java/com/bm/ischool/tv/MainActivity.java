/*
 * Runs the tabbed main screen for a logged-in user and sends anyone without a session to the entry
 * screen, closing itself. With a session it builds tabs that depend on the user's role, then
 * subscribes to bus events that switch tabs or ask for the coarse location permission. The result
 * of a permission check is not returned to a caller; it is broadcast back on the bus as a granted
 * or denied event. Back presses go to the video player first, and videos are released whenever the
 * screen pauses.
 */
package com.bm.ischool.tv;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.constants.Constant;
import com.bm.ischool.presenter.MainPresenter;
import com.bm.ischool.tv.entry.EntryActivity;
import com.bm.ischool.tv.main.HomeFragment;
import com.bm.ischool.tv.mine.MineFragment;
import com.bm.ischool.tv.store.StoreFragment;
import com.bm.ischool.tv.teacher.TeacherHomeFragment;
import com.bm.ischool.tv.teacher.TeacherMineFragment;
import com.bm.ischool.tv.video.ClassFragment;
import com.bm.ischool.tv.video.VideoFragment;
import com.bm.ischool.util.UserHelper;
import com.corelibs.base.BaseActivity;
import com.corelibs.base.BaseView;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.views.tab.InterceptedFragmentTabHost;
import com.corelibs.views.tab.TabNavigator;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity<BaseView, MainPresenter> {

	/**
	 * Tab icon resources, filled by setupTabHost in step with tabTags.
	 */
	private int[] images;

	@Bind(android.R.id.tabhost)
	InterceptedFragmentTabHost tabHost;

	/**
	 * Tab labels, which also serve as the tags that setCurrentTabByTag matches against.
	 */
	private String[] tabTags;

	private TabNavigator navigator = new TabNavigator();

	public static Intent getLaunchIntent(Context context) {
		return new Intent(context, MainActivity.class);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ac_main;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// The KEY_TV flag is written before the login check, so it is saved even when the screen
		// closes at once.
		PreferencesHelper.saveData("KEY_TV", true);
		if (!AuthorityContext.get().isLoggedIn()) {
			startActivity(EntryActivity.getLaunchIntent(MainActivity.this));
			// Finishing drops this screen from the back stack, so leaving the entry screen does
			// not return to tabs with no session.
			finish();
		} else {
			setupTabHost();
			// These subscriptions are made only for a logged-in user, after the tabs exist.
			registerPermissionEvent();
			registerToHomeEvent();
			registerToStoreEvent();
		}
	}

	/**
	 * Teachers get three tabs and others five; tabTags, images and fragment classes must keep the
	 * same length and order, as getTabView indexes them by the same position.
	 */
	private void setupTabHost() {
		final TabNavigator.TabNavigatorContent content;
		if (UserHelper.isTeacher()) {
			tabTags = new String[] {
					getString(R.string.tab_main),
					getString(R.string.tab_store),
					getString(R.string.tab_mine)
			};

			images = new int[] {
					R.drawable.tab1,
					R.drawable.tab3,
					R.drawable.tab4
			};

			content = new TabNavigator.TabNavigatorContent() {
				@Override
				public View getTabView(int position) {
					View view = getLayoutInflater().inflate(R.layout.i_tab, null);
					ImageView icon = (ImageView) view.findViewById(R.id.icon);
					TextView text = (TextView) view.findViewById(R.id.text);
					icon.setImageResource(images[position]);
					text.setText(tabTags[position]);
					return view;
				}

				@Override
				public String[] getTabTags() {
					return tabTags;
				}

				@Override
				public Class[] getFragmentClasses() {
					// For teachers the store is at index 1 of three tabs.
					return new Class[]{
							TeacherHomeFragment.class,
							StoreFragment.class,
							TeacherMineFragment.class
					};
				}

				@Override
				public Bundle getArgs(int position) {
					return null;
				}
			};

		} else {

			tabTags = new String[] {
					getString(R.string.tab_main),
					getString(R.string.tab_find),
					getString(R.string.video),
					getString(R.string.tab_store),
					getString(R.string.tab_mine)
			};

			images = new int[] {
					R.drawable.tab1,
					R.drawable.tab2,
					R.drawable.tab5,
					R.drawable.tab3,
					R.drawable.tab4
			};

			content = new TabNavigator.TabNavigatorContent() {
				@Override
				public View getTabView(int position) {
					View view = getLayoutInflater().inflate(R.layout.i_tab, null);
					ImageView icon = (ImageView) view.findViewById(R.id.icon);
					TextView text = (TextView) view.findViewById(R.id.text);
					icon.setImageResource(images[position]);
					text.setText(tabTags[position]);
					return view;
				}

				@Override
				public String[] getTabTags() {
					return tabTags;
				}

				@Override
				public Class[] getFragmentClasses() {
					// For other users the store is at index 3 of five, so the two tab sets place
					// it differently.
					return new Class[]{
							HomeFragment.class,
							ClassFragment.class,
							VideoFragment.class,
							StoreFragment.class,
							MineFragment.class
					};
				}

				@Override
				public Bundle getArgs(int position) {
					return null;
				}
			};
		}

		// Passes real_tab_content as the container id for the tab fragments.
		navigator.setup(this, tabHost, content, getSupportFragmentManager(),
				R.id.real_tab_content);
	}

	@Override
	protected MainPresenter createPresenter() {
		return new MainPresenter();
	}

	// 注册关于权限相关的事件
	private void registerPermissionEvent() {
		RxBus.getDefault().toObservable(Constant.CheckPermissionEvent.class)
				.compose(MainActivity.this.<Constant.CheckPermissionEvent>bindToLifecycle())
				.subscribe(new RxBusSubscriber<Constant.CheckPermissionEvent>() {
					@Override
					public void receive(Constant.CheckPermissionEvent data) {
						checkPermission();
					}
				});
	}

	// 注册切换到首页事件
	private void registerToHomeEvent() {
		RxBus.getDefault().toObservable(Constant.SwitchToHomeEvent.class)
				.compose(MainActivity.this.<Constant.SwitchToHomeEvent>bindToLifecycle())
				.subscribe(new RxBusSubscriber<Constant.SwitchToHomeEvent>() {
					@Override
					public void receive(Constant.SwitchToHomeEvent data) {
						// Index 0 is the home tab in both tab sets, so switching by position is
						// correct for either role.
						tabHost.setCurrentTab(0);
					}
				});
	}

	// 注册到商城事件
	private void registerToStoreEvent() {
		RxBus.getDefault().toObservable(Constant.SwitchToStoreEvent.class)
				.compose(MainActivity.this.<Constant.SwitchToStoreEvent>bindToLifecycle())
				.subscribe(new RxBusSubscriber<Constant.SwitchToStoreEvent>() {
					@Override
					public void receive(Constant.SwitchToStoreEvent data) {
						// Selected by tag, as the store's index differs by role.
						tabHost.setCurrentTabByTag(getString(R.string.tab_store));
					}
				});
	}

	/**
	 * 动态权限
	 */
	public void checkPermission() {
		// Before Android 6 permissions are granted at install time, so the granted event is sent
		// straight away.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int locationPermission = ContextCompat.checkSelfPermission(MainActivity.this,
					Manifest.permission.ACCESS_COARSE_LOCATION);
			if (locationPermission != PackageManager.PERMISSION_GRANTED) {
				// Request code 0 is not checked in onRequestPermissionsResult. Any permission
				// result this activity receives is treated as the answer to this request.
				ActivityCompat.requestPermissions(MainActivity.this,
						new String[] {Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
			} else {
				permissionGranted();
			}
		} else {
			permissionGranted();
		}
	}

	// 允许权限
	private void permissionGranted() {
		RxBus.getDefault().send(new Constant.PermissionGrantedEvent());
	}

	// 拒绝权限
	private void permissionDenied() {
		RxBus.getDefault().send(new Constant.PermissionDeniedEvent());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       @NonNull String[] permissions,
	                                       @NonNull int[] grantResults) {
		// Only the first entry is read, matching the single permission requested. An empty result
		// array counts as a denial.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			permissionGranted();
		} else {
			permissionDenied();
		}
	}

	@Override
	public void onBackPressed() {
		// A true result from backPress means the player took the press, so the activity handles
		// back only when it returns false.
		if (!JCVideoPlayer.backPress()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releases the player library's videos on pause, so playback started in a tab fragment
		// does not go on in the background.
		JCVideoPlayer.releaseAllVideos();
	}
}
