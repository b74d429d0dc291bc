/*
 * Singleton zero-argument callback whose invoke deliberately does nothing.
 */
package us.zoom.meeting.inperson.controller

  internal object RecordingItemNoOp1 : () -> Unit {
    override fun invoke() {
    }
  }
