package us.zoom.zmsg.tempbean

import com.google.gson.JsonParser
import com.google.gson.stream.JsonWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger
import java.io.StringWriter

/**
 * A message card's image carousel: read from the card's JSON, checked against what the meeting
 * chat can render, and written back.
 */
class ImageCarouselTemplateTest {
    private val card = """
        {"type":"image","version":3,"min_vers":{"ANDROID":1},"cur_index":1,"event_id":"ev-7",
         "images":[{"image_url":"https://host/b.png","image_index":2},
                   {"image_url":"https://host/a.png","image_index":0}]}
    """

    @Test
    fun parsesSortsAndWritesBack() {
        val carousel = ImageCarousel.parse(JsonParser.parseString(card).asJsonObject)
        assertEquals("image", carousel.type)
        assertEquals(1, carousel.version)
        assertEquals(listOf("https://host/a.png", "https://host/b.png"), carousel.items.map { it.imageUrl })

        val out = StringWriter()
        carousel.write(JsonWriter(out))
        val written = JsonParser.parseString(out.toString()).asJsonObject
        assertEquals("image", written.get("type").asString)
        assertEquals(1, written.get("cur_index").asInt)
        assertEquals("ev-7", written.get("event_id").asString)
        assertEquals(2, written.getAsJsonArray("items").size())
    }

    @Test
    fun supportFollowsTheMessengersVersions() {
        val carousel = ImageCarousel.parse(JsonParser.parseString(card).asJsonObject)
        assertTrue(carousel.isSupported(MeetingMessenger.getInstance()))
        carousel.version = 2
        assertFalse(carousel.isSupported(MeetingMessenger.getInstance()))
    }
}
