// Stand-in for the document scanner SDK: the result of a scan flow.
package com.zalmerex.scanflow

import java.io.File

class ScanResult(val multiPageDocument: File?)
