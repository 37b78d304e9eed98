/*
 * Exercises the reply models through PhotoShelfApi.moshi. Each payload is wrapped as {"response":
 * ...} and read with an adapter for Response<T>, so the Calendar adapter and the generated
 * adapters run as they do for real replies. The tests cover the envelope round trip, dates,
 * optional and required keys, defaults, and the photo and tag helpers.
 */
package com.telnetra.photoshelf.api

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import com.telnetra.photoshelf.api.birthday.BirthdayResult
import com.telnetra.photoshelf.api.birthday.ListResult
import com.telnetra.photoshelf.api.birthday.NameResult
import com.telnetra.photoshelf.api.birthday.getClosestPhotoByWidth
import com.telnetra.photoshelf.api.extractor.ImageGalleryResult
import com.telnetra.photoshelf.api.extractor.ImageResult
import com.telnetra.photoshelf.api.post.LatestTagResult
import com.telnetra.photoshelf.api.post.LatestTimestampResult
import com.telnetra.photoshelf.api.post.MisspelledResult
import com.telnetra.photoshelf.api.post.StatsResult
import com.telnetra.photoshelf.api.post.TagInfo
import com.telnetra.photoshelf.api.post.TagInfoListResult
import com.telnetra.photoshelf.api.post.toTagInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.time.Instant
import java.util.Calendar

class RepliesTest {
    /**
     * Response<T> is generic, so Types.newParameterizedType is needed to keep the payload type
     * that a plain Class would lose.
     */
    private fun <T> adapter(payload: Class<T>) =
        PhotoShelfApi.moshi.adapter<Response<T>>(Types.newParameterizedType(Response::class.java, payload))

    private inline fun <reified T> read(payload: String): T =
        adapter(T::class.java).fromJson("""{"response": $payload}""")!!.response

    @Test
    fun envelopeReadsAndWritesBack() {
        val json = """{"response":{"imageUrl":"https://img/1.jpg"}}"""
        val adapter = adapter(ImageResult::class.java)
        // The written text must match the input exactly, so writing uses the same key names and
        // adds no whitespace.
        assertEquals(json, adapter.toJson(adapter.fromJson(json)))
    }

    @Test
    fun birthdays() {
        val result = read<BirthdayResult>(
            """{"total": 2, "birthdays": [
                {"name": "Ann", "birthdate": "1990-05-20", "source": "web",
                 "images": [{"width": 800, "height": 600, "url": "a800"}]},
                {"name": "Bob"}]}"""
        )
        assertEquals(2L, result.total)
        val (ann, bob) = result.birthdays!!
        val date = ann.birthdate!!
        // A date-only string becomes a Calendar on that date. MONTH is zero-based, which is why
        // Calendar.MAY is used rather than 5.
        assertEquals(listOf(1990, Calendar.MAY, 20), listOf(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)))
        assertEquals("a800", ann.images!!.single().url)
        assertEquals("Bob", bob.name)
        // Bob has no birthdate or images, so both keys are optional.
        assertNull(bob.birthdate)

