/*
 * Keeps one shared AssetManager for the game's textures, atlases, FreeType fonts and a particle
 * effect, filled in two phases and read back through getters that build paths from short names.
 * preLoad swaps in a fresh manager and blocks until the two loader-screen textures are ready. load
 * only queues the rest, so the caller must drive the manager (update or finishLoading) before any
 * other getter is used, or get throws. Fonts are stored under keys built from their pixel size,
 * which FontHandler.getFont rebuilds to find them. getParallaxImage picks its source by index and,
 * for most indices, by the static Level.currentNumber.
 */
package utils;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.hoodrij.orby.Orby;

import world.Level;

public class Assets {
    public static AssetManager manager = new AssetManager();

    // preload some images
    public static void preLoad(){
        // A new instance replaces the old one, so anything loaded earlier can no longer be reached
        // through the getters; preLoad must therefore run before load.
        manager = new AssetManager();
        TextureParameter param = new TextureParameter();
        param.minFilter = TextureFilter.Linear;
        param.genMipMaps = true;
        manager.load("images/preloader.png", Texture.class, param);
        manager.load("images/screenChangeImage.png", Texture.class, param);

        // finishLoading blocks until everything queued is loaded, so screenChangeImage is ready
        // when SetScreenHandler fetches it through getImage.
        manager.update();
        manager.finishLoading();
    }

    public static void unloadLoadingScreen() {
    }

    // load other images and fonts
    public static void load(Orby game) {
        // The same internal-file resolver serves the font generator, font and particle loaders
        // registered below.
        FileHandleResolver resolver = new InternalFileHandleResolver();

        // This one parameter object is shared by every plain texture below; atlases load with
        // default parameters.
        TextureParameter param = new TextureParameter();
        param.minFilter = TextureFilter.Linear;
        param.magFilter = TextureFilter.Linear;
        param.genMipMaps = true;

        manager.load("images/platforms/20.png", Texture.class, param);
        manager.load("images/platforms/30.png", Texture.class, param);
        manager.load("images/platforms/40.png", Texture.class, param);
        manager.load("images/platforms/60.png", Texture.class, param);

        manager.load("images/tutor/tutor1.png", Texture.class, param);
        manager.load("images/tutor/tutor2.png", Texture.class, param);
        manager.load("images/tutor/tutor3.png", Texture.class, param);


         //player
        manager.load("images/player/player.atlas", TextureAtlas.class);
        //parallax
        manager.load("images/parallax/0/parallax.png", Texture.class, param);
        manager.load("images/parallax/0/parallax0.png", Texture.class, param);
        manager.load("images/parallax/0/smallCircle.png", Texture.class, param);
        manager.load("images/parallax/level1/1.atlas", TextureAtlas.class);
        manager.load("images/parallax/level2/2.atlas", TextureAtlas.class);
        manager.load("images/parallax/level3/3.atlas", TextureAtlas.class);
        manager.load("images/parallax/level4/4.atlas", TextureAtlas.class);
        manager.load("images/parallax/level5/5.atlas", TextureAtlas.class);
        manager.load("images/parallax/3/3.atlas", TextureAtlas.class);

        //UI
        manager.load("images/ui/line_false.png", Texture.class, param);
        manager.load("images/ui/line_true.png", Texture.class, param);
        manager.load("images/ui/star_false.png", Texture.class, param);
        manager.load("images/ui/star_true.png", Texture.class, param);

        // load shop
        manager.load("images/shop/shop_back.png", Texture.class, param);
        manager.load("images/shop/shop.atlas", TextureAtlas.class);

        // load menu
        manager.load("images/menu/menu_back.png", Texture.class, param);
        manager.load("images/menu/menu.atlas", TextureAtlas.class);


        // load finish
        manager.load("images/finish/finish_back.png", Texture.class, param);
        manager.load("images/finish/finish.atlas", TextureAtlas.class);


        manager.load("images/secondLife/secondLife.atlas", TextureAtlas.class);

        manager.load("images/coin.png", Texture.class, param);

        // load fonts
        manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
        // The BitmapFont loader is bound only to names ending in fontExt (".otf"), so other
        // BitmapFont loads keep the default loader. The parameter passed below is accepted because
        // MyFreetypeFontLoaderParameter extends FreeTypeFontLoaderParameter.
        manager.setLoader(BitmapFont.class, FontHandler.fontExt, new FreetypeFontLoader(resolver));

        // The asset key is not a file: on an 800 px tall screen it is "font100.otf". The real font
        // file comes from the parameter's fontFileName and is loaded first as a
        // FreeTypeFontGenerator dependency.
        manager.load("font" + FontHandler.SIZE_BIG + FontHandler.fontExt, BitmapFont.class, new MyFreetypeFontLoader.MyFreetypeFontLoaderParameter("fonts/font" + FontHandler.fontExt, FontHandler.SIZE_BIG));
        manager.load("font" + FontHandler.SIZE_AWERAGE + FontHandler.fontExt, BitmapFont.class, new MyFreetypeFontLoader.MyFreetypeFontLoaderParameter("fonts/font-medium" + FontHandler.fontExt, FontHandler.SIZE_AWERAGE));
        manager.load("font" + FontHandler.SIZE_SMALL + FontHandler.fontExt, BitmapFont.class, new MyFreetypeFontLoader.MyFreetypeFontLoaderParameter("fonts/font" + FontHandler.fontExt, FontHandler.SIZE_SMALL));

        //effects
        manager.setLoader(ParticleEffect.class, new ParticleEffectLoader(resolver));
        // The path has no extension; ParticleEffectLoader resolves it through the internal
        // resolver.
        manager.load("particles/jumpEffect", ParticleEffect.class);
    }

    /**
     * The name excludes the "images/" prefix and the extension: "coin" becomes images/coin.png and
     * "platforms/20" becomes images/platforms/20.png.
     */
    public static Texture getImage(String name) {
        return manager.get("images/" + name + ".png", Texture.class);
    }

    /**
     * findRegion returns null when the atlas has no region with that name.
     */
    public static TextureRegion getPlayerImage(String name) {
        return manager.get("images/player/player.atlas", TextureAtlas.class).findRegion(name);
    }
    /**
     * Index 0 wraps a plain texture in a new TextureRegion on each call, and index 3 uses the
     * shared atlas. Any other index uses the atlas of Level.currentNumber, so level 2 reads
     * images/parallax/level2/2.atlas. Only levels 1 to 5 are queued in load, so other level
     * numbers make get throw.
     */
    public static TextureRegion getParallaxImage(String name, int index) {
        if(index == 0)
            return new TextureRegion(manager.get("images/parallax/0/" + name + ".png", Texture.class));
        else if(index == 3)
            return manager.get("images/parallax/3/3.atlas", TextureAtlas.class).findRegion(name);
        else
            return manager.get("images/parallax/level" + Level.currentNumber + "/" + Level.currentNumber + ".atlas", TextureAtlas.class).findRegion(name);
    }

    public static Texture getUIImage(String name) {
        return manager.get("images/ui/" + name + ".png", Texture.class);
    }

    /**
     * The atlas name serves as both folder and file name: "shop" reads images/shop/shop.atlas.
     * This fits the player, shop, menu, finish and secondLife atlases.
     */
    public static TextureRegion getAtlasImage(String atlas, String name) {
        return manager.get("images/" + atlas + "/" + atlas + ".atlas", TextureAtlas.class).findRegion(name);
    }

    /**
     * Releases the manager and everything it loaded, including the fonts that FontHandler.getFont
     * hands out.
     */
    public static void dispose() {
        manager.dispose();
    }
}
