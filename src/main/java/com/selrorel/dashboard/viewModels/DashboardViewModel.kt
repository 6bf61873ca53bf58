package com.selrorel.dashboard.viewModels

private const val MAX_LENGTH_FOR_FIRST_LINE: Byte = 8
private const val MAX_LENGTH_FOR_SECOND_LINE: Short = 11
private const val EPA_APP_ID = "com.teltalio.epa.selroRelGesund"
