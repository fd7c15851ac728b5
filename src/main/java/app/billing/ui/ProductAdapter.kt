/*
 * Shows each q in products as one inflated button labelled from its b_4 title and price. Every
 * button is hooked to an ItemClickListener built from this adapter and its holder.
 */
package app.billing.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import b.a.a.a.q
import com.alriza.onetapxpboost.R

class ProductAdapter(@JvmField val products: List<q>,
    @JvmField val onProductClicked: (q) -> Unit) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    class ProductViewHolder(val button: Button) : RecyclerView.ViewHolder(button)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_button, parent, false) as Button

        val holder = ProductViewHolder(view)

        /**
         * The listener is set once per created holder, not on each bind, so recycled buttons keep
         * it.
         */
        view.setOnClickListener(ItemClickListener(this, holder))

        return holder
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val sku = products[position].b_4
        // The label is the title, one space, then the price.
        holder.button.text = "${sku.optString("title")} ${sku.optString("price")}"
    }

    override fun getItemCount(): Int = products.size
}
