/*
 * An AsynchronousAssetLoader for BitmapFont, together with a parameter class that presets
 * characters, size and a zero border. The loader lists the parameter's font file as a
 * FreeTypeFontGenerator dependency, checks in loadAsync that a parameter was given, and returns
 * null from loadSync. Assets.load uses only the parameter class, passing it to the stock
 * FreetypeFontLoader, which accepts it as a subclass of its own parameter type.
 */
package utils;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.utils.Array;

public class MyFreetypeFontLoader extends AsynchronousAssetLoader<BitmapFont, MyFreetypeFontLoader.MyFreetypeFontLoaderParameter> {
    /**
     * Unlike FontHandler.DEFAULT_CHARS this set includes '.' and '+'; the dot is needed for the
     * dotted numbers LabelWithShadow shows.
     */
    private static final String DEFAULT_CHARS= "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890:.!/+";

    public MyFreetypeFontLoader (FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public void loadAsync (AssetManager manager, String fileName, FileHandle file, MyFreetypeFontLoaderParameter parameter) {
        if (parameter == null) throw new RuntimeException("FreetypeFontParameter must be set in AssetManager#load to point at a TTF file!");
    }

    @Override
    public BitmapFont loadSync (AssetManager manager, String fileName, FileHandle file, MyFreetypeFontLoaderParameter parameter) {
        return null;
    }

    @Override
    public Array<AssetDescriptor> getDependencies (String fileName, FileHandle file, MyFreetypeFontLoaderParameter parameter) {
        Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
        // Dependencies are resolved before loadAsync runs, so a null parameter already throws a
        // NullPointerException here.
        deps.add(new AssetDescriptor<FreeTypeFontGenerator>(parameter.fontFileName, FreeTypeFontGenerator.class));
        return deps;
    }

    static public class MyFreetypeFontLoaderParameter extends FreetypeFontLoader.FreeTypeFontLoaderParameter {
        public MyFreetypeFontLoaderParameter(String fontFileName, int size) {
            // Only these characters become glyphs; any other character has no glyph in the
            // generated font.
            this.fontParameters.characters = DEFAULT_CHARS;
            this.fontFileName = fontFileName;
            this.fontParameters.size = size;
            this.fontParameters.borderWidth = 0.0f;
            this.fontParameters.borderColor = Color.CLEAR;
        }
    }
}
