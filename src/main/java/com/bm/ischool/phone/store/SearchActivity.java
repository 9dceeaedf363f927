/*
 * Product search and product-grid screen whose mode comes from the "EXTRA_FROM" extra written by
 * the getLaunchIntent overloads. In SEARCH mode it shows a search box and a history list. A key
 * from the keyboard action, a history tap or the search button goes to the presenter, and when the
 * presenter accepts it the sort menu is built and the screen switches to the grid. Other modes
 * show the sort menu and grid at once, starting at the launch position. The presenter reports back
 * through the SearchProductView methods, and the pull-to-refresh layout drives refresh and paging.
 */
package com.bm.ischool.phone.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.R;
import com.bm.ischool.adapter.ProductAdapter;
import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.model.bean.Standard;
import com.bm.ischool.presenter.SearchProductPresenter;
import com.bm.ischool.view.SearchProductView;
import com.bm.ischool.widget.HorizontalMenu;
import com.bm.ischool.widget.NavBar;
import com.bm.ischool.widget.StandardWindow;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.IMEUtil;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreGridView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchProductView, SearchProductPresenter> implements SearchProductView, PtrAutoLoadMoreLayout.RefreshLoadCallback, ProductAdapter.Callback {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.lv_history)
    ListView lvHistory;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    @Bind(R.id.search_parent)
    LinearLayout searchParent;
    @Bind(R.id.ptr_products)
    PtrAutoLoadMoreLayout<AutoLoadMoreGridView> ptrProducts;
    @Bind(R.id.ll_search_below_nav)
    LinearLayout llSearch;
    @Bind(R.id.menu)
    HorizontalMenu menu;
    @Bind(R.id.empty)
    TextView empty;

    /**
     * Created only in initSearch, so it is null when the screen did not open in SEARCH mode.
     */
    private QuickAdapter<String> historyAdapter;
    private StandardWindow window;
    private ProductAdapter adapter;

    /**
     * Read once in init; showSearch and getFrom both derive from it, and it never changes
     * afterwards.
     */
    private SearchProductPresenter.From from;

    /**
     * The category and store overloads differ only by long versus int, so the argument's static
     * type picks the mode: an int like 2 gives STORE with position 2, while 2L gives CATEGORY with
     * category id 2.
     */
    public static Intent getLaunchIntent(Context context, SearchProductPresenter.From from) {
        return new Intent(context, SearchActivity.class)
                .putExtra("EXTRA_FROM", from);
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, SearchActivity.class)
                .putExtra("EXTRA_FROM", SearchProductPresenter.From.SEARCH);
    }

    public static Intent getLaunchIntent(Context context, long categoryId) {
        return new Intent(context, SearchActivity.class)
                .putExtra("EXTRA_FROM", SearchProductPresenter.From.CATEGORY)
                .putExtra("EXTRA_CATEGORY_ID", categoryId);
    }

    public static Intent getLaunchIntent(Context context, int position) {
        return new Intent(context, SearchActivity.class)
                .putExtra("EXTRA_FROM", SearchProductPresenter.From.STORE)
                .putExtra("EXTRA_POSITION", position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search_product;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Enums are Serializable, so the From constant stored by getLaunchIntent comes back as the
        // same constant; without the extra it is null and showSearch is false.
        from = (SearchProductPresenter.From) getIntent().getSerializableExtra("EXTRA_FROM");
        initNav();
        initList();
        initStandardWindow();
        // Search mode shows the search bar and history container and hides the grid and menu;
        // every other mode does the reverse.
        setSearchAndMenuVisibility(showSearch());
        // Only one of these runs here; in search mode initMenu runs later, from search, once a key
        // is accepted.
        if (showSearch()) initSearch();
        else initMenu();
    }


    @Override
    protected SearchProductPresenter createPresenter() {
        return new SearchProductPresenter();
    }

    private void initNav() {
        nav.showRightIcon(R.mipmap.cart, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AuthorityContext.get().checkAuthority(SearchActivity.this))
                    startActivity(CartActivity.getLaunchIntent(v.getContext()));
            }
        });
    }

    private void initList() {
        adapter = new ProductAdapter(this, R.layout.i_search_product, this);
        ptrProducts.getPtrView().setAdapter(adapter);
        ptrProducts.setRefreshCallback(this);
        // The row id reported by ProductAdapter is passed on as the product id for the detail
        // screen.
        ptrProducts.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(ProductDetailActivity.getLaunchIntent(SearchActivity.this, id));
            }
        });
    }

    private void initStandardWindow() {
        window = new StandardWindow(this);
        window.setCallback(new StandardWindow.Callback() {
            @Override
            public void onAddToCart(int position, Product product, Standard standard, int number, double total) {
                // Only the product id, the chosen standard's id and the quantity reach the
                // presenter; position and total are ignored here.
                presenter.addToCart(product.id, standard.id, number);
            }

            @Override
            public void onBuy(int position, Product product, Standard standard, int number, double total) {
            }
        });
    }

    private void initSearch() {
        nav.setTitle(R.string.search);
        nav.hideRightIcon();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean done = false;
                // Only the search action is consumed; returning false for other actions leaves
                // them to the EditText's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    IMEUtil.closeIME(etSearch, SearchActivity.this);
                    search(getText(etSearch));
                    done = true;
                }
                return done;
            }
        });
        historyAdapter = new QuickAdapter<String>(this, R.layout.i_history) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item, int position) {
                helper.setText(R.id.text, item);
            }
        };
        lvHistory.setAdapter(historyAdapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen entry is copied into the box so the visible query matches what was
                // searched.
                String key = historyAdapter.getItem(position);
                etSearch.setText(key);
                search(key);
                IMEUtil.closeIME(etSearch, SearchActivity.this);
            }
        });
    }

    private void initMenu() {
        nav.setTitle(R.string.pl);
        nav.showRightIcon();
        // Each label in R.array.sort becomes one entry and every entry reports id 0, so the
        // callback tells them apart only by position, which goes to presenter.getData(int).
        List<HorizontalMenu.Menu> menus = new ArrayList<>();
        String[] menuStrings = getResources().getStringArray(R.array.sort);
        for (final String s : menuStrings) {
            menus.add(new HorizontalMenu.Menu() {
                @Override
                public long getId() {
                    return 0;
                }

                @Override
                public String getName() {
                    return s;
                }
            });
        }
        menu.setMenu(menus);
        // getPosition falls back to 0 without EXTRA_POSITION, so search and category launches
        // start on the first sort entry.
        menu.setPosition(getPosition());
        menu.setCallBack(new HorizontalMenu.CallBack() {
            @Override
            public void onCall(HorizontalMenu menu, int position, long id) {
                presenter.getData(position);
            }
        });
    }

    private void setSearchAndMenuVisibility(boolean showSearch) {
        llSearch.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        searchParent.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        ptrProducts.setVisibility(showSearch ? View.GONE : View.VISIBLE);
        menu.setVisibility(showSearch ? View.GONE : View.VISIBLE);
    }

    /**
     * These two hints toggle the history list, not the product grid.
     */
    @Override
    public void showEmptyHint() {
        lvHistory.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        lvHistory.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public boolean showSearch() {
        // Stays true in SEARCH mode even after the grid is shown, so search calls initMenu again
        // on every accepted key and rebuilds the menu each time.
        return from == SearchProductPresenter.From.SEARCH;
    }

    @Override
    public SearchProductPresenter.From getFrom() {
        return from;
    }

    @Override
    public int getPosition() {
        // Set only by the STORE launch intent; 0 otherwise.
        return getIntent().getIntExtra("EXTRA_POSITION", 0);
    }

    @Override
    public long getCategoryId() {
        // Set only by the CATEGORY launch intent; 0 otherwise.
        return getIntent().getLongExtra("EXTRA_CATEGORY_ID", 0);
    }

    @Override
    public void renderProducts(boolean reload, List<Product> products) {
        // reload replaces the list for a new query or refresh; otherwise the page is appended to
        // what is already shown.
        if (reload) adapter.replaceAll(products);
        else adapter.addAll(products);
    }

    @Override
    public void renderHistory(List<String> history) {
        historyAdapter.replaceAll(history);
    }

    @Override
    public void showProductEmptyHint() {
        // The adapter is cleared so earlier results do not remain under the hint.
        empty.setVisibility(View.VISIBLE);
        adapter.clear();
    }

    @Override
    public void hideProductEmptyHint() {
        empty.setVisibility(View.GONE);
        // Also makes the grid visible regardless of mode.
        ptrProducts.setVisibility(View.VISIBLE);
    }

    private void search(String key) {
        IMEUtil.closeIME(etSearch, this);
        // When the presenter returns false, the screen stays on the search box and history.
        if (presenter.getData(key)) {
            if (showSearch()) initMenu();
            setSearchAndMenuVisibility(false);
        }
    }

    @Override
    public void showLoading() {
        ptrProducts.setRefreshing();
    }

    @Override
    public void hideLoading() {
        ptrProducts.complete();
    }

    @Override
    public void onLoadingCompleted() {
        hideLoading();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops load-more at the last page; onRefreshing enables it again, so a pull to refresh
        // restarts paging.
        ptrProducts.disableLoading();
    }

    @Override
    public void onLoading(PtrFrameLayout frame) {
        // Load-more requests with false; a pull to refresh passes true.
        presenter.getData(false);
    }

    @Override
    public void onRefreshing(PtrFrameLayout frame) {
        ptrProducts.enableLoading();
        // When the refresh was started automatically, as by setRefreshing in showLoading, no
        // second request is made; only a manual pull asks the presenter for data.
        if (!frame.isAutoRefresh()) presenter.getData(true);
    }

    @OnClick(R.id.tv_clear)
    @SuppressWarnings("unused")
    public void clear() {
        // History is cleared only from the positive button; cancel just dismisses the dialog.
        new MaterialDialog.Builder(this)
                .title(R.string.hint)
                .content(R.string.search_clear_hint)
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.clear();
                    }
                })
                .show();
    }

    @OnClick(R.id.tv_search_below_nav)
    @SuppressWarnings("unused")
    public void searchProduct() {
        search(getText(etSearch));
    }

    @Override
    public void onAddToCart(ImageView view, int position, Product product) {
        // The true passed here comes back as the cart flag of renderStandards.
        if (AuthorityContext.get().checkAuthority(this))
            presenter.getStandards(true, product);
    }

    @Override
    public void renderStandards(boolean cart, Product product) {
        // The nav bar's right-icon location becomes the window's destination, and the window is
        // shown anchored at the bottom of the nav bar.
        window.setDestinationLocation(nav.getRightIconLocation());
        window.setData(product);
        window.showAtBottom(nav);
    }

    @Override
    public void addToCartSuccess() {
        showToast(R.string.pd_cart_ok);
    }

}
