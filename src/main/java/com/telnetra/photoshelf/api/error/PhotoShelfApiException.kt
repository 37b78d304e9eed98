/*
 * An IOException that carries the parsed ErrorInfo, with its message taken from errorMessage.
 */
package com.telnetra.photoshelf.api.error

import java.io.IOException

class PhotoShelfApiException(val errorInfo: ErrorInfo) : IOException(errorInfo.errorMessage)
