/*
 * Shows products as price tiles, with the last product bound as an invisible, unclickable
 * placeholder. Tapping a tile passes the product to the product listener and its price as a float
 * to the amount listener. Tiles whose product is checked get a selected background state and red
 * text. The adapter never changes a product's checked flag itself; callers do that and rebind.
 */
package com.dalterio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.haobodaohang.ditu.R;
import com.viewstreetvr.net.net.common.vo.ProductVO;

import java.util.List;

public class DashangAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ProductVO> products;
    private DashangAdapter2.OnProductSelectedListener productListener;
    private DashangAdapter2.OnAmountSelectedListener amountListener;
    private boolean productChecked;

    public DashangAdapter2(Context context, List<ProductVO> products) {
        this.context = context;
        this.products = products;
    }

    /**
     * Returns the same list the adapter binds from, so changes made through it show up after a
     * refresh.
     */
    public List<ProductVO> getProducts() {
        return products;
    }

    public DashangAdapter2 setAmountListener(OnAmountSelectedListener amountListener) {
        this.amountListener = amountListener;
        return this;
    }

    public DashangAdapter2 setProductListener(OnProductSelectedListener productListener) {
        this.productListener = productListener;
        return this;
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    private void bindItem(final ViewHolder holder, ProductVO product, int position) {
        holder.itemLayout.setSelected(product.isChecked());
        // A checked item is red #CC0000 and others are white.
        holder.yuanText.setTextColor(product.isChecked() ? Color.parseColor("#CC0000") : context.getResources().getColor(R.color.white));
        holder.priceText.setTextColor(product.isChecked() ? Color.parseColor("#CC0000") : context.getResources().getColor(R.color.white));
        // The price text is set only for visible tiles and keeps the digits before the first dot,
        // e.g. a price text of "9.90" shows as "9".
        if (position != getItemCount() - 1) {
            String price = String.valueOf(product.getPrice());
            int dotIndex = price.indexOf(".");
            String unitText = price.substring(0, dotIndex);
            holder.priceText.setText(unitText);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, int position) {
        ViewHolder holder = (ViewHolder) holder1;
        final ProductVO product = products.get(position);
        // A new listener is set on each bind and captures the product at this position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                productChecked = false;
                if (productListener != null) productListener.onProductSelected(product);
                // The price goes through its string form into a float, e.g. "9.90" becomes 9.9f.
                if (amountListener != null)
                    amountListener.onAmountSelected(Float.valueOf(product.getPrice().toString()));

            }
        });
        // The last position is hidden but still takes its space in the layout.
        holder.itemLayout.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        // setOnClickListener above makes the view clickable, so this call must come after it for
        // the last tile to stay unclickable.
        holder.itemLayout.setClickable(position == getItemCount() - 1 ? false : true);

        bindItem(holder, product, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dashang, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView priceText;
        private RelativeLayout itemLayout;
        private TextView yuanText;

        public ViewHolder(View view) {
            super(view);
            priceText = view.findViewById(R.id.tvDashang);
            itemLayout = view.findViewById(R.id.itemView);
            yuanText = view.findViewById(R.id.tvYuan);
        }

    }

    /**
     * Called first on a tile tap, before the amount listener.
     */
    public interface OnProductSelectedListener {
        void onProductSelected(ProductVO productVO);
    }

    /**
     * Receives the tapped product's price as a float.
     */
    public interface OnAmountSelectedListener {
        void onAmountSelected(float money);
    }


}
