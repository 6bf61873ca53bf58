/*
 * Keeps the platform's default Chrome client behaviour and adds no overrides of its own.
 */
package com.selrorel.services

import android.webkit.WebChromeClient

class FormsWebChromeClient: WebChromeClient() {
}
