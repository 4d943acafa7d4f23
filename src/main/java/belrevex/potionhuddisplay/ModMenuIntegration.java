package belrevex.potionhuddisplay;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import belrevex.potionhuddisplay.screen.PositionEditorScreen;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Closing the editor returns to the parent screen passed in here.
        return parent -> new PositionEditorScreen(parent);
    }
}
