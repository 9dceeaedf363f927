/*
 * Shows playback recordings as a two-column grid in which date header rows span the full width and
 * recording cards sit two per row; tapping a card opens the monitor detail screen for that
 * recording. The presenter pushes data in through renderPlaybacks, showEmptyHint and
 * hideEmptyHint. The click listener, span lookup and item decoration all share the adapter and
 * look items up by adapter position, so they depend on init having created it first.
 */
package com.bm.ischool.tv.monitor;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.MonitorInfo;
import com.bm.ischool.model.bean.Playback;
import com.bm.ischool.presenter.PlaybackPresenter;
import com.bm.ischool.view.PlaybackView;
import com.corelibs.base.BaseFragment;
import com.corelibs.utils.DisplayUtil;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.multi.ItemViewDelegate;
import com.corelibs.utils.adapter.recycler.RecyclerMultiAdapter;

import java.util.List;

/**
 * 回放列表
 */
public class PlaybackFragment extends BaseFragment<PlaybackView, PlaybackPresenter> implements PlaybackView {
    @Bind(R.id.playback)
    RecyclerView playback;
    @Bind(R.id.empty)
    TextView empty;

    private RecyclerMultiAdapter<Playback> adapter;
    private int divider;
    /**
     * Each card's root view carries its adapter position as a tag, set in ContentDelegate.convert;
     * the listener reads it back to find the tapped item, so the tag must be an Integer or the
     * cast fails.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            Playback p = adapter.getItem(position);
            MonitorInfo info = new MonitorInfo(p.getClassNumberHint(), p.url);
            startActivity(MonitorDetailActivity.getLaunchIntent(getActivity(), info, true));
        }
    };

    @Override protected int getLayoutId() {
        return R.layout.fr_playback;
    }

    @Override protected void init(Bundle savedInstanceState) {
        // Base spacing in pixels for PlaybackItemDecoration; on a screen with density 2 this gives
        // 20px.
        divider = DisplayUtil.dip2px(getActivity(), 10);
        adapter = new RecyclerMultiAdapter<>(getActivity());
        adapter.addItemViewDelegate(new DateDelegate());
        adapter.addItemViewDelegate(new ContentDelegate());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        // A date item takes both of the two spans, so every date starts its own full-width row,
        // while a recording takes one span, giving two cards per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int position) {
                return adapter.getItem(position).isDate ? 2 : 1;
            }
        });
        playback.setLayoutManager(manager);
        playback.addItemDecoration(new PlaybackItemDecoration());
        playback.setAdapter(adapter);
    }

    @Override protected PlaybackPresenter createPresenter() {
        return new PlaybackPresenter();
    }


    @Override public void renderPlaybacks(List<Playback> playbacks) {
        adapter.replaceAll(playbacks);
    }

    @Override public void showEmptyHint() {
        empty.setVisibility(View.VISIBLE);
        // The adapter is emptied as well, so items from an earlier load don't stay visible behind
        // the hint.
        adapter.clear();
    }

    @Override public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        playback.setVisibility(View.VISIBLE);
    }

    /**
     * Dates get only vertical spacing, with none above the very first row; cards get divider on
     * every side, and the outer edge is doubled depending on whether subPosition is even or odd.
     */
    class PlaybackItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            Playback p = adapter.getItem(position);
            if (p.isDate) {
                outRect.set(0, divider, 0, divider);
                if (position ==0) {
                    outRect.top = 0;
                }
            } else {
                outRect.set(divider, divider, divider, divider);
                // Example with divider 20: an even subPosition gets left 40 and right 20, an odd
                // one gets left 20 and right 40, so the gap between two adjacent cards (20 + 20)
                // equals each outer margin (40).
                if (p.subPosition % 2 == 0) {
                    outRect.left = divider * 2;
                } else {
                    outRect.right = divider * 2;
                }
            }
        }
    }

    class ContentDelegate implements ItemViewDelegate<Playback> {

        @Override public int getItemViewLayoutId() {
            return R.layout.i_playback;
        }

        @Override public boolean isForViewType(Playback item, int position) {
            return !item.isDate;
        }

        /**
         * Fills one recording card and stores its position as the tag that the shared click
         * listener reads.
         */
        @Override public void convert(BaseAdapterHelper helper, Playback item, int position) {
            helper.setText(R.id.tv_class_index, item.getClassNumberHint())
                    .setText(R.id.tv_teacher, "教师: " + item.teacher)
                    .setText(R.id.tv_time, "时间: " + item.getFormattedTimePeriod())
                    .setTag(R.id.parent, position)
                    .setOnClickListener(R.id.parent, listener);
        }
    }

    class DateDelegate implements ItemViewDelegate<Playback> {

        @Override public int getItemViewLayoutId() {
            return R.layout.i_playback_date;
        }

        @Override public boolean isForViewType(Playback item, int position) {
            return item.isDate;
        }

        /**
         * Date headers only show the date string that the item already carries preformatted.
         */
        @Override public void convert(BaseAdapterHelper helper, Playback item, int position) {
            helper.setText(R.id.tv_date, item.formattedDate);
        }
    }
}
