/*
 * Shows a full-screen preloader image while the shared asset manager loads a little more on each
 * frame. When loading finishes it builds the other screens once and switches to the menu.
 */
package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.hoodrij.orby.Orby;

import utils.Assets;

public class LoadingScreen implements Screen {
	private Stage stage;
	private Image lbl_load;
	private boolean screenChangeRequest = false;

	public LoadingScreen() {
		stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight()), Orby.getInstance().batch);
		lbl_load = new Image(Assets.manager.get("images/preloader.png",
				Texture.class));
		lbl_load.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		stage.addActor(lbl_load);
	}

	@Override
	public void render(float delta) {
		stage.act(delta);

		// The shared batch is already begun when render runs, and Stage.draw begins it again, so
		// it is ended around the draw and then reopened for the caller.
		Orby.getInstance().batch.end();
		stage.draw();
		Orby.getInstance().batch.begin();

		// update() returns true once every queued asset is loaded, and the flag stops
		// createScreens and the screen switch from running again on later frames.
		if (Assets.manager.update() && !screenChangeRequest) {
			screenChangeRequest = true;
			Orby.getInstance().createScreens();
			Orby.getInstance().setScreen(Orby.getInstance().menuScreen);
		}

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void hide() {
		// The preloader is only needed on this screen, so its assets are released once the screen
		// is hidden.
		Assets.unloadLoadingScreen();
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

}
