/*
 * Lists FormatBean names in item_format rows and hides the row whose name equals the one given
 * through setName. Each row's selected state follows item.isCheck. Taps report the row position
 * and its item view to the listener from setBtnClickListener.
 */
package com.fentelio.sjtph.ui.adapter

import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fentelio.sjtph.R
import com.fentelio.sjtph.bean.FormatBean
import com.fentelio.sjtph.utils.click

class FormatAdapter : BaseQuickAdapter<FormatBean, BaseViewHolder>(R.layout.item_format), LoadMoreModule {

    private  var name: String = ""
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * Only affects rows bound afterwards, so a notify or rebind is needed for visible rows to
     * update.
     */
    fun setName(name: String) {
        this.name = name
    }
    interface OnItemClickListener {
        fun onItemClick(pos: Int, view: View)
    }

    override fun convert(holder: BaseViewHolder, item: FormatBean) {
        holder.setText(R.id.text, item.name)
        // A matching row is hidden with GONE. Every other row is explicitly set VISIBLE, so a
        // recycled view does not keep a previous item's hidden state.
        if (item.name == this.name){
            holder.getView<LinearLayout>(R.id.item).visibility = View.GONE
        } else {
            holder.getView<LinearLayout>(R.id.item).visibility = View.VISIBLE
        }
        // Rows bound before a listener is registered get no tap handler until they are bound
        // again.
        if (mOnItemClickListener != null) {
            holder.getView<LinearLayout>(R.id.item).click {
                // Read at tap time, so the reported position matches the current layout.
                val layoutPosition = holder.layoutPosition
                mOnItemClickListener?.onItemClick(layoutPosition, holder.getView<View>(R.id.item))
            }
        }
        // Set on every binding, so recycled views do not carry over another item's selection.
        holder.getView<LinearLayout>(R.id.item).isSelected = item.isCheck
    }

    fun setBtnClickListener(mOnItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener
    }
}
