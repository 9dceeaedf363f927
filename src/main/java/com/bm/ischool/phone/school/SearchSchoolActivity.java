/*
 * Takes a search key from the text box, the keyboard's search action or a tapped history entry,
 * and passes it to the presenter. The presenter answers through the view methods: it fills the
 * history list, toggles the empty hint and closes the screen on success. The clear tap asks for
 * confirmation before the presenter wipes the history.
 */
package com.bm.ischool.phone.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.R;
import com.bm.ischool.presenter.SearchSchoolPresenter;
import com.bm.ischool.view.SearchSchoolView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.IMEUtil;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.util.List;

/**
 * School search with the saved history. A search hands the key to the school list below through
 * the presenter, and this screen closes.
 */
public class SearchSchoolActivity extends BaseActivity<SearchSchoolView, SearchSchoolPresenter> implements SearchSchoolView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.lv_history)
    ListView lvHistory;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Holds the history entries shown in lvHistory; renderHistory swaps the whole list.
     */
    private QuickAdapter<String> historyAdapter;

    /**
     * Takes no extras.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, SearchSchoolActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_search_school;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.search);
        // Returning true only for IME_ACTION_SEARCH consumes that action. Any other action returns
        // false, so its default handling still runs.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean done = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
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
                // The entry goes into the box first so that search reads it through getText. A
                // history tap and a typed search therefore take the same path.
                etSearch.setText(historyAdapter.getItem(position));
                search();
            }
        });
    }

    @Override
    protected SearchSchoolPresenter createPresenter() {
        return new SearchSchoolPresenter();
    }

    @OnClick(R.id.tv_search)
    public void search() {
        // The search tap, the keyboard action and a history tap all land here. The keyboard is
        // hidden, then the box's current text goes to the presenter.
        IMEUtil.closeIME(etSearch, this);
        presenter.search(getText(etSearch));
    }

    @OnClick(R.id.tv_clear)
    public void clear() {
        // Nothing is cleared unless the positive button is pressed; cancel leaves the history as
        // it is.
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

    @Override
    public void searchSuccess() {
        // On success the screen only closes and shows no results of its own.
        finish();
    }

    @Override
    public void renderHistory(List<String> history) {
        // Replaces rather than appends, so the list matches the latest history the presenter sent.
        historyAdapter.replaceAll(history);
    }

    @Override
    public void showEmptyHint() {
        // The list and the hint are shown one at a time; hideEmptyHint reverses both.
        lvHistory.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyHint() {
        lvHistory.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
    }
}
