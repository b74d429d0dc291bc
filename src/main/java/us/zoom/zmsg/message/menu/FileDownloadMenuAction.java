/*
 * Opens a message's file from local storage when a copy exists, and otherwise passes the message
 * to the inherited file click handling. onBindView always starts with the first file, index 0, and
 * checkAndDownload gates the work on a host fragment, a supported file extension, the message type
 * and a storage permission check before openOrDownloadFile resolves the file.
 */
package us.zoom.zmsg.message.menu;

import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.utils.ZmFileOpenUtils;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.comm.MessageFileClickHandler;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.view.mm.FileTransferChecker;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Menu action that opens a message's file when it is already stored locally, or hands it to the
 * file click handling otherwise.
 */
public class FileDownloadMenuAction extends MessageFileClickHandler implements MessageViewCallback {
   public FileDownloadMenuAction(MessageContext context) {
      super(context);
   }

   /**
    * Each lookup step, namely the web file id, the file content manager and the file record, ends
    * the action quietly when it yields nothing.
    */
   private void openOrDownloadFile(MessageItem message, long index) {
      if (message != null) {
         String webFileId = FileTransferChecker.getWebFileId(message, index);
         if (!StringUtils.isEmptyOrNull(webFileId)) {
            MMFileContentMgr fileContentMgr = this.getMessengerInst().getFileContentMgr();
            if (fileContentMgr != null) {
               ZoomFile zoomFile = fileContentMgr.getFileWithWebFileID(webFileId);
               if (zoomFile != null) {
                  MMZoomFile mmZoomFile = MMZoomFile.initWithZoomFileAndDestroyZoomFile(zoomFile, fileContentMgr, this.getMessengerInst());
                  String localPath = mmZoomFile.getLocalPath();
                  // An empty path, or a path with no file on disk, falls through to
                  // handleMessageClick with true instead of opening.
                  if (!StringUtils.isEmptyOrNull(localPath) && FileUtils.isFileExist(localPath)) {
                     ZmFileOpenUtils.openFile(localPath);
                  } else {
                     this.handleMessageClick(message, true);
                  }
               }
            }
         }
      }
   }

   @Override
   public int getViewType() {
      return 19;
   }

   private void checkAndDownload(MessageItem message, int index) {
      if (this.getHostFragment() != null && FileUtils.isSupportedFileExtension(FileUtils.getFileExtension(message.fileName))) {
         int messageType = message.messageType;
         // Because of the short-circuit, the permission check runs only for message types 10 and
         // 11; if it returns false nothing is opened here.
         if ((messageType == 10 || messageType == 11) && ZmPermissionUIUtils.checkStoragePermission(this.getHostFragment(), 126)) {
            this.openOrDownloadFile(message, (long)index);
         }
      }
   }

   @Override
   public void onBindView(androidx.fragment.app.Fragment fragment, MenuItem2 menuItem, MessageItem message) {
      this.checkAndDownload(message, 0);
   }
}
