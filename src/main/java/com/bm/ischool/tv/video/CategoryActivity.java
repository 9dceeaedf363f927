/*
 * A two-pane category picker. The left list shows top-level categories and highlights the one at
 * index selected. Tapping a row updates that index, redraws the list and asks
 * ClassCategoryPresenter for that category's subcategories, which come back through
 * renderSubCategories into the grid. Tapping a grid item broadcasts its id on RxBus under
 * "EVENT_CATEGORY_CHOSEN" and closes the activity. The presenter also toggles the empty hint,
 * which swaps the text view and the grid.
 */
package com.bm.ischool.tv.video;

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
import com.bm.ischool.presenter.ClassCategoryPresenter;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.view.ClassCategoryView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

/**
 * The presenter calls back into the view methods of this class to fill both lists.
 */
public class CategoryActivity extends BaseActivity<ClassCategoryView, ClassCategoryPresenter> implements ClassCategoryView {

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
    private QuickAdapter<Category> adapter;
    private QuickAdapter<Category> subAdapter;
    /**
     * Index into the left adapter's data of the highlighted top-level row. It starts at 0, so the
     * first row is highlighted, but init itself requests no subcategories.
     */
    private int selected = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_category;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.vc_category);
        initAdapter();
    }

    @Override
    protected ClassCategoryPresenter createPresenter() {
        return new ClassCategoryPresenter();
    }

    private void initAdapter() {
        adapter = new QuickAdapter<Category>(this, R.layout.i_category) {
            @Override
            protected void convert(BaseAdapterHelper helper, Category item, int position) {
                // The row position is stored as the view's tag so the click listener can read the
                // current index at click time. selected == position drives the highlight.
                helper.setText(R.id.tv_name, item.name)
                        .setSelected(R.id.tv_name, selected == position)
                        .setTag(R.id.tv_name, position)
                        .setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tag was set from an int, so it is unboxed back to the row
                                // index.
                                selected = (int) v.getTag();
                                // Redrawing rebinds every row, which removes the highlight from
                                // the previously selected row.
                                notifyDataSetChanged();
                                // data is the adapter's item list, so this sends the id of the
                                // newly selected category to the presenter.
                                presenter.getCategories(data.get(selected).id);
                            }
                        });
            }
        };
        lvCategory.setAdapter(adapter);
        subAdapter = new QuickAdapter<Category>(this, R.layout.i_sub_category) {
            @Override
            protected void convert(BaseAdapterHelper helper, Category item, int position) {
                // Icons are passed through ImageUrl.convert before loading, as item URLs are
                // elsewhere in the app.
                helper.setText(R.id.tv_name, item.name)
                        .setImageUrl(R.id.iv_icon, ImageUrl.convert(item.icon));
            }
        };
        gvCategory.setAdapter(subAdapter);
        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sends the adapter's item id, which getItemId of the sub adapter returns as
                // Category.id; listeners must subscribe under this exact tag string.
                RxBus.getDefault().send(id, "EVENT_CATEGORY_CHOSEN");
                // Finishing right after sending returns to the caller, which picks the id up from
                // the bus.
                finish();
            }
        });
    }

    /**
     * Only the grid is hidden; the top-level list stays visible so another category can be chosen.
     */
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
        // The whole top-level list is replaced.
        adapter.replaceAll(categories);
    }

    @Override
    public void renderSubCategories(List<Category> categories) {
        subAdapter.replaceAll(categories);
    }
}
