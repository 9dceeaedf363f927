/*
 * Lists monitor videos in two tag clouds. The class cloud always gets two fixed entries built from
 * a MonitorUrl; the public cloud gets whatever list the presenter delivers. Both adapters are
 * created in init, and the presenter callbacks that fill them and toggle the empty hint use them
 * afterwards. Tapping an entry opens MonitorDetailActivity, or shows an error toast when the entry
 * has no url.
 */
package com.bm.ischool.phone.monitor;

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

public class MonitorFragment extends BaseFragment<MonitorView, MonitorPresenter> implements MonitorView {

    @Bind(R.id.gv_class)
    TagCloudLayout gvClass;
    @Bind(R.id.gv_public)
    TagCloudLayout gvPublic;
    @Bind(R.id.empty)
    TextView empty;

    /**
     * Both adapters are assigned in init; the render and hint methods dereference them, so they
     * rely on init having run.
     */
    private QuickAdapter<MonitorInfo> classAdapter, publicAdapter;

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
        // For each MonitorInfo, the adapter inflates i_standard and convert writes its name into
        // tv_standard.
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
                // position indexes the list last passed to classAdapter.replaceAll.
                MonitorInfo video = classAdapter.getItem(position);
                // TextUtils.isEmpty is true for both null and "", so an entry without a url shows
                // monitor_err instead of opening a player.
                if (TextUtils.isEmpty(video.url)) showToastMessage(R.string.monitor_err);
                else startActivity(MonitorDetailActivity.getLaunchIntent(getActivity(), video));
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
                // Same click rule as the class cloud, applied to the public list.
                MonitorInfo video = publicAdapter.getItem(position);
                if (TextUtils.isEmpty(video.url)) showToastMessage(R.string.monitor_err);
                else startActivity(MonitorDetailActivity.getLaunchIntent(getActivity(), video));
            }
        });
    }

    /**
     * Only the public list is cleared; the two class entries stay, and gvPublic's visibility is
     * left unchanged.
     */
    @Override
    public void showEmptyHint() {
        empty.setVisibility(View.VISIBLE);
        publicAdapter.clear();
    }

    @Override
    public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        // gvPublic is made visible again here, although showEmptyHint never hides it.
        gvPublic.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderClassMonitorUrl(MonitorUrl url) {
        // Always two entries, "Classroom discipline" from studentUrl and "Teacher's lesson" from
        // teacherUrl. Either url may be empty, which is caught at click time.
        List<MonitorInfo> data = new ArrayList<>();
        data.add(new MonitorInfo("课堂纪律", url.studentUrl));
        data.add(new MonitorInfo("教师授课", url.teacherUrl));
        classAdapter.replaceAll(data);
    }

    @Override
    public void renderPublicMonitor(List<MonitorInfo> infos) {
        // replaceAll swaps out the whole public list rather than appending to it.
        publicAdapter.replaceAll(infos);
    }
}
