package com.fentelio.sjtph.utils

import android.view.View

/** Runs [block] when the view is clicked. */
fun View.click(block: (View) -> Unit) = setOnClickListener(block)

fun Any?.isNotNull(): Boolean = this != null
