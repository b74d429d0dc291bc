package unnamed;

/**
 * What the picture-in-picture action panel acts on: the meeting's audio and video state ({@link #status}, the
 * registered api's data source) and the meeting's actions on them ({@link #control}, the api's action
 * controller), both read from {@link PipManager#api} at each call. With no api registered (no meeting), the
 * user's audio and video read off and the actions do nothing.
 */
public final class AudioController {

    public final PipDataSource status = new PipDataSource() {
        @Override
        public boolean isAudioOn() {
            ConfPipApi api = PipManager.api;
            return api != null && api.getPipDataSource().isAudioOn();
        }

        @Override
        public boolean isVideoOn() {
            ConfPipApi api = PipManager.api;
            return api != null && api.getPipDataSource().isVideoOn();
        }

        @Override
        public PipOrientation getOrientation() {
            ConfPipApi api = PipManager.api;
            return api != null ? api.getPipDataSource().getOrientation() : PipOrientation.PORTRAIT;
        }
    };

    public final PipActionController control = new PipActionController() {
        @Override
        public void onAudioOff() {
            ConfPipApi api = PipManager.api;
            if (api != null) {
                api.getPipActionController().onAudioOff();
            }
        }

        @Override
        public void onAudioOn() {
            ConfPipApi api = PipManager.api;
            if (api != null) {
                api.getPipActionController().onAudioOn();
            }
        }

        @Override
        public void onVideoOn() {
            ConfPipApi api = PipManager.api;
            if (api != null) {
                api.getPipActionController().onVideoOn();
            }
        }

        @Override
        public void stopVideo() {
            ConfPipApi api = PipManager.api;
            if (api != null) {
                api.getPipActionController().stopVideo();
            }
        }
    };
}
