// Stand-in for Forge's ForgeConfigSpec: a built config whose values hold their default until read from a file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    public final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

    // Takes each value the file gives; one that is missing, of another type or out of its range is its default.
    public void load(Config file) { values.forEach((path, value) -> value.load(file.get(path))); }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        /**
         * The comment is dropped, while Forge writes it above the value in the file.
         */
        public Builder comment(String comment) { return this; }
        public BooleanValue define(String path, boolean defaultValue) { return add(path, new BooleanValue(defaultValue, raw -> raw instanceof Boolean b ? b : null)); }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(path, new IntValue(defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max ? i : null));
        }
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(path, new DoubleValue(defaultValue, raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }
        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> factory) { return Pair.of(factory.apply(this), spec); }

        private <V extends ConfigValue<?>> V add(String path, V value) {
            spec.values.put(path, value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        private final Function<Object, T> reader;
        private T value;

        ConfigValue(T value, Function<Object, T> reader) {
            this.value = defaultValue = value;
            this.reader = reader;
        }
        /**
         * Before any load this gives the default, while Forge throws.
         */
        public T get() { return value; }

        void load(Object raw) {
            T read = reader.apply(raw);
            value = read != null ? read : defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(Boolean value, Function<Object, Boolean> reader) { super(value, reader); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(Integer value, Function<Object, Integer> reader) { super(value, reader); } }
    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(Double value, Function<Object, Double> reader) { super(value, reader); } }
}
