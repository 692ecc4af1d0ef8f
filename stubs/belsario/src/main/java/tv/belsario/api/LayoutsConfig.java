// Stand-in for the Belsario casting SDK's screen layouts setting, written for this project (stubs/belsario):
// the stand-in draws no casting screens, so the setting only names the layout set.
package tv.belsario.api;

public class LayoutsConfig {
    private final String mName;

    private LayoutsConfig(String name) {
        mName = name;
    }

    public static LayoutsConfig getDefaultLayoutForBelsarioFutura() {
        return new LayoutsConfig("futura");
    }

    @Override
    public String toString() {
        return mName;
    }
}
