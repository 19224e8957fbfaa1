// Stand-in for Minecraft's client: its player, level and screen, and a record of what it drew, showed and played.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;
    public final Gui f_91065_ = new Gui();
    public final Level f_91073_ = new Level();
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final List<String> drawn = new ArrayList<>();
    public final List<String> played = new ArrayList<>();
    public String overlay;

    public Minecraft() { instance = this; }
    public static Minecraft m_91087_() { return instance; }
    /**
     * Each of these calls builds a new object, where Minecraft returns one shared instance.
     */
    public Window m_91268_() { return new Window(); }
    public TextureManager m_91097_() { return new TextureManager(); }
    public ItemRenderer m_91291_() { return new ItemRenderer(); }
    public RenderBuffers m_91269_() { return new RenderBuffers(); }
    public EntityRenderDispatcher m_91290_() { return new EntityRenderDispatcher(); }

    /**
     * Unlike Minecraft, the old screen gets no removal call and null does not open another screen.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.init((int) (m_91268_().m_85441_() / m_91268_().m_85449_()), (int) (m_91268_().m_85442_() / m_91268_().m_85449_()));
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        }
    }

    // The game logs a texture whose file is missing.
    public void texture(ResourceLocation texture) {
        boolean found = getClass().getClassLoader().getResource("assets/" + texture.m_135827_() + "/" + texture.m_135815_()) != null;
        drawn.add((found ? "texture " : "missing texture ") + texture);
    }
}
