/*
 * Base for activities that name a layout and fill three hooks. onCreate sets that layout before it
 * calls any hook, so each hook can already look up the layout's views. showToastSuccess only shows
 * a short toast.
 */
package com.fentelio.sjtph.base

import android.app.Activity
import android.os.Bundle
import android.widget.Toast

/** Shows [layoutId], then runs [initView], [initData] and [start]. */
abstract class BaseActivity : Activity() {

    abstract fun layoutId(): Int

    abstract fun initView()

    abstract fun initData()

    abstract fun start()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        initView()
        initData()
        start()
    }

    fun showToastSuccess(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
