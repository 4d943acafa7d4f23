// Stand-in for ModMenu's ModMenuApi: the `modmenu` entrypoint.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /** A mod that keeps this default has no config screen: its factory creates none. */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
