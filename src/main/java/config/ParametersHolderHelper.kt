package config

/**
 * URLs of the shop that the web view keeps handling as its own pages (session update, NFC card
 * update) when a link leads to them from another host.
 */
object ParametersHolderHelper {

    fun allowedUrls(): List<String> = listOf(
        "https://www.citytransit.example/fr/sso/e-boutique/mon-panier",
    )
}
