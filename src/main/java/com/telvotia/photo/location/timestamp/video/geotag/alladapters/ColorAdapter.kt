/*
 * Shows a list of TemplateModel colours in a RecyclerView, one item_color view per entry, tinting
 * the swatch with the entry's colour string and showing a check image when its isBgSelect flag is
 * set. Taps go to the listener given to setOnClickListener, along with their position and model.
 * The adapter only reads the flags, so after the caller changes them it must notify the adapter
 * before the checks redraw.
 */
package com.telvotia.photo.location.timestamp.video.geotag.alladapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.telvotia.photo.location.timestamp.video.geotag.R
import com.telvotia.photo.location.timestamp.video.geotag.activitys.TemplateModel

class ColorAdapter(private val colorList: List<TemplateModel>) :
    RecyclerView.Adapter<ColorAdapter.ItemViewHolder>() {

    private var onClickListener: OnClickListener? = null

    interface OnClickListener {

        fun onClick(position: Int, model: TemplateModel)
    }

    override fun getItemCount(): Int {
        return colorList.size
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_color, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {

        // Color.parseColor accepts forms like "#RRGGBB", "#AARRGGBB" or a few colour names and
        // throws IllegalArgumentException otherwise, so a bad colour string fails during binding.
        holder.colorView.setBackgroundTintList(
            ColorStateList.valueOf(
                Color.parseColor(
                    colorList[position].color
                )
            )
        )


        // Visibility is set in both branches because a recycled holder keeps whatever the previous
        // item left.
        if (colorList[position].isBgSelect) {
            holder.selectItem.visibility = View.VISIBLE
        } else {
            holder.selectItem.visibility = View.GONE
        }

        // The lambda keeps the position from bind time, and with no listener set a tap does
        // nothing.
        holder.itemView.setOnClickListener {
            if(onClickListener!=null){
                onClickListener!!.onClick(position, colorList[position])
            }
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val colorView: View = itemView.findViewById(R.id.vvColor)
        val selectItem: ImageView = itemView.findViewById(R.id.ivItemSelect)
    }
}
