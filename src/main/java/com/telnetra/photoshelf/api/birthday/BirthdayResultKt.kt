package com.telnetra.photoshelf.api.birthday

/**
 * The first image no wider than width wins, so the result depends on list order. Returns null when
 * images is null or none fits.
 */
fun Birthday.getClosestPhotoByWidth(width: Int): ImageSize? = images?.firstOrNull { it.width <= width }
