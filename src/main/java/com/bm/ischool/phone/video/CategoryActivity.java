/*
 * Lets the user choose a video category in two levels: a list of parent categories and a grid of
 * the selected parent's sub-categories. Tapping a parent marks it selected, redraws the list and
 * asks ClassCategoryPresenter for its children, which arrive through renderSubCategories. Tapping
 * a grid cell broadcasts the choice on RxBus and closes the screen. showEmptyHint and
 * hideEmptyHint swap the grid with the empty text.
 */
package com.bm.ischool.phone.video;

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
     * Position of the highlighted parent row. It starts at 0, so the first row shows as selected
     * as soon as data arrives. The list adapter's convert reads it and the row click handler
     * writes it.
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
                // Each row's name view carries its position as a tag, so the click listener finds
                // the tapped row from the clicked view.
                helper.setText(R.id.tv_name, item.name)
                        .setSelected(R.id.tv_name, selected == position)
                        .setTag(R.id.tv_name, position)
                        .setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // notifyDataSetChanged re-runs convert for the visible rows, so
                                // only the new position gets setSelected true. For example,
                                // tapping row 2 after row 0 moves the highlight from 0 to 2.
                                selected = (int) v.getTag();
                                notifyDataSetChanged();

                                // Reads the parent from the adapter's data at the new position.
                                // The presenter's answer fills subAdapter through
                                // renderSubCategories.
                                presenter.getCategories(data.get(selected).id);
                            }
                        });
            }
        };
        lvCategory.setAdapter(adapter);

        subAdapter = new QuickAdapter<Category>(this, R.layout.i_sub_category) {
            @Override
            protected void convert(BaseAdapterHelper helper, Category item, int position) {
                // Grid cells show the name and an icon whose path goes through ImageUrl.convert
                // before loading.
                helper.setText(R.id.tv_name, item.name)
                        .setImageUrl(R.id.iv_icon, ImageUrl.convert(item.icon));
            }
        };
        gvCategory.setAdapter(subAdapter);

        gvCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // What gets sent is the adapter item id the grid reports, which is Category.id.
                // The "EVENT_CATEGORY_CHOSEN" tag has to match the one subscribers listen for.
                RxBus.getDefault().send(id, "EVENT_CATEGORY_CHOSEN");
                // The screen closes right after sending, so the choice reaches only subscribers
                // that are already listening.
                finish();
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

    /**
     * Replaces the parent list as a whole. selected is not reset, so the highlight stays at the
     * same position in the new data.
     */
    @Override
    public void renderCategories(List<Category> categories) {
        adapter.replaceAll(categories);
    }

    @Override
    public void renderSubCategories(List<Category> categories) {
        subAdapter.replaceAll(categories);
    }
}
