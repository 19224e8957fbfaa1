// Stand-in for Forge's ForgeConfigSpec: a built config whose values hold their default until set.
package net.minecraftforge.common;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    public final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public Builder comment(String comment) { return this; }
        public BooleanValue define(String path, boolean defaultValue) { return add(path, new BooleanValue(defaultValue)); }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return add(path, new IntValue(defaultValue)); }
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return add(path, new DoubleValue(defaultValue)); }
        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> factory) { return Pair.of(factory.apply(this), spec); }

        private <V extends ConfigValue<?>> V add(String path, V value) {
            spec.values.put(path, value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T value) { this.value = value; }
        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(Boolean value) { super(value); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(Integer value) { super(value); } }
    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(Double value) { super(value); } }
}
