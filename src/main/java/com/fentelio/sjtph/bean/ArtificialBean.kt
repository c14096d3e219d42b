/*
 * Holds an offer's title, prices, text, colour and image links as strings, nested inside three
 * classes that are otherwise empty.
 */
package com.fentelio.sjtph.bean

class ArtificialBean {
    class DataBean {
        class SwitchBean {
            class ArtificialsBean(
                val title: String, val original_price: String, val price: String, val content: String, val color: String, val img: String, val icon: String
            )
        }
    }
}
