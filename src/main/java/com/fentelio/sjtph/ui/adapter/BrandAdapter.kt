/*
 * Binds each PublicBean to a layout_brand row with a Glide image and its content text.
 * LoadMoreModule adds the library's paging support.
 */
package com.fentelio.sjtph.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fentelio.sjtph.R
import com.fentelio.sjtph.bean.PublicBean

class BrandAdapter : BaseQuickAdapter<PublicBean,BaseViewHolder>
    (R.layout.layout_brand), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PublicBean) {
        // The image source given to Glide is item.id, not a separate URL field.
        Glide.with(context).load(item.id).into(holder.getView<ImageView>(R.id.imageView))
        holder.setText(R.id.tvContent,item.content)

    }

}
