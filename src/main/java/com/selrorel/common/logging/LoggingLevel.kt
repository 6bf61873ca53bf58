/*
 * Severity levels; LoggerImpl writes the enum name into each line.
 */
package com.selrorel.common.logging

enum class LoggingLevel {
    INFO,
    ERROR
}
