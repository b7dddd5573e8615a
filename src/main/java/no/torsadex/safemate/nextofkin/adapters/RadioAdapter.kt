/*
 * Binds a fixed list of strings to inflated rows through RadioViewHolder and passes taps to the
 * RadioInterface it was given. Both items and selected are fixed at construction, so moving the
 * mark takes a new adapter.
 */
package no.torsadex.safemate.nextofkin.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import no.torsadex.safemate.nextofkin.databinding.ItemRadioBinding

/**
 * A single-choice list; only the row equal to selected shows the check mark. A tap only reports
 * the item, the check mark stays where it was.
 */
class RadioAdapter(private val items: List<String>,
                   private val selected: String,
                   private val radioInterface: RadioInterface
) : RecyclerView.Adapter<RadioAdapter.RadioViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
        val binding = ItemRadioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RadioViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class RadioViewHolder(var binding: ItemRadioBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: String) {
            binding.tRadioItem.text = item
            // Both branches are set because a recycled holder may still show the mark from an
            // earlier row, and duplicate texts equal to selected each show it.
            binding.imgRadioSelected.visibility = if (item == selected) View.VISIBLE else View.INVISIBLE
            // Replaced on every bind, so a recycled row reports the item it now shows.
            binding.root.setOnClickListener {
                radioInterface.onItemSelected(item)
            }
        }
    }
}
