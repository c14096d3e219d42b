package com.fentelio.sjtph.utils

import java.math.RoundingMode

object StringUtil {
    /** An amount with two decimals ("9.5" → "9.50"); text that isn't a number comes back as it is. */
    fun ifMoney(money: String): String =
        money.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)?.toPlainString() ?: money
}
