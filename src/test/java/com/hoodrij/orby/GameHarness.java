package com.hoodrij.orby;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeEach;

import world.World;

/**
 * Runs the game's own classes headless: a 480x800 screen, a mocked GL, frames stepped from the test
 * thread, and touches that the test sets through a mocked Gdx.input.
 */
public abstract class GameHarness {
    static final HeadlessApplication app;
    static final MockGraphics graphics = new MockGraphics() {
        @Override public int getWidth() { return 480; }
        @Override public int getHeight() { return 800; }
        @Override public int getBackBufferWidth() { return 480; }
        @Override public int getBackBufferHeight() { return 800; }
        @Override public float getDeltaTime() { return 1 / 60f; }
    };
    static final Input input = mock(Input.class);
    /** What the current screen last handed to Gdx.input. */
    static InputProcessor processor;

    static {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // With a negative rate the headless loop renders no frames and its thread ends, which the
        // join below waits for.
        config.updatesPerSecond = -1;
        app = new HeadlessApplication(new ApplicationAdapter() {}, config) {
            {
                try {
                    // Waits for the loop thread, so its lifecycle is over before tests drive
                    // frames from this thread.
                    mainLoopThread.join();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
        // Set after the app has installed its own graphics, so the 480x800 size is what the game
        // reads.
        Gdx.graphics = graphics;
        // stubOnly records no calls, so thousands of frames don't pile up invocations.
        GL20 gl = mock(GL20.class, withSettings().stubOnly());
        // Non-zero handles, because a 0 handle would read as failure when shaders, buffers and
        // textures are made.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        when(gl.glGenBuffer()).thenReturn(1);
        when(gl.glGenTexture()).thenReturn(1);
        // Reports success for compiling and linking, so shader programs build.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl)
                .glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl)
                .glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.input = input;
        // Keeps whatever a screen hands to Gdx.input, so taps go straight to it.
        doAnswer(call -> processor = call.getArgument(0)).when(input).setInputProcessor(any());
    }

    /** What the game asked of the platform services, one line a call; a rank set is answered. */
    static class Services implements ActionResolver {
        final List<String> calls = new ArrayList<>();
        boolean signedIn;
        int rank;

        public boolean getSignedInGPGS() { return signedIn; }
        public void loginGPGS() { calls.add("login"); }
        public void showLeaderboard() { calls.add("leaderboard"); }
        public void showAchievements() { calls.add("achievements"); }
        public void rankRequest() {
            calls.add("rank");
            // Answers at once, inside the request. A rank of 0 gets no answer.
            if (rank > 0)
                Orby.getInstance().menuScreen.updateRank(rank);
        }
        public void unlockAchievements(String id) { calls.add("achievement " + id); }
        public void share() { calls.add("share"); }
        public void logFlurryComplexEvent(String event, Map<String, String> params) { calls.add("event " + event); }
    }

    Services services = new Services();
    Orby game;

    @BeforeEach
    void freshSave() {
        // Each test starts with no save; the progress tests write one.
        Gdx.files.local("save").delete();
        // the last test's round, which a fresh start would record
        World.score = 0;
        // The mocked input is shared, so a finger left down by the last test is lifted.
        when(input.justTouched()).thenReturn(false);
        when(input.isTouched()).thenReturn(false);
    }

    /** Builds the game as the launcher does and steps it until the menu shows. */
    Orby start() {
        game = new Orby(services);
        game.create();
        // Loading takes frames; 600 is only a cap.
        stepUntil(() -> game.menuScreen != null && game.getScreen() == game.menuScreen, 600);
        // the menu's buttons pop in
        step(90);
        return game;
    }

    /** Taps Start and steps until the round has begun. */
    void play() {
        // The Start button, at the bottom centre of the 480x800 stage.
        tapAt(240, 96);
        stepUntil(() -> game.getScreen() == game.gameScreen, 60);
    }

    void step(int frames) {
        for (int i = 0; i < frames; i++) {
            // Posted runnables run first, as the loop would run them, then the frame id moves on
            // so per-frame code sees a new frame.
            app.executeRunnables();
            graphics.incrementFrameId();
            game.render();
        }
    }

    void stepUntil(BooleanSupplier done, int maxFrames) {
        // Checked before each frame, so a condition already true costs no frames. Fails after
        // maxFrames.
        for (int i = 0; i < maxFrames && !done.getAsBoolean(); i++)
            step(1);
        if (!done.getAsBoolean())
            throw new AssertionError("not reached in " + maxFrames + " frames");
    }

    /** Taps an actor at its centre, as a user's finger reaches it. */
    void tap(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tapAt(centre.x, centre.y);
    }

    /** Taps the screen at this point of the stage, whose y runs up from the bottom. */
    void tapAt(float x, float y) {
        // Touch y runs down from the top. Example: stage y 96 becomes 704.
        processor.touchDown((int) x, 800 - (int) y, 0, Input.Buttons.LEFT);
        processor.touchUp((int) x, 800 - (int) y, 0, Input.Buttons.LEFT);
    }

    /** Steps until the round's fall has ended it and its second life is offered. */
    void dieAndWaitForTheSecondLife() {
        touch(false);
        stepUntil(() -> World.isGameOver, 600);
        step(60);
    }

    /** Steps through the second life's countdown until the finish dialog has popped in. */
    void waitForTheFinishDialog() {
        // 180 frames is three seconds at 1/60 s, enough for the ring to fill and the finish dialog
        // to show.
        step(180);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Holds or lifts the finger on the screen; a tap is a frame held from a lifted finger. */
    void touch(boolean down) {
        // justTouched stays true until changed, so a single tap must be reset after one frame (see
        // RoundTest.jump).
        when(input.justTouched()).thenReturn(down);
        when(input.isTouched()).thenReturn(down);
    }
}
