package com.corelibs.base;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Stands in for the outside com.corelibs framework: a holder for a view inflated apart from the
 * screen (a list header, a popup), whose ButterKnife bindings are made against that view.
 */
public class BaseInnerViewHolder {

    private final View view;

    public BaseInnerViewHolder(View itemView) {
        this.view = itemView;
        ButterKnife.bind(this, itemView);
    }

    public View getView() {
        return view;
    }

    /** Releases the bindings; the bound fields are null afterwards. */
    public void unBind() {
        ButterKnife.unbind(this);
    }
}
