/*
 * Shows a product list that is either the result of a keyword search or a sorted listing, chosen
 * by the From value in the launching intent. init reads that value. For SEARCH it shows the search
 * box and history and hides the grid and sort menu; otherwise it shows the menu and grid at once.
 * A successful search switches to the menu-and-grid layout and builds the menu on the way.
 * SearchProductPresenter supplies the data, and pull-to-refresh, load-more, menu taps, history
 * taps and the add-to-cart window all send their requests through it.
 */
package com.bm.ischool.tv.store;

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
import com.bm.ischool.phone.store.CartActivity;
import com.bm.ischool.phone.store.ProductDetailActivity;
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
    /**
     * Intent extra keys shared between the getLaunchIntent builders and the getters getFrom,
     * getPosition and getCategoryId.
     */
    private static final String EXTRA_FROM = "EXTRA_FROM";
    private static final String EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID";
    private static final String EXTRA_POSITION = "EXTRA_POSITION";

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
     * Read once in init. If the intent carried no EXTRA_FROM this is null, showSearch returns
     * false, and the menu path runs.
     */
    private SearchProductPresenter.From from;

    private QuickAdapter<String> historyAdapter;

    private ProductAdapter adapter;

    private StandardWindow window;

    public static Intent getLaunchIntent(Context context, SearchProductPresenter.From from) {
        return new Intent(context, SearchActivity.class).putExtra(EXTRA_FROM, from);
    }

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, SearchActivity.class).putExtra(EXTRA_FROM, SearchProductPresenter.From.SEARCH);
    }

    /**
     * getCategoryId reads this extra back and returns 0 when it is absent.
     */
    public static Intent getLaunchIntent(Context context, long categoryId) {
        return new Intent(context, SearchActivity.class).putExtra(EXTRA_FROM, SearchProductPresenter.From.CATEGORY).putExtra(EXTRA_CATEGORY_ID, categoryId);
    }

    /**
     * The position becomes the initially selected sort menu entry through getPosition. For
     * example, StoreFragment passes product.type - 1, so type 1 opens on entry 0.
     */
    public static Intent getLaunchIntent(Context context, int position) {
        return new Intent(context, SearchActivity.class).putExtra(EXTRA_FROM, SearchProductPresenter.From.STORE).putExtra(EXTRA_POSITION, position);
    }

    protected int getLayoutId() {
        return R.layout.ac_search_product;
    }

    /**
     * initList and initStandardWindow run before the mode branch so that the adapter and popup
     * window exist whatever mode is chosen. The visibility call comes first so that the correct
     * section is shown from the start.
     */
    protected void init(Bundle savedInstanceState) {
        from = (SearchProductPresenter.From) getIntent().getSerializableExtra(EXTRA_FROM);
        initNav();
        initList();
        initStandardWindow();
        setSearchAndMenuVisibility(showSearch());
        if (showSearch()) {
            initSearch();
        } else {
            initMenu();
        }
    }

    protected SearchProductPresenter createPresenter() {
        return new SearchProductPresenter();
    }

    private void initNav() {
        nav.showRightIcon(R.mipmap.cart, new View.OnClickListener() {
            public void onClick(View v) {
                // The cart opens only if the authority check passes for this activity.
                if (AuthorityContext.get().checkAuthority(SearchActivity.this)) {
                    startActivity(CartActivity.getLaunchIntent(v.getContext()));
                }
            }
        });
    }

    private void initList() {
        this.adapter = new ProductAdapter(this, R.layout.i_search_product, this);
        this.ptrProducts.getPtrView().setAdapter(this.adapter);
        this.ptrProducts.setRefreshCallback(this);
        // The row id supplied by the grid adapter is passed on as the product id for the detail
        // screen.
        this.ptrProducts.getPtrView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(ProductDetailActivity.getLaunchIntent(SearchActivity.this, id));
            }
        });
    }

    private void initStandardWindow() {
        this.window = new StandardWindow(this);
        this.window.setCallback(new StandardWindow.Callback() {
            public void onAddToCart(int position, Product product, Standard standard, int number, double price) {
                // Only the product id, standard id and quantity reach the presenter; the position
                // and price arguments are not used.
                presenter.addToCart(product.id, standard.id, number);
            }

            public void onBuy(int position, Product product, Standard standard, int number, double price) {
            }
        });
    }

    private void initSearch() {
        this.nav.setTitle(R.string.search);
        this.nav.hideRightIcon();
        this.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for any other action leaves that action to the editor's default
                // handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                IMEUtil.closeIME(etSearch, SearchActivity.this);
                search(getText(etSearch));
                return true;
            }
        });
        this.historyAdapter = new QuickAdapter<String>(this, R.layout.i_history) {
            protected void convert(BaseAdapterHelper helper, String item, int position) {
                helper.setText(R.id.text, item);
            }
        };
        this.lvHistory.setAdapter(this.historyAdapter);
        this.lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen term is also written into the box, so the field matches the query
                // that was run.
                String key = historyAdapter.getItem(position);
                etSearch.setText(key);
                search(key);
                IMEUtil.closeIME(etSearch, SearchActivity.this);
            }
        });
    }

    private void initMenu() {
        this.nav.setTitle(R.string.pl);
        this.nav.showRightIcon();
        // getId returns 0 for every entry, so entries differ only by index. The callback
        // accordingly passes position, not id, to presenter.getData.
        List<HorizontalMenu.Menu> menus = new ArrayList<>();
        for (final String s : getResources().getStringArray(R.array.sort)) {
            menus.add(new HorizontalMenu.Menu() {
                public long getId() {
                    return 0;
                }

                public String getName() {
                    return s;
                }
            });
        }
        this.menu.setMenu(menus);
        // getPosition defaults to 0, so launches without EXTRA_POSITION start on the first sort
        // entry.
        this.menu.setPosition(getPosition());
        this.menu.setCallBack(new HorizontalMenu.CallBack() {
            public void onCall(HorizontalMenu menu, int position, long id) {
                presenter.getData(position);
            }
        });
    }

    /**
     * The grid and menu always show in the opposite state to the search area.
     */
    private void setSearchAndMenuVisibility(boolean isSearch) {
        this.llSearch.setVisibility(isSearch ? View.VISIBLE : View.GONE);
        this.searchParent.setVisibility(isSearch ? View.VISIBLE : View.GONE);
        this.ptrProducts.setVisibility(isSearch ? View.GONE : View.VISIBLE);
        this.menu.setVisibility(isSearch ? View.GONE : View.VISIBLE);
    }

    public void showEmptyHint() {
        this.lvHistory.setVisibility(View.GONE);
        this.tvEmpty.setVisibility(View.VISIBLE);
    }

    public void hideEmptyHint() {
        this.lvHistory.setVisibility(View.VISIBLE);
        this.tvEmpty.setVisibility(View.GONE);
    }

    /**
     * This returns true only for From.SEARCH; CATEGORY, STORE and a null value all take the menu
     * path.
     */
    public boolean showSearch() {
        return this.from == SearchProductPresenter.From.SEARCH;
    }

    public SearchProductPresenter.From getFrom() {
        return this.from;
    }

    public int getPosition() {
        return getIntent().getIntExtra(EXTRA_POSITION, 0);
    }

    public long getCategoryId() {
        return getIntent().getLongExtra(EXTRA_CATEGORY_ID, 0);
    }

    /**
     * When replace is true the current rows are discarded; when false the new rows are appended
     * after them.
     */
    public void renderProducts(boolean replace, List<Product> list) {
        if (replace) {
            this.adapter.replaceAll(list);
        } else {
            this.adapter.addAll(list);
        }
    }

    public void renderHistory(List<String> list) {
        this.historyAdapter.replaceAll(list);
    }

    /**
     * Clearing the adapter keeps results from an earlier query from remaining visible under the
     * hint.
     */
    public void showProductEmptyHint() {
        this.empty.setVisibility(View.VISIBLE);
        this.adapter.clear();
    }

    /**
     * This also forces the grid visible, because in search mode it starts out GONE.
     */
    public void hideProductEmptyHint() {
        this.empty.setVisibility(View.GONE);
        this.ptrProducts.setVisibility(View.VISIBLE);
    }

    /**
     * The layout switches only when getData(key) returns true. In SEARCH mode the sort menu is
     * built at that point, which also changes the title and shows the cart icon.
     */
    private void search(String key) {
        IMEUtil.closeIME(this.etSearch, this);
        if (this.presenter.getData(key)) {
            if (showSearch()) {
                initMenu();
            }
            setSearchAndMenuVisibility(false);
        }
    }

    public void showLoading() {
        this.ptrProducts.setRefreshing();
    }

    public void hideLoading() {
        this.ptrProducts.complete();
    }

    public void onLoadingCompleted() {
        hideLoading();
    }

    public void onAllPageLoaded() {
        this.ptrProducts.disableLoading();
    }

    /**
     * Load-more asks the presenter for the next page with replace semantics off.
     */
    public void onLoading(PtrFrameLayout frame) {
        this.presenter.getData(false);
    }

    /**
     * Re-enabling loading undoes any disableLoading from onAllPageLoaded, so a refreshed list can
     * page again. Only refreshes not flagged as automatic ask the presenter for a fresh first
     * page.
     */
    public void onRefreshing(PtrFrameLayout frame) {
        this.ptrProducts.enableLoading();
        if (!frame.isAutoRefresh()) {
            this.presenter.getData(true);
        }
    }

    @OnClick({2131493282})
    public void clear() {
        // The presenter clears history only after the user confirms; cancelling does nothing.
        new MaterialDialog.Builder(this).title(R.string.hint).content(R.string.search_clear_hint).negativeText(R.string.cancel).positiveText(R.string.ok).onPositive(new MaterialDialog.SingleButtonCallback() {
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                presenter.clear();
            }
        }).show();
    }

    @OnClick({2131493286})
    public void searchProduct() {
        search(getText(this.etSearch));
    }

    /**
     * Standards are fetched first. renderStandards then opens the picker window, and the actual
     * add happens from that window's onAddToCart callback.
     */
    public void onAddToCart(ImageView view, int position, Product product) {
        if (AuthorityContext.get().checkAuthority(this)) {
            this.presenter.getStandards(true, product);
        }
    }

    /**
     * The type flag is not used. The nav's right-icon location is given to the window as its
     * destination point before the window is shown anchored to the nav.
     */
    public void renderStandards(boolean type, Product product) {
        this.window.setDestinationLocation(this.nav.getRightIconLocation());
        this.window.setData(product);
        this.window.showAtBottom(this.nav);
    }

    public void addToCartSuccess() {
        showToast(R.string.pd_cart_ok);
    }
}
