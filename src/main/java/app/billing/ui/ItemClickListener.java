package app.billing.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ProductAdapter dispatcher;
    public final ProductAdapter.ProductViewHolder key;

    /**
     * The product is looked up when the click happens, not when the listener is built, so later
     * changes to products are seen.
     */
    @Override
    public final void onClick(View v) {
        ProductAdapter productAdapter = this.dispatcher;
        // The index from key.getAdapterPosition() must be in range for products, or get throws.
        productAdapter.onProductClicked.invoke(productAdapter.products.get(this.key.getAdapterPosition()));
    }

    public ItemClickListener(ProductAdapter productAdapter, ProductAdapter.ProductViewHolder productViewHolder) {
        this.dispatcher = productAdapter;
        this.key = productViewHolder;
    }
}
