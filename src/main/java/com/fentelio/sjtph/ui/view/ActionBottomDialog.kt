/*
 * Builds a new dialog on each call to show. Its only content is a vertical list with one row per
 * text, pinned to the bottom of the screen at full width. The rows reach the caller through
 * mOnClickItemListener, which is read from this object by the adapter. A null list gives a list
 * with no rows.
 */
package com.fentelio.sjtph.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fentelio.sjtph.ui.adapter.ActionBottomDialogListAdapter

/**
 * 底部操作对话框: one button per text of [list], at the bottom of the screen.
 */
class ActionBottomDialog(private val context: Context, private val list: List<String>?) {
    var mOnClickItemListener: OnClickItemListener? = null

    interface OnClickItemListener {
        fun onItemClick(position: Int, item: String)
    }

    fun show(): Dialog {
        val dialog = Dialog(context)
        val recyclerView = RecyclerView(context)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter gets this object and the dialog itself, so a tapped row can report through
        // mOnClickItemListener and close the dialog that holds it.
        recyclerView.adapter = ActionBottomDialogListAdapter(context, list, this, dialog)
        dialog.setContentView(recyclerView)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
        return dialog
    }
}
