// Stand-in for Fabric Loader: a Java agent that finds the mods on the class path, applies their mixins with the real Mixin library and runs their entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Launcher {
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();
    private static boolean started;

    // Runs before any game class loads: reads every fabric.mod.json, its mixin configs and its en_us.json
    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            JsonObject mod = read(url);
            MODS.add(mod);
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
            URL lang = ClassLoader.getSystemResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                // The game loads language files through its resource manager, not the loader; here
                // a later mod's key replaces an earlier one's.
                read(lang).entrySet().forEach(entry -> TRANSLATIONS.put(entry.getKey(), entry.getValue().getAsString()));
            }
        }
        // gotoPhase is package-private
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Bootstrap-loaded classes are passed over and all others go to the Mixin
                // transformer; Fabric Loader transforms in its own class loader instead.
                if (loader == null) return null;
                String className = name.replace('/', '.');
                return transformer.transformClassBytes(className, className, bytes);
            }
        });
    }

    // Creates and runs, once, the main then the client entrypoints of every mod
    public static synchronized void start() throws ReflectiveOperationException {
        if (started) return;
        started = true;
        for (String kind : List.of("main", "client")) {
            for (JsonObject mod : MODS) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (!entrypoints.has(kind)) continue;
                for (JsonElement className : entrypoints.getAsJsonArray(kind)) {
                    // Only names of classes with an accessible no-argument constructor work;
                    // Fabric Loader also accepts adapter-and-value objects and method or field
                    // references.
                    Object entrypoint = Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
                    if (entrypoint instanceof ModInitializer initializer) {
                        initializer.onInitialize();
                    } else {
                        ((ClientModInitializer) entrypoint).onInitializeClient();
                    }
                }
            }
        }
    }

    // The en_us.json value of a key, or the key when no mod has it
    public static String translate(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }

    private static JsonObject read(URL url) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }
}
