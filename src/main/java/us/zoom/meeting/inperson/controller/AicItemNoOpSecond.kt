/*
 * Stateless singleton callback; calling it has no effect at all.
 */
package us.zoom.meeting.inperson.controller

  internal object AicItemNoOpSecond : () -> Unit {
    override fun invoke() {
    }
  }
