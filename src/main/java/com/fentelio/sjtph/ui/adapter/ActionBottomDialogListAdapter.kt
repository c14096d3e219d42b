/*
 * Shows a list of strings as buttons in a RecyclerView inside a dialog. Tapping a button passes
 * its position and text to actionBottomDialog's mOnClickItemListener and then dismisses the
 * dialog. A null list shows no rows.
 */
package com.fentelio.sjtph.ui.adapter

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.fentelio.sjtph.R
import com.fentelio.sjtph.ui.view.ActionBottomDialog

/**
 * 底部操作对话框列表适配器
 */
class ActionBottomDialogListAdapter(c: Context, list: List<String>?, private val actionBottomDialog: ActionBottomDialog, private val dialog: Dialog) : RecyclerView.Adapter<ActionBottomDialogListAdapter.MyViewHolder>() {
    private val context: Context = c
    private val mList: List<String>? = list

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return if (mList == null) 0 else mList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (mList == null) return
        holder.btDialog!!.setText(mList.get(position))
        // The listener is checked when a row is bound. Rows bound while it is null get no click
        // handler until they are bound again.
        if (actionBottomDialog.mOnClickItemListener!=null){
            holder.btDialog?.setOnClickListener {
                // The position is read at click time, so it reflects the current layout rather
                // than the position at bind time.
                val layoutPosition = holder.layoutPosition
                actionBottomDialog.mOnClickItemListener!!.onItemClick(layoutPosition, mList.get(layoutPosition))
                dialog.dismiss()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(this.context).inflate(R.layout.item_rv_action_bottom_dialog, parent, false)
        return MyViewHolder(view)
    }
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var clickLayout: LinearLayout = view.findViewById(R.id.item_click_layout)
        /**
         * Declared nullable, but binding dereferences it with !!, so the item layout must contain
         * btDialog.
         */
        var  btDialog:Button? = view.findViewById(R.id.btDialog)

    }
}
