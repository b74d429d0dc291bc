package us.zoom.component.businessline.meeting.feature.annotate.usecase;

/**
 * What the meeting side does when the annotation engine sizes or clears the page of an annotation
 * (conference instance type tid, owner ownerId).
 */
public interface AnnoPageUseCase {
  void updatePageSize(int tid, long ownerId, int width, int height);

  void clearPageSize(int tid, long ownerId);
}
