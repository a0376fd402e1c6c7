/*
 * A Throwable rather than an Exception subclass, so catch (e: Exception) lets it pass.
 */
package com.orange.oab.smirt.domain.model.exception

class NfcAtlasOperationListInvalid : Throwable()
