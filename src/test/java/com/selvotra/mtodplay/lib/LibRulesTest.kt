package com.selvotra.mtodplay.lib

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LibRulesTest {

    @Test
    fun deepLinkIdsDropTheQueryBeforeTheFirstSubdomain() {
        val utils = DeepLinkUtils()
        assertEquals("123", utils.parseId("123"))
        assertEquals("123", utils.parseId("show/123?x=a/b"))
        assertEquals("b/c", utils.parseId("a/b/c"))
        assertNull(utils.parseId(null))
    }

    @Test
    fun countdownShowsDaysOnlyWhenThereAreAny() {
        assertEquals("1d 01:01:01", CountdownStringGenerator.getCountdownString(90_061_000L, "d"))
        assertEquals("01:01:01", CountdownStringGenerator.getCountdownString(3_661_000L, "d"))
    }

    @Test
    fun timesParseWithAnOffsetOrALiteralZ() {
        assertEquals(0L, parseTime("1970-01-01T00:00:00+0000").time)
        assertEquals(3_600_000L, parseTime("1970-01-01T00:00:00-0100").time)
        assertEquals(60_000L, parseTime("1970-01-01T00:01:00Z").time)
    }

    private val resizer = object : ImageResizifier {
        override val maxHeight = 1000
        override val maxWidth = 1200
        override val minHeight = 100
        override val minWidth = 100
        override val deviceHeight = 1920
        override val deviceWidth = 1080
        override fun getResizedUrl(showName: String?, width: Int, height: Int) = ""
        override fun getBaseUrl(showName: String?) = ""
    }

    @Test
    fun imagesAreResizedByExactlyOneDimensionWithinTheDeviceRange() {
        val base = "https://us1-prod-images.example/abc.jpg"
        assertEquals("$base?w=500", resizer.getResizedSonicImage(base, width = 500))
        assertEquals("$base?h=300", resizer.getResizedSonicImage(base, height = 300))
        // out of range: the largest allowed size, unless the caller's size is trusted
        assertEquals("$base?w=1200", resizer.getResizedSonicImage(base, width = 5000))
        assertEquals("$base?w=5000", resizer.getResizedSonicImage(base, width = 5000, trustInputs = true))
        // both or neither dimension, or a URL that is no image service's: unchanged
        assertEquals(base, resizer.getResizedSonicImage(base, width = 5, height = 5))
        assertEquals(base, resizer.getResizedSonicImage(base))
        assertEquals("https://cdn.example/a.jpg", resizer.getResizedSonicImage("https://cdn.example/a.jpg", width = 500))
    }

    @Test
    fun columnsShareTheDeviceWidthInPortraitAndItsHeightInLandscape() {
        val base = "https://x-images.example/a.jpg"
        assertEquals("$base?w=250", resizer.getResizedSonicImageFitColumns(base, 4, 10, 40, true))
        assertEquals("$base?w=460", resizer.getResizedSonicImageFitColumns(base, 4, 10, 40, false))
    }
}
