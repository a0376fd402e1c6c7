/*
 * Declares an empty abstract class ViewModelBase with no members.
 */
package com.orange.oab.smirt.presentation.viewmodel

abstract class ViewModelBase {
}
