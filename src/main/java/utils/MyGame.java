package utils;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;

/**
 * A Game whose setScreen starts a fade handled by SetScreenHandler instead of switching at once,
 * while setScreenInstantly does the real switch when the fade peaks. The handler is created lazily
 * in both methods, because building it needs the Orby instance's batch and the screenChangeImage
 * texture that preLoad has loaded.
 */
public abstract class MyGame extends Game {
    private SetScreenHandler setScreenHandler;

    @Override
    public void setScreen(Screen screen) {
        if(setScreenHandler == null)
            setScreenHandler = new SetScreenHandler();
        setScreenHandler.setScreen(screen);
    }
    public void setScreenInstantly(Screen screen){
        super.setScreen(screen);
    }

    @Override
    public void render() {
        // The fade overlay is drawn after the current screen, so it covers it.
        super.render();
        if(setScreenHandler == null)
            setScreenHandler = new SetScreenHandler();
        setScreenHandler.draw();
    }
}
