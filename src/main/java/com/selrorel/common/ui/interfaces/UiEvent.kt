package com.selrorel.common.ui.interfaces

/**
 * A marker interface for ui events.
 * */
interface UiEvent
