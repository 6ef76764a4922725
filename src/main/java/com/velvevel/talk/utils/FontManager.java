package com.velvevel.talk.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {

    private static Typeface thin;
    private static Typeface regular;
    private static Typeface medium;
    private static Typeface light;
    private static Typeface bold;
    private static Typeface italic;
    private static Typeface georgiaItalic;
    private static Typeface courgette;
    private static Typeface symbols;

    /**
     * Loads all the typefaces in advance.
     *
     * @param context The context.
     */
    public static void loadFonts(Context context) {
        regular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        medium = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        light = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        bold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        italic = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Italic.ttf");
        thin = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Thin.ttf");

        courgette = Typeface.createFromAsset(context.getAssets(), "fonts/Courgette-Regular.ttf");
        georgiaItalic = Typeface.createFromAsset(context.getAssets(), "fonts/Georgia-Italic.ttf");
        symbols = Typeface.createFromAsset(context.getAssets(), "fonts/wow_symbols.ttf");
    }

    /**
     * Returns the bold typeface.
     *
     * @return the bold typeface.
     */
    public static Typeface getBold() {
        return bold;
    }

    /**
     * Returns the italic typeface.
     *
     * @return the italic typeface.
     */
    public static Typeface getItalic() {
        return italic;
    }

    /**
     * Returns the light typeface.
     *
     * @return the light typeface.
     */
    public static Typeface getLight() {
        return light;
    }

    /**
     * Returns the light typeface.
     *
     * @return the light typeface.
     */
    public static Typeface getThin() {
        return light;
    }

    /**
     * Returns the medium typeface.
     *
     * @return the medium typeface.
     */
    public static Typeface getMedium() {
        return medium;
    }

    /**
     * Returns the regular typeface.
     *
     * @return the regular typeface.
     */
    public static Typeface getRegular() {
        return regular;
    }

    /**
     * Returns the symbols typeface.
     *
     * @return the symbols typeface.
     */
    public static Typeface getSymbols() {
        return symbols;
    }

    public static Typeface getCourgette() {
        return courgette;
    }

    public static Typeface getGeorgiaItalic() {
        return georgiaItalic;
    }

    public static void init(Context context) {
        loadFonts(context);
    }
}
