package app.snackbar

import app.util.StringMapper

/**
 * Remove useless white spaces (ie double white spaces) and return normalized string value
 *
 */
class WhitespaceNormalizer : StringMapper {

    /**
     * Remove white spaces and return normalized string
     *
     * @param value
     */
    override fun map(value: String?): String? {
        if (value == null) {
            return null
        }
        val stringWithoutSpaces = value.trim()
        // Trim removes whitespace only at the ends. Inside, only runs of plain spaces collapse;
        // tabs and newlines stay. For example, "  a   b " gives "a b".
        val stringWithNormalizedWhiteSpaces = stringWithoutSpaces.replace(" +".toRegex(), " ")

        return stringWithNormalizedWhiteSpaces
    }
}
