package us.zoom.component.blbase.blcore.messenger

enum class IZmBusinessLineThreadMode {
    Unspecified,
    Main,
    Worker;

    companion object {
        /**
         * Returns its name if [value] is a valid ordinal, otherwise
         * returns the default error text.
         */
        fun nameOf(value: Int): String {
            var name = "Error! Invalid Ordinal"
            val values = values()
            // Negative or out-of-range values, e.g. 3 with three constants, give the error text
            // instead of throwing.
            if (value >= 0 && value < values.size) {
                name = values[value].name
            }

            return name
        }
    }
}
