/*
 * Static sound player that loads one looping music track and a set of short effect sounds the
 * first time the class is used, then offers one play method per game event. Because every field is
 * created in a static initializer, the first call into the class has to come after the audio
 * backend is ready. Some methods take an integer: star collection uses it to pick one of four
 * clips, and the interface pop uses it to raise the pitch.
 */
package musicHandler;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class MusicHandler {
    /**
     * Music streams the long background track, while the fields below are Sound instances for
     * short effects played over it.
     */
    static private Music song = Gdx.audio.newMusic(Gdx.files.internal("music/main.mp3"));
    static private Sound click = Gdx.audio.newSound(Gdx.files.internal("music/click5.mp3"));
    static private Sound jump = Gdx.audio.newSound(Gdx.files.internal("music/jump.mp3"));
    static private Sound starCollect1 = Gdx.audio.newSound(Gdx.files.internal("music/collect1.mp3"));
    static private Sound starCollect2 = Gdx.audio.newSound(Gdx.files.internal("music/collect2.mp3"));
    static private Sound starCollect3 = Gdx.audio.newSound(Gdx.files.internal("music/collect3.mp3"));
    static private Sound starCollect4 = Gdx.audio.newSound(Gdx.files.internal("music/collect4.mp3"));
    static private Sound selectChar = Gdx.audio.newSound(Gdx.files.internal("music/click5.mp3"));
    static private Sound death = Gdx.audio.newSound(Gdx.files.internal("music/death.mp3"));
    static private Sound changeScreen = Gdx.audio.newSound(Gdx.files.internal("music/screenChange.mp3"));
    static private Sound fall = Gdx.audio.newSound(Gdx.files.internal("music/fall.mp3"));
    static private Sound ui = Gdx.audio.newSound(Gdx.files.internal("music/ui.mp3"));

    private MusicHandler() {

    }

    /**
     * Looping is set before play so the track starts again at its end instead of stopping.
     */
    public static void playMusic() {
        song.setLooping(true);
        song.play();
    }

    public static void stopMusic() {
    }

    public static void playClick() {
        click.play();
    }

    /**
     * Each of the values 1 to 4 plays its own clip, and any other value plays nothing.
     */
    public static void playStarCollect(int i) {
        if (i == 1) starCollect1.play();
        if (i == 2) starCollect2.play();
        if (i == 3) starCollect3.play();
        if (i == 4) starCollect4.play();
    }

    public static void playJump() {
    }

    public static void playDeath() {
        death.play(1f, 1f, 0f);
    }

    public static void playSelectChar() {
        // The arguments are volume, pitch and pan, so this plays slightly raised at pitch 1.1,
        // while playDeath uses 1 and playChangeScreen uses 1.5.
        selectChar.play(1f, 1.1f, 0f);
    }

    public static void playChangeScreen() {
        changeScreen.play(1f, 1.5f, 0f);
    }

    public static void playFall() {
        fall.play();
    }

    /**
     * Pitch grows by 0.1 per step at full volume and centred pan, so i = 3 plays at pitch 1.3.
     */
    public static void playShowInterface(int i) {
        ui.play(1f, 1f + i * 0.1f, 0f);
    }
}
