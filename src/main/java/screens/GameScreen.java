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
	public World world_2;

	@Override
	public void show() {
		// A second life goes on in the palette of the round it continues.
		if (!Orby.getInstance().useSecondLife)
			Level.makeNewLevel();
		world_2 = new World();
		Gdx.input.setInputProcessor(world_2);
		world_2.show();
	}

	@Override
	public void render(float delta) {
		world_2.act(delta);
		world_2.getBatch().end();
		world_2.draw();
		world_2.getBatch().begin();
	}

	@Override
	public void hide() {
		world_2.hide();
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
