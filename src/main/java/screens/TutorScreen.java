/*
 * Shows a three-page tutorial and then starts the game. Page one stays still; pages two and three
 * wait off the right edge and slide over it as the next button is tapped, and a fourth tap
 * switches to the game screen. show resets the page count and parks the later pages off screen
 * again, so the tutorial can be replayed.
 */
package screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.hoodrij.orby.Orby;

import utils.Assets;
import utils.MyButton;

public class TutorScreen implements Screen{
	
	/**
	 * Page now showing, 1 to 3; the tap handler increments it before acting, so 4 or more means
	 * the tutorial is done.
	 */
	private int counter = 1;
	
	private Stage stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()), Orby.getInstance().batch);
	
	private Image image1 = new Image(Assets.getImage("tutor/tutor1"));
	private Image image2;
	private Image image3;
	
	private MyButton btn_next;
	
	public TutorScreen(){
		
		image1.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getWidth() * image1.getHeight() / image1.getWidth());
		image1.setX(Gdx.graphics.getWidth() / 2 - image1.getWidth() / 2.0f);
		
		image2 = new Image(Assets.getImage("tutor/tutor2"));
		image2.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getWidth() * image2.getHeight() / image2.getWidth());
		image2.setX(Gdx.graphics.getWidth() / 2 - image2.getWidth() / 2.0f);
		// This second setX overrides the centring above, leaving the page just past the right edge
		// until the next button slides it to x 0.
		image2.setX(Gdx.graphics.getWidth());
		
		image3 = new Image(Assets.getImage("tutor/tutor3"));
		image3.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getWidth() * image3.getHeight() / image3.getWidth());
		image3.setX(Gdx.graphics.getWidth() / 2 - image3.getWidth() / 2.0f);
		image3.setX(Gdx.graphics.getWidth());
		
		// Reuses the shop's back arrow; the 180 rotation about the centred origin set here turns
		// it to point the other way without moving it.
		btn_next = new MyButton(Assets.getAtlasImage("shop", "btnBack"));
		btn_next.setSize(Gdx.graphics.getWidth() * 0.1f, Gdx.graphics.getWidth() * 0.1f * btn_next.getHeight() / btn_next.getWidth());
		btn_next.setPosition(Gdx.graphics.getWidth() - btn_next.getWidth() * 1.5f, Gdx.graphics.getHeight() * 0.03f);
		btn_next.setOrigin(btn_next.getWidth() / 2.0f, btn_next.getHeight() / 2.0f);
		btn_next.addMyListener(new RunnableAction(){
			@Override
			public void run() {
				counter++;
				if(counter >= 4)
				{
					Orby.getInstance().setScreen(Orby.getInstance().gameScreen);
				}
                if(counter == 2)
				    image2.addAction(Actions.moveTo(0, 0, 0.15f, Interpolation.fade));
                if(counter == 3)
                    image3.addAction(Actions.moveTo(0, 0, 0.15f, Interpolation.fade));
			}
		}, null);
		btn_next.setRotation(180);
		
		stage.addActor(image1);
		stage.addActor(image2);
		stage.addActor(image3);
		stage.addActor(btn_next);
	}
	
	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);
		counter = 1;
        image2.setX(Gdx.graphics.getWidth());
        image3.setX(Gdx.graphics.getWidth());
	}

	@Override
	public void render(float delta) {
		// Same batch hand-off as in the shop: the shared batch is ended so Stage.draw can begin
		// it, then begun again for the caller.
		stage.act(delta);
		stage.getBatch().end();
		stage.draw();
		stage.getBatch().begin();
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
	public void hide() {
		
	}

	@Override
	public void dispose() {
		
	}
}
