/*
 * Persists progress by copying fields from the shared Orby instance into a SaveDescriptor, writing
 * it as JSON, Base64-encoding that text and storing it in the game's file. load reverses each step
 * and copies the values back into the game.
 */
package saveHandler;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.hoodrij.orby.Orby;

public class SaveHandler {
    Orby game;
    private FileHandle file;
    private SaveDescriptor desc;

    public SaveHandler(Orby game) {
        this.game = game;
        file = game.file;
        desc = new SaveDescriptor();
    }

    public void save() {
        desc.isFirstSession = game.isFirstSession;
        desc.isSoundAnabled = game.isSoundAnabled;
        desc.bestScore = game.bestScore;
        desc.totalScore = game.totalScore;
        desc.selectedSkin = game.selectedSkin;
        // Clearing before addAll makes the list match the current skins instead of adding to the
        // list from the last save.
        desc.unlockedSkins.clear();
        desc.unlockedSkins.addAll(game.unlockedSkins);

        // Base64 payload wrapped in a 5-char prefix and a 10-char suffix
        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        String s = "13jhg";
        s += Base64Coder.encodeString(json.toJson(desc));
        s += "lkj587=jl;";

        // Passing false overwrites the file rather than appending to it, so each save replaces the
        // previous one.
        file.writeString(s, false);
    }

    public void load() {
        Json json = new Json();
        if (!file.exists()) {
            // When no file exists the defaults apply: both flags false, scores and selected skin
            // 0, and an empty skin list.
            desc = new SaveDescriptor();
        } else {
            String s = file.readString();
            // This strips exactly the fixed text that save wraps around the Base64 data, so the
            // file must hold at least 15 characters or substring throws.
            s = s.substring(5, s.length() - 10);
            desc = json.fromJson(SaveDescriptor.class, Base64Coder.decodeString(s));

        }

        game.isFirstSession = desc.isFirstSession;
        game.isSoundAnabled = desc.isSoundAnabled;
        game.bestScore = desc.bestScore;
        game.totalScore = desc.totalScore;
        game.selectedSkin = desc.selectedSkin;
        game.unlockedSkins.clear();
        game.unlockedSkins.addAll(desc.unlockedSkins);
    }
}
