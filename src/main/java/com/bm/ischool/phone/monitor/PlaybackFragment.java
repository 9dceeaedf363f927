/*
 * Shows playback entries in a two-column grid, where date rows span the full width and content
 * rows sit two to a line. The presenter pushes lists in through renderPlaybacks and switches the
 * empty hint on or off. One adapter with two delegates picks each row's layout from the item's
 * isDate flag. The span lookup, the item decoration and the click listener all read items from
 * that same adapter by position, so they rely on its contents matching the rows on screen. Tapping
 * a content row opens the monitor detail screen for that entry's url.
 */
package com.bm.ischool.phone.monitor;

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

public class PlaybackFragment extends BaseFragment<PlaybackView, PlaybackPresenter> implements PlaybackView {
    @Bind(R.id.playback)
    RecyclerView playback;
    @Bind(R.id.empty)
    TextView empty;

    private RecyclerMultiAdapter<Playback> adapter;
    private int divider;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_playback;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Base spacing unit in pixels (10dp converted); content rows use twice this value on their
        // outer side.
        divider = DisplayUtil.dip2px(getActivity(), 10);
        adapter = new RecyclerMultiAdapter<>(getActivity());
        adapter.addItemViewDelegate(new DateDelegate());
        adapter.addItemViewDelegate(new ContentDelegate());

        // Two spans per row: a date item returns span 2 and fills the whole row, while a content
        // item returns 1 and takes half of it.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItem(position).isDate ? 2 : 1;
            }
        });

        playback.setLayoutManager(manager);
        playback.addItemDecoration(new PlaybackItemDecoration());
        playback.setAdapter(adapter);
    }

    @Override
    protected PlaybackPresenter createPresenter() {
        return new PlaybackPresenter();
    }

    @Override
    public void renderPlaybacks(List<Playback> playbacks) {
        adapter.replaceAll(playbacks);
    }

    @Override
    public void showEmptyHint() {
        empty.setVisibility(View.VISIBLE);
        // Clearing the adapter removes the old rows; the list's own visibility is left as is, and
        // hideEmptyHint sets it back to visible explicitly.
        adapter.clear();
    }

    @Override
    public void hideEmptyHint() {
        empty.setVisibility(View.GONE);
        playback.setVisibility(View.VISIBLE);
    }

    /**
     * Worked example with divider = 10px: a date row gets 10 above and below, except at position
     * 0, where the top is 0 so the grid starts flush. A content row with an even subPosition gets
     * left 20 and right 10, and an odd one gets left 10 and right 20. The gap between the two
     * columns (10 + 10) therefore equals the outer margins (20).
     */
    class PlaybackItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            Playback playback = adapter.getItem(position);
            if (playback.isDate) {
                outRect.set(0, divider, 0, divider);
                if (position == 0) {
                    outRect.top = 0;
                }
            } else {
                outRect.set(divider, divider, divider, divider);
                // The parity of subPosition decides the column: even is treated as the left cell
                // and odd as the right.
                if (playback.subPosition % 2 == 0) {
                    outRect.left = divider * 2;
                } else {
                    outRect.right = divider * 2;
                }
            }
        }
    }

    class ContentDelegate implements ItemViewDelegate<Playback> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.i_playback;
        }

        @Override
        public boolean isForViewType(Playback item, int position) {
            return !item.isDate;
        }

        @Override
        public void convert(BaseAdapterHelper helper, Playback item, int position) {
            // The adapter position is stored as the row's tag so that the single shared listener
            // can look the item back up when the row is clicked.
            helper.setText(R.id.tv_class_index, item.getClassNumberHint())
                    .setText(R.id.tv_teacher, "教师: " + item.teacher)
                    .setText(R.id.tv_time, "时间: " + item.getFormattedTimePeriod())
                    .setTag(R.id.parent, position)
                    .setOnClickListener(R.id.parent, listener);
        }
    }

    class DateDelegate implements ItemViewDelegate<Playback> {
        @Override
        public int getItemViewLayoutId() {
            return R.layout.i_playback_date;
        }

        @Override
        public boolean isForViewType(Playback item, int position) {
            return item.isDate;
        }

        @Override
        public void convert(BaseAdapterHelper helper, Playback item, int position) {
            helper.setText(R.id.tv_date, item.formattedDate);
        }
    }

    /**
     * A single listener is shared by every content row; it reads the position tag, builds a
     * MonitorInfo from the class number hint and the url, and launches the detail screen with the
     * flag set to true.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            Playback playback = adapter.getItem(position);
            MonitorInfo info = new MonitorInfo(playback.getClassNumberHint(), playback.url);
            startActivity(MonitorDetailActivity.getLaunchIntent(getActivity(), info, true));
        }
    };
}
