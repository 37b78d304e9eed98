package com.telnetra.photoshelf.api.parser

import com.squareup.moshi.JsonClass

/**
 * The parsed parts of a gallery's title. No caller reads them yet, so it has no members.
 */
@JsonClass(generateAdapter = true)
class TitleComponentsResult
