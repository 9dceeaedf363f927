/*
 * Renders top-level categories in a list and the chosen one's sub categories in a grid. The
 * presenter fills them through renderCategories and renderSubCategories. The selected field ties
 * the two together: it picks which row is highlighted and which id is fetched when a row is
 * tapped. The empty hint swaps only the grid, so the top-level list stays visible while a type has
 * no sub types.
 */
package com.bm.ischool.phone.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.Category;
import com.bm.ischool.presenter.CategoryPresenter;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.view.CategoryView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

/**
 * Store product types in two panes, laid out like the video category picker. Tapping a top-level
 * type on the left loads its sub types into the grid; a sub type opens the product list of that
 * type.
 */
public class CategoryActivity extends BaseActivity<CategoryView, CategoryPresenter> implements CategoryView {

    /**
     * Takes no extras.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, CategoryActivity.class);
    }

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.lv_category)
    ListView lvCategory;
    @Bind(R.id.gv_category)
    GridView gvCategory;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * adapter holds the top-level rows, and subAdapter holds the sub types of the selected row.
     */
    private QuickAdapter<Category> adapter;
    private QuickAdapter<Category> subAdapter;

    /**
     * Index of the highlighted top-level row; the presenter loads the first one's sub types.
     */
    private int selected = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_category;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.pc);

        initAdapter();
    }

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    private void initAdapter() {
        adapter = new QuickAdapter<Category>(this, R.layout.i_category) {
            @Override
            protected void convert(BaseAdapterHelper helper, Category item, int position) {
                // setSelected drives the row's highlight. The position is stored as the tag so the
                // click reads the row the view was last bound to, even after recycling.
                helper.setText(R.id.tv_name, item.name)
                        .setSelected(R.id.tv_name, selected == position)
                        .setTag(R.id.tv_name, position)
                        .setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The index is set first, then notifyDataSetChanged redraws every
                                // row so only the tapped one is highlighted; for example, tapping
                                // row 2 moves the highlight off row 0.
                                selected = (int) v.getTag();
                                notifyDataSetChanged();
                                // data is the adapter's own list, so the id comes from the row
                                // just tapped. The grid changes only once renderSubCategories is
                                // called.
                                presenter.getCategories(data.get(selected).id);
                            }
                        });
            }
        };
        lvCategory.setAdapter(adapter);

        // Grid cells show a name and an icon; the icon path goes through ImageUrl.convert before
        // loading.
        subAdapter = new QuickAdapter<Category>(this, R.layout.i_sub_category) {
            @Override
            protected void convert(BaseAdapterHelper helper, Category item, int position) {
                helper.setText(R.id.tv_name, item.name)
                        .setImageUrl(R.id.iv_icon, ImageUrl.convert(item.icon));
            }
        };
        gvCategory.setAdapter(subAdapter);

        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The long overload opens the category listing; an int would open the store
                // section listing instead.
                startActivity(SearchActivity.getLaunchIntent(view.getContext(), subAdapter.getItem(position).id));
            }
        });
    }

    @Override
    public void showEmptyHint() {
        tvEmpty.setVisibility(View.VISIBLE);
        gvCategory.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyHint() {
        tvEmpty.setVisibility(View.GONE);
        gvCategory.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderCategories(List<Category> categories) {
        // selected is not reset here, so after a new list the highlight stays on the same index.
        adapter.replaceAll(categories);
    }

    @Override
    public void renderSubCategories(List<Category> categories) {
        subAdapter.replaceAll(categories);
    }
}
