/*
 * Callback contract whose single method receives a non-null conference view mode.
 */
package us.zoom.aicplus.conf.interfaces;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

public interface ConfViewModeListener {
  void onViewModeChanged(@NonNull ZmConfViewMode zmConfViewMode);
}
