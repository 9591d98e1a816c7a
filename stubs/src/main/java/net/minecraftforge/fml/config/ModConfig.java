// Stand-in for Forge 47's ModConfig and its loading: writes the file with defaults and comments
// when missing, reads it, and corrects what is wrong with a warning, as Forge does.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModConfig.class);

    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId) {
        this.spec = spec;
        this.fileName = modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public void load(Path configDir) {
        Path file = configDir.resolve(fileName);
        configDir.toFile().mkdirs();
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            config.load();
            boolean changed = false;
            for (ForgeConfigSpec.ConfigValue<?> value : spec.getValues()) {
                Object raw = config.get(value.getPath());
                Object taken = value.load(raw);
                if (!taken.equals(raw)) {
                    if (raw != null) LOGGER.warn("Incorrect key {} in {} was corrected from {} to {}", value.getPath(), file, raw, taken);
                    config.set(value.getPath(), taken);
                    changed = true;
                }
                config.setComment(value.getPath(), value.getComment());
            }
            if (changed) config.save();
        }
    }

    /**
     * Only COMMON exists in this stub, while Forge's ModConfig.Type also has CLIENT and SERVER.
     */
    public enum Type {
        COMMON
    }
}
