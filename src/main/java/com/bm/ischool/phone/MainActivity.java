/*
 * Sends users without a login to EntryActivity and finishes; logged-in users get fragment tabs
 * chosen by role and three RxBus subscriptions. The tab content callbacks read tabTags and images
 * by position, so both arrays must line up with the fragment class list. A CheckPermissionEvent
 * triggers checkPermission, whose outcome goes back out on RxBus as a granted or denied event
 * rather than as a return value. SwitchToHomeEvent and SwitchToStoreEvent change the selected tab.
 * Back presses go to JCVideoPlayer first, and every pause releases all videos.
 */
package com.bm.ischool.phone;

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
import com.bm.ischool.tv.entry.EntryActivity;
import com.bm.ischool.phone.main.HomeFragment;
import com.bm.ischool.phone.mine.MineFragment;
import com.bm.ischool.phone.store.StoreFragment;
import com.bm.ischool.phone.teacher.TeacherHomeFragment;
import com.bm.ischool.phone.teacher.TeacherMineFragment;
import com.bm.ischool.phone.video.ClassFragment;
import com.bm.ischool.phone.video.VideoFragment;
import com.bm.ischool.presenter.MainPresenter;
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
 * Tab host screen. Teachers get three tabs, everyone else five, so tab indexes differ by role.
 */
public class MainActivity extends BaseActivity<BaseView, MainPresenter> {

