// Stand-in for the Belsario casting SDK's receiver device, written for this project (stubs/belsario).
package tv.belsario.api.session;

public class BelsarioScreen {
    public static class ScreenInfo {
        private final String mModel;

        ScreenInfo(String model) {
            mModel = model;
        }

        public String getModel() {
            return mModel;
        }
    }

    private final ScreenInfo mScreenInfo;

    BelsarioScreen(String model) {
        mScreenInfo = new ScreenInfo(model);
    }

    public ScreenInfo getScreenInfo() {
        return mScreenInfo;
    }
}
