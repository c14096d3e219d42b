/*
 * Binds ArtificialsBean entries to rows showing the title, prices with a currency sign formatted
 * by StringUtil.ifMoney, and content with "<tab>" markers removed. The name and price are colored
 * from item.color. Glide loads one image as the row container's background and another into the
 * cover icon. Taps and long presses on the container go to optional listeners set through the
 * setters. Taps also carry the isPhoto flag.
 */
package com.fentelio.sjtph.ui.adapter

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fentelio.sjtph.R
import com.fentelio.sjtph.bean.ArtificialBean
import com.fentelio.sjtph.bean.FileInfo
import com.fentelio.sjtph.utils.StringUtil
import com.fentelio.sjtph.utils.isNotNull

class EngineerAdapter : BaseQuickAdapter<ArtificialBean.DataBean.SwitchBean.ArtificialsBean, BaseViewHolder>(R.layout.adapter_engineer_list), LoadMoreModule {
    /**
     * Passed to every tap callback. The click lambda reads this field when the tap happens, not
     * when the row is bound.
     */
    var isPhoto = false
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mLongItemClickListener: LongItemClickListener? = null
    lateinit var intent: Intent
    private var imageTypeData: ArrayList<FileInfo> = ArrayList()
    /**
     * Returns the adapter's own list object, so callers' changes affect it directly.
     */
    public fun getList(): ArrayList<FileInfo> {
        return imageTypeData
    }


    override fun convert(holder: BaseViewHolder, item: ArtificialBean.DataBean.SwitchBean.ArtificialsBean) {
        // Captured once per binding. Both click handlers report this value, not the position at
        // click time.
        val layoutPosition = holder.layoutPosition
        holder.setText(R.id.tv_name, item.title)
        holder.setText(R.id.tv_original_price, "¥" + StringUtil.ifMoney(item.original_price))
        if (item.content.isNotNull()) {
            // Removes every "<tab>" marker. For example, "a<tab>b" is shown as "ab".
            val replace = item.content.replace("<tab>", "")
            holder.setText(R.id.tv_content, replace)
        }
        holder.setText(R.id.tv_price, "¥" + StringUtil.ifMoney(item.price))
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
        // item.color must be a form such as "#RRGGBB".
        holder.getView<TextView>(R.id.tv_price).setTextColor(Color.parseColor(item.color))
        holder.getView<TextView>(R.id.tv_name).setTextColor(Color.parseColor(item.color))
        // A custom ViewTarget is used because the image becomes the LinearLayout's background,
        // which the ImageView overload cannot set.
        Glide.with(context).load(item.img).into(object : ViewTarget<LinearLayout, Drawable>(holder.getView(R.id.rl_main)) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }
            override fun onLoadCleared(placeholder: Drawable?) {
                // When Glide clears the request, for example on recycling, the background is reset
                // to the placeholder.
                view.background = placeholder
            }
        })
        // If the load fails, the bt_color resource is shown instead.
        Glide.with(context).load(item.icon).error(R.color.bt_color).into(holder.getView<ImageView>(R.id.iv_cover))
        holder.getView<LinearLayout>(R.id.rl_main).setOnClickListener {
            mOnItemClickListener?.onItemClick(layoutPosition, item, isPhoto)
        }
        holder.getView<LinearLayout>(R.id.rl_main).setOnLongClickListener {
            mLongItemClickListener?.onItemLongClick(layoutPosition, item)
            // Returns true only when a listener exists, so the long press is consumed only in that
            // case.
            mLongItemClickListener != null
        }
    }



    /**
     * Does not rebind rows. Later taps pick up the new value because the handler reads the field.
     */
    fun setBoolean(data: Boolean) {
        isPhoto = data
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }

    fun setLongItemClickListener(mLongItemClickListener: LongItemClickListener) {
        this.mLongItemClickListener = mLongItemClickListener
    }

    interface OnItemClickListener {
        fun onItemClick(pos: Int, item: ArtificialBean.DataBean.SwitchBean.ArtificialsBean, data: Boolean)
    }

    interface LongItemClickListener {
        fun onItemLongClick(pos: Int, item: ArtificialBean.DataBean.SwitchBean.ArtificialsBean)
    }
}