    /**
     * Set from android.R.id.tabhost by MainActivity$$ViewBinder; setupTabHost and both tab switch
     * handlers use it.
     */
    @Bind(android.R.id.tabhost)
    InterceptedFragmentTabHost tabHost;
    private TabNavigator navigator =new TabNavigator();
    /**
     * Labels for each tab, also returned as the tab tags; setupTabHost fills the array, and
     * getTabView and getTabTags read it.
     */
    private String[] tabTags;
    /**
     * Icon resources matched by index with tabTags; for example, index 0 is tab1 with the main
     * label in either role.
     */
    private int[] images;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_main;
    }

    public static Intent getLaunchIntent(Context context){
        return new Intent(context,MainActivity.class);
    }
    @Override
    protected void init(Bundle savedInstanceState) {
        // Written as false on every init, before the login check, so it is stored even when the
        // activity finishes at once.
        PreferencesHelper.saveData("KEY_TV",false);
        // With no login nothing below runs, so there are no tabs and no subscriptions, and finish
        // closes this screen after EntryActivity is started.
        if(!AuthorityContext.get().isLoggedIn()){
            startActivity(EntryActivity.getLaunchIntent(this));
            finish();
        }else{
            // Tabs are built before subscribing, so the switch handlers act on a host that already
            // holds its tabs.
            setupTabHost();
            registerPermissionEvent();
            registerToHomeEvent();
            registerToStoreEvent();
        }

    }
    private void setupTabHost(){
        TabNavigator.TabNavigatorContent content;
        // The teacher order is home, store, mine, so the store tab is index 1 here but index 3 in
        // the five-tab set.
        if(UserHelper.isTeacher()){
            tabTags =new String[]{
                    getString(R.string.tab_main),
                    getString(R.string.tab_store),
                    getString(R.string.tab_mine)
            };
            images =new int[]{
                    R.drawable.tab1,
                    R.drawable.tab3,
                    R.drawable.tab4
            };
            content=new TabNavigator.TabNavigatorContent() {
                @Override
                public View getTabView(int position) {

                    // With a null parent, this inflate call does not apply layout attributes set
                    // on the root of i_tab.
                    View view= getLayoutInflater().inflate(R.layout.i_tab,null);
                    ImageView icon= (ImageView) view.findViewById(R.id.icon);
                    TextView text= (TextView) view.findViewById(R.id.text);
                    icon.setImageResource(images[position]);
                    text.setText(tabTags[position]);
                    return view;
                }

                @Override
                public Bundle getArgs(int position) {
                    return null;
                }

                @Override
                public Class[] getFragmentClasses() {
                    return new Class[]{
                            TeacherHomeFragment.class,
                            StoreFragment.class,
                            TeacherMineFragment.class
                    };
                }

                @Override
                public String[] getTabTags() {
                    // The tags are the label strings themselves, which is what lets
                    // registerToStoreEvent find the store tab by getString(R.string.tab_store).
                    return tabTags;
                }
            };
        }else{
            // The five-tab order is home, find, video, store, mine; the middle tab uses the video
            // string and the tab5 icon.
            tabTags =new String[]{
                    getString(R.string.tab_main),
                    getString(R.string.tab_find),
                    getString(R.string.video),
                    getString(R.string.tab_store),
                    getString(R.string.tab_mine)
            };
            images =new int[]{
                    R.drawable.tab1,
                    R.drawable.tab2,
                    R.drawable.tab5,
                    R.drawable.tab3,
                    R.drawable.tab4
            };
            content=new TabNavigator.TabNavigatorContent() {
                @Override
                public View getTabView(int position) {

                    View view= getLayoutInflater().inflate(R.layout.i_tab,null);
                    ImageView icon= (ImageView) view.findViewById(R.id.icon);
                    TextView text= (TextView) view.findViewById(R.id.text);
                    icon.setImageResource(images[position]);
                    text.setText(tabTags[position]);
                    return view;
                }

                @Override
                public Bundle getArgs(int position) {
                    return null;
                }

                @Override
                public Class[] getFragmentClasses() {
                    // Index 1 is ClassFragment under tab_find and index 2 is VideoFragment under
                    // the video label, matching the arrays above.
                    return new Class[]{
                            HomeFragment.class,
                            ClassFragment.class,
                            VideoFragment.class,
                            StoreFragment.class,
                            MineFragment.class
                    };
                }

                @Override
                public String[] getTabTags() {
                    return tabTags;
                }
            };
        }

        // Runs after both arrays are assigned, because the content callbacks read these fields and
        // not copies of them.
        navigator.setup(this,tabHost,content,getSupportFragmentManager(),R.id.real_tab_content);
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }
    private void registerPermissionEvent(){
        // Each subscription is composed with bindToLifecycle, so it follows this activity's
        // lifecycle instead of staying on the shared bus.
        RxBus.getDefault()
                .toObservable(Constant.CheckPermissionEvent.class)
                .compose(this.<Constant.CheckPermissionEvent>bindToLifecycle())
                .subscribe(new RxBusSubscriber<Constant.CheckPermissionEvent>() {
                    @Override
                    public void receive(Constant.CheckPermissionEvent data) {
                        checkPermission();
                    }
                });

    }
    private void registerToHomeEvent(){
        RxBus.getDefault()
                .toObservable(Constant.SwitchToHomeEvent.class)
                .compose(this.<Constant.SwitchToHomeEvent>bindToLifecycle())
                .subscribe(new RxBusSubscriber<Constant.SwitchToHomeEvent>() {
                    @Override
                    public void receive(Constant.SwitchToHomeEvent data) {
                        // Index 0 is the home tab in both role layouts, so an index works here,
                        // whereas the store needs its tag.
                        tabHost.setCurrentTab(0);
                    }
                });
    }

    private void registerToStoreEvent(){
        RxBus.getDefault()
                .toObservable(Constant.SwitchToStoreEvent.class)
                .compose(this.<Constant.SwitchToStoreEvent>bindToLifecycle())
                .subscribe(new RxBusSubscriber<Constant.SwitchToStoreEvent>() {
                    @Override
                    public void receive(Constant.SwitchToStoreEvent data) {
                        // Selected by tag, as the store's index differs by role.
                        tabHost.setCurrentTabByTag(getString(R.string.tab_store));
                    }
                });
    }
    /**
     * Reports only through RxBus. It reports granted at once when the permission is already held
     * or on systems older than Android 6.0, and otherwise after the system dialog.
     */
    public void checkPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            if(locationPermission != PackageManager.PERMISSION_GRANTED){

                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);

                // Nothing is sent yet; the outcome arrives later in onRequestPermissionsResult.
                return;
            }else{
                permissionGranted();
            }
        }else{
            // Before Android 6.0 permissions are granted at install time, so no request is made.
            permissionGranted();
        }

    }
    private void permissionGranted(){
        RxBus.getDefault().send(new Constant.PermissionGrantedEvent());
    }
    private void permissionDenied(){
        RxBus.getDefault().send(new Constant.PermissionDeniedEvent());
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, since one permission is requested; an empty array,
        // which an interrupted request returns, counts as denied.
        if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){
            permissionGranted();
        }else{
            permissionDenied();
        }
    }
    @Override
    public void onBackPressed() {

        // If the video player handles the press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so no video keeps playing once this screen is covered or left.
        JCVideoPlayer.releaseAllVideos();
    }
}