        val named = read<NameResult>("""{"birthday": {"name": "Cy", "birthdate": "1990-05-20T10:00:00Z"}, "isNew": true}""")
        // With a time and a Z offset the Calendar holds that instant, compared as epoch
        // milliseconds so the local zone does not matter.
        assertEquals(Instant.parse("1990-05-20T10:00:00Z").toEpochMilli(), named.birthday.birthdate!!.timeInMillis)
        assertTrue(named.isNew)
        assertEquals(listOf("Ann", "Bob"), read<ListResult>("""{"names": ["Ann", "Bob"]}""").names)
    }

    @Test
    fun closestPhotoByWidth() {
        val birthday = read<NameResult>(
            """{"isNew": false, "birthday": {"name": "Ann", "images": [
                {"width": 800, "height": 600, "url": "a800"},
                {"width": 400, "height": 300, "url": "a400"}]}}"""
        ).birthday
        // The test expects a400 for a target of 500, and null for 100, where both widths exceed
        // the target.
        assertEquals("a400", birthday.getClosestPhotoByWidth(500)?.url)
        assertNull(birthday.getClosestPhotoByWidth(100))
    }

    @Test
    fun imageExtractor() {
        // The titleParsed contents are discarded by its adapter, and an entry may omit imageUrl,
        // which then reads as null.
        val full = read<ImageGalleryResult>(
            """{"gallery": {"url": "https://site/p", "domain": "site", "title": "Trip",
                "titleParsed": {"words": ["Trip"]}, "gallery": [{"imageUrl": "i1"}, {"thumbnailUrl": "t2"}]}}"""
        ).gallery
        assertEquals(listOf("site", "Trip"), listOf(full.domain, full.title))
        assertEquals(listOf("i1", null), full.imageInfoList.map { it.imageUrl })
        assertEquals("t2", full.imageInfoList[1].thumbnailUrl)

        // With domain and title absent, their null defaults apply, but titleParsed must still be
        // present, even as an empty object.
        val bare = read<ImageGalleryResult>("""{"gallery": {"url": "u", "titleParsed": {}, "gallery": []}}""").gallery
        assertEquals(listOf(null, null), listOf(bare.domain, bare.title))
        assertEquals("u", bare.url)
        assertEquals("i", read<ImageResult>("""{"imageUrl": "i"}""").imageUrl)
    }

    @Test
    fun latestTags() {
        val result = read<LatestTagResult>("""{"tags": [{"tag": "sea"}, {"tag": "Sky"}]}""")
        // findByTag matches with case: "Sky" is found but "sky" is not.
        assertEquals("Sky", result.findByTag("Sky")?.tag)
        assertNull(result.findByTag("sky"))
    }

    @Test
    fun otherPostReplies() {
        val latest = read<LatestTimestampResult>("""{"importCount": 3, "lastPublishTimestamp": 1700000000000, "publishedIdList": ["p1"]}""")
        assertEquals(LatestTimestampResult(3, 1700000000000, listOf("p1")), latest)
        assertEquals(MisspelledResult("teh", null), read<MisspelledResult>("""{"misspelled": "teh"}"""))
        assertEquals(mapOf("posts" to 5L), read<StatsResult>("""{"stats": {"posts": 5}}""").stats)
        val tags = read<TagInfoListResult>("""{"pattern": "s*", "tags": [{"tag": "sea", "postCount": 2}]}""")
        assertEquals(TagInfoListResult("s*", listOf(TagInfo("sea", 2))), tags)
    }

    @Test
    fun tagCountingAndOrder() {
        // Tags are lower-cased before counting, so "Sea" and "SEA" merge into sea with 2, and the
        // expected order is sea, then sky.
        val counted = listOf("Sea", "sky", "SEA").toTagInfo()
        assertEquals(listOf(TagInfo("sea", 2), TagInfo("sky", 1)), counted)
        // compareTagTo ignores case and counts: Apple sorts before banana despite the capital, and
        // sea equals SEA.
        assertTrue(TagInfo("Apple", 9).compareTagTo(TagInfo("banana", 1)) < 0)
        assertEquals(0, TagInfo("sea", 1).compareTagTo(TagInfo("SEA", 5)))
    }

    @Test
    fun requiredKeysAndDefaults() {
        // A missing or null required key throws JsonDataException, both inside the payload and for
        // the envelope's own response key.
        assertThrows<JsonDataException> { read<ImageResult>("{}") }
        assertThrows<JsonDataException> { adapter(ImageResult::class.java).fromJson("{}") }
        assertThrows<JsonDataException> { read<ImageResult>("""{"imageUrl": null}""") }
        assertThrows<JsonDataException> { read<BirthdayResult>("""{"total": null}""") }
        assertThrows<JsonDataException> { read<ImageGalleryResult>("""{"gallery": {"url": "u", "gallery": []}}""") }
        // An empty payload gives total 0 and null birthdays. So total has a default, yet an
        // explicit null for it still fails.
        assertEquals(BirthdayResult(0, null), read<BirthdayResult>("{}"))
    }
}
