// Stand-in for Minecraft's LiteralText (class_2585): a fixed string with a style.
package net.minecraft;

public class class_2585 implements class_2561 {
    private final String string;
    private class_2583 style = class_2583.field_24360;

    public class_2585(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }

    public class_2585 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }
}
