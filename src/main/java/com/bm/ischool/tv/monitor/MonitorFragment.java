/*
 * Lists monitor streams in two tag clouds, one for the class and one for public areas, each backed
 * by its own QuickAdapter. MonitorPresenter's results reach the adapters through
 * renderClassMonitorUrl, renderPublicMonitor and the empty-hint methods. Tapping an entry opens
 * MonitorDetailActivity for it, or shows an error toast when its url is empty.
 */
package com.bm.ischool.tv.monitor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.MonitorInfo;
import com.bm.ischool.model.bean.MonitorUrl;
import com.bm.ischool.presenter.MonitorPresenter;
import com.bm.ischool.view.MonitorView;
import com.bm.ischool.widget.tag_layout.TagCloudLayout;
import com.corelibs.base.BaseFragment;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 监控列表
 */
public class MonitorFragment extends BaseFragment<MonitorView, MonitorPresenter> implements MonitorView {

    @Bind(R.id.gv_class)
    TagCloudLayout gvClass;
    @Bind(R.id.gv_public)
    TagCloudLayout gvPublic;
    @Bind(R.id.empty)
    TextView empty;

    /**
     * Both adapters are created in init and stay null until then, so the render and hint methods
     * only work after init has run.
     */
    private QuickAdapter<MonitorInfo> classAdapter;
    private QuickAdapter<MonitorInfo> publicAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_monitor;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initClassMonitor();
        initPublicMonitor();
    }

    @Override
    protected MonitorPresenter createPresenter() {
        return new MonitorPresenter();
    }

    private void initClassMonitor() {
        // Each entry shows only the monitor name, using the i_standard item layout.
        classAdapter = new QuickAdapter<MonitorInfo>(getActivity(), R.layout.i_standard) {
            @Override
            protected void convert(BaseAdapterHelper helper, MonitorInfo item, int position) {
                helper.setText(R.id.tv_standard, item.name);
            }
        };
        gvClass.setAdapter(classAdapter);
        gvClass.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The position indexes the adapter's current list, so a tap reads whatever list
                // replaceAll last supplied.
                MonitorInfo info = classAdapter.getItem(position);
                // A null or empty url shows monitor_err instead of opening the player. The detail
                // screen is launched without the progress flag, so it reads false.
                if (TextUtils.isEmpty(info.url)) {
                    showToastMessage(R.string.monitor_err);
                } else {
                    startActivity(MonitorDetailActivity.getLaunchIntent(getActivity(), info));
                }
            }
        });
    }

    private void initPublicMonitor() {
        publicAdapter = new QuickAdapter<MonitorInfo>(getActivity(), R.layout.i_standard) {
            @Override
            protected void convert(BaseAdapterHelper helper, MonitorInfo item, int position) {
                helper.setText(R.id.tv_standard, item.name);
            }
        };
        gvPublic.setAdapter(publicAdapter);
        gvPublic.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                MonitorInfo info = publicAdapter.getItem(position);
                // Same rule as the class entries: an empty url gives the error toast, otherwise
                // the detail screen opens.
                if (TextUtils.isEmpty(info.url)) {
                    showToastMessage(R.string.monitor_err);
                } else {
                    startActivity(MonitorDetailActivity.getLaunchIntent(getActivity(), info));
                }
            }
        });
    }

    @Override
    public void showEmptyHint() {
        // Clears only the public list and leaves the class list and gvPublic's visibility
        // unchanged.
        empty.setVisibility(View.VISIBLE);
        publicAdapter.clear();
    }

    @Override
    public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        // Besides hiding the hint, this makes gvPublic visible again.
        gvPublic.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderClassMonitorUrl(MonitorUrl url) {
        // The class cloud always holds exactly two entries, in this order: "classroom discipline"
        // from studentUrl and "teacher lecturing" from teacherUrl. An empty url still gets an
        // entry, and tapping it shows the error toast.
        List<MonitorInfo> data = new ArrayList<>();
        data.add(new MonitorInfo("课堂纪律", url.studentUrl));
        data.add(new MonitorInfo("教师授课", url.teacherUrl));
        classAdapter.replaceAll(data);
    }

    @Override
    public void renderPublicMonitor(List<MonitorInfo> infos) {
        // Replaces the whole public list. An empty list leaves the cloud empty; this method does
        // not show the empty hint.
        publicAdapter.replaceAll(infos);
    }
}
