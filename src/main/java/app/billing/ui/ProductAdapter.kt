package app.billing.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import b.a.a.a.q
import com.alriza.onetapxpboost.R

class ProductAdapter(private val products: List<q>,
    private val onProductClicked: (q) -> Unit) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    class ProductViewHolder(val textView: Button) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        /**
         * attachToRoot is false because RecyclerView attaches the view itself; the layout root
         * must be a Button or the cast fails.
         */
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.product_button, parent, false) as Button

        val holder = ProductViewHolder(view)

        view.setOnClickListener {
            // The position is read when the click happens, so the item follows the holder's
            // current slot.
            onProductClicked(products[holder.adapterPosition])
        }

        return holder
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
    }

    override fun getItemCount(): Int = products.size
}
