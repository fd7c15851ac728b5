package app.billing.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final ProductAdapter.ProductViewHolder holder;

    /**
     * The product is looked up when the click happens, not when the listener is built, so later
     * changes to products are seen.
     */
    @Override
    public final void onClick(View v) {
        // The index from holder.getAdapterPosition() must be in range for products, or get throws.
        adapter.onProductClicked.invoke(adapter.products.get(this.holder.getAdapterPosition()));
    }

    public ItemClickListener(ProductAdapter productAdapter, ProductAdapter.ProductViewHolder productViewHolder) {
        this.adapter = productAdapter;
        this.holder = productViewHolder;
    }
}
