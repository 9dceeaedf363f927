/*
 * A full-screen bottom popup for picking a product standard and a quantity. It shows the unit
 * price times the quantity and confirms either "add to cart" or "buy". setData fills the standard
 * tags and loads the icon. Taps on a tag or changes to the counter recompute the total through
 * renderPrice. On confirm, cart mode with a destination set plays a fly-to-cart animation before
 * calling back; otherwise the callback runs at once. The mode, callback and destination should be
 * set before showAtBottom, and setData before any confirm, because the callbacks read the adapter
 * and the stored total.
 */
package com.bm.ischool.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.model.bean.Standard;
import com.bm.ischool.util.AddToCartAnimationHelper;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.widget.tag_layout.TagCloudLayout;
import com.bumptech.glide.Glide;
import com.corelibs.base.BaseInnerViewHolder;
import com.corelibs.utils.DisplayUtil;
import com.corelibs.utils.MoneyOperation;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;
import com.corelibs.views.AlphaPopupWindow;

/**
 * 选择规格弹出窗
 */
public class StandardWindow extends AlphaPopupWindow {
    private Context context;
    private ViewHolder holder;
    private QuickAdapter<Standard> adapter;
    /**
     * Index of the chosen standard in the adapter; it is reset to 0 in setData, so the first
     * standard starts selected.
     */
    private int selected = 0;
    private Callback callback;
    private AddToCartAnimationHelper helper;
    private Product product;
    /**
     * Set while the cart animation runs, so that further taps on ok cannot start it again or
     * report a second add.
     */
    private boolean duringAnimation = false;
    /**
     * The last price computed by renderPrice; it is passed unchanged to the callback.
     */
    private double total;
    /**
     * 放下的对象的位置
     */
    private int[] location;
    /**
     * 是否是加入购物车,不然就是购买
     */
    private boolean cartMode = true;

    public StandardWindow(Activity context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // The layout is inflated with no root, so the window sets its size to MATCH_PARENT
        // explicitly below.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_standard, null);
        holder = new ViewHolder(view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // An empty, non-null background is set because older PopupWindow versions only close on an
        // outside touch or back press when a background exists.
        setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        setAnimationStyle(R.style.anim_style_y);
        initView();
    }

    private void initView() {
        adapter = new QuickAdapter<Standard>(context, R.layout.i_standard) {
            @Override
            protected void convert(BaseAdapterHelper helper, Standard item, final int position) {
                // Each tag stores its own position as a view tag. A tap reads it back into
                // selected, redraws every tag so only that one stays highlighted, and reprices.
                helper.setText(R.id.tv_standard, item.standard)
                        .setSelected(R.id.tv_standard, selected == position)
                        .setTag(R.id.tv_standard, position)
                        .setOnClickListener(R.id.tv_standard, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selected = (int) v.getTag();
                                notifyDataSetChanged();
                                renderPrice();
                            }
                        });
            }
        };
        holder.standards.setAdapter(adapter);
        // Every quantity change recomputes the displayed total.
        holder.counter.setChangeListener(new CartCounter.CartNumChangeListener() {
            @Override
            public void onCartNumChange(CartCounter counter, int num) {
                renderPrice();
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void switchToAddToCartMode() {
        cartMode = true;
    }

    public void switchToBuyMode() {
        cartMode = false;
    }

    public void setData(Product product) {
        this.product = product;
        selected = 0;
        // An empty or null standards list leaves the previous tags and price in place. The icon is
        // still reloaded below.
        if (product.standards != null && product.standards.size() > 0) {
            adapter.replaceAll(product.standards);
            //规格过多时限制滚动区域的高度
            holder.standardsParent.post(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.standardsParent.getLayoutParams();
                    if (holder.standardsParent.getMeasuredHeight() > DisplayUtil.dip2px(context, 240)) {
                        //设置一个固定的高度值
                        lp.height = DisplayUtil.dip2px(context, 220);
                    } else {
                        //让scrollview的高度和子view一致就行了
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    holder.standardsParent.setLayoutParams(lp);
                }
            });
            renderPrice();
        }
        Glide.with(context).load(ImageUrl.convert(product.icon)).into(holder.icon);
    }

    class ViewHolder extends BaseInnerViewHolder {
        @Bind(R.id.parent)
        RelativeLayout parent;
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.standards_parent)
        ScrollView standardsParent;
        @Bind(R.id.standards)
        TagCloudLayout standards;
        @Bind(R.id.counter)
        CartCounter counter;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.ok)
        public void ok() {
            StandardWindow.this.ok();
        }

        /**
         * The handler is empty on purpose, so taps on the content panel are consumed and do not
         * close the window.
         */
        @OnClick(R.id.container)
        public void empty() {

        }

        @OnClick(R.id.parent)
        public void dismiss() {
            StandardWindow.this.dismiss();
        }
    }

    /**
     * The animation helper is built once, from the icon and the location current at first use;
     * later calls to setDestinationLocation do not rebuild it. In the animation path the window
     * closes before the callback runs. In the direct path the callback runs first.
     */
    private void ok() {
        if (cartMode && location != null) {
            //做一个向购物车放入产品的动画
            if (helper == null) {
                helper = AddToCartAnimationHelper.get(holder.icon, location, holder.parent);
            }
            if (!duringAnimation) {
                duringAnimation = true;
                helper.startUpAnimation(new AddToCartAnimationView.Callback() {
                    @Override
                    public void onAnimationEnd() {
                        duringAnimation = false;
                        dismiss();
                        callback();
                    }
                });
            }
        } else {
            //直接回调回业务相关的类进行的后续处理
            callback();
            dismiss();
        }
    }

    /**
     * 设置购物车的位置以执行动画特效
     */
    public void setDestinationLocation(int[] location) {
        this.location = location;
    }

    /**
     * 回调,如果是加入购物车或者立即购买
     */
    private void callback() {
        // It reports the selected index, the product, the chosen Standard, the counter's quantity
        // and the total from the last repricing.
        if (callback != null) {
            if (cartMode) {
                callback.onAddToCart(selected, product, adapter.getItem(selected), holder.counter.getProductNum(), total);
            } else {
                callback.onBuy(selected, product, adapter.getItem(selected), holder.counter.getProductNum(), total);
            }
        }
    }

    /**
     * The price is multiplied by the quantity. For example, a price of 12.5 with a quantity of 3
     * gives a total of 37.5, and the text "37.5" is formatted into the rmb string. Because a
     * double is concatenated with a string, 40 shows as "40.0".
     */
    private void renderPrice() {
        total = MoneyOperation.mul(adapter.getItem(selected).price, holder.counter.getProductNum());
        holder.price.setText(String.format(context.getString(R.string.rmb), total + ""));
    }

    /**
     * The window is MATCH_PARENT, so when it is anchored at the bottom of the parent's window it
     * covers the screen, and the backdrop catches dismiss taps.
     */
    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface Callback {
        void onAddToCart(int position, Product product, Standard standard, int num, double total);

        void onBuy(int position, Product product, Standard standard, int num, double total);
    }
}
