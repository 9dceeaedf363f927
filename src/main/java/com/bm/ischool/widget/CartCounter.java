package com.bm.ischool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.ischool.R;

/**
 * Quantity stepper: minus, the count and plus. The count starts at 1 and does not go below 1; every
 * change is reported to the listener.
 */
public class CartCounter extends LinearLayout {
    private TextView tvNum;
    /**
     * The count is 1 before anything sets it.
     */
    private int num = 1;
    private CartNumChangeListener changeListener;

    /**
     * Only the XML constructor exists, so this view must be declared in a layout.
     */
    public CartCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The layout is inflated into this view, so the ids below are its children.
        LayoutInflater.from(context).inflate(R.layout.w_cart_counter, this);
        tvNum = (TextView) findViewById(R.id.w_num);
        findViewById(R.id.w_minus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 the minus button does nothing and reports nothing.
                if (num > 1) {
                    setProductNum(num - 1);
                }
            }
        });
        findViewById(R.id.w_plus).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus has no upper bound.
                setProductNum(num + 1);
            }
        });
    }

    /**
     * Shows the count and reports it to the listener, as a tap on plus or minus does.
     */
    public void setProductNum(int num) {
        // Values below 1 are not refused here; only the minus button stops at 1.
        this.num = num;
        tvNum.setText(String.valueOf(num));
        // The listener is optional. The count is reported also when it is set from code.
        if (changeListener != null) {
            changeListener.onCartNumChange(this, num);
        }
    }

    public int getProductNum() {
        return num;
    }

    public void setChangeListener(CartNumChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface CartNumChangeListener {
        void onCartNumChange(CartCounter counter, int num);
    }
}
