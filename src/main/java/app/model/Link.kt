/*
 * Pairs a nullable label with a nullable url; neither gets a default.
 */
package app.model

class Link(val label: String?, val url: String?)
