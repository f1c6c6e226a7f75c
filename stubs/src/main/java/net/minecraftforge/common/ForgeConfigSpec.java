// Stand-in for Forge's ForgeConfigSpec: values with their defaults, read once the config is loaded.
package net.minecraftforge.common;

public class ForgeConfigSpec {
    private boolean loaded;

    public void load() {
        loaded = true;
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public Builder push(String path) { return this; }
        public Builder pop() { return this; }
        public Builder comment(String comment) { return this; }
        public ForgeConfigSpec build() { return spec; }

        /**
         * Min and max are ignored here; Forge's spec rejects out-of-range values on load and
         * corrects them to the default.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return define(new IntValue(), defaultValue); }
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return define(new DoubleValue(), defaultValue); }
        public BooleanValue define(String path, boolean defaultValue) { return define(new BooleanValue(), defaultValue); }

        private <T, V extends ConfigValue<T>> V define(V value, T defaultValue) {
            value.spec = spec;
            value.value = defaultValue;
            return value;
        }
    }

    public static class ConfigValue<T> {
        ForgeConfigSpec spec;
        T value;

        public T get() {
            if (!spec.loaded) throw new IllegalStateException("Cannot get config value before config is loaded.");
            return value;
        }

        public void set(T value) { this.value = value; }
    }

    public static class IntValue extends ConfigValue<Integer> { }

    public static class DoubleValue extends ConfigValue<Double> { }

    public static class BooleanValue extends ConfigValue<Boolean> { }
}
