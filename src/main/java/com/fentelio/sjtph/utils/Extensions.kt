/*
 * Two small extensions: a lambda click listener and a null check.
 */
package com.fentelio.sjtph.utils

import android.view.View

fun View.click(block: (View) -> Unit) = setOnClickListener(block)

fun Any?.isNotNull(): Boolean = this != null
