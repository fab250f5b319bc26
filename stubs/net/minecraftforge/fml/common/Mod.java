// Stand-in for Forge 1.8.9's mod declaration and its lifecycle handler marker.
package net.minecraftforge.fml.common;

/**
 * Lacks runtime retention here, unlike Forge's annotation, which reflection can see.
 */
public @interface Mod {
    String modid();

    String name();

    String version();

    boolean clientSideOnly();

    String acceptedMinecraftVersions();

    @interface EventHandler {
    }
}
