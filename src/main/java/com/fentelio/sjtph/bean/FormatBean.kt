/*
 * A named format choice whose isCheck flag can change after creation.
 */
package com.fentelio.sjtph.bean

class FormatBean(val name: String, var isCheck: Boolean = false)
