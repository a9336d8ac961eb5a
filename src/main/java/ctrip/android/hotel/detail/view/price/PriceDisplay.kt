/*
 * Holds one price's display fields; toString joins only amount, unit, label and name, with no
 * separators.
 */
package ctrip.android.hotel.detail.view.price

class PriceDisplay {
    var name: String? = null
    var amount: Long? = 0
    var label: String? = ""
    var unit: String? = ""
    var count: Int? = 0
    var currencySymbol: String = "\u00A5"
    var subtitle: String? = ""
    var decimalPlaces: Int = 2
    var hint: String? = ""

    override fun toString(): String {
        // A null field appears as the text "null", and symbol, subtitle and hint are left out.
        return "$amount$unit$label$name"
    }

    companion object
}
