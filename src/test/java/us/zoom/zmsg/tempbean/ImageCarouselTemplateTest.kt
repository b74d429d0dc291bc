package us.zoom.zmsg.tempbean

import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger

/** A message card's image carousel, read from the card's JSON in image order, shows where the meeting chat can render its version. */
class ImageCarouselTemplateTest {
    private val card = """
        {"type":"image","version":3,"min_vers":{"ANDROID":1},"cur_index":1,"event_id":"ev-7",
         "images":[{"image_url":"https://host/b.png","image_index":2},
                   {"image_url":"https://host/a.png","image_index":0}]}
    """

    @Test
    fun supportFollowsTheMessengersVersions() {
        val carousel = ImageCarousel.parse(JsonParser.parseString(card).asJsonObject)
        assertEquals(listOf("https://host/a.png", "https://host/b.png"), carousel.items.map { it.imageUrl })
        assertTrue(carousel.isSupported(MeetingMessenger.getInstance()))
        carousel.version = 2
        assertFalse(carousel.isSupported(MeetingMessenger.getInstance()))
    }
}
