/*
 * Counts tags case-insensitively into TagInfo records, so Cat, cat, Dog yield cat 2 and dog 1.
 */
package com.telnetra.photoshelf.api.post

import java.util.Locale

fun List<String>.toTagInfo(): List<TagInfo> = groupingBy { it.lowercase(Locale.getDefault()) }
    .fold({ key, _ -> TagInfo(key, 0) }) { _, acc, _ -> acc.also {
        it.postCount++
    } }
    .values.toList()
