package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.hoodrij.orby.Orby;

import world.Level;
import world.World;

/**
 * A round: each show builds a fresh World, since its dialogs' timers count down once per instance.
 */
public class GameScreen implements Screen {
	public World world;

	@Override
	public void show() {
		// A second life goes on in the palette of the round it continues.
		if (!Orby.getInstance().useSecondLife)
			Level.makeNewLevel();
		world = new World();
		// Each show binds input to the new world.
		Gdx.input.setInputProcessor(world);
		world.show();
	}

	@Override
	public void render(float delta) {
		world.act(delta);
		// The stage draws with its own batch, so the shared batch is ended around it and reopened
		// for Orby.render to end.
		world.getBatch().end();
		world.draw();
		world.getBatch().begin();
	}

	@Override
	public void hide() {
		world.hide();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
