/*
 * Prefixes each message with the network's ad type and name, separated by dashes.
 */
package com.fyber.offerwall

internal class LogMessageFormatter(val logger: NetworkLogger) : (String) -> String {
    override fun invoke(message: String): String {
        return "${logger.network.adType} - ${logger.network.name} - $message"
    }
}
