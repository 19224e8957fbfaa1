// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

public class MutableComponent extends Component {
    private final String text;
    public Style style = Style.f_131099_;

    MutableComponent(String text) { this.text = text; }
    public String getString() { return text; }
    public MutableComponent m_6270_(Style style) { this.style = style; return this; }
}
