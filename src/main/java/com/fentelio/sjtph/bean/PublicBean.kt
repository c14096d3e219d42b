package com.fentelio.sjtph.bean

/** [id] is the image's drawable resource id. */
class PublicBean(val id: Int, val content: String)
