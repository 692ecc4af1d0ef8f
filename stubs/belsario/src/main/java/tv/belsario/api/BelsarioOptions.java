// Stand-in for the Belsario casting SDK's options, written for this project (stubs/belsario).
package tv.belsario.api;

import org.json.JSONObject;

public class BelsarioOptions {
    final boolean production;
    final LayoutsConfig layoutsConfig;
    final JSONObject customMetricsAttributes;

    private BelsarioOptions(Builder builder) {
        production = builder.mProduction;
        layoutsConfig = builder.mLayoutsConfig;
        customMetricsAttributes = builder.mCustomMetricsAttributes;
    }

    public static class Builder {
        private boolean mProduction;
        private LayoutsConfig mLayoutsConfig = LayoutsConfig.getDefaultLayoutForBelsarioFutura();
        private JSONObject mCustomMetricsAttributes = new JSONObject();

        public Builder enableProduction(boolean production) {
            mProduction = production;
            return this;
        }

        public Builder setLayoutsConfig(LayoutsConfig layoutsConfig) {
            mLayoutsConfig = layoutsConfig;
            return this;
        }

        public Builder setCustomMetricsAttributes(JSONObject attributes) {
            mCustomMetricsAttributes = attributes;
            return this;
        }

        public BelsarioOptions build() {
            return new BelsarioOptions(this);
        }
    }
}
